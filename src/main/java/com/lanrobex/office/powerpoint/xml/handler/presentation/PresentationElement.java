/*
 * Reads the presentation root and keeps the three id lists and the two page sizes. Each one is
 * created on its child's start tag and handed to the parser, which fills it afterwards. Every
 * other child and every foreign namespace is skipped.
 */
package com.lanrobex.office.powerpoint.xml.handler.presentation;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * The p:presentation element of presentation.xml. Each field stays null when its child is absent;
 * the children that nothing reads are ignored.
 */
public final class PresentationElement extends XmlElement {

	public SlideIdList slideMasterIds;
	public SlideIdList notesMasterIds;
	/**
	 * The slides in show order.
	 */
	public SlideIdList slideIds;
	public SlideSize slideSize;
	public SlideSize notesSize;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		// Checked first so that an element from another namespace is skipped even if its local
		// name matches one below.
		if (!equalsNullable("http://schemas.openxmlformats.org/presentationml/2006/main", namespace)) {
			e = IgnoredElement.INSTANCE;
		} else if ("sldMasterIdLst".equals(name)) {
			// A repeated list element replaces the earlier list object instead of merging into it.
			e = slideMasterIds = new SlideIdList();
		} else if ("notesMasterIdLst".equals(name)) {
			e = notesMasterIds = new SlideIdList();
		} else if ("sldIdLst".equals(name)) {
			e = slideIds = new SlideIdList();
		} else if ("sldSz".equals(name)) {
			e = slideSize = new SlideSize();
		} else if ("notesSz".equals(name)) {
			// p:notesSz shares SlideSize with p:sldSz, so both are read the same way, from
			// required cx and cy.
			e = notesSize = new SlideSize();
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
