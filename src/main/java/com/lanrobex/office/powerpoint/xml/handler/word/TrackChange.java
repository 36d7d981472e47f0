/*
 * Reads a tracked insertion or deletion. The w: attributes give the id, the author and the
 * optional date. Children yield an rPr holder and a nested deletion, which reuses this class, so a
 * w:del inside a w:ins becomes a second TrackChange.
 */
package com.lanrobex.office.powerpoint.xml.handler.word;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * The w:ins and w:del elements of a math control (CT_MathCtrlIns, CT_MathCtrlDel).
 */
public final class TrackChange extends XmlElement {

	public long id;
	public String author;
	public String date;
	public RunProps runProps;
	/**
	 * The nested w:del, parsed by a new instance of this class. A second w:del replaces the first.
	 */
	public TrackChange deletion;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if ("rPr".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			e = runProps = new RunProps();
		} else if ("del".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace)) {
			e = deletion = new TrackChange();
		} else {
			// Any other child, or rPr or del outside the WordprocessingML namespace, aborts the
			// parse.
			throw new RuntimeException("Element 'CT_MathCtrlIns' sholdn't have child element '" + name + "'!");
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// id and author are required: a missing one throws.
		id = Long.parseLong(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id"));
		author = new String(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author"));
		// The attributes are looked up in the w: namespace, unlike the other handlers, which read
		// unqualified attributes. date stays null when absent.
		String s = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
		if (s != null) {
			date = new String(s);
		}
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
