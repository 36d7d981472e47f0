package com.lanrobex.office.powerpoint.xml.handler.presentation;

/**
 * p:sld, the root of a slide part. See SlideContentElement.
 */
public final class SlideElement extends SlideContentElement {
}
