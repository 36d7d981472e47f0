/*
 * Holds tab stops as the given list; any sorting is done by whoever builds it.
 */
package com.lanrobex.office.powerpoint.property;

import java.util.List;

public final class TabStopList {
	private final List<TabStop> stops;

	public TabStopList(List<TabStop> stops) {
		this.stops = stops;
	}

	public List<TabStop> getStops() {
		return stops;
	}
}
