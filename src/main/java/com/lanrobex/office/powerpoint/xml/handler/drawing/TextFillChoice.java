package com.lanrobex.office.powerpoint.xml.handler.drawing;

/**
 * A text-level fill. See FillProperties.
 */
public class TextFillChoice extends FillProperties {
}
