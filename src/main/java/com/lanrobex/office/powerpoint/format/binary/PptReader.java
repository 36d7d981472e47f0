/*
 * Reads a binary presentation in several steps, all from the constructor. It opens the compound
 * file and loads the "Current User" and "PowerPoint Document" streams. It follows the chain of
 * edits to build a persist-id-to-offset directory. It then reads the document record for the slide
 * size, the font table, the default text style, the slide list and the master list. Each slide in
 * outline order becomes a root group shape, and readGroup walks its drawing, adding a TextShape
 * for every anchored shape with text. The public fields slides, slideWidth and slideHeight hold
 * the results once construction ends.
 */
package com.lanrobex.office.powerpoint.format.binary;

import com.lanrobex.office.powerpoint.format.binary.records.Record;
import com.lanrobex.office.powerpoint.format.binary.records.document.header.HeadersFooters;
import com.lanrobex.office.powerpoint.format.binary.records.document.outline.OutlineTextStore;
import com.lanrobex.office.powerpoint.format.binary.records.scheme.ColorSchemeRecord;
import com.lanrobex.office.powerpoint.format.binary.records.text.BulletNumberingList;
import com.lanrobex.office.powerpoint.format.binary.records.text.TextClientData;
import com.lanrobex.office.powerpoint.format.binary.records.text.TextMasterStyle;
import com.lanrobex.office.powerpoint.graphics.shape.GroupShape;
import com.lanrobex.office.powerpoint.graphics.shape.GroupShapeBuilder;
import com.lanrobex.office.powerpoint.graphics.shape.RootGroupShapeBuilder;
import com.lanrobex.office.powerpoint.graphics.shape.ShapeBuilder;
import com.lanrobex.office.powerpoint.graphics.shape.TextShape;
import com.lanrobex.office.powerpoint.identity.IdGenerator;
import com.lanrobex.office.powerpoint.property.BooleanProperty;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.FontDescriptor;
import com.lanrobex.office.powerpoint.property.LengthProperty;
import com.lanrobex.office.powerpoint.property.TextBodyProperties;
import com.lanrobex.office.powerpoint.property.TransformProperties;
import com.lanrobex.office.powerpoint.property.type.AnchorType;
import com.lanrobex.office.powerpoint.text.layout.TextBodyWriter;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.util.LittleEndian;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a binary presentation ([MS-PPT], an OLE2 compound file): the slides in order, the slide
 * size and each slide's text shapes, with their anchors from the slide's drawing and their text
 * through TextBodyWriter with the master's text styles, as one shape tree a slide of TextShapes.
 * Lengths are in EMU.
 */
public final class PptReader {
	/** EMU per master unit (576 per inch). */
	private static final double EMU = 914400.0 / 576;

	/**
	 * In EMU, converted from master units: 5760 master units × 1587.5 gives 9144000.
	 */
	public int slideWidth;
	public int slideHeight;
	/** Each slide's shape tree, holding its text shapes; slides in presentation order. */
	public final List<GroupShape> slides = new ArrayList<>();

	private final byte[] stream;
	/**
	 * Persist id to byte offset within stream. It is filled completely by readPersistDirectory
	 * before read runs, and every record lookup goes through it.
	 */
	private final Map<Integer, Integer> persist = new HashMap<>();
	/**
	 * Font index (the font record's instance) to a descriptor holding only its typeface. It is
	 * passed to every TextBodyWriter.
	 */
	private final Map<Integer, FontDescriptor> fonts = new HashMap<>();
	/**
	 * One generator serves the whole file, so shape ids resolved in readText come from a single
	 * sequence across all slides.
	 */
	private final IdGenerator ids = new IdGenerator(1);
	/**
	 * The environment's text style with instance 4. It is set as the default style of every text
	 * body.
	 */
	private TextMasterStyle otherStyle;
	private OutlineTextStore outline;
	private HeadersFooters headersFooters;

	public PptReader(final File file) throws IOException {
		// Opened read-only. Both streams are read fully into memory, so nothing needs the file
		// system after the try block closes it.
		try (POIFSFileSystem fs = new POIFSFileSystem(file, true)) {
			final byte[] user = fs.createDocumentInputStream("Current User").readAllBytes();
			stream = fs.createDocumentInputStream("PowerPoint Document").readAllBytes();
			// CurrentUserAtom: size, headerToken, offsetToCurrentEdit
			final Record document = readPersistDirectory(LittleEndian.getInt(user, 16));
			read(document);
		}
	}

	/**
	 * Follows the UserEditAtom chain from the current edit and fills persist id to stream offset
	 * from each PersistDirectoryAtom, the newest edit winning. Returns the DocumentContainer.
	 */
	private Record readPersistDirectory(int editOffset) {
		// Only the newest edit, the first one visited, supplies the document's persist id.
		int documentId = -1;
		// Offsets of 0 or past the end of the stream stop the walk.
		while (editOffset > 0 && editOffset < stream.length) {
			final Record edit = new Record(stream, editOffset);
			if (documentId < 0) {
				documentId = edit.s32(16);
			}
			// The edit's int at 12 is the offset of its persist directory record.
			final Record directory = new Record(stream, edit.s32(12));
			for (int p = 0; p + 4 <= directory.length; ) {
				final int head = directory.s32(p);
				// The low 20 bits are the first persist id and the high 12 bits are the count. For
				// example, head 0x00300005 gives ids 5, 6 and 7, whose three offsets follow it,
				// and p then advances by 16.
				final int first = head & 0xFFFFF;
				final int count = head >>> 20;
				for (int i = 0; i != count; ++i) {
					// putIfAbsent keeps the first offset seen. Edits are visited newest first, so
					// later edits override earlier ones.
					persist.putIfAbsent(first + i, directory.s32(p + 4 + 4 * i));
				}
				p += 4 + 4 * count;
			}
			final int previous = edit.s32(8);
			// The walk moves only to an earlier offset. A link that points forward or back to the
			// same edit ends the loop instead of cycling.
			editOffset = previous < editOffset ? previous : 0;
		}
		return record(documentId);
	}

	private Record record(final int persistId) {
		final Integer offset = persist.get(persistId);
		// Null when the persist id has no entry in the directory.
		return offset == null ? null : new Record(stream, offset);
	}

	private void read(final Record document) {
		// The first two ints of this child are the slide width and height in master units. The
		// cast truncates the EMU value.
		final Record size = document.child(0x03E9);
		slideWidth = (int) (size.s32(0) * EMU);
		slideHeight = (int) (size.s32(4) * EMU);
		final Record environment = document.child(0x03F2);
		if (environment != null) {
			final Record fontCollection = environment.child(0x07D5);
			if (fontCollection != null) {
				for (Record font : fontCollection.children()) {
					final FontDescriptor f = new FontDescriptor();
					// The name is the record's first 64 bytes as UTF-16LE (up to 32 characters),
					// cut at the first NUL. "Arial" followed by zero bytes gives "Arial".
					final String name = new String(font.data, font.offset, 64,
							java.nio.charset.StandardCharsets.UTF_16LE);
					final int end = name.indexOf(0);
					f.typeface = end < 0 ? name : name.substring(0, end);
					fonts.put(font.instance, f);
				}
			}
			for (Record r : environment.children()) {
				// If several environment styles have instance 4, the last one wins.
				if (r.type == 0x0FA3 && r.instance == 4) {
					otherStyle = new TextMasterStyle(r);
				}
			}
		}
		final Map<Integer, Integer> masterPersist = new HashMap<>();
		for (Record r : document.children()) {
			// Instance 0 of this list type holds the slides in order and instance 1 holds the
			// masters.
			if (r.type == 0x0FF0 && r.instance == 0) {
				outline = new OutlineTextStore(r);
			} else if (r.type == 0x0FF0 && r.instance == 1) {
				for (Record atom : r.children()) {
					if (atom.type == 0x03F3) {
						// Maps the master's id (int at 12) to its persist id (int at 0). A slide
						// finds its master by the same id at offset 12 of its slide atom.
						masterPersist.put(atom.s32(12), atom.s32(0));
					}
				}
			} else if (r.type == 0x0FD9 && r.instance == 3) {
				headersFooters = new HeadersFooters(r);
			}
		}
		// Without a slide list, slides stays empty, but the slide size has already been set.
		if (outline == null) {
			return;
		}
		final List<Integer> slideIds = outline.getPersistIds();
		for (int i = 0; i != slideIds.size(); ++i) {
			final Record slide = record(slideIds.get(i));
			final Record slideAtom = slide.child(0x03EF);
			// An unknown master leaves master null, and that slide is then read with no level
			// styles and no master colour scheme.
			final Integer masterId = masterPersist.get(slideAtom.s32(12));
			final Record master = masterId == null ? null : record(masterId);
			// Bit 2 of the slide atom's flags marks a slide that uses its master's colour scheme
			// instead of its own.
			readSlide(i, slide, master, (slideAtom.u16(20) & 2) != 0);
		}
	}

	private void readSlide(final int index, final Record slide, final Record master,
			final boolean masterScheme) {
		final List<TextMasterStyle> styles = new ArrayList<>();
		// The slide's own scheme is considered only when the slide does not follow its master and
		// a master exists. Otherwise the loop takes the master's first scheme with instance 1.
		Record scheme = masterScheme || master == null ? null : slide.child(0x07F0);
		if (master != null) {
			for (Record r : master.children()) {
				if (r.type == 0x0FA3) {
					// Every style record of the master, in order, becomes one entry of the level
					// styles.
					styles.add(new TextMasterStyle(r));
				} else if (r.type == 0x07F0 && r.instance == 1 && scheme == null) {
					scheme = r;
				}
			}
		}
		final Record own = slide.child(0x0FD9);
		final SlideContext context = new SlideContext();
		context.index = index;
		context.styles = styles.toArray(new TextMasterStyle[0]);
		context.scheme = scheme == null ? null : new ColorSchemeRecord(scheme);
		// A slide's own headers-and-footers record replaces the document-wide one.
		context.headersFooters = own != null ? new HeadersFooters(own) : headersFooters;
		final GroupShapeBuilder boxes = new RootGroupShapeBuilder(null, "slide" + (index + 1));
		// The group is built and added before readGroup fills the builder, so slides keep the
		// outline order even when a slide has no drawing.
		slides.add(boxes.build(null));
		final Record drawing = slide.child(0x040C);
		final Record group = drawing == null ? null : drawing.find(0xF003);
		if (group != null) {
			// Identity transform: offset 0 and scale 1, so the top group's coordinates are master
			// units.
			readGroup(context, group, new double[] { 0, 0, 1, 1 }, boxes);
		}
	}

	/** What the text shapes of one slide share. */
	private static final class SlideContext {
		int index;
		TextMasterStyle[] styles;
		ColorSchemeRecord scheme;
		HeadersFooters headersFooters;
	}

	/**
	 * Reads the shapes of an OfficeArtSpgrContainer. transform maps the group's coordinates to
	 * master units: x' = transform[0] + x * transform[2], y' = transform[1] + y * transform[3].
	 */
	private void readGroup(final SlideContext context, final Record group, final double[] transform,
			final GroupShapeBuilder boxes) {
		final List<Record> children = group.children();
		for (int n = 0; n != children.size(); ++n) {
			final Record shape = children.get(n);
			if (shape.type == 0xF003) {
				// a nested group: its first shape holds the group's own rectangle and anchor
				final Record first = shape.child(0xF004);
				final Record frame = first == null ? null : first.child(0xF009);
				final double[] anchor = first == null ? null : anchor(first, transform);
				if (frame != null && anchor != null) {
					// With frame 200..1200 wide and anchor 100..600, sx = 0.5 and the x offset is
					// 100 − 200×0.5 = 0. A child at x 200 then lands at 100, and one at 1200 lands
					// at 600.
					final double w = frame.s32(8) - frame.s32(0);
					final double h = frame.s32(12) - frame.s32(4);
					// A zero-width or zero-height frame keeps scale 1 instead of dividing by zero.
					final double sx = w == 0 ? 1 : (anchor[2] - anchor[0]) / w;
					final double sy = h == 0 ? 1 : (anchor[3] - anchor[1]) / h;
					// A group lacking a frame or an anchor is skipped together with everything
					// inside it.
					readGroup(context, shape, new double[] { anchor[0] - frame.s32(0) * sx,
							anchor[1] - frame.s32(4) * sy, sx, sy }, boxes);
				}
			} else if (shape.type == 0xF004 && n > 0) {
				final Record textbox = shape.child(0xF00D);
				final double[] anchor = anchor(shape, transform);
				// Only shapes that have both a text box and an anchor become TextShapes; all other
				// shapes are dropped.
				if (textbox != null && anchor != null) {
					boxes.addChild(readText(context, shape, textbox, anchor));
				}
			}
		}
	}

	/** The shape's rectangle in master units (left, top, right, bottom), or null without an anchor. */
	private static double[] anchor(final Record shape, final double[] t) {
		final Record client = shape.child(0xF010);
		final Record child = shape.child(0xF00F);
		final double[] r;
		if (client != null && client.length >= 16) {
			// A client anchor of at least 16 bytes holds four ints as top, left, right, bottom,
			// reordered here to left, top, right, bottom.
			r = new double[] { client.s32(4), client.s32(0), client.s32(8), client.s32(12) };
		} else if (client != null) {
			// SmallRectStruct: top, left, right, bottom
			r = new double[] { client.s16(2), client.s16(0), client.s16(4), client.s16(6) };
		} else if (child != null) {
			// The child anchor already runs left, top, right, bottom.
			r = new double[] { child.s32(0), child.s32(4), child.s32(8), child.s32(12) };
		} else {
			return null;
		}
		// Both corners go through the group transform, so width and height scale with it too.
		return new double[] { t[0] + r[0] * t[2], t[1] + r[1] * t[3], t[0] + r[2] * t[2],
				t[1] + r[3] * t[3] };
	}

	private TextShape readText(final SlideContext context, final Record shape, final Record textbox,
			final double[] anchor) {
		final Record fsp = shape.child(0xF00A);
		final ShapeBuilder builder = new ShapeBuilder(
				ids.resolve(fsp == null ? "" : String.valueOf(fsp.s32(0))), null);
		final TransformProperties transform = new TransformProperties();
		// Anchors are converted from master units to EMU and truncated: an anchor from 100 to 600
		// gives width 500 × 1587.5 = 793750.
		transform.setProperty(TransformProperties.OFFSET_X, LengthProperty.valueOf(2, (int) (anchor[0] * EMU)));
		transform.setProperty(TransformProperties.OFFSET_Y, LengthProperty.valueOf(2, (int) (anchor[1] * EMU)));
		transform.setProperty(TransformProperties.WIDTH,
				LengthProperty.valueOf(2, (int) ((anchor[2] - anchor[0]) * EMU)));
		transform.setProperty(TransformProperties.HEIGHT,
				LengthProperty.valueOf(2, (int) ((anchor[3] - anchor[1]) * EMU)));
		builder.setTransform(transform);
		final TextShape box = builder.build(null);
		// Null is passed when the shape has no property table; readBodyProperties then sets
		// nothing.
		readBodyProperties(shape.child(0xF00B), box.getBodyProperties());
		final TextClientData data = new TextClientData(textbox);
		// Each shape gets a fresh writer whose text and property sinks are the new box's own.
		// Every setter must run before writeTextBody, which fills the box.
		final TextBodyWriter writer = new TextBodyWriter(context.index, context.index + 1, fonts);
		writer.setLevelStyles(context.styles);
		writer.setDefaultStyle(otherStyle);
		writer.setColorMap(context.scheme);
		writer.setOutlineStore(outline);
		writer.setHeadersFooters(context.headersFooters);
		writer.setBulletList(bulletList(shape));
		writer.setTextBuffer(box.getText());
		writer.setRunSink(box.getRunPropertiesMap());
		writer.setParagraphSink(box.getParagraphPropertiesMap());
		writer.writeTextBody(data, true);
		return box;
	}

	/**
	 * The text insets (EMU) and anchoring from the shape's OfficeArtFOPT: dxTextLeft 0x81,
	 * dyTextTop 0x82, dxTextRight 0x83, dyTextBottom 0x84 and anchorText 0x87 (top, middle,
	 * bottom, then the same centred).
	 */
	private static void readBodyProperties(final Record fopt, final TextBodyProperties body) {
		final int[] ids = { TextBodyProperties.LEFT_INSET, TextBodyProperties.TOP_INSET,
				TextBodyProperties.RIGHT_INSET, TextBodyProperties.BOTTOM_INSET };
		// The record's instance is the property count. Each entry takes 6 bytes (a 2-byte id and a
		// 4-byte value), and the length check stops a count that overruns the record.
		for (int i = 0; fopt != null && i != fopt.instance && 6 * i + 6 <= fopt.length; ++i) {
			// Only the low 14 bits form the property id.
			final int pid = fopt.u16(6 * i) & 0x3FFF;
			final int value = fopt.s32(6 * i + 2);
			if (pid >= 0x81 && pid <= 0x84) {
				// Ids 0x81 to 0x84 index ids in order as left, top, right, bottom. The value is
				// taken as EMU without conversion.
				body.setProperty(ids[pid - 0x81], LengthProperty.valueOf(2, value));
			} else if (pid == 0x87 && value < 6) {
				// Values 0 to 5 fold onto the first three AnchorType constants. Value 4 gives the
				// second constant with centring on. Values 6 and above, and negative values, set
				// nothing.
				body.setProperty(TextBodyProperties.ANCHOR, EnumProperty.valueOf(AnchorType.values()[value % 3]));
				body.setProperty(TextBodyProperties.ANCHOR_CENTER, BooleanProperty.valueOf(value >= 3));
			}
		}
	}

	/** The StyleTextProp9Atom of the shape's "___PPT9" programmable tag, or null. */
	private static BulletNumberingList bulletList(final Record shape) {
		final Record clientData = shape.child(0xF011);
		final Record tags = clientData == null ? null : clientData.child(0x1388);
		if (tags != null) {
			for (Record tag : tags.children()) {
				final Record name = tag.child(0x0FBA);
				final Record blob = tag.child(0x138B);
				// The tag's name and data must both be present, and the name must equal "___PPT9"
				// exactly.
				if (name != null && blob != null && "___PPT9".equals(name.utf16())) {
					for (Record atom : blob.records()) {
						if (atom.type == 0x0FAC) {
							// The first atom of that type in the first matching tag wins.
							return new BulletNumberingList(atom);
						}
					}
				}
			}
		}
		// Null when the shape has no client data, no tags or no matching atom. The writer then has
		// no bullet list for this shape.
		return null;
	}
}
