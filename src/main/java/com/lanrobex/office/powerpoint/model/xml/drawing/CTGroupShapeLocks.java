package com.lanrobex.office.powerpoint.model.xml.drawing;

/**
 * a:grpSpLocks (CT_GroupLocking). See CTLocking.
 */
public final class CTGroupShapeLocks extends CTLocking {
}
