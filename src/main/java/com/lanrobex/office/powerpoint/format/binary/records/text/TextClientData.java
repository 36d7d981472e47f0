/*
 * Gathers the text records of one shape in a single pass over the textbox's children, storing each
 * known atom by type and skipping the rest. The field atoms become empty marker objects; only
 * their presence and the position read from them matter. StyleTextProps is stored unparsed, so a
 * caller must pass the text's length to setTextLength before reading its runs.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

import com.lanrobex.office.powerpoint.format.binary.records.Record;

/**
 * OfficeArtClientTextbox (0xF00D): the text records of one shape ([MS-PPT] 2.9.76
 * TextClientDataSubContainerOrAtom). The last record of each kind is kept; others are skipped.
 */
public final class TextClientData {
	private TextHeaderAtom header;
	private TextCharsAtom textChars;
	private TextBytesAtom textBytes;
	private StyleTextProps styleTextProps;
	private MasterTextProps masterTextProps;
	private TextRulerAtom textRuler;
	private OutlineTextReference outlineReference;
	private DateTimeField dateTimeField;
	private GenericDateField genericDateField;
	private FooterField footerField;
	private SlideNumberField slideNumberField;
	/** The position of the '*' that the field's MC atom replaces. */
	private int fieldPosition;

	public TextClientData(final Record textbox) {
		for (Record r : textbox.children()) {
			// All four field types carry their position in the first four bytes, so it is read
			// before the switch; with several field atoms, fieldPosition holds the last one's
			// position while each marker stays set.
			if (r.type == 0x0FD8 || r.type == 0x0FF7 || r.type == 0x0FF8 || r.type == 0x0FFA) {
				fieldPosition = r.s32(0);
			}
			switch (r.type) {
			case 0x0F9E:
				outlineReference = new OutlineTextReference(r);
				break;
			case 0x0F9F:
				header = new TextHeaderAtom(r);
				break;
			case 0x0FA0:
				textChars = new TextCharsAtom(r);
				break;
			case 0x0FA8:
				textBytes = new TextBytesAtom(r);
				break;
			case 0x0FA1:
				styleTextProps = new StyleTextProps(r);
				break;
			case 0x0FA2:
				masterTextProps = new MasterTextProps(r);
				break;
			case 0x0FA6:
				textRuler = new TextRulerAtom(r);
				break;
			case 0x0FD8:
				slideNumberField = new SlideNumberField();
				break;
			case 0x0FF7:
				dateTimeField = new DateTimeField();
				break;
			case 0x0FF8:
				genericDateField = new GenericDateField();
				break;
			case 0x0FFA:
				footerField = new FooterField();
				break;
			default:
				break;
			}
		}
	}

	/** The TextHeaderAtom's text type, or -1 without one. */
	public int getTextType() {
		// -1 tells a missing header apart from any type a header reports.
		return header == null ? -1 : header.getTextType();
	}

	public TextHeaderAtom getHeader() {
		return header;
	}

	public TextCharsAtom getTextChars() {
		return textChars;
	}

	public TextBytesAtom getTextBytes() {
		return textBytes;
	}

	public StyleTextProps getStyleTextProps() {
		return styleTextProps;
	}

	public MasterTextProps getMasterTextProps() {
		return masterTextProps;
	}

	public TextRulerAtom getTextRuler() {
		return textRuler;
	}

	public OutlineTextReference getOutlineReference() {
		return outlineReference;
	}

	public DateTimeField getDateTimeField() {
		return dateTimeField;
	}

	public GenericDateField getGenericDateField() {
		return genericDateField;
	}

	public FooterField getFooterField() {
		return footerField;
	}

	public SlideNumberField getSlideNumberField() {
		return slideNumberField;
	}

	/**
	 * Stays 0 when no field atom is present, so check a field getter before relying on it.
	 */
	public int getFieldPosition() {
		return fieldPosition;
	}
}
