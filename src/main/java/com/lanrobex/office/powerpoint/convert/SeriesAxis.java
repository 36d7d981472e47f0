/*
 * Holds a chart's series axis by its id alone: the constructor keeps only the id and stores
 * neither the owner nor the XML element.
 */
package com.lanrobex.office.powerpoint.convert;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTSeriesAxis;

/** A series axis (c:serAx) of a 3-D chart, known by its id. */
public final class SeriesAxis {
	private final String id;

	public SeriesAxis(Object owner, String id, CTSeriesAxis xml) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
