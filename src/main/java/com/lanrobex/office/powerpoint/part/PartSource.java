/*
 * Parses package parts held in memory as bytes. load picks a handler by the key's path, parse runs
 * a SAX parser over the bytes into that handler, and the built root comes back wrapped in a
 * ColorContext. Nothing is cached, so every load parses the part again.
 */
package com.lanrobex.office.powerpoint.part;

import com.lanrobex.office.powerpoint.xml.handler.AbstractXmlHandler;
import com.lanrobex.office.powerpoint.xml.handler.ChartSpaceHandler;
import com.lanrobex.office.powerpoint.xml.handler.RelationshipsHandler;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.io.ByteArrayInputStream;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

/**
 * The parts of a package by path (as ImageKey gives it), parsed on request: relationship parts
 * (*.rels) and chart parts (charts/).
 */
public class PartSource {
	private final Map<String, byte[]> parts;

	public PartSource(Map<String, byte[]> parts) {
		this.parts = parts;
	}

	public boolean contains(ImageKey key) {
		return parts.containsKey(key.getBase());
	}

	/** The parsed part; IllegalArgumentException for a part of another kind. */
	public ColorContext load(ImageKey key) {
		final String path = key.getBase();
		final AbstractXmlHandler handler;
		// The .rels test comes first, so 'ppt/charts/_rels/chart1.xml.rels' is read as
		// relationships, not as a chart.
		if (path.endsWith(".rels")) {
			handler = new RelationshipsHandler();
		} else if (path.contains("charts/")) {
			handler = new ChartSpaceHandler();
		} else {
			throw new IllegalArgumentException(path);
		}
		// Every failure while parsing is rethrown as IllegalStateException carrying the path. This
		// includes a path missing from the map, whose null data fails when the input stream is
		// made.
		try {
			return new ColorContext(parse(parts.get(path), handler));
		} catch (Exception e) {
			throw new IllegalStateException(path, e);
		}
	}

	/** Parses data with a namespace-aware parser into handler, and gives the root it built. */
	public static XmlElement parse(byte[] data, AbstractXmlHandler handler) throws Exception {
		final SAXParserFactory factory = SAXParserFactory.newInstance();
		// Handlers match elements by namespace URI, which the parser reports only when it is
		// namespace aware.
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(data), handler);
		// The root is complete only here, after parse has returned and the handler has seen the
		// whole document.
		return handler.getRoot();
	}
}
