/*
 * Reads a line's own attributes and the DrawingML children that set its dash and join, and passes
 * every other child to LineFillChoice for the fill. The three join elements share one field,
 * lineJoin, which keeps the name of the last one seen.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.model.xml.chart.CTStringValue;
import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;
import com.lanrobex.office.powerpoint.xml.handler.drawing.LineFillChoice;

import org.xml.sax.Attributes;

/**
 * a:ln, a:lnL, a:lnR, a:lnT, a:lnB, a:lnTlToBr and a:lnBlToTr (CT_LineProperties): width (@w, EMU,
 * 0 when absent), cap (@cap), compound (@cmpd), the preset dash (a:prstDash) and the join (the
 * local name round, bevel or miter), each null when absent; the fill is read by LineFillChoice.
 */
public final class CTLineProperties extends LineFillChoice {

	public int width;
	public String cap;
	public String compound;
	public CTStringValue dashStyle;
	public String lineJoin;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		if (equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			if ("prstDash".equals(name)) {
				return dashStyle = new CTStringValue();
			} else if ("round".equals(name) || "bevel".equals(name) || "miter".equals(name)) {
				// The join is recorded by its name alone; the element itself, with any attribute
				// such as a:miter's lim, gets IgnoredElement.INSTANCE and is not read.
				lineJoin = name;
				return IgnoredElement.INSTANCE;
			}
		}
		// All other children, of any namespace, go to LineFillChoice.
		return super.getChild(namespace, name);
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// AttributeValues.toInt gives 0 when w is absent, so a width of 0 cannot tell an absent w
		// from w="0".
		width = AttributeValues.toInt(attributes, "w", 0);
		cap = attributes.getValue("", "cap");
		compound = attributes.getValue("", "cmpd");
	}
}
