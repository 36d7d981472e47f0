/*
 * Reads paragraph formatting: readAttributes copies margins, level, indent, alignment and
 * line-break flags, and child builds objects for spacing, bullet settings, tab stops and default
 * run properties. Elements that only signal a choice are stored as IgnoredElement.INSTANCE, so a
 * non-null field means the element was present.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.model.xml.chart.CTIntValue;
import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:pPr, a:defPPr and a:lvl1pPr to a:lvl9pPr (CT_TextParagraphProperties). Attributes keep 0,
 * false or null when absent. Children are null when absent; the follow-text bullet elements
 * (a:buClrTx, a:buSzTx, a:buFontTx), a:buNone and a:buBlip are only tested for presence.
 */
public final class CTTextParagraphProperties extends DrawingElement {

	/**
	 * Margins and indent are EMU; indent may be negative for a hanging first line, e.g.
	 * marL="342900" with indent="-342900".
	 */
	public int leftMargin;
	public int rightMargin;
	/**
	 * lvl is 0 when absent, which is also the first list level, so the two cases cannot be told
	 * apart.
	 */
	public int level;
	public int indent;
	public String alignment;
	public int defaultTabSize;
	public boolean rightToLeft;
	public boolean eastAsianLineBreak;
	public String fontAlignment;
	public boolean latinLineBreak;
	public boolean hangingPunctuation;
	public CTTextSpacing lineSpacing;
	public CTTextSpacing spaceBefore;
	public CTTextSpacing spaceAfter;
	public XmlElement bulletColorFollowText;
	public CTColor bulletColor;
	public XmlElement bulletSizeFollowText;
	public CTIntValue bulletSizePercent;
	public CTIntValue bulletSizePoints;
	public XmlElement bulletFontFollowText;
	public CTTextFont bulletFont;
	/**
	 * noBullet, autoNumberBullet, characterBullet and pictureBullet are separate fields; child
	 * never clears the others, so each reflects only whether its own element appeared.
	 */
	public XmlElement noBullet;
	public CTTextBullet autoNumberBullet;
	public CTTextBullet characterBullet;
	public XmlElement pictureBullet;
	public CTTabStopList tabStops;
	public CTTextCharacterProperties defaultRunProperties;

	@Override
	protected final XmlElement child(String namespace, String name) {
		// e starts as the ignored element, so presence-only cases store and return it and unknown
		// DrawingML names return it too; either way the content is skipped, as null would be
		// through getChild.
		XmlElement e = IgnoredElement.INSTANCE;
		// Other namespaces return null, which getChild also turns into the ignored element.
		if (!isDrawing(namespace)) {
			return null;
		}
		switch (name) {
			case "lnSpc": e = lineSpacing = new CTTextSpacing(); break;
			case "spcBef": e = spaceBefore = new CTTextSpacing(); break;
			case "spcAft": e = spaceAfter = new CTTextSpacing(); break;
			case "buClrTx": bulletColorFollowText = e; break;
			case "buClr": e = bulletColor = new CTColor(); break;
			case "buSzTx": bulletSizeFollowText = e; break;
			// buSzPct is in 1/1000 percent of the text size, e.g. 75000 is 75 %; buSzPts is in
			// hundredths of a point.
			case "buSzPct": e = bulletSizePercent = new CTIntValue(); break;
			case "buSzPts": e = bulletSizePoints = new CTIntValue(); break;
			case "buFontTx": bulletFontFollowText = e; break;
			case "buFont": e = bulletFont = new CTTextFont(); break;
			case "buNone": noBullet = e; break;
			case "buAutoNum": e = autoNumberBullet = new CTTextBullet(); break;
			case "buChar": e = characterBullet = new CTTextBullet(); break;
			case "buBlip": pictureBullet = e; break;
			case "tabLst": e = tabStops = new CTTabStopList(); break;
			case "defRPr": e = defaultRunProperties = new CTTextCharacterProperties(); break;
			default: break;
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		leftMargin = AttributeValues.toInt(attributes, "marL", 0);
		rightMargin = AttributeValues.toInt(attributes, "marR", 0);
		level = AttributeValues.toInt(attributes, "lvl", 0);
		indent = AttributeValues.toInt(attributes, "indent", 0);
		alignment = attributes.getValue("", "algn");
		defaultTabSize = AttributeValues.toInt(attributes, "defTabSz", 0);
		rightToLeft = AttributeValues.toBoolean(attributes, "rtl", false);
		eastAsianLineBreak = AttributeValues.toBoolean(attributes, "eaLnBrk", false);
		fontAlignment = attributes.getValue("", "fontAlgn");
		latinLineBreak = AttributeValues.toBoolean(attributes, "latinLnBrk", false);
		hangingPunctuation = AttributeValues.toBoolean(attributes, "hangingPunct", false);
	}
}
