package com.lanrobex.office.powerpoint.model.xml.drawing;

/**
 * a:close. See CTPathCommand.
 */
public final class CTPathClose extends CTPathCommand {
}
