package com.lanrobex.office.powerpoint.text.layout;

import com.lanrobex.office.powerpoint.property.TabAlignment;
import com.lanrobex.office.powerpoint.property.type.AutoNumberStyle;
import com.lanrobex.office.powerpoint.property.type.FontAlignment;
import com.lanrobex.office.powerpoint.property.type.ParagraphAlignment;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Text and enumeration conversions from the binary records to the property model. */
final class TextConverter {
	/** The soft line break (vertical tab) as the records store it. */
	static final String LINE_SEPARATOR = "\u000B";

	private static final ParagraphAlignment[] ALIGNMENTS = { ParagraphAlignment.Left,
			ParagraphAlignment.Center, ParagraphAlignment.Right, ParagraphAlignment.Justify,
			ParagraphAlignment.Distributed, ParagraphAlignment.ThaiDistributed,
			ParagraphAlignment.JustifyLow };

	private static final FontAlignment[] FONT_ALIGNMENTS = { FontAlignment.Baseline,
			FontAlignment.Top, FontAlignment.Center, FontAlignment.Bottom };

	/** [MS-PPT] TextAutoNumberSchemeEnum 0x00 to 0x28, by the model's names. */
	private static final String[] AUTO_NUMBER = { "AlphaLcPeriod", "AlphaUcPeriod",
			"ArabicParenR", "ArabicPeriod", "RomanLcParenBoth", "RomanLcParenR", "RomanLcPeriod",
			"RomanUcPeriod", "AlphaLcParenBoth", "AlphaLcParenR", "AlphaUcParenBoth",
			"AlphaUcParenR", "ArabicParenBoth", "ArabicPlain", "RomanUcParenBoth", "RomanUcParenR",
			"Ea1ChsPlain", "Ea1ChsPeriod", "CircleNumDbPlain", "CircleNumWdWhitePlain",
			"CircleNumWdBlackPlain", "Ea1ChtPlain", "Ea1ChtPeriod", "Arabic1Minus",
			"Arabic2Minus", "Hebrew2Minus", "Ea1JpnKorPlain", "Ea1JpnKorPeriod", "ArabicDbPlain",
			"ArabicDbPeriod", "ThaiAlphaPeriod", "ThaiAlphaParenR", "ThaiAlphaParenBoth",
			"ThaiNumPeriod", "ThaiNumParenR", "ThaiNumParenBoth", "HindiAlphaPeriod",
			"HindiNumPeriod", "Ea1JpnChsDbPeriod", "HindiNumParenR", "HindiAlpha1Period" };

	/** The date formats 0 to 12 of HeadersFootersAtom.formatId. */
	private static final String[] DATE_FORMATS = { "M/d/yyyy", "EEEE, MMMM d, yyyy",
			"d MMMM yyyy", "MMMM d, yyyy", "d-MMM-yy", "MMMM yy", "MMM-yy", "M/d/yyyy h:mm a",
			"M/d/yyyy h:mm:ss a", "H:mm", "H:mm:ss", "h:mm a", "h:mm:ss a" };

	private TextConverter() {
	}

	static String decodeText(final char[] chars) {
		return new String(chars);
	}

	static String decodeText(final byte[] bytes) {
		return new String(bytes, StandardCharsets.ISO_8859_1);
	}

	static ParagraphAlignment toAlignment(final int value) {
		return value >= 0 && value < ALIGNMENTS.length ? ALIGNMENTS[value] : ParagraphAlignment.Left;
	}

	static FontAlignment toFontAlignment(final int value) {
		return value >= 0 && value < FONT_ALIGNMENTS.length ? FONT_ALIGNMENTS[value]
				: FontAlignment.Automatic;
	}

	static AutoNumberStyle toAutoNumberStyle(final int value) {
		return value >= 0 && value < AUTO_NUMBER.length ? AutoNumberStyle.valueOf(AUTO_NUMBER[value])
				: AutoNumberStyle.ArabicPeriod;
	}

	static TabAlignment toTabStopType(final int value) {
		return value >= 0 && value < 4 ? TabAlignment.values()[value] : TabAlignment.Left;
	}

	static String formatDate(final short formatId) {
		final String pattern = DATE_FORMATS[formatId >= 0 && formatId < DATE_FORMATS.length ? formatId : 0];
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
