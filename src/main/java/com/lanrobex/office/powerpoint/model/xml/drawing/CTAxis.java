package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.model.xml.chart.CTLongValue;
import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * c:catAx and c:valAx: the axis id (c:axId/@val). Its other children are not read.
 */
public final class CTAxis extends XmlElement {

	public long id;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		if ("axId".equals(name) && equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/chart", namespace)) {
			return new CTLongValue() {
				@Override
				public void readAttributes(Attributes attributes) {
					super.readAttributes(attributes);
					id = val;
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
