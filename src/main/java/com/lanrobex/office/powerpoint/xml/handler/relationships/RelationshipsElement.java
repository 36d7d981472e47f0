package com.lanrobex.office.powerpoint.xml.handler.relationships;

import com.lanrobex.office.powerpoint.model.xml.relationship.CTRelationships;

/**
 * The root of a .rels part, as RelationshipsHandler builds it.
 */
public final class RelationshipsElement extends CTRelationships {
}
