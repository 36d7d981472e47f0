/*
 * Holds a table's text and formatting as one TextBuffer plus four RangeMaps that all index into
 * it, so cells and rows are found by character position rather than by nesting. All five are final
 * and created with the shape; the getters hand out the live objects for callers to fill and read.
 * tableProperties is set by TableBuilder.
 */
package com.lanrobex.office.powerpoint.graphics.shape;

import com.lanrobex.office.powerpoint.property.ParagraphProperties;
import com.lanrobex.office.powerpoint.property.RunProperties;
import com.lanrobex.office.powerpoint.property.TableCellProperties;
import com.lanrobex.office.powerpoint.property.TableProperties;
import com.lanrobex.office.powerpoint.property.TableRowProperties;
import com.lanrobex.office.powerpoint.ranges.RangeMap;
import com.lanrobex.office.powerpoint.render.text.TextBuffer;

/**
 * A table: the text of all cells in one buffer, row by row; runs, paragraphs, cells and rows are
 * each keyed by the index of their last character. A cell's width (id 501) and a row's height (id
 * 1101) come from the table grid.
 */
public final class TableShape extends Shape {
	TableProperties tableProperties;
	/**
	 * The single index space for every map below; a key means something only as a position in this
	 * buffer.
	 */
	private final TextBuffer text = new TextBuffer();
	private final RangeMap<RunProperties> runs = new RangeMap<>();
	private final RangeMap<ParagraphProperties> paragraphs = new RangeMap<>();
	private final RangeMap<TableCellProperties> cells = new RangeMap<>();
	/**
	 * A row's last character is that of its last cell, so each row key equals the key of its last
	 * cell.
	 */
	private final RangeMap<TableRowProperties> rows = new RangeMap<>();

	public TableProperties getTableProperties() {
		return tableProperties;
	}

	public TextBuffer getText() {
		return text;
	}

	public RangeMap<RunProperties> getRunPropertiesMap() {
		return runs;
	}

	public RangeMap<ParagraphProperties> getParagraphPropertiesMap() {
		return paragraphs;
	}

	public RangeMap<TableCellProperties> getCellPropertiesMap() {
		return cells;
	}

	public RangeMap<TableRowProperties> getRowPropertiesMap() {
		return rows;
	}
}
