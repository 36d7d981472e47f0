package com.lanrobex.office.powerpoint.model.xml.drawing;

/**
 * a:graphicFrameLocks (CT_GraphicalObjectFrameLocking). See CTLocking.
 */
public final class CTGraphicFrameLocks extends CTLocking {
}
