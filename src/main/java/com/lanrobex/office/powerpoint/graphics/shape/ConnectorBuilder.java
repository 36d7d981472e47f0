/*
 * Builds a ConnectorShape and collects its attachments in call order. build returns the same
 * shape, so connections added afterwards still appear.
 */
package com.lanrobex.office.powerpoint.graphics.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.identity.ImageData;

public final class ConnectorBuilder extends AbstractShapeBuilder {

	public ConnectorBuilder(final ImageData id, final String name) {
		super(new ConnectorShape(), id, name);
	}

	/**
	 * Attaches the connector to connection site siteIndex of the shape target.
	 */
	public void addConnection(final ImageData target, final int siteIndex) {
		((ConnectorShape) shape).connections.add(new ConnectorShape.Connection(target, siteIndex));
	}

	@Override
	public ConnectorShape build(final PPTContext context) {
		// This cast holds, because the constructor always passes a ConnectorShape.
		return (ConnectorShape) shape;
	}
}
