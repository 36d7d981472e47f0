/*
 * Parses a DrawingML fragment with a namespace-aware SAX parser and fills a tree of XmlElement
 * objects. The outermost element is read into the given root, and every later element into the
 * object its parent's getChild returns for that namespace and local name. A stack of open elements
 * tracks the current parent.
 */
package com.lanrobex.office.powerpoint.convert;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/** Parses a DrawingML fragment into the given element the way the part handlers do. */
public final class Xml {
	/**
	 * Declares the a and r prefixes. Callers put it inside the outermost start tag.
	 */
	public static final String NS = "xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
			+ " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"";

	public static <T extends XmlElement> T parse(String xml, T root) throws Exception {
		final Deque<XmlElement> stack = new ArrayDeque<>();
		final SAXParserFactory factory = SAXParserFactory.newInstance();
		// Without namespace awareness, getChild would not receive the namespace URI and local
		// name.
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new InputSource(new StringReader(xml)), new DefaultHandler() {
			@Override
			public void startElement(String uri, String local, String q, Attributes atts) {
				// The outermost element always goes to root, whatever its name. If getChild
				// returns null, readAttributes throws a NullPointerException.
				final XmlElement e = stack.isEmpty() ? root : stack.peek().getChild(uri, local);
				e.readAttributes(atts);
				stack.push(e);
			}

			@Override
			public void endElement(String uri, String local, String q) {
				// Popping on every end tag keeps the top of the stack on the innermost open
				// element.
				stack.pop();
			}
		});
		// Returns the caller's own root object, now filled in.
		return root;
	}
}
