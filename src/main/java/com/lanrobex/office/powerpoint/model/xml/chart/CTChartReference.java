/*
 * Captures the relationship id that links a graphic frame to its chart part and keeps no children.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * c:chart in a:graphicData (CT_RelId): relationId is the relationship id of the chart part (@r:id).
 */
public final class CTChartReference extends XmlElement {

	public String relationId;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		return IgnoredElement.INSTANCE;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// Looked up in the relationships namespace, not unqualified, so an id attribute without
		// that namespace is not picked up and relationId stays null.
		relationId = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
