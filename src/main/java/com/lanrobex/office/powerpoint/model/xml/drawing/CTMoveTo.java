package com.lanrobex.office.powerpoint.model.xml.drawing;

/**
 * a:moveTo. See CTPathCommand.
 */
public final class CTMoveTo extends CTPathCommand {
}
