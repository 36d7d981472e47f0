/*
 * Marks a cell reference as text. It adds nothing to CellReference beyond its type.
 */
package com.lanrobex.office.powerpoint.graphics.chart.reference;

import com.lanrobex.office.powerpoint.graphics.chart.data.CacheData;

/**
 * Strings referenced by a formula (c:strRef).
 */
public final class StringReference extends CellReference {

	public StringReference(final String workbook, final String formula, final CacheData cache) {
		super(workbook, formula, cache);
	}

	/**
	 * Passes a null cache, so getCache on the result returns null.
	 */
	public StringReference(final String workbook, final String formula) {
		this(workbook, formula, null);
	}
}
