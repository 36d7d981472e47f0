/*
 * Marks a cell reference as numeric. It adds nothing to CellReference, so only the type tells
 * numbers from strings.
 */
package com.lanrobex.office.powerpoint.graphics.chart.reference;

import com.lanrobex.office.powerpoint.graphics.chart.data.CacheData;

/**
 * Numbers referenced by a formula (c:numRef).
 */
public final class NumberReference extends CellReference {

	public NumberReference(final String workbook, final String formula, final CacheData cache) {
		super(workbook, formula, cache);
	}
}
