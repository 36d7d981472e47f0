package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * a:effectLst and a:effectDag: the effects (a:outerShdw, a:glow, a:softEdge, ...) in document order.
 */
public final class CTEffectList extends XmlElement {

	public List<CTEffect> effects = new ArrayList<>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			CTEffect effect = new CTEffect();
			effect.name = name;
			effects.add(effect);
			e = effect;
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
