package com.lanrobex.office.powerpoint.geometry;

import com.lanrobex.office.powerpoint.geometry.path.Coordinate;
import com.lanrobex.office.powerpoint.geometry.path.FillMode;
import com.lanrobex.office.powerpoint.geometry.path.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.path.GeometryPathBuilder;
import com.lanrobex.office.powerpoint.geometry.path.GuideFormula;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTArcTo;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTCustomGeometry;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTCubicBezierTo;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTGeomGuide;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTLineTo;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTMoveTo;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTPath;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTPathClose;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTPathCommand;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTQuadBezierTo;
import com.lanrobex.office.powerpoint.property.PresetGeometry;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A shape outline given by a:prstGeom. The definitions are the standard's preset shapes that ship
 * in the Apache POI jar; each entry is read as an a:custGeom, and the shape's adjust values replace
 * the entry's defaults.
 */
public final class PresetShapeGeometry extends ShapeGeometry {
	private static final String DEFINITIONS = "/org/apache/poi/sl/draw/geom/presetShapeDefinitions.xml";
	private static Map<String, GeometryPath> definitions;

	private final PresetGeometry preset;

	public PresetShapeGeometry(final PresetGeometry preset) {
		this.preset = preset;
	}

	public PresetGeometry getPreset() {
		return preset;
	}

	/**
	 * The preset's definition, or null for a name the definitions do not hold.
	 */
	public GeometryPath getPath() {
		return definitions().get(preset.getPreset());
	}

	@Override
	public List<GeometryPath.Outline> getOutlines(final double width, final double height) {
		final GeometryPath path = getPath();
		return path == null ? Collections.emptyList() : path.evaluate(width, height, preset.getAdjustValues());
	}

	@Override
	public double[] getTextRect(final double width, final double height) {
		final GeometryPath path = getPath();
		return path == null ? new double[] {0, 0, width, height}
				: path.evaluateTextRect(width, height, preset.getAdjustValues());
	}

	private static synchronized Map<String, GeometryPath> definitions() {
		if (definitions == null) {
			final Map<String, GeometryPath> map = new HashMap<>();
			// Below the nameless root, each element is one preset read as a custom geometry
			final DefaultHandler handler = new DefaultHandler() {
				private final Deque<XmlElement> open = new ArrayDeque<>();
				private String name;
				private int depth;

				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					if (++depth == 2) {
						name = localName;
						open.push(new CTCustomGeometry());
					} else if (depth > 2) {
						final XmlElement e = open.peek().getChild(uri, localName);
						e.readAttributes(attributes);
						open.push(e);
					}
				}

				@Override
				public void endElement(String uri, String localName, String qName) {
					if (depth-- >= 2) {
						final XmlElement e = open.pop();
						if (open.isEmpty()) {
							map.put(name, toPath((CTCustomGeometry) e));
						}
					}
				}
			};
			try (InputStream in = PresetShapeGeometry.class.getResourceAsStream(DEFINITIONS)) {
				final SAXParserFactory factory = SAXParserFactory.newInstance();
				factory.setNamespaceAware(true);
				factory.newSAXParser().parse(in, handler);
			} catch (final Exception e) {
				throw new IllegalStateException("Cannot read the preset shapes " + DEFINITIONS, e);
			}
			definitions = map;
		}
		return definitions;
	}

	private static GeometryPath toPath(final CTCustomGeometry geom) {
		final GeometryPathBuilder builder = new GeometryPathBuilder();
		if (geom.adjustValues != null) {
			for (final CTGeomGuide gd : geom.adjustValues.guides) {
				builder.addAdjustValue(gd.name, GuideFormula.parse(gd.formula));
			}
		}
		if (geom.guides != null) {
			for (final CTGeomGuide gd : geom.guides.guides) {
				builder.addGuide(gd.name, GuideFormula.parse(gd.formula));
			}
		}
		if (geom.textRect != null) {
			builder.setTextRect(Coordinate.parse(geom.textRect.left), Coordinate.parse(geom.textRect.top),
					Coordinate.parse(geom.textRect.right), Coordinate.parse(geom.textRect.bottom));
		}
		for (final CTPath path : geom.paths.paths) {
			builder.beginPath();
			builder.setWidth(path.width);
			builder.setHeight(path.height);
			if (path.fillMode != null) {
				builder.setFillMode(FillMode.fromXml(path.fillMode));
			}
			builder.setStroke(path.stroke);
			builder.setExtrusionOk(path.extrusionOk);
			for (final XmlElement command : path.commands) {
				final Coordinate[] p = command instanceof CTPathCommand ? points((CTPathCommand) command) : null;
				if (command instanceof CTPathClose) {
					builder.close();
				} else if (command instanceof CTMoveTo) {
					builder.moveTo(p[0], p[1]);
				} else if (command instanceof CTLineTo) {
					builder.lineTo(p[0], p[1]);
				} else if (command instanceof CTArcTo) {
					final CTArcTo arc = (CTArcTo) command;
					builder.arcTo(Coordinate.parse(arc.widthRadius), Coordinate.parse(arc.heightRadius),
							Coordinate.parse(arc.startAngle), Coordinate.parse(arc.swingAngle));
				} else if (command instanceof CTQuadBezierTo) {
					builder.quadBezierTo(p[0], p[1], p[2], p[3]);
				} else if (command instanceof CTCubicBezierTo) {
					builder.cubicBezierTo(p[0], p[1], p[2], p[3], p[4], p[5]);
				}
			}
		}
		return builder.build();
	}

	private static Coordinate[] points(final CTPathCommand command) {
		final Coordinate[] p = new Coordinate[command.points.size() * 2];
		for (int i = 0; i < command.points.size(); i++) {
			p[2 * i] = Coordinate.parse(command.points.get(i).x);
			p[2 * i + 1] = Coordinate.parse(command.points.get(i).y);
		}
		return p;
	}
}
