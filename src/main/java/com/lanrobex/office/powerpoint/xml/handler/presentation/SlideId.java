/*
 * Reads one entry of a slide, master or notes-master id list: the optional numeric id and the
 * required relationship id. All children are skipped.
 */
package com.lanrobex.office.powerpoint.xml.handler.presentation;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * p:sldId, p:sldMasterId or p:notesMasterId.
 */
public final class SlideId extends XmlElement {

	/**
	 * 0 when absent (p:notesMasterId has no id).
	 */
	public long id;
	/**
	 * The r:id of the part in the relationships of presentation.xml.
	 */
	public String relationId;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		// extLst
		return IgnoredElement.INSTANCE;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// The id is parsed only when present. A present but non-integer value throws
		// NumberFormatException. The r:id below is looked up by the relationships namespace URI,
		// so whatever prefix is bound to that URI matches.
		String s = attributes.getValue("", "id");
		if (s != null) {
			id = Long.parseLong(s);
		}
		// r:id is required: a missing one throws NullPointerException.
		relationId = new String(attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id"));
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
