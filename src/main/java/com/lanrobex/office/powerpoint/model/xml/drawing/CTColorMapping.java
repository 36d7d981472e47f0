/*
 * Reads the twelve attributes of a colour map into string fields, one per slot, each naming the
 * scheme colour that slot maps to. Nothing is derived: each field is the raw attribute value, null
 * when the attribute is absent.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:overrideClrMapping and p:clrMap (CT_ColorMapping): the scheme colour each of the twelve slots
 * maps to (bg1, tx1, ..., folHlink).
 */
public final class CTColorMapping extends DrawingElement {

	public String background1;
	public String text1;
	public String background2;
	public String text2;
	public String accent1;
	public String accent2;
	public String accent3;
	public String accent4;
	public String accent5;
	public String accent6;
	public String hyperlink;
	public String followedHyperlink;

	@Override
	protected final XmlElement child(String namespace, String name) {
		// No child is read, so an a:extLst inside the mapping is not kept.
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// Only unnamespaced attributes match, through the empty URI; the field names differ from
		// the attribute names, so bg1 goes to background1, hlink to hyperlink and folHlink to
		// followedHyperlink.
		background1 = attributes.getValue("", "bg1");
		text1 = attributes.getValue("", "tx1");
		background2 = attributes.getValue("", "bg2");
		text2 = attributes.getValue("", "tx2");
		accent1 = attributes.getValue("", "accent1");
		accent2 = attributes.getValue("", "accent2");
		accent3 = attributes.getValue("", "accent3");
		accent4 = attributes.getValue("", "accent4");
		accent5 = attributes.getValue("", "accent5");
		accent6 = attributes.getValue("", "accent6");
		hyperlink = attributes.getValue("", "hlink");
		followedHyperlink = attributes.getValue("", "folHlink");
	}
}
