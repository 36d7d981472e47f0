/*
 * Parses the compatibility wrapper around the chart style recursively: the wrapper records a
 * Fallback child as another CTStyleAlternateContent, and that inner instance records the
 * chart-namespace style. The style therefore ends up at alternateStyle.fallback.style, while the
 * outer instance's own style stays null unless a style appears directly inside the wrapper.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * mc:AlternateContent around the chart style in c:chartSpace. Its mc:Choice (c14:style) is not
 * read; its mc:Fallback is held in fallback, an instance of this class whose style is the c:style.
 */
public final class CTStyleAlternateContent extends XmlElement {

	public CTStyleAlternateContent fallback;
	public CTLongValue style;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if ("Fallback".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/markup-compatibility/2006", namespace)) {
			// Choice children fall through to the ignored element, so only a fallback style is
			// ever read.
			e = fallback = new CTStyleAlternateContent();
		} else if ("style".equals(name) && equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/chart", namespace)) {
			e = style = new CTLongValue();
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
