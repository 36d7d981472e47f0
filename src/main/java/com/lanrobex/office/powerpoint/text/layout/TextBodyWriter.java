/*
 * Converts the binary text of one shape into plain text in a TextBuffer and into run and paragraph
 * properties in two RangeMaps, each entry keyed by the position of the last character it covers.
 * writeTextBody picks the body (type 0) and other (type 1) master styles, takes the text from an
 * outline store entry or from the client data, where a date, footer or slide number field replaces
 * its placeholder character, and buffers the text through appendText. With a style layout,
 * writeRuns cuts the text into segments that appendRuns hands to buildRunProps, and
 * writeParagraphs cuts it at paragraph marks for buildParagraphProps. Without a layout,
 * ParagraphPropsBuilder and RunPropsBuilder derive the entries from the master style levels. Both
 * property methods resolve each attribute from the element's own record, then the level style,
 * then a master chosen by text type, then a fixed default.
 */
package com.lanrobex.office.powerpoint.text.layout;

import com.lanrobex.office.drawing.color.OfficeColor;
import com.lanrobex.office.powerpoint.format.binary.records.document.header.HeadersFooters;
import com.lanrobex.office.powerpoint.format.binary.records.document.header.HeadersFootersAtom;
import com.lanrobex.office.powerpoint.format.binary.records.document.outline.OutlineTextEntry;
import com.lanrobex.office.powerpoint.format.binary.records.document.outline.OutlineTextStore;
import com.lanrobex.office.powerpoint.format.binary.records.scheme.ColorSchemeRecord;
import com.lanrobex.office.powerpoint.format.binary.records.text.AutoNumberSchemeRecord;
import com.lanrobex.office.powerpoint.format.binary.records.text.BulletNumbering;
import com.lanrobex.office.powerpoint.format.binary.records.text.BulletNumberingEntry;
import com.lanrobex.office.powerpoint.format.binary.records.text.BulletNumberingList;
import com.lanrobex.office.powerpoint.format.binary.records.text.CharacterPropsRecord;
import com.lanrobex.office.powerpoint.format.binary.records.text.CharacterRun;
import com.lanrobex.office.powerpoint.format.binary.records.text.DateTimeField;
import com.lanrobex.office.powerpoint.format.binary.records.text.FooterField;
import com.lanrobex.office.powerpoint.format.binary.records.text.GenericDateField;
import com.lanrobex.office.powerpoint.format.binary.records.text.MasterTextPropRun;
import com.lanrobex.office.powerpoint.format.binary.records.text.MasterTextProps;
import com.lanrobex.office.powerpoint.format.binary.records.text.OutlineTextReference;
import com.lanrobex.office.powerpoint.format.binary.records.text.ParagraphPropsRecord;
import com.lanrobex.office.powerpoint.format.binary.records.text.ParagraphRun;
import com.lanrobex.office.powerpoint.format.binary.records.text.RulerLevels;
import com.lanrobex.office.powerpoint.format.binary.records.text.SlideNumberField;
import com.lanrobex.office.powerpoint.format.binary.records.text.StyleTextProps;
import com.lanrobex.office.powerpoint.format.binary.records.text.TabStopRecord;
import com.lanrobex.office.powerpoint.format.binary.records.text.TextBytesAtom;
import com.lanrobex.office.powerpoint.format.binary.records.text.TextCharsAtom;
import com.lanrobex.office.powerpoint.format.binary.records.text.TextClientData;
import com.lanrobex.office.powerpoint.format.binary.records.text.TextHeaderAtom;
import com.lanrobex.office.powerpoint.format.binary.records.text.TextMasterStyle;
import com.lanrobex.office.powerpoint.format.binary.records.text.TextMasterStyleLevel;
import com.lanrobex.office.powerpoint.format.binary.records.text.TextRulerAtom;
import com.lanrobex.office.powerpoint.property.AutoNumberBullet;
import com.lanrobex.office.powerpoint.property.BooleanProperty;
import com.lanrobex.office.powerpoint.property.CharacterBullet;
import com.lanrobex.office.powerpoint.property.ColorChoice;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.FontDescriptor;
import com.lanrobex.office.powerpoint.property.ObjectProperty;
import com.lanrobex.office.powerpoint.graphics.ImageFillPaint;
import com.lanrobex.office.powerpoint.property.LengthProperty;
import com.lanrobex.office.powerpoint.property.NoBullet;
import com.lanrobex.office.powerpoint.property.ParagraphProperties;
import com.lanrobex.office.powerpoint.property.RunProperties;
import com.lanrobex.office.powerpoint.property.ShapeStyle;
import com.lanrobex.office.powerpoint.property.TabStop;
import com.lanrobex.office.powerpoint.property.TabAlignment;
import com.lanrobex.office.powerpoint.property.TabStopList;
import com.lanrobex.office.powerpoint.property.type.AutoNumberStyle;
import com.lanrobex.office.powerpoint.property.type.FontAlignment;
import com.lanrobex.office.powerpoint.property.type.ParagraphAlignment;
import com.lanrobex.office.powerpoint.property.type.RunDecoration;
import com.lanrobex.office.powerpoint.property.type.RunType;
import com.lanrobex.office.powerpoint.property.type.StrikeType;
import com.lanrobex.office.powerpoint.ranges.RangeMap;
import com.lanrobex.office.powerpoint.graphics.SchemeColor;
import com.lanrobex.office.powerpoint.render.text.TextBuffer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Turns one shape's binary text records into a plain text buffer (textBuffer) and two RangeMaps
 * of run and paragraph properties. A call to writeTextBody overwrites textType, bodyLevelStyle and
 * otherLevelStyle, so concurrent calls on one instance share that state. The setters must be
 * called before writeTextBody.
 */
public final class TextBodyWriter {
	/**
	 * Holds the client data's text type from the latest writeTextBody call; the conversion itself
	 * works from the header's type, passed down as tt.
	 */
	private int textType;
	/**
	 * Key for outlineStore.getEntries, so only this shape's outline entries are consulted; only
	 * the three-argument constructor sets it.
	 */
	private int shapeId;
	/**
	 * Written as decimal text in place of a slide number field, so 12 becomes "12".
	 */
	private int slideNumber;

	/**
	 * Also handed to ParagraphPropsBuilder and RunPropsBuilder on the paths without a style
	 * layout.
	 */
	private Map fontMap;

	/**
	 * Level style of text type 0 picked in writeTextBody; buildParagraphProps and buildRunProps
	 * consult it only for types 0 and 6.
	 */
	private TextMasterStyle bodyLevelStyle;
	/**
	 * Level style of text type 1 picked in writeTextBody; consulted at the paragraph's level and
	 * at level 0 for types 1, 5, 7 and 8.
	 */
	private TextMasterStyle otherLevelStyle;
	/**
	 * Consulted for type 4 in both style chains, and used as the master style for type 4 text when
	 * no entry of levelStyles has that type.
	 */
	private TextMasterStyle defaultStyle;

	/**
	 * Searched by text type in writeTextBody, once to find the body and other masters and once to
	 * find the master matching the text header's type.
	 */
	private TextMasterStyle[] levelStyles;

	/**
	 * Maps scheme indices 0 to 7 to colour values for resolveColor and resolveColorRef.
	 */
	private ColorSchemeRecord colorMap;

	/**
	 * Supplies the automatic and user date flags, the date format, the user date text and the
	 * footer text used when a field is substituted.
	 */
	private HeadersFooters headersFooters;

	/**
	 * Holds outline text entries per shape; when it is null, a shape whose text is an outline
	 * reference writes nothing at all.
	 */
	private OutlineTextStore outlineStore;

	/**
	 * Receives the visible text, with each line separator turned into a space by appendText.
	 */
	private TextBuffer textBuffer;

	/**
	 * Receives RunProperties keyed by the index of the last character of each run piece, plus one
	 * Br entry at the position of each line separator.
	 */
	private RangeMap runSink;
	/**
	 * Receives ParagraphProperties keyed by the index of the last character of each paragraph
	 * piece; a piece that is only "\r" gets a set holding nothing but NoBullet.
	 */
	private RangeMap paragraphSink;

	/**
	 * Bullet numbering entries indexed by a run's bullet index; any entry of type 1 switches
	 * writeParagraphs onto its auto-numbering path.
	 */
	private BulletNumberingList bulletList;

	/**
	 * Leaves every field at its default: shapeId and slideNumber are 0 and fontMap is null, while
	 * the font lookups in both property methods call fontMap.get.
	 */
	public TextBodyWriter() {
		// Nothing.
	}

	/**
	 * fontMap maps Integer font indices to FontDescriptor. Every font key written reads it, and an
	 * absent index yields a null FontDescriptor. slide is the number written for slide number fields.
	 */
	public TextBodyWriter(final int shape, final int slide,
			final Map fontMap) {
		this();

		shapeId = shape;
		slideNumber = slide;

		this.fontMap = fontMap;
	}

	/**
	 * Reads the ruler's indent for levels 0 to 4 (getIndent1 to getIndent5). Any other level gives
	 * 0. buildParagraphProps uses this for the indent and getLevelMargin for the margin.
	 */
	private static int getLevelIndent(final TextRulerAtom ruler, final int level) {

		final RulerLevels levels = ruler.getLevels();

		short indent = 0;
		switch (level) {
		case 0:
			indent = levels.getIndent1();
			break;
		case 1:
			indent = levels.getIndent2();
			break;
		case 2:
			indent = levels.getIndent3();
			break;
		case 3:
			indent = levels.getIndent4();
			break;
		case 4:
			indent = levels.getIndent5();
			break;
		default:
			break;
		}

		return indent;
	}

	/**
	 * Turns a colour record value into an OfficeColor, or null for -1. For example 0x03000000
	 * takes scheme colour 3, while 0x08000000 (top byte 8) and values whose signed shift gives a
	 * negative top byte keep the raw value. Unlike resolveColorRef, 0 itself is kept as a raw
	 * value and not read as scheme index 0.
	 */
	private OfficeColor resolveColor(int color) {

		OfficeColor answer = null;

		if (-1 == color) {
			answer = null;
		} else {
			// a scheme index in the top byte with empty low bits selects a
			// colour from the colour scheme
			final int scheme = color >> 24;
			if (color != 0 && color % 16777216 == 0 && scheme >= 0
					&& scheme <= 7) {
				color = colorMap.getColor(scheme);
			}

			// temp parses the value; the result is rebuilt from temp's blue, green and red getters
			// passed in that order, with alpha fixed at 255 whatever temp held.
			OfficeColor temp = new OfficeColor(color, true);
			answer = new OfficeColor(temp.getBlue(), temp.getGreen(), temp.getRed(), 255);
		}

		return answer;
	}

	/**
	 * Resolves each paragraph attribute through a fixed chain. The paragraph's own record comes
	 * first. With hasStyle, the levelStyle entry at the paragraph's indent level follows, then the
	 * master picked by tt: the body style at that level for types 0 and 6; the other style at that
	 * level, then its level 0, for types 1, 5, 7 and 8; the default style at that level, then its
	 * level 0, for type 4. The first record whose has-flag is set wins; otherwise the hard default
	 * applies. The result is put in paragraphSink at index + length - 1 and returned, so index 10
	 * and length 5 give key 14. levelStyle and paraProps are always dereferenced. bodyLevelStyle,
	 * otherLevelStyle and defaultStyle are dereferenced whenever tt selects them.
	 */
	private ParagraphProperties buildParagraphProps(final boolean hasStyle, final int tt,
			final TextMasterStyle levelStyle, final int index, final int length,
			final ParagraphRun paraProps, final CharacterRun runProps,
			final TextRulerAtom ruler) {

		// The indent level selects the entry in every style chain and is also written out as
		// LEVEL; a level at or beyond a style's level count finds no entry there and leaves that
		// record null.
		final short layer = paraProps.getIndentLevel();

		ParagraphPropsRecord pPropsLevel = null;

		// looking for special level props...
		TextMasterStyleLevel[] props = levelStyle.getLevels();
		// Only the entry whose position equals layer is taken; a negative layer never matches, so
		// pPropsLevel stays null and every chain skips it.
		for (int i = 0; i != levelStyle.getLevelCount(); ++i) {

			if (layer == i) {
				pPropsLevel = props[i].getParagraphProperties();
				break;
			}
		}

		ParagraphPropsRecord pPropsBody = null;

		// now try body props...
		if (6 == tt || 0 == tt) {
			props = this.bodyLevelStyle.getLevels();
			for (int i = 0; i != this.bodyLevelStyle.getLevelCount(); ++i) {

				if (layer == i) {
					pPropsBody = props[i].getParagraphProperties();
					break;
				}
			}
		}

		// now try "other" props...

		ParagraphPropsRecord pPropsOtherLevel = null;
		ParagraphPropsRecord pPropsOtherBody = null;
		// Level 0 is taken as pPropsOtherBody before the layer test, so for layer 0 both records
		// are the same entry; for layer 2 the loop takes level 0, then level 2, then stops.
		if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
			props = this.otherLevelStyle.getLevels();
			for (int i = 0; i != this.otherLevelStyle.getLevelCount(); ++i) {

				if (0 == i) {
					pPropsOtherBody = props[i].getParagraphProperties();
				}
				if (layer == i) {
					pPropsOtherLevel = props[i].getParagraphProperties();
					break;
				}
			}
		}

		// now try default props...

		ParagraphPropsRecord pPropsDefLevel = null;
		ParagraphPropsRecord pPropsDefBody = null;
		if (4 == tt) {
			// Same scan as for the other style: pPropsDefBody is level 0 and pPropsDefLevel is the
			// entry at the paragraph's layer.
			props = this.defaultStyle.getLevels();
			for (int i = 0; i != this.defaultStyle.getLevelCount(); ++i) {

				if (0 == i) {
					pPropsDefBody = props[i].getParagraphProperties();
				}
				if (layer == i) {
					pPropsDefLevel = props[i].getParagraphProperties();
					break;
				}
			}
		}

		// The paragraph's own record is read unconditionally, and a has-flag on it always beats
		// every style record below.
		final ParagraphPropsRecord pPropsOwn = paraProps.getProperties();

		ParagraphProperties pPropsOut = new ParagraphProperties();

		// left margin...

		short leftMargin = 0;
		short indent = 0;

		// are we overriding the text style?

		if (ruler != null && !hasStyle) {

			// A ruler counts only without hasStyle; then margin and indent come from the ruler at
			// this layer and the paragraph's own values are ignored. With hasStyle any ruler is
			// ignored.
			leftMargin = (short) getLevelMargin(ruler, layer);
			indent = (short) getLevelIndent(ruler, layer);

		} else {

			// Own value first; with hasStyle the chain for tt follows, and an unlisted type such
			// as 2 or 3 looks only at the levelStyle entry.
			if (pPropsOwn.hasLeftMargin()) {
				leftMargin = pPropsOwn.getLeftMargin();
			} else if (hasStyle) {
				if (6 == tt || 0 == tt) {
					if (pPropsLevel != null && pPropsLevel.hasLeftMargin()) {
						leftMargin = pPropsLevel.getLeftMargin();
					} else if (pPropsBody != null && pPropsBody.hasLeftMargin()) {
						leftMargin = pPropsBody.getLeftMargin();
					}
				} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
					if (pPropsLevel != null && pPropsLevel.hasLeftMargin()) {
						leftMargin = pPropsLevel.getLeftMargin();
					} else if (pPropsOtherLevel != null
							&& pPropsOtherLevel.hasLeftMargin()) {
						leftMargin = pPropsOtherLevel.getLeftMargin();
					} else if (pPropsOtherBody != null && pPropsOtherBody.hasLeftMargin()) {
						leftMargin = pPropsOtherBody.getLeftMargin();
					}
				} else if (4 == tt) {
					if (pPropsLevel != null && pPropsLevel.hasLeftMargin()) {
						leftMargin = pPropsLevel.getLeftMargin();
					} else if (pPropsDefLevel != null && pPropsDefLevel.hasLeftMargin()) {
						leftMargin = pPropsDefLevel.getLeftMargin();
					} else if (pPropsDefBody != null && pPropsDefBody.hasLeftMargin()) {
						leftMargin = pPropsDefBody.getLeftMargin();
					}
				} else {
					if (pPropsLevel != null && pPropsLevel.hasLeftMargin()) {
						leftMargin = pPropsLevel.getLeftMargin();
					}
				}
			} else if (4 == tt) {
				// Without hasStyle and without a ruler, only type 4 falls back, to the levelStyle
				// entry and then the default master; every other type keeps 0.
				if (pPropsLevel != null && pPropsLevel.hasLeftMargin()) {
					leftMargin = pPropsLevel.getLeftMargin();
				} else if (pPropsDefLevel != null && pPropsDefLevel.hasLeftMargin()) {
					leftMargin = pPropsDefLevel.getLeftMargin();
				} else if (pPropsDefBody != null && pPropsDefBody.hasLeftMargin()) {
					leftMargin = pPropsDefBody.getLeftMargin();
				}
			}

			// indent...

			if (pPropsOwn.hasIndent()) {
				// Indent resolves with exactly the same chain and fallbacks as the left margin
				// above.
				indent = pPropsOwn.getIndent();
			} else if (hasStyle) {
				if (6 == tt || 0 == tt) {
					if (pPropsLevel != null && pPropsLevel.hasIndent()) {
						indent = pPropsLevel.getIndent();
					} else if (pPropsBody != null && pPropsBody.hasIndent()) {
						indent = pPropsBody.getIndent();
					}
				} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
					if (pPropsLevel != null && pPropsLevel.hasIndent()) {
						indent = pPropsLevel.getIndent();
					} else if (pPropsOtherLevel != null
							&& pPropsOtherLevel.hasIndent()) {
						indent = pPropsOtherLevel.getIndent();
					} else if (pPropsOtherBody != null && pPropsOtherBody.hasIndent()) {
						indent = pPropsOtherBody.getIndent();
					}
				} else if (4 == tt) {
					if (pPropsLevel != null && pPropsLevel.hasIndent()) {
						indent = pPropsLevel.getIndent();
					} else if (pPropsDefLevel != null && pPropsDefLevel.hasIndent()) {
						indent = pPropsDefLevel.getIndent();
					} else if (pPropsDefBody != null && pPropsDefBody.hasIndent()) {
						indent = pPropsDefBody.getIndent();
					}
				} else {
					if (pPropsLevel != null && pPropsLevel.hasIndent()) {
						indent = pPropsLevel.getIndent();
					}
				}
			} else if (4 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasIndent()) {
					indent = pPropsLevel.getIndent();
				} else if (pPropsDefLevel != null && pPropsDefLevel.hasIndent()) {
					indent = pPropsDefLevel.getIndent();
				} else if (pPropsDefBody != null && pPropsDefBody.hasIndent()) {
					indent = pPropsDefBody.getIndent();
				}
			}

		}

		// Master units are scaled by 914400 / 576 = 1587.5 and the float is truncated to int, so a
		// margin of 288 becomes 457200 EMU and 100 becomes 158750.
		pPropsOut.set(ParagraphProperties.LEFT_MARGIN,
				LengthProperty.create(LengthProperty.EMU, (int) (leftMargin / 576.0F * 914400.0F)));

		// INDENT is stored relative to the margin: indent 0 with margin 288 gives (0 - 288) *
		// 1587.5 = -457200, and indent 576 with margin 288 gives 457200.
		pPropsOut.set(ParagraphProperties.INDENT,
				LengthProperty.create(LengthProperty.EMU, (int) ((indent - leftMargin) / 576.0F * 914400.0F)));
		pPropsOut.set(ParagraphProperties.LEVEL,
				ShapeStyle.create(layer));

		// default alignment...

		if (pPropsOwn.hasAlignment()) {
			// Alignment is written only when the paragraph has its own value or hasStyle is true.
			// Otherwise ALIGNMENT is left unset.
			pPropsOut.set(ParagraphProperties.ALIGNMENT,
					EnumProperty.create(TextConverter
							.toAlignment(pPropsOwn.getAlignment())));
		} else {
			// With hasStyle a value is always written, falling back to Left when no record in the
			// chain has an alignment.
			if (hasStyle) {

				ParagraphAlignment align = ParagraphAlignment.Left;

				if (6 == tt || 0 == tt) {
					// Types 0 and 6 start from Center instead of Left, so with no alignment in
					// their level or body record they come out as Center.
					align = ParagraphAlignment.Center;

					if (pPropsLevel != null && pPropsLevel.hasAlignment()) {
						align = TextConverter.toAlignment(pPropsLevel.getAlignment());
					} else if (pPropsBody != null && pPropsBody.hasAlignment()) {
						align = TextConverter.toAlignment(pPropsBody.getAlignment());
					}

				} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
					if (pPropsLevel != null && pPropsLevel.hasAlignment()) {
						align = TextConverter.toAlignment(pPropsLevel.getAlignment());
					} else if (pPropsOtherLevel != null
							&& pPropsOtherLevel.hasAlignment()) {
						align = TextConverter.toAlignment(pPropsOtherLevel.getAlignment());
					} else if (pPropsOtherBody != null && pPropsOtherBody.hasAlignment()) {
						align = TextConverter.toAlignment(pPropsOtherBody.getAlignment());
					}
				} else if (4 == tt) {

					if (pPropsLevel != null && pPropsLevel.hasAlignment()) {
						align = TextConverter.toAlignment(pPropsLevel.getAlignment());
					} else if (pPropsDefLevel != null && pPropsDefLevel.hasAlignment()) {
						align = TextConverter.toAlignment(pPropsDefLevel.getAlignment());
					} else if (pPropsDefBody != null && pPropsDefBody.hasAlignment()) {
						align = TextConverter.toAlignment(pPropsDefBody.getAlignment());
					}
				} else {
					if (pPropsLevel != null && pPropsLevel.hasAlignment()) {
						align = TextConverter.toAlignment(pPropsLevel.getAlignment());
					}
				}

				pPropsOut.set(ParagraphProperties.ALIGNMENT,
						EnumProperty.create(align));
			}
		}

		// Read from the text-indent field of each record and written as DEFAULT_TAB_SIZE with the
		// same 1587.5 scaling, so 576 gives 914400.
		short defaultTabSize = 0;

		if (pPropsOwn.hasTextIndent()) {
			defaultTabSize = pPropsOwn.getTextIndent();
		} else if (hasStyle) {
			if (6 == tt || 0 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasTextIndent()) {
					defaultTabSize = pPropsLevel.getTextIndent();
				} else if (pPropsBody != null && pPropsBody.hasTextIndent()) {
					defaultTabSize = pPropsBody.getTextIndent();
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasTextIndent()) {
					defaultTabSize = pPropsLevel.getTextIndent();
				} else if (pPropsOtherLevel != null && pPropsOtherLevel.hasTextIndent()) {
					defaultTabSize = pPropsOtherLevel.getTextIndent();
				} else if (pPropsOtherBody != null && pPropsOtherBody.hasTextIndent()) {
					defaultTabSize = pPropsOtherBody.getTextIndent();
				}
			} else if (4 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasTextIndent()) {
					defaultTabSize = pPropsLevel.getTextIndent();
				} else if (pPropsDefLevel != null && pPropsDefLevel.hasTextIndent()) {
					defaultTabSize = pPropsDefLevel.getTextIndent();
				} else if (pPropsDefBody != null && pPropsDefBody.hasTextIndent()) {
					defaultTabSize = pPropsDefBody.getTextIndent();
				}
			} else {
				if (pPropsLevel != null && pPropsLevel.hasTextIndent()) {
					defaultTabSize = pPropsLevel.getTextIndent();
				}
			}
		}

		pPropsOut.set(ParagraphProperties.DEFAULT_TAB_SIZE,
				LengthProperty.create(LengthProperty.EMU, (int) (defaultTabSize / 576.0F * 914400.0F)));

		// Only a stored direction of exactly 1 means right-to-left; 0, 2 or any other value gives
		// false.
		boolean declaredRtl = false;
		if (pPropsOwn.hasTextDirection()) {

			declaredRtl = 1 == pPropsOwn.getTextDirection();

		} else if (hasStyle) {
			if (6 == tt || 0 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasTextDirection()) {
					declaredRtl = 1 == pPropsLevel.getTextDirection();
				} else if (pPropsBody != null && pPropsBody.hasTextDirection()) {
					declaredRtl = 1 == pPropsBody.getTextDirection();
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasTextDirection()) {
					declaredRtl = 1 == pPropsLevel.getTextDirection();
				} else if (pPropsOtherLevel != null && pPropsOtherLevel.hasTextDirection()) {
					declaredRtl = 1 == pPropsOtherLevel.getTextDirection();
				} else if (pPropsOtherBody != null && pPropsOtherBody.hasTextDirection()) {
					declaredRtl = 1 == pPropsOtherBody.getTextDirection();
				}
			} else if (4 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasTextDirection()) {
					declaredRtl = 1 == pPropsLevel.getTextDirection();
				} else if (pPropsDefLevel != null && pPropsDefLevel.hasTextDirection()) {
					declaredRtl = 1 == pPropsDefLevel.getTextDirection();
				} else if (pPropsDefBody != null && pPropsDefBody.hasTextDirection()) {
					declaredRtl = 1 == pPropsDefBody.getTextDirection();
				}
			} else {
				if (pPropsLevel != null && pPropsLevel.hasTextDirection()) {
					declaredRtl = 1 == pPropsLevel.getTextDirection();
				}
			}
		}

		pPropsOut.set(ParagraphProperties.RIGHT_TO_LEFT,
				BooleanProperty.create(declaredRtl));

		// Defaults to true, so hanging punctuation stays on unless some record in the chain clears
		// it.
		boolean hangingPunctuation = true;
		if (pPropsOwn.hasHangingPunctuation()) {
			hangingPunctuation = pPropsOwn.isHangingPunctuation();
		} else if (hasStyle) {
			if (6 == tt || 0 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasHangingPunctuation()) {
					hangingPunctuation = pPropsLevel.isHangingPunctuation();
				} else if (pPropsBody != null && pPropsBody.hasHangingPunctuation()) {
					hangingPunctuation = pPropsBody.isHangingPunctuation();
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasHangingPunctuation()) {
					hangingPunctuation = pPropsLevel.isHangingPunctuation();
				} else if (pPropsOtherLevel != null && pPropsOtherLevel.hasHangingPunctuation()) {
					hangingPunctuation = pPropsOtherLevel.isHangingPunctuation();
				} else if (pPropsOtherBody != null && pPropsOtherBody.hasHangingPunctuation()) {
					hangingPunctuation = pPropsOtherBody.isHangingPunctuation();
				}
			} else if (4 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasHangingPunctuation()) {
					hangingPunctuation = pPropsLevel.isHangingPunctuation();
				} else if (pPropsDefLevel != null && pPropsDefLevel.hasHangingPunctuation()) {
					hangingPunctuation = pPropsDefLevel.isHangingPunctuation();
				} else if (pPropsDefBody != null && pPropsDefBody.hasHangingPunctuation()) {
					hangingPunctuation = pPropsDefBody.isHangingPunctuation();
				}
			} else {
				if (pPropsLevel != null && pPropsLevel.hasHangingPunctuation()) {
					hangingPunctuation = pPropsLevel.isHangingPunctuation();
				}
			}
		}

		pPropsOut.set(ParagraphProperties.HANGING_PUNCTUATION,
				BooleanProperty.create(hangingPunctuation));

		// Automatic is kept when no record in the chain carries a font alignment.
		FontAlignment fontAlignment = FontAlignment.Automatic;
		if (pPropsOwn.hasFontAlignment()) {
			fontAlignment = TextConverter.toFontAlignment(pPropsOwn.getFontAlignment());
		} else if (hasStyle) {
			if (6 == tt || 0 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasFontAlignment()) {
					fontAlignment = TextConverter.toFontAlignment(pPropsLevel.getFontAlignment());
				} else if (pPropsBody != null && pPropsBody.hasFontAlignment()) {
					fontAlignment = TextConverter.toFontAlignment(pPropsBody.getFontAlignment());
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasFontAlignment()) {
					fontAlignment = TextConverter.toFontAlignment(pPropsLevel.getFontAlignment());
				} else if (pPropsOtherLevel != null && pPropsOtherLevel.hasFontAlignment()) {
					fontAlignment = TextConverter.toFontAlignment(pPropsOtherLevel.getFontAlignment());
				} else if (pPropsOtherBody != null && pPropsOtherBody.hasFontAlignment()) {
					fontAlignment = TextConverter.toFontAlignment(pPropsOtherBody.getFontAlignment());
				}
			} else if (4 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasFontAlignment()) {
					fontAlignment = TextConverter.toFontAlignment(pPropsLevel.getFontAlignment());
				} else if (pPropsDefLevel != null && pPropsDefLevel.hasFontAlignment()) {
					fontAlignment = TextConverter.toFontAlignment(pPropsDefLevel.getFontAlignment());
				} else if (pPropsDefBody != null && pPropsDefBody.hasFontAlignment()) {
					fontAlignment = TextConverter.toFontAlignment(pPropsDefBody.getFontAlignment());
				}
			} else {
				if (pPropsLevel != null && pPropsLevel.hasFontAlignment()) {
					fontAlignment = TextConverter.toFontAlignment(pPropsLevel.getFontAlignment());
				}
			}
		}

		pPropsOut.set(ParagraphProperties.FONT_ALIGNMENT,
				EnumProperty.create(fontAlignment));

		// Word wrap defaults to true and is written as LATIN_LINE_BREAK.
		boolean wrapText = true;

		if (pPropsOwn.hasWordWrap()) {
			wrapText = pPropsOwn.isWordWrap();
		} else if (hasStyle) {
			if (6 == tt || 0 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasWordWrap()) {
					wrapText = pPropsLevel.isWordWrap();
				} else if (pPropsBody != null && pPropsBody.hasWordWrap()) {
					wrapText = pPropsBody.isWordWrap();
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasWordWrap()) {
					wrapText = pPropsLevel.isWordWrap();
				} else if (pPropsOtherLevel != null && pPropsOtherLevel.hasWordWrap()) {
					wrapText = pPropsOtherLevel.isWordWrap();
				} else if (pPropsOtherBody != null && pPropsOtherBody.hasWordWrap()) {
					wrapText = pPropsOtherBody.isWordWrap();
				}
			} else if (4 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasWordWrap()) {
					wrapText = pPropsLevel.isWordWrap();
				} else if (pPropsDefLevel != null && pPropsDefLevel.hasWordWrap()) {
					wrapText = pPropsDefLevel.isWordWrap();
				} else if (pPropsDefBody != null && pPropsDefBody.hasWordWrap()) {
					wrapText = pPropsDefBody.isWordWrap();
				}
			} else {
				if (pPropsLevel != null && pPropsLevel.hasWordWrap()) {
					wrapText = pPropsLevel.isWordWrap();
				}
			}
		}

		pPropsOut.set(ParagraphProperties.LATIN_LINE_BREAK,
				BooleanProperty.create(wrapText));

		// Defaults to false when no record in the chain sets the flag.
		boolean charWrap = false;

		if (pPropsOwn.hasRightToLeft()) {
			charWrap = pPropsOwn.isRightToLeft();
		} else if (hasStyle) {
			if (6 == tt || 0 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasRightToLeft()) {
					charWrap = pPropsLevel.isRightToLeft();
				} else if (pPropsBody != null && pPropsBody.hasRightToLeft()) {
					charWrap = pPropsBody.isRightToLeft();
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasRightToLeft()) {
					charWrap = pPropsLevel.isRightToLeft();
				} else if (pPropsOtherLevel != null && pPropsOtherLevel.hasRightToLeft()) {
					charWrap = pPropsOtherLevel.isRightToLeft();
				} else if (pPropsOtherBody != null && pPropsOtherBody.hasRightToLeft()) {
					charWrap = pPropsOtherBody.isRightToLeft();
				}
			} else if (4 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasRightToLeft()) {
					charWrap = pPropsLevel.isRightToLeft();
				} else if (pPropsDefLevel != null && pPropsDefLevel.hasRightToLeft()) {
					charWrap = pPropsDefLevel.isRightToLeft();
				} else if (pPropsDefBody != null && pPropsDefBody.hasRightToLeft()) {
					charWrap = pPropsDefBody.isRightToLeft();
				}
			} else {
				if (pPropsLevel != null && pPropsLevel.hasRightToLeft()) {
					charWrap = pPropsLevel.isRightToLeft();
				}
			}
		}

		// isRightToLeft reads wrapFlags.charWrap, the East Asian line-break rule
		pPropsOut.set(ParagraphProperties.EAST_ASIAN_LINE_BREAK,
				BooleanProperty.create(charWrap));

		// line spacing

		short lineSpacing = 0;

		// Same styled chain as the attributes above, but the unstyled branch below still falls
		// back for some types.
		if (pPropsOwn.hasLineSpacing()) {
			lineSpacing = pPropsOwn.getLineSpacing();
		} else if (hasStyle) {
			if (0 == tt || 6 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasLineSpacing()) {
					lineSpacing = pPropsLevel.getLineSpacing();
				} else if (pPropsBody != null && pPropsBody.hasLineSpacing()) {
					lineSpacing = pPropsBody.getLineSpacing();
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasLineSpacing()) {
					lineSpacing = pPropsLevel.getLineSpacing();
				} else if (pPropsOtherLevel != null && pPropsOtherLevel.hasLineSpacing()) {
					lineSpacing = pPropsOtherLevel.getLineSpacing();
				} else if (pPropsOtherBody != null && pPropsOtherBody.hasLineSpacing()) {
					lineSpacing = pPropsOtherBody.getLineSpacing();
				}
			} else if (4 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasLineSpacing()) {
					lineSpacing = pPropsLevel.getLineSpacing();
				} else if (pPropsDefLevel != null && pPropsDefLevel.hasLineSpacing()) {
					lineSpacing = pPropsDefLevel.getLineSpacing();
				} else if (pPropsDefBody != null && pPropsDefBody.hasLineSpacing()) {
					lineSpacing = pPropsDefBody.getLineSpacing();
				}
			} else {
				if (pPropsLevel != null && pPropsLevel.hasLineSpacing()) {
					lineSpacing = pPropsLevel.getLineSpacing();
				}
			}
		} else {
			// Without hasStyle, types 1 and 7 still fall back to the other master and type 4 to
			// the default master; types 5 and 8, which the styled chain covers, keep 0 here, and
			// the levelStyle entry is never consulted.
			if (7 == tt || 1 == tt) {
				if (pPropsOtherLevel != null && pPropsOtherLevel.hasLineSpacing()) {
					lineSpacing = pPropsOtherLevel.getLineSpacing();
				} else if (pPropsOtherBody != null && pPropsOtherBody.hasLineSpacing()) {
					lineSpacing = pPropsOtherBody.getLineSpacing();
				}
			} else if (4 == tt) {
				if (pPropsDefLevel != null && pPropsDefLevel.hasLineSpacing()) {
					lineSpacing = pPropsDefLevel.getLineSpacing();
				} else if (pPropsDefBody != null && pPropsDefBody.hasLineSpacing()) {
					lineSpacing = pPropsDefBody.getLineSpacing();
				}
			}
		}

		// negative values are absolute sizes, positive ones percentages
		if (lineSpacing < 0) {
			// -100 master units give 1250 under POINT (8 to the point). A positive 80 gives
			// 80000 under PERCENT, and 0 stores 0 under PERCENT.
			pPropsOut.set(ParagraphProperties.LINE_SPACING, LengthProperty.create(LengthProperty.POINT,
					-(lineSpacing * 100 / 8)));
		} else {
			pPropsOut.set(ParagraphProperties.LINE_SPACING, LengthProperty.create(LengthProperty.PERCENT,
					(lineSpacing * 1000)));
		}

		// space before...

		short spaceBefore = 0;

		// Resolved like line spacing, including the unstyled fallback for types 1, 7 and 4.
		if (pPropsOwn.hasSpaceBefore()) {

			spaceBefore = pPropsOwn.getSpaceBefore();

		} else if (hasStyle) {
			if (0 == tt || 6 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasSpaceBefore()) {
					spaceBefore = pPropsLevel.getSpaceBefore();
				} else if (pPropsBody != null && pPropsBody.hasSpaceBefore()) {
					spaceBefore = pPropsBody.getSpaceBefore();
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasSpaceBefore()) {
					spaceBefore = pPropsLevel.getSpaceBefore();
				} else if (pPropsOtherLevel != null && pPropsOtherLevel.hasSpaceBefore()) {
					spaceBefore = pPropsOtherLevel.getSpaceBefore();
				} else if (pPropsOtherBody != null && pPropsOtherBody.hasSpaceBefore()) {
					spaceBefore = pPropsOtherBody.getSpaceBefore();
				}
			} else if (4 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasSpaceBefore()) {
					spaceBefore = pPropsLevel.getSpaceBefore();
				} else if (pPropsDefLevel != null && pPropsDefLevel.hasSpaceBefore()) {
					spaceBefore = pPropsDefLevel.getSpaceBefore();
				} else if (pPropsDefBody != null && pPropsDefBody.hasSpaceBefore()) {
					spaceBefore = pPropsDefBody.getSpaceBefore();
				}
			} else {
				if (pPropsLevel != null && pPropsLevel.hasSpaceBefore()) {
					spaceBefore = pPropsLevel.getSpaceBefore();
				}
			}
		} else {
			if (7 == tt || 1 == tt) {
				if (pPropsOtherLevel != null && pPropsOtherLevel.hasSpaceBefore()) {
					spaceBefore = pPropsOtherLevel.getSpaceBefore();
				} else if (pPropsOtherBody != null && pPropsOtherBody.hasSpaceBefore()) {
					spaceBefore = pPropsOtherBody.getSpaceBefore();
				}
			} else if (4 == tt) {
				if (pPropsDefLevel != null && pPropsDefLevel.hasSpaceBefore()) {
					spaceBefore = pPropsDefLevel.getSpaceBefore();
				} else if (pPropsDefBody != null && pPropsDefBody.hasSpaceBefore()) {
					spaceBefore = pPropsDefBody.getSpaceBefore();
				}
			}
		}

		// Same conversion as line spacing: -40 is stored as 500 under POINT, and 20 as 20000
		// under PERCENT.
		if (spaceBefore < 0) {
			pPropsOut.set(ParagraphProperties.SPACE_BEFORE, LengthProperty.create(LengthProperty.POINT,
					-(spaceBefore * 100 / 8)));

		} else {
			pPropsOut.set(ParagraphProperties.SPACE_BEFORE,
					LengthProperty.create(LengthProperty.PERCENT, (spaceBefore * 1000)));
		}

		// after paragraph...

		short spaceAfter = 0;

		// Resolved like line spacing and space before, with the same unstyled fallback.
		if (pPropsOwn.hasSpaceAfter()) {

			spaceAfter = pPropsOwn.getSpaceAfter();

		} else if (hasStyle) {
			if (0 == tt || 6 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasSpaceAfter()) {
					spaceAfter = pPropsLevel.getSpaceAfter();
				} else if (pPropsBody != null && pPropsBody.hasSpaceAfter()) {
					spaceAfter = pPropsBody.getSpaceAfter();
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasSpaceAfter()) {
					spaceAfter = pPropsLevel.getSpaceAfter();
				} else if (pPropsOtherLevel != null && pPropsOtherLevel.hasSpaceAfter()) {
					spaceAfter = pPropsOtherLevel.getSpaceAfter();
				} else if (pPropsOtherBody != null && pPropsOtherBody.hasSpaceAfter()) {
					spaceAfter = pPropsOtherBody.getSpaceAfter();
				}
			} else if (4 == tt) {
				if (pPropsLevel != null && pPropsLevel.hasSpaceAfter()) {
					spaceAfter = pPropsLevel.getSpaceAfter();
				} else if (pPropsDefLevel != null && pPropsDefLevel.hasSpaceAfter()) {
					spaceAfter = pPropsDefLevel.getSpaceAfter();
				} else if (pPropsDefBody != null && pPropsDefBody.hasSpaceAfter()) {
					spaceAfter = pPropsDefBody.getSpaceAfter();
				}
			} else {
				if (pPropsLevel != null && pPropsLevel.hasSpaceAfter()) {
					spaceAfter = pPropsLevel.getSpaceAfter();
				}
			}
		} else {
			if (7 == tt || 1 == tt) {
				if (pPropsOtherLevel != null && pPropsOtherLevel.hasSpaceAfter()) {
					spaceAfter = pPropsOtherLevel.getSpaceAfter();
				} else if (pPropsOtherBody != null && pPropsOtherBody.hasSpaceAfter()) {
					spaceAfter = pPropsOtherBody.getSpaceAfter();
				}
			} else if (4 == tt) {
				if (pPropsDefLevel != null && pPropsDefLevel.hasSpaceAfter()) {
					spaceAfter = pPropsDefLevel.getSpaceAfter();
				} else if (pPropsDefBody != null && pPropsDefBody.hasSpaceAfter()) {
					spaceAfter = pPropsDefBody.getSpaceAfter();
				}
			}
		}

		// Same conversion again: -16 is stored as 200 under POINT, and 10 as 10000 under PERCENT.
		if (spaceAfter < 0) {
			pPropsOut.set(ParagraphProperties.SPACE_AFTER, LengthProperty.create(LengthProperty.POINT,
					-(spaceAfter * 100 / 8)));
		} else {
			pPropsOut.set(ParagraphProperties.SPACE_AFTER,
					LengthProperty.create(LengthProperty.PERCENT, (spaceAfter * 1000)));
		}

		// bullets..

		ColorChoice bulletColor = ColorChoice
				.valueOf(SchemeColor.TextColor);
		// Defaults used when no record supplies a bullet value: size 100, font index 0, the
		// TextColor scheme colour and no bullet at all.
		short bulletSize = 100;
		Character bulletChar = null;
		BulletType bulletType = BulletType.NoneBullet;
		short bulletFont = 0;

		CharacterBullet charBullet = null;
		AutoNumberBullet numberBullet = null;

		// The paragraph's own bullet is switched on: choose an auto-number or a character bullet,
		// then resolve colour, size and font. The else branch handles bullets that are absent or
		// switched off.
		if (pPropsOwn.hasBulletFlags() && pPropsOwn.isBulletOn()) {

			BulletNumbering entry = null;
			CharacterPropsRecord runStyle = null;

			// runProps is null when the paragraph comes from the non-numbering path of
			// writeParagraphs, so no numbering entry can be found there.
			if (runProps != null) {

				runStyle = runProps.getProperties();

				// With hasStyle the run's bullet index is used even when its has-flag is clear;
				// without hasStyle the flag must be set. A negative index or one past the list's
				// end leaves entry null.
				if (hasStyle) {
					if (runStyle != null) {
						final short autoIdx = runStyle.getBulletIndex();
						if (bulletList != null && autoIdx >= 0
								&& autoIdx < bulletList.getEntries().length) {
							entry = bulletList.getEntries()[autoIdx].getNumbering();
						}
					}

				} else {
					if (runStyle != null && runStyle.hasBulletIndex()) {
						final short autoIdx = runStyle.getBulletIndex();
						if (bulletList != null && autoIdx >= 0
								&& autoIdx < bulletList.getEntries().length) {
							entry = bulletList.getEntries()[autoIdx].getNumbering();
						}
					}
				}
			}

			// Auto-numbering needs a run, at least one type 1 entry in the list and a type 1 entry
			// for this run; otherwise the character bullet branch runs.
			if (runProps != null && hasAutoNumbering() && entry != null
					&& entry.hasType()
					&& 1 == entry.getType()) {

				if (runStyle != null && bulletList != null && entry != null
						&& entry.hasType()) {
					final boolean isEnum = 1 == entry.getType();
					AutoNumberStyle type = AutoNumberStyle.ArabicPeriod;

					if (isEnum) {

						// A scheme gives the number style and start, so a scheme with start 3
						// passes 3 on; without one the bullet is ArabicPeriod starting at 1.
						short start;
						if (entry.hasScheme()) {

							final AutoNumberSchemeRecord enumEntry = entry.getScheme();
							type = TextConverter.toAutoNumberStyle(enumEntry.getScheme());
							start = enumEntry.getStartNumber();
						} else {
							start = 1;
						}

						bulletType = BulletType.AutoNumberBullet;
						numberBullet = AutoNumberBullet
								.create(type, start);
					}
				}

			} else {

				// Own character first, then the chain for tt; types 0 and 6 reach the final else
				// and consult only the levelStyle entry, not the body master.
				if (pPropsOwn.hasBulletChar()) {
					// The stored bullet character is narrowed to a 16-bit char.
					bulletChar = Character.valueOf((char) pPropsOwn.getBulletChar());
				} else {

					bulletChar = null;

					if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {

						if (pPropsLevel != null && pPropsLevel.hasBulletChar()) {
							bulletChar = Character
									.valueOf((char) pPropsLevel.getBulletChar());
						} else if (pPropsOtherLevel != null
								&& pPropsOtherLevel.hasBulletChar()) {
							bulletChar = Character
									.valueOf((char) pPropsOtherLevel.getBulletChar());
						} else if (pPropsOtherBody != null
								&& pPropsOtherBody.hasBulletChar()) {
							bulletChar = Character
									.valueOf((char) pPropsOtherBody.getBulletChar());
						}

					} else if (4 == tt) {

						if (pPropsLevel != null && pPropsLevel.hasBulletChar()) {
							bulletChar = Character
									.valueOf((char) pPropsLevel.getBulletChar());
						} else if (pPropsDefLevel != null
								&& pPropsDefLevel.hasBulletChar()) {
							bulletChar = Character.valueOf((char) pPropsDefLevel
									.getBulletChar());
						} else if (pPropsDefBody != null && pPropsDefBody.hasBulletChar()) {
							bulletChar = Character.valueOf((char) pPropsDefBody
									.getBulletChar());
						} else {
							bulletChar = null;
						}

					} else {
						if (pPropsLevel != null && pPropsLevel.hasBulletChar()) {
							bulletChar = Character
									.valueOf((char) pPropsLevel.getBulletChar());
						} else {
							bulletChar = null;
						}
					}

				}

				// No character from any record leaves bulletType at NoneBullet, so the paragraph
				// gets NoBullet even though its own bullet is on.
				if (bulletChar != null) {

					bulletType = BulletType.CharBullet;
					charBullet = CharacterBullet
							.create(bulletChar.charValue());
				}
			}

			// A set has-flag with a clear on-flag keeps the TextColor default and blocks any
			// fallback to the styles.
			if (pPropsOwn.hasBulletColor()) {
				if (pPropsOwn.isBulletColorOn()) {
					bulletColor = ColorChoice.fromRgb(resolveColor(
							pPropsOwn.getBulletColor().getValue()).toInt());
				}
			} else if (hasStyle) {
				// The styled colour fallback covers types 5, 7 and 8 through the levelStyle entry
				// and then the other master, and type 4 through the default master; types 0, 1 and
				// 6 keep TextColor.
				if (5 == tt || 7 == tt || 8 == tt) {

					if (pPropsLevel != null && pPropsLevel.hasBulletColor()) {
						bulletColor = ColorChoice.fromRgb(resolveColor(
								pPropsLevel.getBulletColor().getValue()).toInt());
					} else if (pPropsOtherLevel != null
							&& pPropsOtherLevel.hasBulletColor()) {
						bulletColor = ColorChoice.fromRgb(resolveColor(
								pPropsOtherLevel.getBulletColor().getValue()).toInt());
					} else if (pPropsOtherBody != null
							&& pPropsOtherBody.hasBulletColor()) {
						bulletColor = ColorChoice.fromRgb(resolveColor(
								pPropsOtherBody.getBulletColor().getValue()).toInt());
					}

				} else if (4 == tt) {

					if (pPropsLevel != null && pPropsLevel.hasBulletColor()) {
						bulletColor = ColorChoice.fromRgb(resolveColor(
								pPropsLevel.getBulletColor().getValue()).toInt());
					} else if (pPropsDefLevel != null && pPropsDefLevel.hasBulletColor()) {
						bulletColor = ColorChoice.fromRgb(resolveColor(
								pPropsDefLevel.getBulletColor().getValue()).toInt());
					} else if (pPropsDefBody != null && pPropsDefBody.hasBulletColor()) {
						bulletColor = ColorChoice.fromRgb(resolveColor(
								pPropsDefBody.getBulletColor().getValue()).toInt());
					}
				}
			}

			// Size follows the same rules as colour: own value only when switched on, 100 when
			// switched off, and the styled fallback only for types 4, 5, 7 and 8.
			if (pPropsOwn.hasBulletSize()) {
				if (pPropsOwn.isBulletSizeOn()) {
					bulletSize = pPropsOwn.getBulletSize();
				} else {
					bulletSize = 100;
				}
			} else if (hasStyle) {
				if (5 == tt || 7 == tt || 8 == tt) {

					if (pPropsLevel != null && pPropsLevel.hasBulletSize()) {
						bulletSize = pPropsLevel.getBulletSize();
					} else if (pPropsOtherLevel != null
							&& pPropsOtherLevel.hasBulletSize()) {
						bulletSize = pPropsOtherLevel.getBulletSize();
					} else if (pPropsOtherBody != null
							&& pPropsOtherBody.hasBulletSize()) {
						bulletSize = pPropsOtherBody.getBulletSize();
					} else {
						bulletSize = 100;
					}

				} else if (4 == tt) {

					if (pPropsLevel != null && pPropsLevel.hasBulletSize()) {
						bulletSize = pPropsLevel.getBulletSize();
					} else if (pPropsDefLevel != null && pPropsDefLevel.hasBulletSize()) {
						bulletSize = pPropsDefLevel.getBulletSize();
					} else if (pPropsDefBody != null && pPropsDefBody.hasBulletSize()) {
						bulletSize = pPropsDefBody.getBulletSize();
					} else {
						bulletSize = 100;
					}

				} else {
					bulletSize = 100;
				}
			} else {
				bulletSize = 100;
			}

			// The font index follows the same pattern, with 0 as the fallback index later looked
			// up in fontMap.
			if (pPropsOwn.hasBulletFont()) {
				if (pPropsOwn.isBulletFontOn()) {
					bulletFont = pPropsOwn.getBulletFont();
				} else {
					bulletFont = 0;
				}
			} else if (hasStyle) {
				if (5 == tt || 7 == tt || 8 == tt) {

					if (pPropsLevel != null && pPropsLevel.hasBulletFont()) {
						bulletFont = pPropsLevel.getBulletFont();
					} else if (pPropsOtherLevel != null
							&& pPropsOtherLevel.hasBulletFont()) {
						bulletFont = pPropsOtherLevel.getBulletFont();
					} else if (pPropsOtherBody != null
							&& pPropsOtherBody.hasBulletFont()) {
						bulletFont = pPropsOtherBody.getBulletFont();
					} else {
						bulletFont = 0;
					}

				} else if (4 == tt) {

					if (pPropsLevel != null && pPropsLevel.hasBulletFont()) {
						bulletFont = pPropsLevel.getBulletFont();
					} else if (pPropsDefLevel != null && pPropsDefLevel.hasBulletFont()) {
						bulletFont = pPropsDefLevel.getBulletFont();
					} else if (pPropsDefBody != null && pPropsDefBody.hasBulletFont()) {
						bulletFont = pPropsDefBody.getBulletFont();
					} else {
						bulletFont = 0;
					}

				} else {
					bulletFont = 0;
				}
			} else {
				bulletFont = 0;
			}

		} else {

			// Own bullet absent or off. With hasStyle, each branch below decides whether a bullet
			// character and its colour, size and font are inherited anyway.
			if (hasStyle) {

				// A paragraph whose own bullet flags are present but off, or any type 0 or 6
				// paragraph, is reset to no character, font 0 and size 100.
				if (pPropsOwn.hasBulletFlags() || 0 == tt || 6 == tt) {

					bulletChar = null;
					bulletFont = 0;
					bulletSize = 100;

				} else if (7 == tt || 8 == tt || 1 == tt) {

					// Types 1, 7 and 8 inherit from the other master only, at this level and then
					// at level 0, never from the levelStyle entry.
					if (pPropsOtherLevel != null && pPropsOtherLevel.hasBulletChar()) {
						bulletChar = Character.valueOf((char) pPropsOtherLevel
								.getBulletChar());
					} else if (pPropsOtherBody != null
							&& pPropsOtherBody.hasBulletChar()) {
						bulletChar = Character.valueOf((char) pPropsOtherBody
								.getBulletChar());
					}

					if (pPropsOtherLevel != null && pPropsOtherLevel.hasBulletColor()) {
						// A stored colour of 0 is skipped here and TextColor stays; the
						// default-master branch below has no such check.
						if (pPropsOtherLevel.getBulletColor().getValue() != 0) {
							bulletColor = ColorChoice.fromRgb(resolveColor(
									pPropsOtherLevel.getBulletColor().getValue()).toInt());
						}
					} else if (pPropsOtherBody != null
							&& pPropsOtherBody.hasBulletColor()
							&& pPropsOtherBody.getBulletColor().getValue() != 0) {
						bulletColor = ColorChoice.fromRgb(resolveColor(
								pPropsOtherBody.getBulletColor().getValue()).toInt());
					}

					// Size and font come from the other master's level record, then from its level
					// 0; a missing font falls to index 0.
					if (pPropsOtherLevel != null && pPropsOtherLevel.hasBulletSize()) {
						bulletSize = pPropsOtherLevel.getBulletSize();
					} else if (pPropsOtherBody != null
							&& pPropsOtherBody.hasBulletSize()) {
						bulletSize = pPropsOtherBody.getBulletSize();
					}

					if (pPropsOtherLevel != null && pPropsOtherLevel.hasBulletFont()) {
						bulletFont = pPropsOtherLevel.getBulletFont();
					} else if (pPropsOtherBody != null
							&& pPropsOtherBody.hasBulletFont()) {
						bulletFont = pPropsOtherBody.getBulletFont();
					} else {
						bulletFont = 0;
					}

				} else if (4 == tt) {

					// Type 4 inherits character, colour, size and font from the default master at
					// this level and then at level 0.
					if (pPropsDefLevel != null && pPropsDefLevel.hasBulletChar()) {
						bulletChar = Character.valueOf((char) pPropsDefLevel
								.getBulletChar());
					} else if (pPropsDefBody != null && pPropsDefBody.hasBulletChar()) {
						bulletChar = Character.valueOf((char) pPropsDefBody
								.getBulletChar());
					}

					if (pPropsDefLevel != null && pPropsDefLevel.hasBulletColor()) {
						bulletColor = ColorChoice.fromRgb(resolveColor(
								pPropsDefLevel.getBulletColor().getValue()).toInt());
					} else if (pPropsDefBody != null && pPropsDefBody.hasBulletColor()) {
						bulletColor = ColorChoice.fromRgb(resolveColor(
								pPropsDefBody.getBulletColor().getValue()).toInt());
					}

					if (pPropsDefLevel != null && pPropsDefLevel.hasBulletSize()) {
						bulletSize = pPropsDefLevel.getBulletSize();
					} else if (pPropsDefBody != null && pPropsDefBody.hasBulletSize()) {
						bulletSize = pPropsDefBody.getBulletSize();
					}

					if (pPropsDefLevel != null && pPropsDefLevel.hasBulletFont()) {
						bulletFont = pPropsDefLevel.getBulletFont();
					} else if (pPropsDefBody != null && pPropsDefBody.hasBulletFont()) {
						bulletFont = pPropsDefBody.getBulletFont();
					} else {
						bulletFont = 0;
					}

				} else if (pPropsLevel == null || !pPropsLevel.hasBulletFlags()) {

					// Reached by type 5 and by any unlisted type; without bullet flags on the
					// level record nothing is inherited.
					bulletChar = null;
					bulletFont = 0;
					bulletSize = 100;

				} else {

					// The level record has bullet flags, so each bullet field it carries is
					// inherited and the missing ones keep their defaults.
					if (pPropsLevel.hasBulletChar()) {
						bulletChar = Character.valueOf((char) pPropsLevel
								.getBulletChar());
					}

					if (pPropsLevel.hasBulletColor()) {
						bulletColor = ColorChoice.fromRgb(resolveColor(
								pPropsLevel.getBulletColor().getValue()).toInt());
					}

					if (pPropsLevel.hasBulletSize()) {
						bulletSize = pPropsLevel.getBulletSize();
					}

					if (pPropsLevel.hasBulletFont()) {
						bulletFont = pPropsLevel.getBulletFont();
					} else {
						bulletFont = 0;
					}

				}
			} else if (1 == tt && pPropsOwn.getBulletFlags() == 0
					&& pPropsLevel != null && pPropsLevel.hasBulletFlags()) {

				// Without hasStyle only type 1 inherits, and only when its own bullet flags read 0
				// and the level record has bullet flags; getBulletFlags is read whether or not
				// hasBulletFlags is set.
				if (pPropsLevel.hasBulletChar()) {
					bulletChar = Character.valueOf((char) pPropsLevel.getBulletChar());
				}

				if (pPropsLevel.hasBulletColor()) {
					bulletColor = ColorChoice.fromRgb(resolveColor(
							pPropsLevel.getBulletColor().getValue()).toInt());
				}

				if (pPropsLevel.hasBulletSize()) {
					bulletSize = pPropsLevel.getBulletSize();
				}

				if (pPropsLevel.hasBulletFont()) {
					bulletFont = pPropsLevel.getBulletFont();
				} else {
					bulletFont = 0;
				}

			} else {

				// Every other unstyled paragraph without an active own bullet gets no character.
				bulletChar = null;
				bulletSize = 100;
				bulletFont = 0;
			}

			// An inherited character still yields a CharBullet, so a paragraph whose own bullet is
			// not on can still show one.
			if (bulletChar != null) {

				bulletType = BulletType.CharBullet;
				charBullet = CharacterBullet
						.create(bulletChar.charValue());
			}
		}

		// BULLET always receives a value: the char bullet, the number bullet or NoBullet.
		// The colour, size and font keys are written only when a bullet type was chosen.
		if (BulletType.NoneBullet != bulletType) {

			if (BulletType.CharBullet == bulletType && charBullet != null
					&& bulletChar != null) {
				pPropsOut.set(ParagraphProperties.BULLET, charBullet);
			} else if (BulletType.AutoNumberBullet == bulletType && numberBullet != null) {
				pPropsOut.set(ParagraphProperties.BULLET, numberBullet);
			}

			// bulletColor is already a ColorChoice and is stored as the property value as it is.
			pPropsOut.set(ParagraphProperties.BULLET_COLOR,
					bulletColor);

			// A stored size of 0 is treated as 100. The value is scaled by 1000 under PERCENT, so
			// 75 becomes 75000.
			pPropsOut.set(ParagraphProperties.BULLET_SIZE, LengthProperty.create(LengthProperty.PERCENT,
					(bulletSize == 0 ? 100 : bulletSize) * 1000));

			// The bullet font is looked up in fontMap by the boxed bullet font index. An absent
			// index yields an ObjectProperty over null.
			pPropsOut.set(ParagraphProperties.BULLET_FONT,
					new ObjectProperty((FontDescriptor) fontMap
							.get(Integer.valueOf(bulletFont))));

		} else {

			pPropsOut.set(ParagraphProperties.BULLET,
					NoBullet.create());
		}

		// tab stops...

		TabStopList tabStops = new TabStopList(new ArrayList<TabStop>());

		// When the has-flag is set but the list is null, the empty list stays and the style chain
		// is not tried.
		if (pPropsOwn.hasTabStops()) {
			if (pPropsOwn.getTabStops() != null) {
				List<TabStop> list = new ArrayList<TabStop>();
				short count = pPropsOwn.getTabStops().getCount();
				TabStopRecord[] stops = pPropsOwn.getTabStops().getStops();
				// count comes from the record and indexes stops from 0; positions use the 1587.5
				// scaling, so 576 becomes 914400 EMU, and each type goes through
				// TextConverter.toTabStopType.
				for (int i = 0; i != count; ++i) {
					short stopPosition = stops[i].getPosition();
					TabAlignment stopStyle = TextConverter.toTabStopType(stops[i].getType());
					list.add(new TabStop((int) (stopPosition / 576.0F * 914400.0F), stopStyle));
				}
				tabStops = new TabStopList(list);
			}
		} else if (hasStyle) {
			// The first record in the chain that has tab stops supplies the whole list; lists from
			// different records are never merged.
			if (6 == tt || 0 == tt) {

				if (pPropsLevel != null && pPropsLevel.hasTabStops()) {
					List<TabStop> list = new ArrayList<TabStop>();
					short count = pPropsLevel.getTabStops().getCount();
					TabStopRecord[] stops = pPropsLevel.getTabStops().getStops();
					for (int i = 0; i != count; ++i) {
						short stopPosition = stops[i].getPosition();
						TabAlignment stopStyle = TextConverter.toTabStopType(stops[i].getType());
						list.add(new TabStop((int) (stopPosition / 576.0F * 914400.0F),
								stopStyle));
					}
					tabStops = new TabStopList(list);
				} else if (pPropsBody != null && pPropsBody.hasTabStops()) {
					List<TabStop> list = new ArrayList<TabStop>();
					short count = pPropsBody.getTabStops().getCount();
					TabStopRecord[] stops = pPropsBody.getTabStops().getStops();
					for (int i = 0; i != count; ++i) {
						short stopPosition = stops[i].getPosition();
						TabAlignment stopStyle = TextConverter.toTabStopType(stops[i].getType());
						list.add(new TabStop((int) (stopPosition / 576.0F * 914400.0F),
								stopStyle));
					}
					tabStops = new TabStopList(list);
				}

			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {

				if (pPropsLevel != null && pPropsLevel.hasTabStops()) {
					List<TabStop> list = new ArrayList<TabStop>();
					short count = pPropsLevel.getTabStops().getCount();
					TabStopRecord[] stops = pPropsLevel.getTabStops().getStops();
					for (int i = 0; i != count; ++i) {
						short stopPosition = stops[i].getPosition();
						TabAlignment stopStyle = TextConverter.toTabStopType(stops[i].getType());
						list.add(new TabStop((int) (stopPosition / 576.0F * 914400.0F),
								stopStyle));
					}
					tabStops = new TabStopList(list);
				} else if (pPropsOtherLevel != null
						&& pPropsOtherLevel.hasTabStops()) {
					List<TabStop> list = new ArrayList<TabStop>();
					short count = pPropsOtherLevel.getTabStops().getCount();
					TabStopRecord[] stops = pPropsOtherLevel.getTabStops().getStops();
					for (int i = 0; i != count; ++i) {
						short stopPosition = stops[i].getPosition();
						TabAlignment stopStyle = TextConverter.toTabStopType(stops[i].getType());
						list.add(new TabStop((int) (stopPosition / 576.0F * 914400.0F),
								stopStyle));
					}
					tabStops = new TabStopList(list);
				} else if (pPropsOtherBody != null
						&& pPropsOtherBody.hasTabStops()) {
					List<TabStop> list = new ArrayList<TabStop>();
					short count = pPropsOtherBody.getTabStops().getCount();
					TabStopRecord[] stops = pPropsOtherBody.getTabStops().getStops();
					for (int i = 0; i != count; ++i) {
						short stopPosition = stops[i].getPosition();
						TabAlignment stopStyle = TextConverter.toTabStopType(stops[i].getType());
						list.add(new TabStop((int) (stopPosition / 576.0F * 914400.0F),
								stopStyle));
					}
					tabStops = new TabStopList(list);
				}

			} else if (4 == tt) {

				if (pPropsLevel != null && pPropsLevel.hasTabStops()) {
					List<TabStop> list = new ArrayList<TabStop>();
					short count = pPropsLevel.getTabStops().getCount();
					TabStopRecord[] stops = pPropsLevel.getTabStops().getStops();
					for (int i = 0; i != count; ++i) {
						short stopPosition = stops[i].getPosition();
						TabAlignment stopStyle = TextConverter.toTabStopType(stops[i].getType());
						list.add(new TabStop((int) (stopPosition / 576.0F * 914400.0F),
								stopStyle));
					}
					tabStops = new TabStopList(list);
				} else if (pPropsDefLevel != null
						&& pPropsDefLevel.hasTabStops()) {
					List<TabStop> list = new ArrayList<TabStop>();
					short count = pPropsDefLevel.getTabStops().getCount();
					TabStopRecord[] stops = pPropsDefLevel.getTabStops().getStops();
					for (int i = 0; i != count; ++i) {
						short stopPosition = stops[i].getPosition();
						TabAlignment stopStyle = TextConverter.toTabStopType(stops[i].getType());
						list.add(new TabStop((int) (stopPosition / 576.0F * 914400.0F),
								stopStyle));
					}
					tabStops = new TabStopList(list);
				} else if (pPropsDefBody != null
						&& pPropsDefBody.hasTabStops()) {
					List<TabStop> list = new ArrayList<TabStop>();
					short count = pPropsDefBody.getTabStops().getCount();
					TabStopRecord[] stops = pPropsDefBody.getTabStops().getStops();
					for (int i = 0; i != count; ++i) {
						short stopPosition = stops[i].getPosition();
						TabAlignment stopStyle = TextConverter.toTabStopType(stops[i].getType());
						list.add(new TabStop((int) (stopPosition / 576.0F * 914400.0F),
								stopStyle));
					}
					tabStops = new TabStopList(list);
				}
			} else {

				if (pPropsLevel != null && pPropsLevel.hasTabStops()) {
					List<TabStop> list = new ArrayList<TabStop>();
					short count = pPropsLevel.getTabStops().getCount();
					TabStopRecord[] stops = pPropsLevel.getTabStops().getStops();
					for (int i = 0; i != count; ++i) {
						short stopPosition = stops[i].getPosition();
						TabAlignment stopStyle = TextConverter.toTabStopType(stops[i].getType());
						list.add(new TabStop((int) (stopPosition / 576.0F * 914400.0F),
								stopStyle));
					}
					tabStops = new TabStopList(list);
				}
			}
		}

		// TAB_STOPS is always written, as an empty list when no record has tab stops.
		pPropsOut.set(ParagraphProperties.TAB_STOPS,
				tabStops);

		// The key is index + length - 1, the position of the last character the paragraph covers.
		this.paragraphSink.put(pPropsOut, index + length - 1);

		return pPropsOut;
	}

	/**
	 * Resolves character attributes through the same chain as buildParagraphProps. A record counts
	 * only when the mask bit next to each getter is set in it ([MS-PPT] CFMasks): 0x1 guards isBold,
	 * 0x2 isItalic, 0x4 isUnderline, 0x100 isStrike (fontStyle bit 8), 0x20000 guards
	 * getFontSize, and so on. level comes from the paragraph's indent level, not from the run. The
	 * result is put in runSink at index + length - 1 and returned.
	 */
	private RunProperties buildRunProps(final boolean hasStyle, final int level,
			final int tt, final TextMasterStyle ls, final int index, final int length,
			final CharacterRun props) {

		// looking for special level props...
		TextMasterStyleLevel[] prp = ls.getLevels();
		// Finds the character record of levelStyle at the paragraph's level; a level outside the
		// style's range leaves pLevel null.
		CharacterPropsRecord pLevel = null;
		for (int i = 0; i != ls.getLevelCount(); ++i) {

			if (level == i) {
				pLevel = prp[i].getCharacterProperties();
				break;
			}
		}

		// now try body props...
		CharacterPropsRecord pBody = null;
		// The body master's record at the same level, gathered only for types 0 and 6.
		if (6 == tt || 0 == tt) {
			prp = this.bodyLevelStyle.getLevels();
			for (int i = 0; i != this.bodyLevelStyle.getLevelCount(); ++i) {

				if (level == i) {
					pBody = prp[i].getCharacterProperties();
					break;
				}
			}
		}

		// now try "other" props...
		CharacterPropsRecord pOtherLevel = null;
		CharacterPropsRecord pOtherBody = null;
		if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
			prp = this.otherLevelStyle.getLevels();
			for (int i = 0; i != this.otherLevelStyle.getLevelCount(); ++i) {

				// Level 0 of the other master is kept as pOtherBody before the level test, as in
				// buildParagraphProps.
				if (i == 0) {
					pOtherBody = prp[i].getCharacterProperties();
				}
				if (level == i) {
					pOtherLevel = prp[i].getCharacterProperties();
					break;
				}
			}
		}

		// now try default props...
		CharacterPropsRecord pDefLevel = null;
		CharacterPropsRecord pDefBody = null;
		if (4 == tt) {
			prp = this.defaultStyle.getLevels();
			for (int i = 0; i != this.defaultStyle.getLevelCount(); ++i) {

				if (i == 0) {
					pDefBody = prp[i].getCharacterProperties();
				}
				if (level == i) {
					pDefLevel = prp[i].getCharacterProperties();
					break;
				}
			}
		}

		// props and its record are dereferenced unconditionally, so each call needs a character
		// run that has properties.
		final CharacterPropsRecord pOwn = props.getProperties();

		RunProperties pOut = new RunProperties();

		// get bold flag

		boolean isBold = false;

		// Bit 0x1 on the own record wins whatever isBold returns; only a clear bit lets the style
		// chain answer.
		if (pOwn.isSet(0x1)) {
			isBold = pOwn.isBold();
		} else if (hasStyle) {
			if (6 == tt || 0 == tt) {
				if (pLevel != null && pLevel.isSet(0x1)) {
					isBold = pLevel.isBold();
				} else if (pBody != null && pBody.isSet(0x1)) {
					isBold = pBody.isBold();
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pLevel != null && pLevel.isSet(0x1)) {
					isBold = pLevel.isBold();
				} else if (pOtherLevel != null && pOtherLevel.isSet(0x1)) {
					isBold = pOtherLevel.isBold();
				} else if (pOtherBody != null && pOtherBody.isSet(0x1)) {
					isBold = pOtherBody.isBold();
				}
			} else if (4 == tt) {
				if (pLevel != null && pLevel.isSet(0x1)) {
					isBold = pLevel.isBold();
				} else if (pDefLevel != null && pDefLevel.isSet(0x1)) {
					isBold = pDefLevel.isBold();
				} else if (pDefBody != null && pDefBody.isSet(0x1)) {
					isBold = pDefBody.isBold();
				}
			} else {
				if (pLevel != null && pLevel.isSet(0x1)) {
					isBold = pLevel.isBold();
				}
			}
		}

		pOut.set(RunProperties.BOLD,
				BooleanProperty.create(isBold));

		// get fontsize...

		short fontSize = 18;

		// Defaults to 18. In the styled chain, types 1, 5, 7 and 8 stop at the other master's
		// level record and type 4 at the default master's level record; neither tries level 0.
		if (pOwn.isSet(0x20000)) {

			fontSize = pOwn.getFontSize();

		} else if (hasStyle) {
			if (6 == tt || 0 == tt) {
				if (pLevel != null && pLevel.isSet(0x20000)) {
					fontSize = pLevel.getFontSize();
				} else if (pBody != null && pBody.isSet(0x20000)) {
					fontSize = pBody.getFontSize();
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pLevel != null && pLevel.isSet(0x20000)) {
					fontSize = pLevel.getFontSize();
				} else if (pOtherLevel != null && pOtherLevel.isSet(0x20000)) {
					fontSize = pOtherLevel.getFontSize();
				}
			} else if (4 == tt) {
				if (pLevel != null && pLevel.isSet(0x20000)) {
					fontSize = pLevel.getFontSize();
				} else if (pDefLevel != null && pDefLevel.isSet(0x20000)) {
					fontSize = pDefLevel.getFontSize();
				}
			} else {
				if (pLevel != null && pLevel.isSet(0x20000)) {
					fontSize = pLevel.getFontSize();
				}
			}
		} else {

			// Without hasStyle only type 1 falls back, through the levelStyle record, the other
			// master at this level and then its level 0. The isSet test always passes here, since
			// the outer branch already failed it.
			if (1 == tt && !pOwn.isSet(0x20000)) {

				if (pLevel != null && pLevel.isSet(0x20000)) {
					fontSize = pLevel.getFontSize();
				} else if (pOtherLevel != null && pOtherLevel.isSet(0x20000)) {
					fontSize = pOtherLevel.getFontSize();
				} else if (pOtherBody != null && pOtherBody.isSet(0x20000)) {
					fontSize = pOtherBody.getFontSize();
				}
			}
		}

		// A size of 0 becomes 18. The value is scaled by 100 under POINT, so 24 is stored as
		// 2400.
		pOut.set(RunProperties.SIZE,
				LengthProperty.create(LengthProperty.POINT, (fontSize == 0 ? 18 : fontSize)
						* 100));

		// italic

		boolean isItalic = false;

		// Italic uses bit 0x2 through the full chain, including level 0 of the other and default
		// masters.
		if (pOwn.isSet(0x2)) {
			isItalic = pOwn.isItalic();
		} else if (hasStyle) {
			if (6 == tt || 0 == tt) {
				if (pLevel != null && pLevel.isSet(0x2)) {
					isItalic = pLevel.isItalic();
				} else if (pBody != null && pBody.isSet(0x2)) {
					isItalic = pBody.isItalic();
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pLevel != null && pLevel.isSet(0x2)) {
					isItalic = pLevel.isItalic();
				} else if (pOtherLevel != null && pOtherLevel.isSet(0x2)) {
					isItalic = pOtherLevel.isItalic();
				} else if (pOtherBody != null && pOtherBody.isSet(0x2)) {
					isItalic = pOtherBody.isItalic();
				}
			} else if (4 == tt) {
				if (pLevel != null && pLevel.isSet(0x2)) {
					isItalic = pLevel.isItalic();
				} else if (pDefLevel != null && pDefLevel.isSet(0x2)) {
					isItalic = pDefLevel.isItalic();
				} else if (pDefBody != null && pDefBody.isSet(0x2)) {
					isItalic = pDefBody.isItalic();
				}
			} else {
				if (pLevel != null && pLevel.isSet(0x2)) {
					isItalic = pLevel.isItalic();
				}
			}
		}

		pOut.set(RunProperties.ITALIC,
				BooleanProperty.create(isItalic));

		// get underline flag

		boolean isUnderline = false;

		// Underline uses bit 0x4 and is written as Sng or None; no other underline kind is
		// produced.
		if (pOwn.isSet(0x4)) {
			isUnderline = pOwn.isUnderline();
		} else if (hasStyle) {
			if (6 == tt || 0 == tt) {
				if (pLevel != null && pLevel.isSet(0x4)) {
					isUnderline = pLevel.isUnderline();
				} else if (pBody != null && pBody.isSet(0x4)) {
					isUnderline = pBody.isUnderline();
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pLevel != null && pLevel.isSet(0x4)) {
					isUnderline = pLevel.isUnderline();
				} else if (pOtherLevel != null && pOtherLevel.isSet(0x4)) {
					isUnderline = pOtherLevel.isUnderline();
				} else if (pOtherBody != null && pOtherBody.isSet(0x4)) {
					isUnderline = pOtherBody.isUnderline();
				}
			} else if (4 == tt) {
				if (pLevel != null && pLevel.isSet(0x4)) {
					isUnderline = pLevel.isUnderline();
				} else if (pDefLevel != null && pDefLevel.isSet(0x4)) {
					isUnderline = pDefLevel.isUnderline();
				} else if (pDefBody != null && pDefBody.isSet(0x4)) {
					isUnderline = pDefBody.isUnderline();
				}
			} else {
				if (pLevel != null && pLevel.isSet(0x4)) {
					isUnderline = pLevel.isUnderline();
				}
			}
		}

		pOut.set(RunProperties.UNDERLINE,
				EnumProperty.create(isUnderline ? RunDecoration.Sng : RunDecoration.None));

		// get color

		ColorChoice origPaint = ColorChoice.DEFAULT;

		// First colour pass, bit 0x40000, through resolveColorRef, where 0 takes scheme colour 0.
		// Without hasStyle, type 7 uses the other master, type 4 the default master and every
		// other type the levelStyle record.
		if (pOwn.isSet(0x40000)) {
			origPaint = ColorChoice.fromRgb(resolveColorRef(
					pOwn.getColor().getValue()).toInt());
		} else if (hasStyle) {
			if (6 == tt || 0 == tt) {
				if (pLevel != null && pLevel.isSet(0x40000)) {
					origPaint = ColorChoice.fromRgb(resolveColorRef(
							pLevel.getColor().getValue()).toInt());
				} else if (pBody != null && pBody.isSet(0x40000)) {
					origPaint = ColorChoice.fromRgb(resolveColorRef(
							pBody.getColor().getValue()).toInt());
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pLevel != null && pLevel.isSet(0x40000)) {
					origPaint = ColorChoice.fromRgb(resolveColorRef(
							pLevel.getColor().getValue()).toInt());
				} else if (pOtherLevel != null && pOtherLevel.isSet(0x40000)) {
					origPaint = ColorChoice.fromRgb(resolveColorRef(
							pOtherLevel.getColor().getValue()).toInt());
				} else if (pOtherBody != null && pOtherBody.isSet(0x40000)) {
					origPaint = ColorChoice.fromRgb(resolveColorRef(
							pOtherBody.getColor().getValue()).toInt());
				}
			} else if (4 == tt) {
				if (pLevel != null && pLevel.isSet(0x40000)) {
					origPaint = ColorChoice.fromRgb(resolveColorRef(
							pLevel.getColor().getValue()).toInt());
				} else if (pDefLevel != null && pDefLevel.isSet(0x40000)) {
					origPaint = ColorChoice.fromRgb(resolveColorRef(
							pDefLevel.getColor().getValue()).toInt());
				} else if (pDefBody != null && pDefBody.isSet(0x40000)) {
					origPaint = ColorChoice.fromRgb(resolveColorRef(
							pDefBody.getColor().getValue()).toInt());
				}
			} else {
				if (pLevel != null && pLevel.isSet(0x40000)) {
					origPaint = ColorChoice.fromRgb(resolveColorRef(
							pLevel.getColor().getValue()).toInt());
				}
			}
		} else if (7 == tt) {

			if (pOtherLevel != null && pOtherLevel.isSet(0x40000)) {
				origPaint = ColorChoice.fromRgb(resolveColorRef(
						pOtherLevel.getColor().getValue()).toInt());
			} else if (pOtherBody != null && pOtherBody.isSet(0x40000)) {
				origPaint = ColorChoice.fromRgb(resolveColorRef(
						pOtherBody.getColor().getValue()).toInt());
			}

		} else if (4 == tt) {

			if (pDefLevel != null && pDefLevel.isSet(0x40000)) {
				origPaint = ColorChoice.fromRgb(resolveColorRef(
						pDefLevel.getColor().getValue()).toInt());
			} else if (pDefBody != null && pDefBody.isSet(0x40000)) {
				origPaint = ColorChoice.fromRgb(resolveColorRef(
						pDefBody.getColor().getValue()).toInt());
			}
		} else {
			if (pLevel != null && pLevel.isSet(0x40000)) {
				origPaint = ColorChoice.fromRgb(resolveColorRef(
						pLevel.getColor().getValue()).toInt());
			}
		}

		pOut.set(RunProperties.FILL,
				new ImageFillPaint(origPaint));

		// get strike flag (no strike if false)

		boolean isStrike = false;

		// Strike uses bit 0x100 through the same chain as bold and italic.
		if (pOwn.isSet(0x100)) {
			isStrike = pOwn.isStrike();
		} else if (hasStyle) {
			if (6 == tt || 0 == tt) {
				if (pLevel != null && pLevel.isSet(0x100)) {
					isStrike = pLevel.isStrike();
				} else if (pBody != null && pBody.isSet(0x100)) {
					isStrike = pBody.isStrike();
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pLevel != null && pLevel.isSet(0x100)) {
					isStrike = pLevel.isStrike();
				} else if (pOtherLevel != null && pOtherLevel.isSet(0x100)) {
					isStrike = pOtherLevel.isStrike();
				} else if (pOtherBody != null && pOtherBody.isSet(0x100)) {
					isStrike = pOtherBody.isStrike();
				}
			} else if (4 == tt) {
				if (pLevel != null && pLevel.isSet(0x100)) {
					isStrike = pLevel.isStrike();
				} else if (pDefLevel != null && pDefLevel.isSet(0x100)) {
					isStrike = pDefLevel.isStrike();
				} else if (pDefBody != null && pDefBody.isSet(0x100)) {
					isStrike = pDefBody.isStrike();
				}
			} else {
				if (pLevel != null && pLevel.isSet(0x100)) {
					isStrike = pLevel.isStrike();
				}
			}
		}

		// Only SINGLE or NONE is produced.
		pOut.set(RunProperties.STRIKE,
				EnumProperty
						.create(isStrike ? StrikeType.SINGLE
								: StrikeType.NONE));

		// get (foreground) color, starting from the value found above

		if (pOwn.isSet(0x40000)) {
			// origPaint is not reset. Where this pass has no branch, for types other than 7 and 4
			// without hasStyle, the first pass's value stays, and it replaces the first pass's fill.
			origPaint = ColorChoice.fromRgb(resolveColorRef(
					pOwn.getColor().getValue()).toInt());
		} else if (hasStyle) {
			if (6 == tt || 0 == tt) {
				if (pLevel != null && pLevel.isSet(0x40000)) {
					origPaint = ColorChoice.fromRgb(resolveColorRef(
							pLevel.getColor().getValue()).toInt());
				} else if (pBody != null && pBody.isSet(0x40000)) {
					origPaint = ColorChoice.fromRgb(resolveColorRef(
							pBody.getColor().getValue()).toInt());
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pLevel != null && pLevel.isSet(0x40000)) {
					origPaint = ColorChoice.fromRgb(resolveColorRef(
							pLevel.getColor().getValue()).toInt());
				} else if (pOtherLevel != null && pOtherLevel.isSet(0x40000)) {
					origPaint = ColorChoice.fromRgb(resolveColorRef(
							pOtherLevel.getColor().getValue()).toInt());
				} else if (pOtherBody != null && pOtherBody.isSet(0x40000)) {
					origPaint = ColorChoice.fromRgb(resolveColorRef(
							pOtherBody.getColor().getValue()).toInt());
				}
			} else if (4 == tt) {
				if (pLevel != null && pLevel.isSet(0x40000)) {
					origPaint = ColorChoice.fromRgb(resolveColorRef(
							pLevel.getColor().getValue()).toInt());
				} else if (pDefLevel != null && pDefLevel.isSet(0x40000)) {
					origPaint = ColorChoice.fromRgb(resolveColorRef(
							pDefLevel.getColor().getValue()).toInt());
				} else if (pDefBody != null && pDefBody.isSet(0x40000)) {
					origPaint = ColorChoice.fromRgb(resolveColorRef(
							pDefBody.getColor().getValue()).toInt());
				}
			} else {
				if (pLevel != null && pLevel.isSet(0x40000)) {
					origPaint = ColorChoice.fromRgb(resolveColorRef(
							pLevel.getColor().getValue()).toInt());
				}
			}
		} else if (7 == tt) {

			if (pOtherLevel != null && pOtherLevel.isSet(0x40000)) {
				origPaint = ColorChoice.fromRgb(resolveColorRef(
						pOtherLevel.getColor().getValue()).toInt());
			} else if (pOtherBody != null && pOtherBody.isSet(0x40000)) {
				origPaint = ColorChoice.fromRgb(resolveColorRef(
						pOtherBody.getColor().getValue()).toInt());
			}

		} else if (4 == tt) {

			if (pDefLevel != null && pDefLevel.isSet(0x40000)) {
				origPaint = ColorChoice.fromRgb(resolveColorRef(
						pDefLevel.getColor().getValue()).toInt());
			} else if (pDefBody != null && pDefBody.isSet(0x40000)) {
				origPaint = ColorChoice.fromRgb(resolveColorRef(
						pDefBody.getColor().getValue()).toInt());
			}
		}

		pOut.set(RunProperties.FILL,
				new ImageFillPaint(origPaint));

		// super/sub script...

		short superSub = 0;

		// Baseline offset, bit 0x80000; with no record setting it the value stays 0.
		if (pOwn.isSet(0x80000)) {
			superSub = pOwn.getPosition();
		} else if (hasStyle) {

			if (6 == tt || 0 == tt) {
				if (pLevel != null && pLevel.isSet(0x80000)) {
					superSub = pLevel.getPosition();
				} else if (pBody != null && pBody.isSet(0x80000)) {
					superSub = pBody.getPosition();
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pLevel != null && pLevel.isSet(0x80000)) {
					superSub = pLevel.getPosition();
				} else if (pOtherLevel != null && pOtherLevel.isSet(0x80000)) {
					superSub = pOtherLevel.getPosition();
				} else if (pOtherBody != null && pOtherBody.isSet(0x80000)) {
					superSub = pOtherBody.getPosition();
				}
			} else if (4 == tt) {
				if (pLevel != null && pLevel.isSet(0x80000)) {
					superSub = pLevel.getPosition();
				} else if (pDefLevel != null && pDefLevel.isSet(0x80000)) {
					superSub = pDefLevel.getPosition();
				} else if (pDefBody != null && pDefBody.isSet(0x80000)) {
					superSub = pDefBody.getPosition();
				}
			} else {

				if (pLevel != null && pLevel.isSet(0x80000)) {
					superSub = pLevel.getPosition();
				}
			}
		}

		// Position is scaled by 1000 under PERCENT, so -25 is stored as -25000.
		pOut.set(RunProperties.BASELINE,
				LengthProperty.create(LengthProperty.PERCENT, (superSub * 1000)));

		// Latin font index, bit 0x10000; the index is looked up in fontMap without checking that
		// the key exists.
		short fontIndex = 0;

		if (pOwn.isSet(0x10000)) {

			fontIndex = pOwn.getFontRef();

		} else if (hasStyle) {

			if (6 == tt || 0 == tt) {
				if (pLevel != null && pLevel.isSet(0x10000)) {
					fontIndex = pLevel.getFontRef();
				} else if (pBody != null && pBody.isSet(0x10000)) {
					fontIndex = pBody.getFontRef();
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pLevel != null && pLevel.isSet(0x10000)) {
					fontIndex = pLevel.getFontRef();
				} else if (pOtherLevel != null && pOtherLevel.isSet(0x10000)) {
					fontIndex = pOtherLevel.getFontRef();
				} else if (pOtherBody != null
						&& pOtherBody.isSet(0x10000)) {
					fontIndex = pOtherBody.getFontRef();
				}
			} else if (4 == tt) {
				if (pLevel != null && pLevel.isSet(0x10000)) {
					fontIndex = pLevel.getFontRef();
				} else if (pDefLevel != null && pDefLevel.isSet(0x10000)) {
					fontIndex = pDefLevel.getFontRef();
				} else if (pDefBody != null && pDefBody.isSet(0x10000)) {
					fontIndex = pDefBody.getFontRef();
				}
			} else {

				if (pLevel != null && pLevel.isSet(0x10000)) {
					fontIndex = pLevel.getFontRef();
				}
			}
		}

		// fontIndex, asianFontIndex, ansiFontIndex and symbolFontIndex are each looked up in
		// fontMap by their boxed value. An absent index gives a ObjectProperty over null, as keys
		// 130 and 131 always get.
		pOut.set(RunProperties.LATIN_FONT,
				new ObjectProperty((FontDescriptor) fontMap
						.get(Integer.valueOf(fontIndex))));

		// East Asian font index, bit 0x200000, read from getOldAsianFontRef.
		short asianFontIndex = 0;

		if (pOwn.isSet(0x200000)) {

			asianFontIndex = pOwn.getOldAsianFontRef();

		} else if (hasStyle) {

			if (6 == tt || 0 == tt) {
				if (pLevel != null && pLevel.isSet(0x200000)) {
					asianFontIndex = pLevel.getOldAsianFontRef();
				} else if (pBody != null && pBody.isSet(0x200000)) {
					asianFontIndex = pBody.getOldAsianFontRef();
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pLevel != null && pLevel.isSet(0x200000)) {
					asianFontIndex = pLevel.getOldAsianFontRef();
				} else if (pOtherLevel != null && pOtherLevel.isSet(0x200000)) {
					asianFontIndex = pOtherLevel.getOldAsianFontRef();
				} else if (pOtherBody != null
						&& pOtherBody.isSet(0x200000)) {
					asianFontIndex = pOtherBody.getOldAsianFontRef();
				}
			} else if (4 == tt) {
				if (pLevel != null && pLevel.isSet(0x200000)) {
					asianFontIndex = pLevel.getOldAsianFontRef();
				} else if (pDefLevel != null && pDefLevel.isSet(0x200000)) {
					asianFontIndex = pDefLevel.getOldAsianFontRef();
				} else if (pDefBody != null && pDefBody.isSet(0x200000)) {
					asianFontIndex = pDefBody.getOldAsianFontRef();
				}
			} else {

				if (pLevel != null && pLevel.isSet(0x200000)) {
					asianFontIndex = pLevel.getOldAsianFontRef();
				}
			}
		}

		pOut.set(RunProperties.EAST_ASIAN_FONT,
				new ObjectProperty((FontDescriptor) fontMap
						.get(Integer.valueOf(asianFontIndex))));

		// Bit 0x400000 reads getAnsiFontRef, and the result is written as COMPLEX_SCRIPT_FONT.
		short ansiFontIndex = 0;

		if (pOwn.isSet(0x400000)) {

			ansiFontIndex = pOwn.getAnsiFontRef();

		} else if (hasStyle) {

			if (6 == tt || 0 == tt) {
				if (pLevel != null && pLevel.isSet(0x400000)) {
					ansiFontIndex = pLevel.getAnsiFontRef();
				} else if (pBody != null && pBody.isSet(0x400000)) {
					ansiFontIndex = pBody.getAnsiFontRef();
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pLevel != null && pLevel.isSet(0x400000)) {
					ansiFontIndex = pLevel.getAnsiFontRef();
				} else if (pOtherLevel != null && pOtherLevel.isSet(0x400000)) {
					ansiFontIndex = pOtherLevel.getAnsiFontRef();
				} else if (pOtherBody != null
						&& pOtherBody.isSet(0x400000)) {
					ansiFontIndex = pOtherBody.getAnsiFontRef();
				}
			} else if (4 == tt) {
				if (pLevel != null && pLevel.isSet(0x400000)) {
					ansiFontIndex = pLevel.getAnsiFontRef();
				} else if (pDefLevel != null && pDefLevel.isSet(0x400000)) {
					ansiFontIndex = pDefLevel.getAnsiFontRef();
				} else if (pDefBody != null && pDefBody.isSet(0x400000)) {
					ansiFontIndex = pDefBody.getAnsiFontRef();
				}
			} else {

				if (pLevel != null && pLevel.isSet(0x400000)) {
					ansiFontIndex = pLevel.getAnsiFontRef();
				}
			}
		}

		pOut.set(RunProperties.COMPLEX_SCRIPT_FONT,
				new ObjectProperty((FontDescriptor) fontMap
						.get(Integer.valueOf(ansiFontIndex))));

		// Symbol font index, bit 0x800000, resolved through the same chain.
		short symbolFontIndex = 0;

		if (pOwn.isSet(0x800000)) {

			symbolFontIndex = pOwn.getSymbolFontRef();

		} else if (hasStyle) {

			if (6 == tt || 0 == tt) {
				if (pLevel != null && pLevel.isSet(0x800000)) {
					symbolFontIndex = pLevel.getSymbolFontRef();
				} else if (pBody != null && pBody.isSet(0x800000)) {
					symbolFontIndex = pBody.getSymbolFontRef();
				}
			} else if (5 == tt || 7 == tt || 8 == tt || 1 == tt) {
				if (pLevel != null && pLevel.isSet(0x800000)) {
					symbolFontIndex = pLevel.getSymbolFontRef();
				} else if (pOtherLevel != null && pOtherLevel.isSet(0x800000)) {
					symbolFontIndex = pOtherLevel.getSymbolFontRef();
				} else if (pOtherBody != null
						&& pOtherBody.isSet(0x800000)) {
					symbolFontIndex = pOtherBody.getSymbolFontRef();
				}
			} else if (4 == tt) {
				if (pLevel != null && pLevel.isSet(0x800000)) {
					symbolFontIndex = pLevel.getSymbolFontRef();
				} else if (pDefLevel != null && pDefLevel.isSet(0x800000)) {
					symbolFontIndex = pDefLevel.getSymbolFontRef();
				} else if (pDefBody != null && pDefBody.isSet(0x800000)) {
					symbolFontIndex = pDefBody.getSymbolFontRef();
				}
			} else {

				if (pLevel != null && pLevel.isSet(0x800000)) {
					symbolFontIndex = pLevel.getSymbolFontRef();
				}
			}
		}

		pOut.set(RunProperties.SYMBOL_FONT,
				new ObjectProperty((FontDescriptor) fontMap
						.get(Integer.valueOf(symbolFontIndex))));

		pOut.set(130,
				new ObjectProperty(null));

		pOut.set(131,
				new ObjectProperty(null));

		// The key is index + length - 1, the position of the last character of the run piece.
		this.runSink.put(pOut, index + length - 1);

		return pOut;
	}

	/**
	 * Copies one text into textBuffer, replacing each line separator. When the separator is a
	 * single character the buffered text keeps the input's length, so the character offsets used
	 * as sink keys still match buffer positions.
	 */
	private void appendText(final String segment) {

		// Each line separator is written to textBuffer as one space, and empty pieces add only
		// that space. Example: "a", separator, "b", separator gives "a b ". Two adjacent
		// separators between "a" and "b" give "a  b". String.split reads LINE_SEPARATOR as a
		// regular expression.
		if (segment.contains(TextConverter.LINE_SEPARATOR)) {

			// A separator at the very end needs the suffixed split, since split would otherwise
			// drop the empty piece after it and lose the final space.
			if (segment.endsWith(TextConverter.LINE_SEPARATOR)) {

				// the suffix keeps split from dropping the trailing empty piece
				final String[] words = (segment + "ppt").split(TextConverter.LINE_SEPARATOR);
				final int count = words.length;
				// The last piece is the added suffix and is never written: "a" plus a separator
				// splits into ["a", "ppt"] and writes "a ".
				for (int index = 0; index != count - 1; ++index) {
					if (words[index].length() > 0) {
						this.textBuffer.append(words[index]);
					}
					this.textBuffer.append(String.valueOf(' '));
				}
			} else {

				// split keeps leading empty pieces, so a text that starts with a separator writes
				// a space first: a separator then "b" gives " b".
				final String[] words = segment.split(TextConverter.LINE_SEPARATOR);
				final int count = words.length;
				for (int index = 0; index != count; ++index) {
					if (words[index].length() > 0) {
						this.textBuffer.append(words[index]);
					}
					if (index != count - 1) {
						this.textBuffer.append(String.valueOf(' '));
					}
				}
			}

		} else {

			// Text without a separator is appended unchanged in one call.
			this.textBuffer.append(segment);
		}

	}

	/**
	 * Builds run properties for each TextSegment made by writeRuns. A segment holding line
	 * separators is cut at them: each non-empty piece gets its own RunProperties and each
	 * separator an entry whose RUN_TYPE is Br, keyed at the separator's position. For "ab", a
	 * separator and "c" at offset 10, the keys are 11, 12 and 13.
	 */
	private void appendRuns(final boolean hasStyle, final int tt,
			final TextMasterStyle ls, final Vector segments) {

		for (int l = 0; l != segments.size(); ++l) {

			final TextSegment r = (TextSegment) segments.get(l);

			final String segment = r.getText();

			// Empty segments add nothing to runSink.
			if (segment.length() > 0) {

				// The indent level comes from the segment's paragraph run, so character styles
				// follow the paragraph's level.
				final short level = r.getParagraphRun().getIndentLevel();
				int index = 0;

				if (segment.contains(TextConverter.LINE_SEPARATOR)) {

					if (segment.endsWith(TextConverter.LINE_SEPARATOR)) {

						final String[] words = (segment + "ppt").split(TextConverter.LINE_SEPARATOR);
						final int count = words.length;
						// index starts at the segment's offset into the text and moves past each
						// piece and each separator.
						index = r.getOffset();

						// The suffix piece is skipped, as in appendText.
						for (int m = 0; m != count - 1; ++m) {
							if (words[m].length() > 0) {
								this.buildRunProps(hasStyle, level, tt, ls,
										index, words[m].length(), r.getCharacterRun());
							}
							index += words[m].length();

							final RunProperties next = new RunProperties();
							next.set(RunProperties.RUN_TYPE,
									EnumProperty.create(RunType.Br));

							// index + 1 - 1 is the separator's own position, so the Br entry
							// covers exactly that one character.
							this.runSink.put(next, index + 1 - 1);

							index += 1;
						}
					} else {

						// Without a trailing separator split keeps every piece, and no Br entry
						// follows the last one.
						final String[] words = segment.split(TextConverter.LINE_SEPARATOR);
						final int count = words.length;
						index = r.getOffset();

						for (int m = 0; m != count; ++m) {
							if (words[m].length() > 0) {
								this.buildRunProps(hasStyle, level, tt, ls,
										index, words[m].length(), r.getCharacterRun());
							}
							index += words[m].length();

							if (m != count - 1) {

								final RunProperties next = new RunProperties();
								next.set(RunProperties.RUN_TYPE,
										EnumProperty.create(RunType.Br));

								this.runSink.put(next, index + 1 - 1);

								index += 1;
							}
						}
					}

				} else {

					// No separator: one entry for the whole segment, keyed at offset + length - 1.
					this.buildRunProps(hasStyle, level, tt, ls, r.getOffset(), r.getLength(),
							r.getCharacterRun());
				}
			}
		}

	}

	/**
	 * Produces TextSegments that each lie inside one paragraph run and one character run, then
	 * hands the list to appendRuns. For paragraph runs [5] and character runs [2, 3] it makes the
	 * ranges [0, 2) and [2, 5).
	 */
	private void writeRuns(final boolean hasStyle, final int tt,
			final String text, final StyleTextProps layout, final TextMasterStyle ls) {

		final ParagraphRun[] paragraphRuns = layout.getParagraphRuns();
		final CharacterRun[] runs = layout.getCharacterRuns();

		final Vector<TextSegment> sink = new Vector<TextSegment>();

		// cut the text wherever a paragraph run or a character run ends;
		// ral and rrl hold what is left of the current paragraph and run
		int i = 0;
		int r = 0;
		int ral = -1;
		int rrl = -1;
		int next;

		// Stops once either run array is used up, so text beyond the summed lengths of the shorter
		// array gets no run properties.
		for (int l = 0; l <= text.length() && i < paragraphRuns.length
				&& r < runs.length; l = next) {

			final ParagraphRun p = paragraphRuns[i];
			final CharacterRun run = runs[r];

			final int al = p.getLength();
			final int rl = run.getLength();

			boolean change = false;
			// Both remainders at -1 means both runs start together at this offset.
			if (ral == -1 && rrl == -1) {
				change = true;
			}

			if (ral == -1) {
				ral = al;
			}

			if (rrl == -1) {
				rrl = rl;
			}

			boolean paragraphSplit;
			boolean runSplit;
			int nral;
			int nrrl;

			// Both runs start here with equal lengths: the segment covers both and both indices
			// advance.
			if (al == rl && change) {

				paragraphSplit = false;
				runSplit = false;
				++i;
				++r;
				nral = -1;
				nrrl = -1;
				rrl = rl;

			} else if (ral < al) {

				// The paragraph run was cut earlier; what is left of it is compared with what is
				// left of the character run, advancing whichever ends first, or both when they end
				// together.
				paragraphSplit = true;

				if (ral == rrl) {

					runSplit = false;
					++i;
					++r;
					nral = -1;
					nrrl = -1;
					rrl = ral;

				} else if (ral < rrl) {

					runSplit = true;
					++i;
					nrrl = rrl - ral;
					nral = -1;
					rrl = ral;

				} else {

					runSplit = false;
					++r;
					nral = ral - rrl;
					nrrl = -1;
				}
			} else if (rrl < rl) {

				// Only the character run was cut earlier; the same comparison applies from its
				// side.
				runSplit = true;

				if (ral == rrl) {

					paragraphSplit = false;
					++i;
					++r;
					nral = -1;
					nrrl = -1;

				} else if (rrl < ral) {

					paragraphSplit = true;
					++r;
					nral = ral - rrl;
					nrrl = -1;

				} else {

					paragraphSplit = false;
					++i;
					nrrl = rrl - ral;
					nral = -1;
					rrl = ral;
				}

			} else if (ral < rrl) {

				// Both runs start fresh and the paragraph ends first: the segment takes the
				// paragraph's length and the character run keeps rrl - ral.
				paragraphSplit = false;
				runSplit = true;
				++i;
				nrrl = rrl - ral;
				nral = -1;
				rrl = ral;

			} else {

				// Both runs start fresh and the character run ends first: the paragraph keeps ral
				// - rrl for the next pass.
				paragraphSplit = true;
				runSplit = false;
				++r;
				nral = ral - rrl;
				nrrl = -1;
			}

			// rrl holds the segment length here, because every branch leaves the cut length in it.
			next = l + rrl;

			// When the runs reach one past the end of the text, the last segment is shortened by
			// one so substring stays in bounds; text of length 5 with runs of 6 yields [0, 5), and
			// next, already 6, ends the loop.
			if (next > text.length()) {
				rrl -= 1;
			}

			final String section = text.substring(l, l + rrl);

			// Segments are added in text order, and their offsets and lengths are exactly what
			// appendRuns keys against.
			sink.add(new TextSegment(this, section, l, rrl, p, run,
					paragraphSplit, runSplit));

			rrl = nrrl;
			ral = nral;
		}

		this.appendRuns(hasStyle, tt, ls, sink);

	}

	/**
	 * Keys paragraph properties over the text. It splits the text after each "\r", then cuts those
	 * pieces further wherever a paragraph run ends. With auto-numbering it also cuts the text by
	 * character runs and pairs each paragraph piece with a run, so buildParagraphProps can read
	 * that run's bullet index; otherwise each piece is built with no run.
	 */
	private void writeParagraphs(final boolean hasStyle, final int tt,
			final String text, final StyleTextProps layout, final TextRulerAtom ruler,
			final TextMasterStyle levelStyle) {

		// hasAutoNumbering is true once any bullet entry has type 1, whatever this shape's own
		// runs refer to.
		if (this.hasAutoNumbering()) {

			final ParagraphRun[] paragraphRuns = layout.getParagraphRuns();
			final CharacterRun[] runs = layout.getCharacterRuns();

			final List<String> splits = new ArrayList<String>();
			// Each piece keeps its "\r": "ab\rc" gives ["ab\r", "c"], "ab\r" gives ["ab\r"], and
			// "ab\r\r" gives ["ab\r", "\r"], the last being an empty paragraph.
			if (!text.endsWith("\r")) {

				final String[] words = text.split("\r");
				final int count = words.length;

				for (int i = 0; i != count; ++i) {
					splits.add(i == count - 1 ? words[i]
							: words[i] + "\r");
				}

			} else {

				// The suffix keeps trailing empty paragraphs from being dropped by split, and
				// count - 1 discards the suffix piece itself.
				final String[] words = (text + "ppt").split("\r");
				final int count = words.length - 1;

				for (int i = 0; i != count; ++i) {
					splits.add(words[i] + "\r");
				}
			}

			final Vector pSink = new Vector();
			final Vector rSink = new Vector();
			final Vector pairs = new Vector();

			// cut the text where paragraph runs or paragraph texts end
			int l = 0;
			int p = 0;
			int splitIndex = 0;
			int ral = -1;
			int rrl = -1;

			// Cuts the text where a paragraph run or a paragraph piece ends; each cut becomes a
			// ParagraphSegment carrying its paragraph run.
			while (l <= text.length() && p < paragraphRuns.length
					&& splitIndex < splits.size()) {

				final ParagraphRun paraProps = paragraphRuns[p];
				final String section = splits.get(splitIndex);

				final int al = paraProps.getLength();
				int rl = section.length();

				boolean change = false;
				if (ral == -1 && rrl == -1) {
					change = true;
				}

				if (ral == -1) {
					ral = al;
				}

				if (rrl == -1) {
					rrl = rl;
				}

				int nral;
				int nrrl;

				// Here rl ends up as the cut length, not rrl as in writeRuns; in this first branch
				// it is the whole piece, equal to the run's length.
				if (al == rl && change) {

					++p;
					++splitIndex;
					nrrl = -1;
					nral = -1;

				} else if (ral < al) {

					if (ral == rrl) {

						++p;
						++splitIndex;
						nral = -1;
						nrrl = -1;
						rl = ral;

					} else if (ral < rrl) {

						++p;
						nrrl = rrl - ral;
						nral = -1;
						rl = ral;

					} else {

						++splitIndex;
						nrrl = -1;
						rl = rrl;
						nral = ral - rrl;
					}

				} else if (rrl < rl) {

					if (ral == rrl) {

						++p;
						++splitIndex;
						nrrl = -1;
						rl = rrl;
						nral = -1;

					} else if (rrl >= ral) {

						++p;
						nrrl = rrl - ral;
						nral = -1;
						rl = ral;

					} else {

						++splitIndex;
						nrrl = -1;
						rl = rrl;
						nral = ral - rrl;
					}

				} else if (ral < rrl) {

					++p;
					nrrl = rrl - ral;
					nral = -1;
					rl = ral;

				} else {

					++splitIndex;
					nrrl = -1;
					rl = rrl;
					nral = ral - rrl;
				}

				// next advances by the cut length before any end-of-text shortening, so the loop
				// condition then ends the walk.
				final int next = l + rl;

				// As in writeRuns, a total one past the text end shortens the last piece by one.
				if (next > text.length()) {
					rl -= 1;
				}

				final String sub = text.substring(l, rl + l);

				// The piece keeps its paragraph run so the pairing step can pass it to
				// buildParagraphProps.
				pSink.add(new ParagraphSegment(this, sub, paraProps));

				l = next;
				ral = nral;
				rrl = nrrl;
			}

			// cut the text where character runs or paragraph texts end
			int r = 0;
			splitIndex = 0;
			ral = -1;
			rrl = -1;
			int nextOffset;

			// Second cut, between character runs and paragraph pieces, with the remainders updated
			// in place rather than through separate next values.
			for (int ol = 0; ol <= text.length() && r < runs.length
					&& splitIndex < splits.size(); ol = nextOffset) {

				final CharacterRun runProps = runs[r];
				final String section = splits.get(splitIndex);

				final int al = runProps.getLength();
				int rl = section.length();

				boolean change = false;
				if (ral == -1 && rrl == -1) {
					change = true;
				}

				if (ral == -1) {
					ral = al;
				}

				if (rrl == -1) {
					rrl = rl;
				}

				// The branches mirror the first cut: whichever of run or piece ends first
				// advances, and the other's remainder carries into the next pass.
				if (al == rl && change) {

					++r;
					++splitIndex;
					ral = -1;
					rrl = -1;

				} else if (ral < al) {

					if (ral == rrl) {

						++r;
						++splitIndex;
						rrl = -1;
						rl = ral;
						ral = -1;

					} else if (ral < rrl) {

						++r;
						rrl -= ral;
						rl = ral;
						ral = -1;

					} else {

						++splitIndex;
						ral -= rrl;
						rl = rrl;
						rrl = -1;
					}

				} else if (rrl < rl) {

					if (ral == rrl) {

						++r;
						++splitIndex;
						ral = -1;
						rl = rrl;
						rrl = -1;

					} else if (rrl >= ral) {

						++r;
						rrl -= ral;
						rl = ral;
						ral = -1;

					} else {

						++splitIndex;
						ral -= rrl;
						rl = rrl;
						rrl = -1;
					}

				} else if (ral < rrl) {

					++r;
					rrl -= ral;
					rl = ral;
					ral = -1;

				} else {

					++splitIndex;
					ral -= rrl;
					rl = rrl;
					rrl = -1;
				}

				nextOffset = ol + rl;

				if (nextOffset > text.length()) {
					rl -= 1;
				}

				// Each RunSegment carries its character run for the pairing step.
				final String sub = text.substring(ol, rl + ol);

				rSink.add(new RunSegment(this, sub, runProps));
			}

			// pair each paragraph piece with the run that ends it
			int index = 0;
			int runIndex = 0;
			int runTotal = 0;

			// Adds run pieces until their total length equals the paragraph piece, then pairs the
			// piece with the last run piece taken. A piece "abc\r" with run pieces "ab" and "c\r"
			// reaches totals 2 and 4 and pairs with the run of "c\r".
			while (index < pSink.size() && runIndex <= rSink.size()) {

				final ParagraphSegment pValue = (ParagraphSegment) pSink.get(index);
				final String pValueSection = pValue.getText();
				final int pieceLength = pValueSection.length();

				// The pairing reads rSink at runIndex - 1, so the first paragraph piece is expected
				// to be non-empty. Otherwise that index would be -1.
				if (pieceLength == runTotal) {

					pairs.add(new ParagraphRunSegment(
							this,
							pValueSection,
							((ParagraphSegment) pSink.get(index)).getParagraphRun(),
							((RunSegment) rSink.get(runIndex - 1))
									.getCharacterRun()));

					++index;
					runTotal = 0;
				} else if (pieceLength > runTotal) {

					// The run piece at runIndex is consumed and its length added to the running
					// total.
					final RunSegment rValue = (RunSegment) rSink.get(runIndex);
					++runIndex;
					runTotal += rValue.getText().length();
				}
			}

			// Keys restart from 0 and grow by each paired piece's length, so they match text
			// positions as long as the pairs cover the text in order without gaps.
			int offset = 0;

			for (int nextValueIndex = 0; nextValueIndex != pairs.size(); ++nextValueIndex) {

				final String sub = ((ParagraphRunSegment) pairs.get(nextValueIndex)).getText();

				// A piece that is only a paragraph mark gets just NoBullet at its own position and
				// no style chain.
				if ("\r".equals(sub)) {

					final ParagraphProperties lastp = new ParagraphProperties();
					lastp.set(ParagraphProperties.BULLET,
							NoBullet.create());

					this.paragraphSink.put(lastp, offset + 1 - 1);

					offset += 1;

				} else {

					// The paired run supplies the bullet index used to pick an auto-number bullet.
					this.buildParagraphProps(hasStyle, tt, levelStyle, offset,
							sub.length(), ((ParagraphRunSegment) pairs.get(nextValueIndex))
									.getParagraphRun(), ((ParagraphRunSegment) pairs.get(nextValueIndex))
									.getCharacterRun(), ruler);

					offset += sub.length();
				}

			}

		} else {

			// Same split and cut as the auto-numbering path, but each piece is built at once at
			// its offset l with no character run.
			final ParagraphRun[] paragraphRuns = layout.getParagraphRuns();
			final List splits = new ArrayList();

			if (!text.endsWith("\r")) {
				final String[] words = text.split("\r");
				final int count = words.length;
				for (int i = 0; i != count; ++i) {
					splits.add(i == count - 1 ? words[i]
							: words[i] + "\r");
				}
			} else {
				final String[] words = (text + "ppt").split("\r");
				final int count = words.length - 1;
				for (int i = 0; i != count; ++i) {
					splits.add(words[i] + "\r");
				}
			}

			int l = 0;
			int p = 0;
			int splitIndex = 0;
			int ral = -1;
			int rrl = -1;

			// The walk ends when either the paragraph runs or the paragraph pieces are used up.
			while (l <= text.length() && p < paragraphRuns.length
					&& splitIndex < splits.size()) {

				final ParagraphRun paraProps = paragraphRuns[p];
				final String section = (String) splits.get(splitIndex);

				final int al = paraProps.getLength();
				int rl = section.length();

				boolean change = false;
				if (ral == -1 && rrl == -1) {
					change = true;
				}

				if (ral == -1) {
					ral = al;
				}

				if (rrl == -1) {
					rrl = rl;
				}

				int nral;
				int nrrl;

				if (al == rl && change) {

					++p;
					++splitIndex;
					nral = -1;
					nrrl = -1;

				} else if (ral < al) {

					if (ral == rrl) {

						++p;
						++splitIndex;
						nral = -1;
						nrrl = -1;
						rl = ral;

					} else if (ral < rrl) {

						++p;
						nrrl = rrl - ral;
						nral = -1;
						rl = ral;

					} else {

						++splitIndex;
						nral = ral - rrl;
						nrrl = -1;
						rl = rrl;
					}

				} else if (rrl < rl) {

					if (ral == rrl) {

						++p;
						++splitIndex;
						nral = -1;
						nrrl = -1;
						rl = rrl;

					} else if (rrl >= ral) {

						++p;
						nrrl = rrl - ral;
						nral = -1;
						rl = ral;

					} else {

						++splitIndex;
						nral = ral - rrl;
						nrrl = -1;
						rl = rrl;
					}

				} else if (ral < rrl) {

					++p;
					nrrl = rrl - ral;
					nral = -1;
					rl = ral;

				} else {

					++splitIndex;
					nral = ral - rrl;
					nrrl = -1;
					rl = rrl;
				}

				final int next = l + rl;

				if (next > text.length()) {
					rl -= 1;
				}

				final String sub = text.substring(l, rl + l);

				// An empty paragraph's lone "\r" is keyed at its own position with only NoBullet.
				if ("\r".equals(sub)) {

					final ParagraphProperties lastp = new ParagraphProperties();
					lastp.set(ParagraphProperties.BULLET,
							NoBullet.create());
					this.paragraphSink.put(lastp, l + 1 - 1);

				} else {

					// runProps is null here, so buildParagraphProps never picks an auto-number
					// bullet on this path.
					this.buildParagraphProps(hasStyle, tt, levelStyle, l,
							sub.length(), paraProps, null, ruler);
				}

				rrl = nrrl;
				ral = nral;
				l = next;
			}
		}

	}

	/**
	 * True when any entry of the bullet list has numbering type 1, false with no list.
	 * buildParagraphProps calls it for every paragraph that has a run and whose own bullet is on,
	 * and each call scans the list again.
	 */
	private boolean hasAutoNumbering() {

		boolean answer = false;

		if (this.bulletList != null) {

			final BulletNumberingEntry[] list = this.bulletList.getEntries();

			for (int index = 0; index != list.length; ++index) {

				// getType is read without a hasType check, unlike the entry test in
				// buildParagraphProps.
				if (1 == list[index].getNumbering().getType()) {
					answer = true;
					break;
				}

			}
		}

		return answer;
	}

	/**
	 * Reads the ruler margin for levels 0 to 4 (getMargin1 to getMargin5); any other level,
	 * negative included, gives 0. Used with getLevelIndent when a ruler overrides the styles.
	 */
	private static int getLevelMargin(final TextRulerAtom ruler, final int level) {

		final RulerLevels levels = ruler.getLevels();

		short margin = 0;
		switch (level) {
		case 0:
			margin = levels.getMargin1();
			break;
		case 1:
			margin = levels.getMargin2();
			break;
		case 2:
			margin = levels.getMargin3();
			break;
		case 3:
			margin = levels.getMargin4();
			break;
		case 4:
			margin = levels.getMargin5();
			break;
		default:
			break;
		}

		return margin;
	}

	/**
	 * Same conversion as resolveColor, used for run colours, but without the nonzero test: 0
	 * counts as scheme index 0 and takes that scheme colour. 0x02000000 gives scheme 2, 0x01000005
	 * keeps its raw value because its low bits are set, and 0xFE000000 shifts to -2 and also keeps
	 * its raw value.
	 */
	private OfficeColor resolveColorRef(final int color) {

		OfficeColor answer = null;

		if (-1 == color) {

			answer = null;

		} else {

			final int scheme = color >> 24;
			int value = color;

			if (color % 16777216 == 0 && scheme >= 0 && scheme <= 7) {
				value = this.colorMap.getColor(scheme);
			}

			final OfficeColor temp = new OfficeColor(value, true);
			// Rebuilt from temp's blue, green and red in that order with alpha 255, exactly as in
			// resolveColor.
			answer = new OfficeColor(temp.getBlue(), temp.getGreen(), temp.getRed(), 255);
		}

		return answer;
	}

	/**
	 * With null, date and footer fields are replaced by empty text.
	 */
	public final void setHeadersFooters(final HeadersFooters data) {
		headersFooters = data;
	}

	/**
	 * With null, outline-referenced shapes write no text and no properties.
	 */
	public final void setOutlineStore(final OutlineTextStore store) {
		outlineStore = store;
	}

	/**
	 * Read whenever a colour carries a scheme index, and passed to both property builders.
	 */
	public final void setColorMap(final ColorSchemeRecord map) {
		colorMap = map;
	}

	/**
	 * With null, no bullet index is looked up and auto-numbering stays off.
	 */
	public final void setBulletList(final BulletNumberingList list) {
		bulletList = list;
	}

	/**
	 * Needed for type 4 text, both in the style chains and as its master style when no level style
	 * has type 4.
	 */
	public final void setDefaultStyle(final TextMasterStyle style) {
		defaultStyle = style;
	}

	/**
	 * Converts one shape's text. It appends the visible text to textBuffer and fills runSink and
	 * paragraphSink. setLevelStyles, setTextBuffer, setRunSink and setParagraphSink must be
	 * called first, since levelStyles is dereferenced unconditionally. With an outline reference
	 * the text comes from the outline store; otherwise it comes from the client data itself.
	 */
	public final void writeTextBody(final TextClientData props, final boolean hasStyle) {

		// Recorded first; the text type that drives the conversion is read later from the text
		// header.
		textType = props.getTextType();

		boolean foundBody = false;
		boolean foundOther = false;

		// locate body and other level styles
		for (int i = 0; i != levelStyles.length; ++i) {

			// Until both kinds are found, a later type-0 or type-1 entry replaces an earlier one.
			// If no entry has a type, its field keeps the value from an earlier call, or null on
			// the first.
			if (levelStyles[i].getTextType() == 0) {
				bodyLevelStyle = levelStyles[i];
				foundBody = true;
			} else if (1 == levelStyles[i].getTextType()) {
				otherLevelStyle = levelStyles[i];
				foundOther = true;
			}

			// The scan stops as soon as both a body and an other style are known.
			if (foundBody && foundOther) {
				break;
			}
		}

		// get outline reference...

		OutlineTextReference reference = props.getOutlineReference();

		// referencing the outline?

		if (reference != null) {

			int index = reference.getIndex();

			// shapeId selects the entries; the reference's index then picks one of them.
			if (outlineStore != null) {

				final OutlineTextEntry[] entries = outlineStore.getEntries(shapeId);

				// An index past the last entry writes nothing at all.
				if (index < entries.length) {

					final OutlineTextEntry entry = entries[index];

					// get header...

					TextHeaderAtom header = entry.getHeader();

					// text...

					TextCharsAtom chars = entry.getTextChars();
					TextBytesAtom bytes = entry.getTextBytes();

					// An entry with neither characters nor bytes adds no text and no properties.
					if (chars != null || bytes != null) {

						String text = null;

						// tt comes from the entry's header, not from the client data's own text
						// type.
						final int tt = header.getTextType();

						// Characters are preferred when both kinds are present.
						if (chars != null) {
							text = TextConverter.decodeText(chars.getCharacters());
						} else if (bytes != null) {
							text = TextConverter.decodeText(bytes.getBytes());
						}

						TextMasterStyle masterStyle = null;
						// The first level style with the same text type becomes the master; for a
						// type other than 4 with no match it stays null.
						for (int l = 0; l != levelStyles.length; ++l) {
							if (levelStyles[l].getTextType() == tt) {
								masterStyle = levelStyles[l];
								break;
							}
						}

						if (4 == tt && masterStyle == null) {
							masterStyle = defaultStyle;
						}

						// The text goes into textBuffer before any properties are keyed, so the
						// ranges line up with text that is already buffered.
						this.appendText(text);

						// paragraph layout...

						StyleTextProps layout = entry.getStyleTextProps();
						// The layout's text length is set from the decoded text before either walk
						// reads its runs.
						if (layout != null) {
							layout.setTextLength(text.length());
							this.writeRuns(hasStyle, tt, text, layout, masterStyle);
							// No ruler is passed on the outline path, so margins and indents
							// always come from the records and styles.
							this.writeParagraphs(hasStyle, tt, text, layout, null,
									masterStyle);
						} else {

							// no layout, apply the master style properties
							ParagraphPropsBuilder builder = new ParagraphPropsBuilder(this.fontMap, this.colorMap);
							RunPropsBuilder runBuilder = new RunPropsBuilder(this.fontMap, this.colorMap);

							// Master text props come from the client data even though the text
							// comes from the outline entry.
							MasterTextProps masterProps = props.getMasterTextProps();
							if (masterProps != null) {

								MasterTextPropRun[] masterRuns = masterProps.getRuns();

								TextMasterStyleLevel[] paragraphs = masterStyle.getLevels();

								// For types 5 and above, run i is paired with level record i by
								// position and applied only when their indent levels agree; other
								// runs leave their range without properties. With counts [3, 4]
								// the keys are 2 and 6.
								if (tt >= 5) {

									for (int i = 0, start = 0; i != masterRuns.length;
											start += masterRuns[i].getCount(), ++i) {

										MasterTextPropRun masterRun = masterRuns[i];
										TextMasterStyleLevel paragraph = paragraphs[i];

										if (masterRun.getIndentLevel() == paragraph.getLevel()) {

											// apply character runs...

											int rl = start + masterRun.getCount();
											int level = masterRun.getIndentLevel();
											RunProperties bProps = runBuilder.build(level,
													tt, paragraph.getCharacterProperties(),
													this.bodyLevelStyle,
													this.otherLevelStyle,
													this.defaultStyle);
											// Run and paragraph entries share the key start +
											// count - 1, the last character of the master run.
											this.runSink.put(bProps, rl - 1);

											ParagraphProperties obProps = builder.build(
													level,
													tt,
													paragraph.getParagraphProperties(),
													this.bodyLevelStyle,
													this.otherLevelStyle,
													this.defaultStyle);
											this.paragraphSink.put(obProps, rl - 1);
										}
									}
								} else {

									// Below type 5 every master run is applied without the level
									// check.
									for (int i = 0, start = 0; i != masterRuns.length;
											start += masterRuns[i].getCount(), ++i) {

										MasterTextPropRun masterRun = masterRuns[i];
										TextMasterStyleLevel paragraph = paragraphs[i];

										int rl = start + masterRun.getCount();
										int level = masterRun.getIndentLevel();
										RunProperties bProps = runBuilder.build(level, tt,
												paragraph.getCharacterProperties(),
												this.bodyLevelStyle,
												this.otherLevelStyle,
												this.defaultStyle);
										this.runSink.put(bProps, rl - 1);

										ParagraphProperties obProps = builder.build(level,
												tt,
												paragraph.getParagraphProperties(),
												this.bodyLevelStyle,
												this.otherLevelStyle,
												this.defaultStyle);
										this.paragraphSink.put(obProps, rl - 1);
									}
								}

							} else {

								// No master runs: the whole text, or each paragraph piece, uses
								// level 0 of the master style.
								int rl = text.length();

								if (6 == tt || 0 == tt || 5 == tt || 7 == tt
										|| 8 == tt || 1 == tt || 4 == tt) {

									// Level 0 of the master style is dereferenced, so the master
									// must exist and have at least one level.
									TextMasterStyleLevel paragraph = masterStyle.getLevels()[0];

									// single paragraph

									if (!text.contains("\r")) {

										int level = 0;
										RunProperties bProps = runBuilder.build(level, tt,
												paragraph.getCharacterProperties(),
												this.bodyLevelStyle,
												this.otherLevelStyle,
												this.defaultStyle);
										this.runSink.put(bProps, rl - 1);

										ParagraphProperties obProps = builder.build(level,
												tt,
												paragraph.getParagraphProperties(),
												this.bodyLevelStyle,
												this.otherLevelStyle,
												this.defaultStyle);
										this.paragraphSink.put(obProps, rl - 1);

									} else {

										// several paragraphs

										if (text.endsWith("\r")) {

											// Pieces keep their "\r", and an empty paragraph gets
											// only NoBullet, as in writeParagraphs; each run entry
											// is keyed at the piece's last character.
											String[] parts = (text + "ppt")
													.split("\r");

											int count = parts.length;
											int index2 = 0;
											// count - 1 leaves out the suffix piece, as in
											// writeParagraphs.
											for (int i2 = 0; i2 != count - 1; ++i2) {
												String sub = parts[i2] + "\r";
												int len = sub.length();
												int level = 0;
												RunProperties bProps = runBuilder.build(
														level, tt,
														paragraph.getCharacterProperties(),
														this.bodyLevelStyle,
														this.otherLevelStyle,
														this.defaultStyle);
												this.runSink.put(bProps, index2
														+ len - 1);

												if ("\r".equals(sub)) {

													ParagraphProperties lastp = new ParagraphProperties();
													lastp.set(ParagraphProperties.BULLET,
															NoBullet.create());

													this.paragraphSink.put(lastp,
															index2 + len - 1);

												} else {

													ParagraphProperties obProps = builder.build(
															level,
															tt,
															paragraph.getParagraphProperties(),
															this.bodyLevelStyle,
															this.otherLevelStyle,
															this.defaultStyle);
													this.paragraphSink.put(
															obProps,
															index2 + len - 1);
												}

												index2 += len;
											}
										} else {

											// Without a trailing mark the last piece keeps no "\r"
											// and is keyed at the text's last character.
											String[] parts = text.split("\r");

											int count = parts.length;
											int index2 = 0;
											for (int i2 = 0; i2 != count; ++i2) {
												String sub = i2 == count - 1 ? parts[i2]
														: parts[i2] + "\r";
												int len = sub.length();
												int level = 0;
												RunProperties bProps = runBuilder.build(
														level, tt,
														paragraph.getCharacterProperties(),
														this.bodyLevelStyle,
														this.otherLevelStyle,
														this.defaultStyle);
												this.runSink.put(bProps, index2
														+ len - 1);

												if ("\r".equals(sub)) {

													ParagraphProperties lastp = new ParagraphProperties();
													lastp.set(ParagraphProperties.BULLET,
															NoBullet.create());

													this.paragraphSink.put(lastp,
															index2 + len - 1);

												} else {

													ParagraphProperties obProps = builder.build(
															level,
															tt,
															paragraph.getParagraphProperties(),
															this.bodyLevelStyle,
															this.otherLevelStyle,
															this.defaultStyle);
													this.paragraphSink.put(
															obProps,
															index2 + len - 1);
												}

												index2 += len;
											}

										}
									}

								} else {

									// other text types get empty properties

									this.runSink.put(new RunProperties(),
											rl - 1);
									// Text types outside the listed ones get one empty run set and
									// one empty paragraph set ending at the last character; empty
									// text gives key -1.
									this.paragraphSink
											.put(new ParagraphProperties(), rl - 1);
								}

							}

						}
					}
				}
			}
		} else {

			// Direct text: header, characters, fields and layout come from the client data itself.
			TextHeaderAtom header = props.getHeader();

			// text...

			TextCharsAtom chars = props.getTextChars();
			TextBytesAtom bytes = props.getTextBytes();

			if (chars != null || bytes != null) {

				final int tt = header.getTextType();

				String text = null;

				if (chars != null) {
					text = TextConverter
							.decodeText(chars.getCharacters());
				} else if (bytes != null) {
					text = TextConverter
							.decodeText(bytes.getBytes());
				}

				// Master style search as on the outline path, with the default style for type 4.
				TextMasterStyle masterStyle = null;
				for (int l = 0; l != levelStyles.length; ++l) {
					if (levelStyles[l].getTextType() == tt) {
						masterStyle = levelStyles[l];
						break;
					}
				}
				if (4 == tt && masterStyle == null) {
					masterStyle = defaultStyle;
				}

				// Field texts start empty, so a field with no matching header or footer data
				// becomes empty text.
				String dateText = "";
				String slideNumberText = "";
				String footerText = "";

				// set some date/footer flags

				boolean showAutoDate = false;
				boolean showFixedDate = false;
				short dateStyle = -1;

				// Without header and footer data the date flags stay false and dateStyle stays -1.
				if (headersFooters != null) {
					HeadersFootersAtom entry = headersFooters.getAtom();
					if (entry != null) {
						entry.hasDate();
						showAutoDate = entry.hasTodayDate();
						showFixedDate = entry.hasUserDate();
						dateStyle = entry.getFormatId();
						entry.hasSlideNumber();
						entry.hasFooter();
					}
				}

				DateTimeField dateTimeField = props.getDateTimeField();
				GenericDateField genericDateField = props
						.getGenericDateField();
				FooterField footerField = props.getFooterField();
				SlideNumberField slideNumberField = props.getSlideNumberField();

				// date and slide number...

				if (dateTimeField != null
						|| genericDateField != null) {
					// Fields take precedence in order: a date-time or generic date field, then a
					// footer field, then a slide number field. The automatic date wins over the
					// user date. With neither, dateText stays empty.
					if (showAutoDate) {
						dateText = TextConverter.formatDate(dateStyle);
					} else {
						// A fixed date needs both the user-date flag and a stored user date.
						if (showFixedDate && headersFooters != null
								&& headersFooters.getUserDate() != null) {
							dateText = headersFooters.getUserDate().getText();
						}
					}

				} else if (footerField != null) {

					footerText = "";
					if (headersFooters != null && headersFooters.getFooter() != null) {
						footerText = headersFooters.getFooter().getText();
					}

				} else if (slideNumberField != null) {

					// The slide number from the constructor is written in decimal.
					slideNumberText = String.valueOf(slideNumber);
				}

				// The field's text takes the place of the '*' at its MC atom's position.
				final int storedLength = text.length();
				// Example: "Page *" of length 6 with the field at 5 and slide 12 becomes "Page
				// 12", one character longer.
				final int at = props.getFieldPosition();
				final String field = dateText + footerText + slideNumberText;
				// A field counts only when one of the four field records exists and its position
				// lies inside the stored text; otherwise the text is used as stored.
				final boolean hasField = (dateTimeField != null || genericDateField != null
						|| footerField != null || slideNumberField != null)
						&& at >= 0 && at < storedLength;
				if (hasField) {
					text = text.substring(0, at) + field + text.substring(at + 1);
				}
				// Text is buffered after substitution, so the buffer holds the field's text rather
				// than the placeholder.
				appendText(text);

				// paragraph layout...

				StyleTextProps layout = props.getStyleTextProps();
				// Only this path passes a ruler on to writeParagraphs.
				TextRulerAtom ruler = props.getTextRuler();

				if (layout != null) {
					// The layout gets the stored length before substitution; the two loops below
					// then stretch the runs that hold the field.
					layout.setTextLength(storedLength);

					// The paragraph run and the character run that hold the field grow or shrink
					// in place by the field text's length less the '*'.
					for (int k = 0, end = 0; hasField && k != layout.getCharacterRuns().length; ++k) {
						// With character runs [3, 4], a field at 5 and field text "12", the
						// running end first reaches past 5 at the second run, so it grows from 4
						// to 5.
						end += layout.getCharacterRuns()[k].getLength();
						if (at < end) {
							layout.getCharacterRuns()[k].setLength(
									layout.getCharacterRuns()[k].getLength() + field.length() - 1);
							break;
						}
					}
					for (int k = 0, end = 0; hasField && k != layout.getParagraphRuns().length; ++k) {
						// The paragraph run holding the field grows by the same amount, keeping
						// both run sets in step with the substituted text.
						end += layout.getParagraphRuns()[k].getLength();
						if (at < end) {
							layout.getParagraphRuns()[k].setLength(
									layout.getParagraphRuns()[k].getLength() + field.length() - 1);
							break;
						}
					}
					// Both walks get the substituted text, so their cuts and keys follow buffer
					// positions.
					this.writeRuns(hasStyle, tt, text, layout, masterStyle);
					this.writeParagraphs(hasStyle, tt, text, layout, ruler, masterStyle);

				} else {

					// Builders for the path without a style layout, given the same font map and
					// colour scheme.
					ParagraphPropsBuilder builder = new ParagraphPropsBuilder(this.fontMap, colorMap);
					RunPropsBuilder runBuilder = new RunPropsBuilder(this.fontMap, colorMap);

					// masterStyle is read before the MasterTextProps check, so a matching master style
					// is required on this path.
					TextMasterStyleLevel[] paragraphs = masterStyle.getLevels();

					MasterTextProps masterProps = props.getMasterTextProps();
					if (masterProps != null) {

						MasterTextPropRun[] masterRuns = masterProps.getRuns();

						// Same positional pairing of master runs and level records as on the
						// outline path, applied only where indent levels agree.
						if (tt >= 5) {

							for (int i = 0, start = 0; i != masterRuns.length; start += masterRuns[i].getCount(), ++i) {

								MasterTextPropRun masterRun = masterRuns[i];
								TextMasterStyleLevel paragraph = paragraphs[i];

								if (masterRun.getIndentLevel() == paragraph.getLevel()) {

									// apply character runs...

									int rl = start + masterRun.getCount();
									int level = masterRun.getIndentLevel();
									RunProperties bProps = runBuilder.build(level, tt,
											paragraph.getCharacterProperties(), this.bodyLevelStyle,
											this.otherLevelStyle,
											this.defaultStyle);
									this.runSink.put(bProps, rl - 1);

									ParagraphProperties obProps = builder.build(level, tt,
											paragraph.getParagraphProperties(), this.bodyLevelStyle,
											this.otherLevelStyle,
											this.defaultStyle);
									this.paragraphSink.put(obProps, rl - 1);
								}
							}

						} else {

							for (int i = 0, start = 0; i != masterRuns.length; start += masterRuns[i].getCount(), ++i) {

								MasterTextPropRun masterRun = masterRuns[i];
								TextMasterStyleLevel paragraph = paragraphs[i];

								int rl = start + masterRun.getCount();
								int level = masterRun.getIndentLevel();
								RunProperties bProps = runBuilder.build(level, tt,
										paragraph.getCharacterProperties(), this.bodyLevelStyle,
										this.otherLevelStyle, this.defaultStyle);
								this.runSink.put(bProps, rl - 1);

								ParagraphProperties obProps = builder.build(level, tt,
										paragraph.getParagraphProperties(), this.bodyLevelStyle,
										this.otherLevelStyle, this.defaultStyle);
								this.paragraphSink.put(obProps, rl - 1);
							}

						}
					} else {

						// Same level-0 handling as on the outline path, whole text or one entry
						// per paragraph piece.
						int rl = text.length();

						if (6 == tt || 0 == tt || 5 == tt || 7 == tt
								|| 8 == tt || 1 == tt || 4 == tt) {

							TextMasterStyleLevel paragraph = masterStyle.getLevels()[0];

							// single paragraph

							if (!text.contains("\r")) {

								int level = 0;
								RunProperties bProps = runBuilder.build(level, tt,
										paragraph.getCharacterProperties(), this.bodyLevelStyle,
										this.otherLevelStyle, this.defaultStyle);
								this.runSink.put(bProps, rl - 1);

								ParagraphProperties obProps = builder.build(level, tt,
										paragraph.getParagraphProperties(), this.bodyLevelStyle,
										this.otherLevelStyle, this.defaultStyle);
								this.paragraphSink.put(obProps, rl - 1);

							} else {

								// several paragraphs

								if (text.endsWith("\r")) {

									String[] parts = (text + "ppt").split("\r");

									int count = parts.length;
									int index = 0;
									for (int i = 0; i != count - 1; ++i) {
										String sub = parts[i] + "\r";
										int len = sub.length();
										int level = 0;
										RunProperties bProps = runBuilder.build(level, tt,
												paragraph.getCharacterProperties(),
												this.bodyLevelStyle,
												this.otherLevelStyle,
												this.defaultStyle);
										this.runSink.put(bProps, index + len - 1);

										if ("\r".equals(sub)) {

											ParagraphProperties lastp = new ParagraphProperties();
											lastp.set(ParagraphProperties.BULLET,
													NoBullet.create());

											this.paragraphSink.put(lastp, index
													+ len - 1);

										} else {

											ParagraphProperties obProps = builder.build(level,
													tt, paragraph.getParagraphProperties(),
													this.bodyLevelStyle,
													this.otherLevelStyle,
													this.defaultStyle);
											this.paragraphSink.put(obProps, index
													+ len - 1);
										}

										index += len;
									}
								} else {

									String[] parts = text.split("\r");

									int count = parts.length;
									int index = 0;
									for (int i = 0; i != count; ++i) {
										String sub = i == count - 1 ? parts[i]
												: parts[i] + "\r";
										int len = sub.length();
										int level = 0;
										RunProperties bProps = runBuilder.build(level, tt,
												paragraph.getCharacterProperties(),
												this.bodyLevelStyle,
												this.otherLevelStyle,
												this.defaultStyle);
										this.runSink.put(bProps, index + len - 1);

										if ("\r".equals(sub)) {

											ParagraphProperties lastp = new ParagraphProperties();
											lastp.set(ParagraphProperties.BULLET,
													NoBullet.create());

											this.paragraphSink.put(lastp, index
													+ len - 1);

										} else {

											ParagraphProperties obProps = builder.build(level,
													tt, paragraph.getParagraphProperties(),
													this.bodyLevelStyle,
													this.otherLevelStyle,
													this.defaultStyle);
											this.paragraphSink.put(obProps, index
													+ len - 1);
										}

										index += len;
									}

								}
							}

						} else {

							// other text types get empty properties

							this.runSink.put(new RunProperties(), rl - 1);
							this.paragraphSink.put(new ParagraphProperties(),
									rl - 1);
						}

					}
				}
			}
		}
	}

	/**
	 * The buffer appendText writes into, in the same positions the sinks use as keys.
	 */
	public final void setTextBuffer(final TextBuffer textBuffer) {
		this.textBuffer = textBuffer;
	}

	public final void setRunSink(final RangeMap runSink) {
		this.runSink = runSink;
	}

	/**
	 * Searched by text type; entries of type 0 and 1 also become the body and other masters for
	 * every chain.
	 */
	public final void setLevelStyles(final TextMasterStyle[] styles) {
		this.levelStyles = styles;
	}

	public final void setParagraphSink(final RangeMap paragraphSink) {
		this.paragraphSink = paragraphSink;
	}
}
