/*
 * Turns every DrawingML-namespace child into a CTEffect named by its local name, appends it to
 * effects, and returns null for children in other namespaces.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * a:effectLst and a:effectDag: the effects (a:outerShdw, a:glow, a:softEdge, ...) in document order.
 */
public final class CTEffectList extends DrawingElement {

	public List<CTEffect> effects = new ArrayList<>();

	@Override
	protected final XmlElement child(String namespace, String name) {
		CTEffect e = null;
		// There is no name check, so any DrawingML child counts as an effect, a:blur or
		// a:fillOverlay as much as a:outerShdw.
		if (isDrawing(namespace)) {
			e = new CTEffect();
			e.name = name;
			effects.add(e);
		}
		return e;
	}
}
