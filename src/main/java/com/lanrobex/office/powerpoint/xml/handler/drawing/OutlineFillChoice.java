package com.lanrobex.office.powerpoint.xml.handler.drawing;

/**
 * The fill of a text outline (a:ln in a:rPr). See FillProperties.
 */
public class OutlineFillChoice extends FillProperties {
}
