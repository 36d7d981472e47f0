/*
 * Gathers the character data of a text-only element into one string; it has no children.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.TextConsumer;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * A text-only element: a:t of a run or field, a:tableStyleId. value joins the character data and
 * stays null when there is none.
 */
public final class CTTextString extends DrawingElement implements TextConsumer {

	public String value;

	@Override
	protected final XmlElement child(String namespace, String name) {
		return null;
	}

	@Override
	public final void acceptText(String s) {
		// SAX may split character data across calls, so chunks are appended, e.g. "Hel" then "lo"
		// gives "Hello".
		value = (value != null) ? (value + s) : s;
	}
}
