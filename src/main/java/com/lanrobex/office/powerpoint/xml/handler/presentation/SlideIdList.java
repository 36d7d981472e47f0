/*
 * Collects the entries of one id list in document order. Each accepted start tag appends a new
 * SlideId, which the parser then fills. Other children are skipped.
 */
package com.lanrobex.office.powerpoint.xml.handler.presentation;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * p:sldIdLst, p:sldMasterIdLst or p:notesMasterIdLst: their entries in document order.
 */
public final class SlideIdList extends XmlElement {

	public List<SlideId> ids = new ArrayList<SlideId>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		// All three entry names are accepted whichever list this is, so nothing stops one list
		// from holding a mix. The entry is appended before its attributes are read.
		if (("sldId".equals(name) || "sldMasterId".equals(name) || "notesMasterId".equals(name))
				&& equalsNullable("http://schemas.openxmlformats.org/presentationml/2006/main", namespace)) {
			SlideId e = new SlideId();
			ids.add(e);
			return e;
		}
		// extLst
		return IgnoredElement.INSTANCE;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
