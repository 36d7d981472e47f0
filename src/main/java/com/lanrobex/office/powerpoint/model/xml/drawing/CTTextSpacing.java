/*
 * Holds one spacing value as either a percentage or points, creating the CTIntValue for whichever
 * child appears.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.model.xml.chart.CTIntValue;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * a:lnSpc, a:spcBef and a:spcAft (CT_TextSpacing): a percentage (a:spcPct, 1/1000 %) or points
 * (a:spcPts, 1/100 pt); the other stays null.
 */
public final class CTTextSpacing extends DrawingElement {

	public CTIntValue percent;
	public CTIntValue points;

	@Override
	protected final XmlElement child(String namespace, String name) {
		if (!isDrawing(namespace)) {
			return null;
		} else if ("spcPct".equals(name)) {
			return percent = new CTIntValue();
		} else if ("spcPts".equals(name)) {
			return points = new CTIntValue();
		}
		return null;
	}
}
