/*
 * Maps the children of a chart axis element onto public fields as parsing reaches them: child
 * picks, by chart namespace and local name, the object that will read each child and keeps it in a
 * field, so the fields fill as the parse goes. A repeated child replaces the earlier one, since
 * the last assignment wins. Scaling and Gridlines do the same for their own children and share the
 * CHART namespace test.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.model.xml.chart.CTDoubleValue;
import com.lanrobex.office.powerpoint.model.xml.chart.CTIntValue;
import com.lanrobex.office.powerpoint.model.xml.chart.CTLongValue;
import com.lanrobex.office.powerpoint.model.xml.chart.CTStringValue;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * c:catAx and c:valAx: the axis id (c:axId/@val), the scaling, tick marks, gridlines, where the
 * axis crosses the other one (c:crosses, c:crossesAt), c:tickMarkSkip and the value axis' units;
 * each null when absent. Its other children are not read.
 */
public final class CTAxis extends DrawingElement {

	/**
	 * Namespace URI every recognised child must carry; a child in any other namespace is not kept,
	 * even when its local name is known.
	 */
	private static final String CHART = "http://schemas.openxmlformats.org/drawingml/2006/chart";

	public long id;
	public Scaling scaling;
	public CTStringValue majorTickMark, minorTickMark, crosses;
	public CTDoubleValue crossesAt, majorUnit, minorUnit;
	public CTIntValue tickMarkSkip;
	public Gridlines majorGridlines, minorGridlines;

	@Override
	protected final XmlElement child(String namespace, String name) {
		if (!CHART.equals(namespace)) {
			return null;
		}
		switch (name) {
		case "axId":
			// The c:axId reader itself is not stored; it only copies its parsed val into the
			// enclosing id, so id keeps 0 when no c:axId comes.
			return new CTLongValue() {
				@Override
				public void readAttributes(Attributes attributes) {
					// super must run first, because val is filled by CTLongValue's own attribute
					// reading; copying before it would copy val before it is set.
					super.readAttributes(attributes);
					id = val;
				}
			};
		case "scaling":
			return scaling = new Scaling();
		case "majorTickMark":
			return majorTickMark = new CTStringValue();
		case "minorTickMark":
			return minorTickMark = new CTStringValue();
		case "crosses":
			return crosses = new CTStringValue();
		case "crossesAt":
			return crossesAt = new CTDoubleValue();
		case "majorUnit":
			return majorUnit = new CTDoubleValue();
		case "minorUnit":
			return minorUnit = new CTDoubleValue();
		case "tickMarkSkip":
			return tickMarkSkip = new CTIntValue();
		case "majorGridlines":
			return majorGridlines = new Gridlines();
		case "minorGridlines":
			return minorGridlines = new Gridlines();
		// Unlisted chart children (c:delete, c:axPos, c:numFmt, c:crossAx, ...) get null and leave
		// no field set.
		default:
			return null;
		}
	}

	/** c:scaling: c:orientation (minMax or maxMin), c:logBase, c:max and c:min. */
	public static final class Scaling extends DrawingElement {
		public CTStringValue orientation;
		public CTDoubleValue logBase, max, min;

		@Override
		protected final XmlElement child(String namespace, String name) {
			if (!CHART.equals(namespace)) {
				return null;
			} else if ("orientation".equals(name)) {
				return orientation = new CTStringValue();
			} else if ("logBase".equals(name)) {
				return logBase = new CTDoubleValue();
			} else if ("max".equals(name)) {
				return max = new CTDoubleValue();
			} else if ("min".equals(name)) {
				return min = new CTDoubleValue();
			}
			return null;
		}
	}

	/** c:majorGridlines and c:minorGridlines: the line is c:spPr's a:ln, when given. */
	public static final class Gridlines extends DrawingElement {
		public CTShapeProperties shapeProperties;

		@Override
		protected final XmlElement child(String namespace, String name) {
			// Only c:spPr is read; the gridline's line, when given, is then shapeProperties.line.
			return CHART.equals(namespace) && "spPr".equals(name) ? shapeProperties = new CTShapeProperties() : null;
		}
	}
}
