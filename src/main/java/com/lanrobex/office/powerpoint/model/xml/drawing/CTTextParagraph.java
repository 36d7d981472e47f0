package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * a:p: paragraph properties (a:pPr), the runs (a:r, a:br and a:fld) in document order, the end
 * run properties (a:endParaRPr) and an equation (a14:m, directly or in the choice of an
 * mc:AlternateContent, whose fallback is not read). Single children are null when absent.
 */
public final class CTTextParagraph extends XmlElement {

	public CTTextParagraphProperties properties;
	public List<XmlElement> runs = new ArrayList<>();
	public CTTextMath math;
	public CTTextCharacterProperties endProperties;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			if ("pPr".equals(name)) {
				e = properties = new CTTextParagraphProperties();
			} else if ("endParaRPr".equals(name)) {
				e = endProperties = new CTTextCharacterProperties();
			} else if ("r".equals(name)) {
				e = new CTRegularRun();
				runs.add(e);
			} else if ("br".equals(name)) {
				e = new CTTextLineBreak();
				runs.add(e);
			} else if ("fld".equals(name)) {
				e = new CTTextField();
				runs.add(e);
			}
		} else if ("AlternateContent".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/markup-compatibility/2006", namespace)) {
			e = new Alternate();
		} else if ("m".equals(name)
				&& equalsNullable("http://schemas.microsoft.com/office/drawing/2010/main", namespace)) {
			e = math = new CTTextMath();
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}

	/**
	 * mc:AlternateContent inside a:p: the children of its mc:Choice are read as the paragraph's
	 * own; mc:Fallback is ignored.
	 */
	private final class Alternate extends XmlElement {

		@Override
		public final XmlElement getChild(String namespace, String name) {
			XmlElement e = IgnoredElement.INSTANCE;
			if ("Choice".equals(name)
					&& equalsNullable("http://schemas.openxmlformats.org/markup-compatibility/2006", namespace)) {
				e = CTTextParagraph.this;
			}
			return e;
		}

		@Override
		public final void readAttributes(Attributes attributes) {
		}

		@Override
		public final XmlElement getChildWithoutNamespace(String name) {
			return getChild(null, name);
		}
	}
}
