package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.model.xml.chart.CTLongValue;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * c:catAx and c:valAx: the axis id (c:axId/@val). Its other children are not read.
 */
public final class CTAxis extends DrawingElement {

	public long id;

	@Override
	protected final XmlElement child(String namespace, String name) {
		if ("axId".equals(name) && "http://schemas.openxmlformats.org/drawingml/2006/chart".equals(namespace)) {
			return new CTLongValue() {
				@Override
				public void readAttributes(Attributes attributes) {
					super.readAttributes(attributes);
					id = val;
				}
			};
		}
		return null;
	}
}
