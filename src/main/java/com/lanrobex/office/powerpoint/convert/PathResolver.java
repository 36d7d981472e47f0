/*
 * Looks up a relationship id and returns the target as written, unlike DocumentSession.target,
 * which also turns it into a package path.
 */
package com.lanrobex.office.powerpoint.convert;

import com.lanrobex.office.powerpoint.model.xml.relationship.CTRelationship;
import com.lanrobex.office.powerpoint.model.xml.relationship.CTRelationships;
import com.lanrobex.office.powerpoint.part.ColorContext;

/** Finds the target of a relationship id in a parsed relationships part. */
public final class PathResolver {
	private PathResolver() {
	}

	/** The target of relId (relative to the part the relationships belong to), or null. */
	public static String resolve(ColorContext relations, String relId) {
		// A null part or null id gives null instead of an exception; the first matching id wins.
		if (relations == null || relId == null) {
			return null;
		}
		for (CTRelationship rel : ((CTRelationships) relations.getRoot()).relationships) {
			if (relId.equals(rel.id)) {
				return rel.target;
			}
		}
		return null;
	}
}
