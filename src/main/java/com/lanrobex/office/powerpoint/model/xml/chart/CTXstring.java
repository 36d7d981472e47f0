/*
 * Collects element text: each acceptText call appends its chunk in arrival order, and no
 * attributes are read.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.xml.handler.TextConsumer;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * A chart text element (c:f, c:formatCode, c:v): text joins the chunks, null when empty.
 */
public final class CTXstring extends XmlElement implements TextConsumer {

	public String text;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		// Any child element throws, so markup inside a text element is treated as an error rather
		// than skipped.
		throw new RuntimeException("Element 'ST_Xstring' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void acceptText(String s) {
		// Text can arrive in pieces, for example Sheet and 1!$A$1 join to Sheet1!$A$1; text stays
		// null only while no chunk, not even an empty one, has come.
		text = (text != null) ? (text + s) : s;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
