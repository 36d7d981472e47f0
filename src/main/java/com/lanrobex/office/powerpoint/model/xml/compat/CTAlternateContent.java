package com.lanrobex.office.powerpoint.model.xml.compat;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * mc:AlternateContent in a shape tree: its mc:Choice children in document order. mc:Fallback is
 * not read.
 */
public final class CTAlternateContent extends XmlElement {

	public List<CTChoice> choices = new ArrayList<>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if ("Choice".equals(name) && equalsNullable("http://schemas.openxmlformats.org/markup-compatibility/2006", namespace)) {
			CTChoice choice = new CTChoice();
			choices.add(choice);
			e = choice;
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
