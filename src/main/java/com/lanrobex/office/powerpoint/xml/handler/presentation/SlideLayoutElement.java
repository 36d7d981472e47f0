package com.lanrobex.office.powerpoint.xml.handler.presentation;

/**
 * p:sldLayout, the root of a slide layout part. See SlideContentElement.
 */
public final class SlideLayoutElement extends SlideContentElement {
}
