/*
 * Reads binary .ppt test files with PptReader and checks slide size, shape text, positions and run
 * and paragraph properties in the shape model. The last test works one level lower: it walks the
 * "PowerPoint Document" stream record by record. It collects the text-style and master-style
 * records and decodes them with StyleTextProps and TextMasterStyle. That shows how run lengths,
 * property masks and master levels are laid out. Text offsets key the run and paragraph maps, with
 * "\r" ending each paragraph.
 */
package com.lanrobex.office.powerpoint.format.binary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.format.binary.records.Record;
import com.lanrobex.office.powerpoint.format.binary.records.text.CharacterRun;
import com.lanrobex.office.powerpoint.format.binary.records.text.ParagraphPropsRecord;
import com.lanrobex.office.powerpoint.format.binary.records.text.ParagraphRun;
import com.lanrobex.office.powerpoint.format.binary.records.text.StyleTextProps;
import com.lanrobex.office.powerpoint.format.binary.records.text.TextMasterStyle;
import com.lanrobex.office.powerpoint.graphics.ImageFillPaint;
import com.lanrobex.office.powerpoint.graphics.shape.Shape;
import com.lanrobex.office.powerpoint.graphics.shape.TextShape;
import com.lanrobex.office.powerpoint.property.BooleanProperty;
import com.lanrobex.office.powerpoint.property.CharacterBullet;
import com.lanrobex.office.powerpoint.property.LengthProperty;
import com.lanrobex.office.powerpoint.property.ParagraphProperties;
import com.lanrobex.office.powerpoint.property.RunProperties;
import com.lanrobex.office.powerpoint.property.TextBodyProperties;
import com.lanrobex.office.powerpoint.property.TransformProperties;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** sample.ppt: LibreOffice Impress's save of a title, a bulleted body with a bold red run, and a second slide. */
public class PptReaderTest {
	/**
	 * The path is relative to the working directory, so tests must run from the project root.
	 */
	private static final File SAMPLE = new File("src/test/resources/sample.ppt");

	@Test
	public void readsSlidesTextAnchorsAndRunProperties() throws Exception {
		final PptReader ppt = new PptReader(SAMPLE);
		// 9144000 × 6858000 EMU is 10 × 7.5 inches at 914400 EMU per inch.
		assertEquals(9144000, ppt.slideWidth);
		assertEquals(6858000, ppt.slideHeight);
		assertEquals(2, ppt.slides.size());
		final List<Shape> first = ppt.slides.get(0).getChildren();
		assertEquals(2, first.size());
		final TextShape title = (TextShape) first.get(0);
		assertEquals("Hello Title", title.getText().toString());
		// 1.4 cm and 0.8 cm from the corner, 22.6 cm wide
		assertEquals(503237, emu(title, TransformProperties.OFFSET_X));
		assertEquals(287337, emu(title, TransformProperties.OFFSET_Y));
		assertEquals(8135937, emu(title, TransformProperties.WIDTH));
		// No inset was saved, so the left inset is 90000.
		assertEquals(90000, ((LengthProperty) title.getBodyProperties().getProperty(TextBodyProperties.LEFT_INSET)).getValue());
		final TextShape body = (TextShape) first.get(1);
		final String text = body.getText().toString();
		assertEquals("First point\rSecond bold red point", text);
		// indexOf("bold") finds the first character of the bold red run, which is the key of its
		// properties.
		final RunProperties bold = body.getRunPropertiesMap().get(text.indexOf("bold"));
		assertTrue(((BooleanProperty) bold.getProperty(RunProperties.BOLD)).getValue());
		// A fixed colour needs no params, so null is passed.
		assertEquals(0xFFFF0000, ((ImageFillPaint) bold.getProperty(RunProperties.FILL)).getColor().resolveColor(null));
		final RunProperties plain = body.getRunPropertiesMap().get(text.indexOf("Second"));
		// Here BOLD is present and false, not absent.
		assertFalse(((BooleanProperty) plain.getProperty(RunProperties.BOLD)).getValue());
		assertEquals(0xFF000000, ((ImageFillPaint) plain.getProperty(RunProperties.FILL)).getColor().resolveColor(null));
		final ParagraphProperties bulleted = body.getParagraphPropertiesMap().get(0);
		assertEquals("\uF095", ((CharacterBullet) bulleted.getProperty(ParagraphProperties.BULLET)).getCharacter());
		assertEquals("Second Slide", ((TextShape) ppt.slides.get(1).getChildren().get(0)).getText().toString());
	}

	/** fields.ppt: a text box "Slide <page number> of deck", then "Next" with 0.25 cm (-57 master units) before it. */
	@Test
	public void putsFieldTextAtItsPlaceAndKeepsSpacingFractions() throws Exception {
		final TextShape box = (TextShape) new PptReader(new File("src/test/resources/fields.ppt")).slides.get(0).getChildren().get(0);
		// The field is replaced by the page number 1. "Slide 1 of deck\r" is 16 characters, so
		// "Next" starts at offset 16.
		assertEquals("Slide 1 of deck\rNext", box.getText().toString());
		final ParagraphProperties next = box.getParagraphPropertiesMap().get(16);
		assertEquals(712, ((LengthProperty) next.getProperty(ParagraphProperties.SPACE_BEFORE)).getValue());
	}

	/**
	 * levels.ppt: sample.ppt with slide 1's body "First point\rSecond" at levels 0 and 1 of a
	 * MasterTextPropAtom (12 and 7 characters) instead of a StyleTextPropAtom.
	 */
	@Test
	public void keysMasterTextPropRunsAfterTheRunsBefore() throws Exception {
		// The body is the second shape of slide 1.
		final TextShape body = (TextShape) new PptReader(new File("src/test/resources/levels.ppt")).slides.get(0).getChildren().get(1);
		// level 1 of the "other" master style is 468 master units in
		assertEquals(0, ((LengthProperty) body.getParagraphPropertiesMap().get(0).getProperty(ParagraphProperties.LEFT_MARGIN)).getValue());
		// Offset 17 lies in the second run (offsets 12 to 18), at level 1. 468 master units ×
		// 1587.5 EMU gives 742950.
		assertEquals(742950, ((LengthProperty) body.getParagraphPropertiesMap().get(17).getProperty(ParagraphProperties.LEFT_MARGIN)).getValue());
	}

	/**
	 * Reads a transform length in EMU.
	 */
	private static int emu(final Shape shape, final int id) {
		return ((LengthProperty) shape.getTransform().getProperty(id)).getValue();
	}

	@Test
	public void parsesStyleTextPropRunsAndMasks() throws Exception {
		// Record types 0x0FA1 and 0x0FA3 are collected into these lists from anywhere in the
		// record tree.
		final List<Record> styles = new ArrayList<>();
		final List<Record> masters = new ArrayList<>();
		try (POIFSFileSystem fs = new POIFSFileSystem(SAMPLE, true)) {
			final byte[] b = fs.createDocumentInputStream("PowerPoint Document").readAllBytes();
			// Walks the top-level records. Each starts with an 8-byte header, so the loop stops
			// when fewer than 8 bytes remain, and r.end() gives the start of the next one.
			for (int at = 0; at + 8 <= b.length; ) {
				final Record r = new Record(b, at);
				collect(r, styles, masters);
				at = r.end();
			}
		}
		// the body of slide 1: "First point\rSecond bold red point", 33 characters
		final StyleTextProps props = new StyleTextProps(styles.get(styles.size() - 2));
		// The runs are decoded against the text length set here.
		props.setTextLength(33);
		final ParagraphRun[] paragraphs = props.getParagraphRuns();
		assertEquals(2, paragraphs.length);
		// 12 + 22 = 34, one more than the 33 passed to setTextLength.
		assertEquals(12, paragraphs[0].getLength());
		assertEquals(22, paragraphs[1].getLength());
		final ParagraphPropsRecord pf = paragraphs[1].getProperties();
		assertTrue(pf.hasBulletFlags() && pf.isBulletOn() && pf.hasBulletChar());
		assertEquals((short) 0xF095, pf.getBulletChar());
		assertEquals(45, pf.getBulletSize());
		assertFalse(pf.hasAlignment() || pf.hasIndent());
		assertEquals(93, pf.getLineSpacing());
		assertEquals(136, pf.getLeftMargin());
		final CharacterRun[] runs = props.getCharacterRuns();
		assertEquals(4, runs.length);
		// The third character run is the 8 characters of "bold red".
		assertEquals(8, runs[2].getLength());
		// Mask bit 0x1 marks bold as set. The first run has no such bit, so its bold flag is not
		// stored at all.
		assertTrue(runs[2].getProperties().isSet(0x1) && runs[2].getProperties().isBold());
		assertEquals(0xFE0000FF, runs[2].getProperties().getColor().getValue());
		assertFalse(runs[1].getProperties().isSet(0x1));
		// the writer shortens runs in place; a new setTextLength reads them afresh
		runs[0].setLength(1);
		props.setTextLength(33);
		assertEquals(12, props.getCharacterRuns()[0].getLength());
		// a master level after one with tab stops, wrap flags and direction: the field order
		final TextMasterStyle other = new TextMasterStyle(masters.get(0));
		// A text type of 4, and five indent levels each holding paragraph and character
		// properties.
		assertEquals(4, other.getTextType());
		assertEquals(5, other.getLevelCount());
		assertEquals(288, other.getLevels()[0].getParagraphProperties().getTextIndent());
		// The 468 here is the level-1 margin that becomes 742950 EMU in
		// keysMasterTextPropRunsAfterTheRunsBefore.
		assertEquals(468, other.getLevels()[1].getParagraphProperties().getLeftMargin());
		assertEquals(288, other.getLevels()[1].getParagraphProperties().getIndent());
		assertEquals(18, other.getLevels()[1].getCharacterProperties().getFontSize());
	}

	/**
	 * Depth-first: each record is checked before its children. 0x0FA1 records feed StyleTextProps
	 * and 0x0FA3 records feed TextMasterStyle.
	 */
	private static void collect(final Record r, final List<Record> styles, final List<Record> masters) {
		if (r.type == 0x0FA1) {
			styles.add(r);
		} else if (r.type == 0x0FA3) {
			masters.add(r);
		}
		for (Record c : r.children()) {
			collect(c, styles, masters);
		}
	}
}
