package com.lanrobex.office.powerpoint.xml.handler.drawing;

/**
 * The fill of a line (a:ln). See FillProperties.
 */
public class LineFillChoice extends FillProperties {
}
