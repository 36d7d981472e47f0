/*
 * Collects the a:path children of a path list into paths in document order; other children get
 * null.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * a:pathLst: the a:path children in document order.
 */
public final class CTPathList extends DrawingElement {

	public List<CTPath> paths = new ArrayList<>();

	@Override
	protected final XmlElement child(String namespace, String name) {
		CTPath e = null;
		if ("path".equals(name) && isDrawing(namespace)) {
			e = new CTPath();
			paths.add(e);
		}
		return e;
	}
}
