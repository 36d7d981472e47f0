/*
 * Reads only the id of a series axis, keeping it as a String made from the parsed long value.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.model.xml.chart.CTLongValue;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * c:serAx: the axis id (c:axId/@val) as text. Its other children are not read.
 */
public final class CTSeriesAxis extends DrawingElement {

	public String id;

	@Override
	protected final XmlElement child(String namespace, String name) {
		if ("axId".equals(name) && "http://schemas.openxmlformats.org/drawingml/2006/chart".equals(namespace)) {
			// The reader is not stored; it copies its val into id once its attributes are read,
			// and id stays null when no c:axId comes.
			return new CTLongValue() {
				@Override
				public void readAttributes(Attributes attributes) {
					super.readAttributes(attributes);
					// super runs first so that val is set; String.valueOf then turns the number
					// back into decimal text, so 5 gives "5".
					id = String.valueOf(val);
				}
			};
		}
		return null;
	}
}
