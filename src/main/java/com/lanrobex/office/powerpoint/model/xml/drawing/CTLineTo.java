package com.lanrobex.office.powerpoint.model.xml.drawing;

/**
 * a:lnTo. See CTPathCommand.
 */
public final class CTLineTo extends CTPathCommand {
}
