/*
 * Reads run-level formatting: readAttributes copies size, style flags, language and spacing
 * values, and getChild builds the outline, effects, highlight and four script fonts. Names it does
 * not handle, the fill elements included, pass to EffectFillChoice.getChild.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;
import com.lanrobex.office.powerpoint.xml.handler.drawing.EffectFillChoice;

import org.xml.sax.Attributes;

/**
 * a:rPr, a:defRPr and a:endParaRPr (CT_TextCharacterProperties). Attributes keep 0, false or null
 * when absent (dirty and smtClean too, although the schema defaults them to true). Children are
 * null when absent: the text outline (a:ln), effects (a:effectLst or a:effectDag), highlight and
 * the latin, east Asian, complex script and symbol fonts; the fill is read by EffectFillChoice.
 * DrawingML has no element for noEffects and noHighlight, so parsing leaves them null.
 */
public final class CTTextCharacterProperties extends EffectFillChoice {

	public boolean kumimoji;
	public String language;
	public String alternativeLanguage;
	/**
	 * sz is in hundredths of a point, e.g. sz="1800" is 18 pt; 0 means sz was absent.
	 */
	public int size;
	public boolean bold;
	public boolean italic;
	public String underline;
	public String strike;
	public int kerning;
	public String capitalization;
	public int spacing;
	public boolean normalizeHeight;
	public int baseline;
	public boolean noProof;
	public boolean dirty;
	public boolean error;
	public boolean smartTagClean;
	/**
	 * smtId is read as a long, which covers the full range of its unsigned 32-bit schema type.
	 */
	public long smartTagId;
	public String bookmark;
	public CTLineProperties outline;
	public XmlElement noEffects;
	public CTEffectList effects;
	public XmlElement noHighlight;
	public CTColor highlight;
	public CTTextFont latinFont;
	public CTTextFont eastAsianFont;
	public CTTextFont complexScriptFont;
	public CTTextFont symbolFont;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		if (equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			switch (name) {
				case "ln": return outline = new CTLineProperties();
				// a:effectLst and a:effectDag fill the same CTEffectList field, so whichever comes
				// later replaces the earlier one and the two kinds are not kept apart.
				case "effectLst":
				case "effectDag": return effects = new CTEffectList();
				case "highlight": return highlight = new CTColor();
				case "latin": return latinFont = new CTTextFont();
				case "ea": return eastAsianFont = new CTTextFont();
				case "cs": return complexScriptFont = new CTTextFont();
				case "sym": return symbolFont = new CTTextFont();
				default: break;
			}
		}
		// Non-DrawingML names and unmatched DrawingML names both end here.
		return super.getChild(namespace, name);
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		kumimoji = AttributeValues.toBoolean(attributes, "kumimoji", false);
		language = attributes.getValue("", "lang");
		alternativeLanguage = attributes.getValue("", "altLang");
		size = AttributeValues.toInt(attributes, "sz", 0);
		bold = AttributeValues.toBoolean(attributes, "b", false);
		italic = AttributeValues.toBoolean(attributes, "i", false);
		underline = attributes.getValue("", "u");
		strike = attributes.getValue("", "strike");
		// kern is in hundredths of a point, e.g. kern="1200" kerns text of 12 pt and larger.
		kerning = AttributeValues.toInt(attributes, "kern", 0);
		capitalization = attributes.getValue("", "cap");
		// spc is in hundredths of a point and may be negative to tighten spacing.
		spacing = AttributeValues.toInt(attributes, "spc", 0);
		normalizeHeight = AttributeValues.toBoolean(attributes, "normalizeH", false);
		// baseline is in 1/1000 percent of the font size, e.g. 30000 raises the text by 30 % as
		// superscript.
		baseline = AttributeValues.toInt(attributes, "baseline", 0);
		noProof = AttributeValues.toBoolean(attributes, "noProof", false);
		dirty = AttributeValues.toBoolean(attributes, "dirty", false);
		error = AttributeValues.toBoolean(attributes, "err", false);
		smartTagClean = AttributeValues.toBoolean(attributes, "smtClean", false);
		smartTagId = AttributeValues.toLong(attributes, "smtId", 0L);
		bookmark = attributes.getValue("", "bmk");
	}
}
