/*
 * Holds the control properties used by the math property classes: run properties plus insertion
 * and deletion records. The local name rPr appears in two namespaces, so getChild uses the
 * namespace to choose between a drawing EffectFillChoice and a word RunProps. The children ins and
 * del become TrackChange objects. Any other child throws.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;
import com.lanrobex.office.powerpoint.xml.handler.drawing.EffectFillChoice;
import com.lanrobex.office.powerpoint.xml.handler.word.RunProps;
import com.lanrobex.office.powerpoint.xml.handler.word.TrackChange;

import org.xml.sax.Attributes;

public final class CtrlPr extends XmlElement {
	
	public EffectFillChoice drawingRunProps;
	public RunProps wordRunProps;
	public TrackChange insertion;
	public TrackChange deletion;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		// The drawingml test comes first, so rPr goes there whenever equalsNullable accepts that
		// namespace.
		if ("rPr".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			e = drawingRunProps = new EffectFillChoice();
		} else if ("rPr".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			e = wordRunProps = new RunProps();
		} else if ("ins".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			e = insertion = new TrackChange();
		} else if ("del".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			e = deletion = new TrackChange();
		} else {
			throw new RuntimeException("Element 'CT_CtrlPr' sholdn't have child element '" + name + "'!");
		}
		return e;
	}
	
	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		// With a null namespace, both rPr branches depend on what equalsNullable does with null.
		return getChild(null, name);
	}
}
