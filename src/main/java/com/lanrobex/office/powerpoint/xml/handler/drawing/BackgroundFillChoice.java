package com.lanrobex.office.powerpoint.xml.handler.drawing;

/**
 * The fill of a slide background (p:bgPr). See FillProperties.
 */
public class BackgroundFillChoice extends FillProperties {
}
