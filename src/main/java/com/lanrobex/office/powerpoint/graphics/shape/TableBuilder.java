/*
 * Builds a TableShape by handing a new one to AbstractShapeBuilder and writing its table
 * properties into it directly.
 */
package com.lanrobex.office.powerpoint.graphics.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.identity.ImageData;
import com.lanrobex.office.powerpoint.property.TableProperties;

/**
 * Builds a table frame; its rows and cell text are written into the built TableShape.
 */
public final class TableBuilder extends AbstractShapeBuilder {

	public TableBuilder(final ImageData id, final String name) {
		super(new TableShape(), id, name);
	}

	public void setTableProperties(final TableProperties properties) {
		((TableShape) shape).tableProperties = properties;
	}

	/**
	 * Returns the one TableShape the constructor created, on every call and whatever the context,
	 * so setters called after build still change it.
	 */
	@Override
	public TableShape build(final PPTContext context) {
		return (TableShape) shape;
	}
}
