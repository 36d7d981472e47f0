package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:tc: merge flags (@hMerge, @vMerge), spans (@gridSpan, @rowSpan, 1 when absent), its text
 * (a:txBody) and its properties (a:tcPr), null when absent.
 */
public final class CTTableCell extends XmlElement {

	public boolean horizontalMerge;
	public boolean verticalMerge;
	public int gridSpan = 1;
	public int rowSpan = 1;
	public CTTextBody textBody;
	public CTTableCellProperties properties;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			if ("txBody".equals(name)) {
				e = textBody = new CTTextBody();
			} else if ("tcPr".equals(name)) {
				e = properties = new CTTableCellProperties();
			}
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		horizontalMerge = AttributeValues.toBoolean(attributes, "hMerge", false);
		verticalMerge = AttributeValues.toBoolean(attributes, "vMerge", false);
		gridSpan = AttributeValues.toInt(attributes, "gridSpan", 1);
		rowSpan = AttributeValues.toInt(attributes, "rowSpan", 1);
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
