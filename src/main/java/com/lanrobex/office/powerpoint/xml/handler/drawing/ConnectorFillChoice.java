package com.lanrobex.office.powerpoint.xml.handler.drawing;

/**
 * The fill of a connector's or group's properties. See FillProperties.
 */
public class ConnectorFillChoice extends FillProperties {
}
