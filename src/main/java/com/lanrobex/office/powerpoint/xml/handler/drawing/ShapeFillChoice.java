package com.lanrobex.office.powerpoint.xml.handler.drawing;

/**
 * The fill of shape properties (p:spPr, a:spPr, c:spPr). See FillProperties.
 */
public class ShapeFillChoice extends FillProperties {
}
