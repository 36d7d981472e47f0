/*
 * Reads one colour element. readAttributes keeps val and lastClr as raw strings, and every child
 * becomes a CTColorTransform appended to transforms under its local name, so the transforms keep
 * document order. The containing CTColor sets type.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * One colour: type is the element's local name (srgbClr, schemeClr, sysClr, prstClr, scrgbClr,
 * hslClr) and val its val attribute (hex RGB, scheme or preset name); sysClr also gives lastColor
 * (@lastClr, hex RGB). transforms are the children (lumMod, lumOff, tint, shade, alpha, ...) in
 * document order.
 */
public final class CTColorValue extends XmlElement {

	public String type;
	public String val;
	public String lastColor;
	public List<CTColorTransform> transforms = new ArrayList<>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		// There is no name or namespace check: a:lumMod followed by a:lumOff yields two entries,
		// with lumMod first.
		CTColorTransform e = new CTColorTransform();
		e.name = name;
		transforms.add(e);
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// Both are raw attribute strings, null when absent; hex values are not parsed here.
		val = attributes.getValue("", "val");
		lastColor = attributes.getValue("", "lastClr");
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
