package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.model.xml.chart.CTLongValue;
import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * c:serAx: the axis id (c:axId/@val) as text. Its other children are not read.
 */
public final class CTSeriesAxis extends XmlElement {

	public String id;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		if ("axId".equals(name) && equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/chart", namespace)) {
			return new CTLongValue() {
				@Override
				public void readAttributes(Attributes attributes) {
					super.readAttributes(attributes);
					id = String.valueOf(val);
				}
			};
		}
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
