/*
 * Parses parts of package.pptx, each with its own SAX handler, and checks the element trees they
 * build. The parts are content types, relationships, the presentation and its properties, core and
 * app document properties, comment authors and comments, plus a wrong root and a slide's first
 * equation. parse opens the ZIP entry, runs a namespace-aware SAX parser over it and returns the
 * handler, so each test reads the result through getRoot. MathHandler fills a MathArg straight
 * from an m:oMath element using the generic XmlElement child lookup.
 */
package com.lanrobex.office.powerpoint.xml.handler;

import static org.junit.Assert.*;

import com.lanrobex.office.powerpoint.math.Delimiter;
import com.lanrobex.office.powerpoint.math.Fraction;
import com.lanrobex.office.powerpoint.math.MathArg;
import com.lanrobex.office.powerpoint.model.xml.relationship.CTRelationship;
import com.lanrobex.office.powerpoint.xml.handler.contenttypes.ContentTypesElement;
import com.lanrobex.office.powerpoint.xml.handler.presentation.Comment;
import com.lanrobex.office.powerpoint.xml.handler.presentation.CommentAuthor;
import com.lanrobex.office.powerpoint.xml.handler.presentation.CommentAuthorListElement;
import com.lanrobex.office.powerpoint.xml.handler.presentation.CommentListElement;
import com.lanrobex.office.powerpoint.xml.handler.presentation.PresentationElement;
import com.lanrobex.office.powerpoint.xml.handler.presentation.PresentationPropertiesElement;
import com.lanrobex.office.powerpoint.xml.handler.properties.CorePropertiesElement;
import com.lanrobex.office.powerpoint.xml.handler.properties.PropertiesElement;
import com.lanrobex.office.powerpoint.xml.handler.relationships.RelationshipsElement;

import java.io.InputStream;
import java.util.Stack;
import java.util.zip.ZipFile;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** Parses the parts of src/test/resources/package.pptx (LibreOffice, with one equation added). */
public class PackagePartsTest {

	static <H extends DefaultHandler> H parse(H handler, String part) throws Exception {
		// The resource URL's path is opened as a ZIP file; the file and the entry stream both
		// close before parse returns.
		try (ZipFile zip = new ZipFile(PackagePartsTest.class.getResource("/package.pptx").getPath());
				InputStream in = zip.getInputStream(zip.getEntry(part))) {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// With namespace awareness, the parser passes each element's namespace URI and local
			// name; the handlers and MathHandler's getChild(uri, localName) match on these.
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(in, handler);
		}
		// The handler itself is returned, so the caller picks getRoot and casts it to the element
		// type it expects.
		return handler;
	}

	@Test
	public void contentTypesAndRelationships() throws Exception {
		ContentTypesElement types = (ContentTypesElement) parse(new ContentTypesHandler(), "[Content_Types].xml").getRoot();
		assertTrue(types.defaults.stream().anyMatch(t -> "xml".equals(t.extension) && "application/xml".equals(t.contentType)));
		assertTrue(types.overrides.stream().anyMatch(t -> "/ppt/comments/comment1.xml".equals(t.partName)
				&& t.contentType.endsWith("presentationml.comments+xml")));

		RelationshipsElement rels = (RelationshipsElement) parse(new RelationshipsHandler(), "ppt/_rels/presentation.xml.rels").getRoot();
		// The third relationship in document order; the presentation's first slide id below points
		// at its id, rId3.
		CTRelationship slide = rels.relationships.get(2);
		assertEquals("rId3", slide.id);
		assertEquals("slides/slide1.xml", slide.target);
		assertTrue(slide.type.endsWith("/relationships/slide"));
		// A relationship without a TargetMode attribute leaves targetMode null.
		assertNull(slide.targetMode);
	}

	@Test
	public void presentation() throws Exception {
		PresentationElement p = (PresentationElement) parse(new PresentationHandler(), "ppt/presentation.xml").getRoot();
		assertEquals(256, p.slideIds.ids.get(0).id);
		assertEquals("rId3", p.slideIds.ids.get(0).relationId);
		assertEquals("rId2", p.slideMasterIds.ids.get(0).relationId);
		// Sizes are in EMU: at 9525 EMU a pixel, 9144000 × 6858000 is 960 × 720 px.
		assertEquals(9144000, p.slideSize.cx);
		assertEquals(6858000, p.slideSize.cy);
		assertEquals(10691813, p.notesSize.cy);
		assertTrue(parse(new PresentationPropertiesHandler(), "ppt/presProps.xml").getRoot() instanceof PresentationPropertiesElement);
	}

	@Test
	public void documentProperties() throws Exception {
		CorePropertiesElement core = (CorePropertiesElement) parse(new CorePropertiesHandler(), "docProps/core.xml").getRoot();
		assertEquals("Package test", core.values.get("title").text);
		assertEquals("Ada Tester", core.values.get("creator").text);
		// The subject entry exists but has no text, so the map holds an element whose text is
		// null.
		assertNull(core.values.get("subject").text);
		PropertiesElement app = (PropertiesElement) parse(new PropertiesHandler(), "docProps/app.xml").getRoot();
		assertTrue(app.values.get("Application").text.startsWith("LibreOffice"));
		// Property values are kept as text, not parsed into numbers.
		assertEquals("0", app.values.get("TotalTime").text);
	}

	@Test
	public void comments() throws Exception {
		CommentAuthor author = ((CommentAuthorListElement) parse(new CommentAuthorsHandler(), "ppt/commentAuthors.xml").getRoot()).authors.get(0);
		assertEquals("Ada Tester", author.name);
		assertEquals("AT", author.initials);
		Comment c = ((CommentListElement) parse(new CommentListHandler(), "ppt/comments/comment1.xml").getRoot()).comments.get(0);
		// A comment names its author only by id, which must match the id in commentAuthors.xml.
		assertEquals(author.id, c.authorId);
		assertTrue(c.date.startsWith("2024-05-06T07:08:09"));
		assertEquals(680, c.position.x);
		assertEquals(907, c.position.y);
		assertEquals("Check this", c.text.text);
	}

	@Test
	public void wrongRootFailsWithTheRootName() throws Exception {
		try {
			parse(new CommentListHandler(), "ppt/commentAuthors.xml");
			fail();
		} catch (RuntimeException e) {
			// CommentListHandler rejects a part whose root isn't its own element by throwing a
			// RuntimeException whose message is the root's local name.
			assertEquals("cmAuthorLst", e.getMessage());
		}
	}

	/** Takes the first m:oMath of a slide as a MathArg, which has the same content. */
	static final class MathHandler extends AbstractXmlHandler {
		/**
		 * Holds the open elements from the m:oMath downwards; it is empty before that element is
		 * found and again after it closes.
		 */
		final Stack<XmlElement> stack = new Stack<>();

		@Override
		protected void handleElement(String uri, String localName, String qName, Attributes attributes) {
			if (!stack.isEmpty()) {
				// Inside the equation, each start tag asks the current element for the child with
				// that namespace and name, pushes it and lets it read its attributes, so the
				// elements themselves build the tree.
				stack.push(stack.peek().getChild(uri, localName));
				stack.peek().readAttributes(attributes);
			} else if (root == null && "oMath".equals(localName)) {
				stack.push(root = new MathArg());
			}
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			// Each push inside the equation is matched by one pop here, and the oMath's own end
			// tag pops the MathArg and empties the stack. End tags outside the equation are
			// ignored.
			if (!stack.isEmpty()) {
				stack.pop();
			}
		}
	}

	@Test
	public void equation() throws Exception {
		MathArg math = (MathArg) parse(new MathHandler(), "ppt/slides/slide1.xml").getRoot();
		assertEquals(2, math.elements.size());
		// The two elements come back as a Fraction and then a Delimiter, and the casts depend on
		// that order.
		Fraction f = (Fraction) math.elements.get(0);
		assertNotNull(f.props.ctrlProps.drawingRunProps);
		assertNotNull(f.denominator);
		Delimiter d = (Delimiter) math.elements.get(1);
		// Delimiter properties keep their attributes in value fields: the bracket characters as
		// strings, shape as its name and grow as a boolean.
		assertEquals("(", d.props.begChar.value);
		assertEquals(")", d.props.endChar.value);
		assertEquals("centered", d.props.shape.value);
		assertTrue(d.props.grow.value);
		assertEquals(1, d.elements.size());
	}
}
