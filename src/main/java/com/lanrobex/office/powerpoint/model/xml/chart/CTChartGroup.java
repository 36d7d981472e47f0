/*
 * Parser base for a chart group: getChild matches each chart-namespace child by local name,
 * creates the matching value object and stores it in a field or appends it to a list.
 * Single-valued children are overwritten when repeated, while ser and axId accumulate in document
 * order. Subclasses override getChild to claim extra names and then fall back to this dispatch.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * The content shared by c:barChart and c:lineChart: direction (c:barDir), grouping, varyColors,
 * the series in document order, gapWidth, overlap and the axis ids. A child that the group does
 * not have stays null.
 */
public abstract class CTChartGroup extends XmlElement {

	public CTStringValue direction;
	public CTStringValue grouping;
	public CTBooleanValue varyColors;
	/**
	 * Starts empty rather than null, so a group without series gives an empty list.
	 */
	public List<CTSeries> series = new ArrayList<>();
	public CTLongValue gapWidth;
	public CTIntValue overlap;
	public List<CTAxisId> axisIds = new ArrayList<>();

	/**
	 * Not final, so that CTLineChart can intercept marker before this dispatch runs.
	 */
	@Override
	public XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if (!equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/chart", namespace)) {
			e = IgnoredElement.INSTANCE;
		} else if ("barDir".equals(name)) {
			e = direction = new CTStringValue();
		} else if ("grouping".equals(name)) {
			e = grouping = new CTStringValue();
		} else if ("varyColors".equals(name)) {
			e = varyColors = new CTBooleanValue();
		} else if ("ser".equals(name)) {
			CTSeries s = new CTSeries();
			series.add(s);
			e = s;
		} else if ("gapWidth".equals(name)) {
			e = gapWidth = new CTLongValue();
		} else if ("overlap".equals(name)) {
			e = overlap = new CTIntValue();
		} else if ("axId".equals(name)) {
			CTAxisId id = new CTAxisId();
			axisIds.add(id);
			e = id;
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
