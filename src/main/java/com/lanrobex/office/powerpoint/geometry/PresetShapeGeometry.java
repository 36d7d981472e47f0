/*
 * Evaluates a preset shape by name from a table of definitions that is built once and shared by
 * all instances. The table is filled by streaming the definitions resource through a SAX handler,
 * which rebuilds each preset as a CTCustomGeometry tree and converts it with
 * ShapeConverter.buildGeometryPath. An unknown preset name gives no outlines and a text rectangle
 * covering the whole shape.
 */
package com.lanrobex.office.powerpoint.geometry;

import com.lanrobex.office.powerpoint.convert.ShapeConverter;
import com.lanrobex.office.powerpoint.geometry.path.GeometryPath;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTCustomGeometry;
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

	/**
	 * Synchronized so that concurrent first calls build the table once; when reading fails,
	 * definitions stays null and the next call tries again.
	 */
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
					// Depth 1 is the root element. At depth 2 the element's local name becomes the
					// preset name, and a fresh geometry becomes the stack's only entry.
					if (++depth == 2) {
						name = localName;
						open.push(new CTCustomGeometry());
					} else if (depth > 2) {
						// Deeper elements become children of the element on top of the stack and
						// take their attributes. They are pushed so that their own children attach
						// to them.
						final XmlElement e = open.peek().getChild(uri, localName);
						e.readAttributes(attributes);
						open.push(e);
					}
				}

				@Override
				public void endElement(String uri, String localName, String qName) {
					// Depth is compared before it is decremented, so ends at depth 2 and deeper
					// pop. The pop that empties the stack closes a preset, which is then converted
					// and stored under its name.
					if (depth-- >= 2) {
						final XmlElement e = open.pop();
						if (open.isEmpty()) {
							map.put(name, ShapeConverter.buildGeometryPath((CTCustomGeometry) e));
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
}
