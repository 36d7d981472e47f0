/*
 * Root parser for a chart part: getChild routes the markup-compatibility AlternateContent to
 * CTStyleAlternateContent and the chart-namespace style and chart children to their holders. Any
 * other child is ignored, and a repeated child replaces the earlier one.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * c:chartSpace, the root of a chart part: the chart style, given directly (c:style) or as the
 * fallback of an mc:AlternateContent, and the chart.
 */
public class CTChartSpace extends XmlElement {

	public CTLongValue style;
	public CTStyleAlternateContent alternateStyle;
	public CTChart chart;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		// The compatibility check comes before the chart-namespace guard because AlternateContent
		// lies outside the chart namespace and would otherwise be ignored.
		if ("AlternateContent".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/markup-compatibility/2006", namespace)) {
			e = alternateStyle = new CTStyleAlternateContent();
		} else if (!equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/chart", namespace)) {
			e = IgnoredElement.INSTANCE;
		} else if ("style".equals(name)) {
			// The style may come directly or inside the fallback; both paths produce a
			// CTLongValue, so either can be read the same way.
			e = style = new CTLongValue();
		} else if ("chart".equals(name)) {
			e = chart = new CTChart();
		} else {
			e = IgnoredElement.INSTANCE;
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
