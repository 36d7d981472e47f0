/*
 * Turns a chart style number into the series fills, series outlines and gridlines a painter uses
 * when the chart sets none of its own. Only the style's column within its row of eight is kept;
 * getFillStyle derives a colour from it and the series index, while the line styles are fixed
 * lambdas that ignore the colour map.
 */
package com.lanrobex.office.powerpoint.model.chart.parts;

import com.lanrobex.office.powerpoint.graphics.ImageFillPaint;
import com.lanrobex.office.powerpoint.graphics.SchemeColor;
import com.lanrobex.office.powerpoint.model.chart.ChartStyleSource;
import com.lanrobex.office.powerpoint.model.style.SeriesStyle;
import com.lanrobex.office.powerpoint.properties.PresetLineTypes;
import com.lanrobex.office.powerpoint.properties.line.LineFormat;
import com.lanrobex.office.powerpoint.property.ColorChoice;

/**
 * A chart style (c:style, 1 to 48). The styles come in rows of eight columns: series are grey in
 * the first column, take the six accents in turn in the second, and one accent each in the others
 * (accent1 in the third to accent6 in the eighth). A series fill is the placeholder colour with
 * the series colour standing for it. Major gridlines are thin grey lines; series outlines and minor
 * gridlines are not drawn.
 */
public final class ChartStyleRef implements ChartStyleSource {
	/**
	 * Shared with Axis, which uses it for gridlines that have no fill of their own.
	 */
	static final LineFormat GRIDLINE = new LineFormat(9525, null, null, PresetLineTypes.SOLID,
			new ImageFillPaint(ColorChoice.fromRgb(0xFF868686)));
	private static final SchemeColor[] ACCENTS = { SchemeColor.Accent1, SchemeColor.Accent2, SchemeColor.Accent3,
			SchemeColor.Accent4, SchemeColor.Accent5, SchemeColor.Accent6 };

	private final int column;

	public ChartStyleRef(int style) {
		// floorMod keeps the column in 0 to 7 for any int: style 1 gives 0, styles 2 and 10 give
		// 1, style 3 gives 2, and style 0 gives 7.
		column = Math.floorMod(style - 1, 8);
	}

	@Override
	public SeriesStyle getFillStyle(int idx, int count) {
		final ColorChoice color;
		if (column == 0) {
			// Grey runs evenly from 0x40 for the first series to 0xC0 for the last; with 3 series,
			// series 1 gets 0x40 + 0x80 * 1 / 2 = 0x80, and a single series gets 0x80. Multiplying
			// by 0x010101 copies the byte into all three colour bytes.
			final int grey = count < 2 ? 0x80 : 0x40 + 0x80 * idx / (count - 1);
			color = ColorChoice.fromRgb(0xFF000000 | grey * 0x010101);
		} else {
			// Column 1 cycles the accents by series index, so series 6 is accent1 again; columns 2
			// to 7 give every series accent1 to accent6 respectively.
			color = ColorChoice.valueOf(ACCENTS[column == 1 ? idx % 6 : column - 2]);
		}
		return new SeriesStyle(new ImageFillPaint(ColorChoice.valueOf(SchemeColor.PlaceholderColor)), color);
	}

	@Override
	public LineStyle getLineStyle(int idx, int count) {
		return map -> null;
	}

	public LineStyle getMajorGridlineStyle() {
		return map -> GRIDLINE;
	}

	public LineStyle getMinorGridlineStyle() {
		return map -> null;
	}
}
