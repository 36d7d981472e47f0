/*
 * Reads the theme style-matrix index from @idx; colour handling is inherited from CTColor.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import org.xml.sax.Attributes;

/**
 * p:bgRef and the a:lnRef, a:fillRef, a:effectRef kind (CT_StyleMatrixReference): the index into
 * the theme's style matrix (@idx) and a colour (see CTColor).
 */
public final class CTStyleMatrixReference extends CTColor {

	public long index;

	@Override
	public final void readAttributes(Attributes attributes) {
		// A missing @idx makes parseLong throw NumberFormatException.
		index = Long.parseLong(attributes.getValue("", "idx"));
	}
}
