/*
 * Keeps the workbook, the formula and the optional cache that a cell reference was created with.
 * getCache unwraps the CacheData, so callers get a PointCache just as they would from a literal.
 */
package com.lanrobex.office.powerpoint.graphics.chart.reference;

import com.lanrobex.office.powerpoint.graphics.chart.data.CacheData;
import com.lanrobex.office.powerpoint.graphics.chart.data.DataSource;
import com.lanrobex.office.powerpoint.graphics.chart.data.PointCache;

/**
 * Cells referenced by a formula, with the points the file cached for them.
 */
public abstract class CellReference extends DataSource {
	private final String workbook;
	private final String formula;
	private final CacheData cache;

	/**
	 * workbook names the workbook of the cells; null is the chart's embedded one. cache may be
	 * null.
	 */
	protected CellReference(final String workbook, final String formula, final CacheData cache) {
		this.workbook = workbook;
		this.formula = formula;
		this.cache = cache;
	}

	public String getWorkbook() {
		return workbook;
	}

	public String getFormula() {
		return formula;
	}

	@Override
	public PointCache<?> getCache() {
		// A null CacheData yields null instead of throwing, so callers must treat a missing cache
		// as having no points.
		return cache == null ? null : cache.getCache();
	}
}
