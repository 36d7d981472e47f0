/*
 * Accumulates the character data of m:t, which a SAX parser may deliver in several chunks.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.TextConsumer;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:t in a math run: text joins the chunks, null when the element is empty.
 */
public final class CTMathText extends MathElement implements TextConsumer {

	public String text;

	@Override
	protected final XmlElement child(String name) {
		return null;
	}

	@Override
	public final void acceptText(String s) {
		// The null check avoids a "null" prefix: chunks "x" and "+1" join to "x+1".
		text = (text != null) ? (text + s) : s;
	}
}
