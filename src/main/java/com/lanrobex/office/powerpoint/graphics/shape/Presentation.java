package com.lanrobex.office.powerpoint.graphics.shape;

/**
 * The presentation whose slides a converter's shapes belong to.
 */
public final class Presentation {
}
