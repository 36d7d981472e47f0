package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.model.xml.chart.CTIntValue;
import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:lnSpc, a:spcBef and a:spcAft (CT_TextSpacing): a percentage (a:spcPct, 1/1000 %) or points
 * (a:spcPts, 1/100 pt); the other stays null.
 */
public final class CTTextSpacing extends XmlElement {

	public CTIntValue percent;
	public CTIntValue points;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			if ("spcPct".equals(name)) {
				e = percent = new CTIntValue();
			} else if ("spcPts".equals(name)) {
				e = points = new CTIntValue();
			}
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
