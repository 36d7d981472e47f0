/*
 * Gathers the parts of a custom geometry as parsing meets them. child creates the reader for each
 * recognised DrawingML child and keeps it in a field, and returns null for anything else, a:ahLst
 * and a:cxnLst included. a:avLst and a:gdLst both use CTGeomGuideList, so adjustValues and guides
 * have the same shape.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * a:custGeom (CT_CustomGeometry2D): adjust values (a:avLst), guides (a:gdLst), the text rectangle
 * (a:rect), each null when absent, and the path list (a:pathLst, required). a:ahLst and a:cxnLst
 * are not read.
 */
public final class CTCustomGeometry extends DrawingElement {

	public CTGeomGuideList adjustValues;
	public CTGeomGuideList guides;
	public CTGeomRect textRect;
	public CTPathList paths;

	@Override
	protected final XmlElement child(String namespace, String name) {
		// A child outside the DrawingML namespace is never kept, whatever its name.
		if (!isDrawing(namespace)) {
			return null;
		} else if ("avLst".equals(name)) {
			return adjustValues = new CTGeomGuideList();
		} else if ("gdLst".equals(name)) {
			return guides = new CTGeomGuideList();
		} else if ("rect".equals(name)) {
			return textRect = new CTGeomRect();
		} else if ("pathLst".equals(name)) {
			return paths = new CTPathList();
		}
		return null;
	}
}
