/*
 * Keeps the connections of one connector in a list that only ConnectorBuilder, in this package,
 * adds to.
 */
package com.lanrobex.office.powerpoint.graphics.shape;

import com.lanrobex.office.powerpoint.identity.ImageData;

import java.util.ArrayList;
import java.util.List;

/**
 * A connector (p:cxnSp) with the shapes it is attached to, in the order they were added (start
 * connection first).
 */
public final class ConnectorShape extends Shape {

	/**
	 * Pairs the target shape's identity with a site index. Both are public and final, and the
	 * index is not range-checked.
	 */
	public static final class Connection {
		public final ImageData shape;
		public final int site;

		Connection(final ImageData shape, final int site) {
			this.shape = shape;
			this.site = site;
		}
	}

	final List<Connection> connections = new ArrayList<>();

	public List<Connection> getConnections() {
		return connections;
	}
}
