package com.lanrobex.office.powerpoint.model.xml.drawing;

/**
 * a:cubicBezTo (three points). See CTPathCommand.
 */
public final class CTCubicBezierTo extends CTPathCommand {
}
