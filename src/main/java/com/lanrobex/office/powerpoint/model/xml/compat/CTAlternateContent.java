/*
 * Collects the Choice children of a compatibility wrapper, each parsed as a CTChoice.
 */
package com.lanrobex.office.powerpoint.model.xml.compat;

import com.lanrobex.office.powerpoint.model.xml.drawing.DrawingElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * mc:AlternateContent in a shape tree: its mc:Choice children in document order. mc:Fallback is
 * not read.
 */
public final class CTAlternateContent extends DrawingElement {

	public List<CTChoice> choices = new ArrayList<>();

	@Override
	protected final XmlElement child(String namespace, String name) {
		// null is returned for every other child, Fallback included, and each Choice is added to
		// the list before it is returned.
		CTChoice e = null;
		if ("Choice".equals(name) && isCompatibility(namespace)) {
			choices.add(e = new CTChoice());
		}
		return e;
	}
}
