package com.lanrobex.office.powerpoint.model.xml.drawing;

/**
 * a:quadBezTo (two points). See CTPathCommand.
 */
public final class CTQuadBezierTo extends CTPathCommand {
}
