/*
 * Dispatches every math object that may appear in an argument to its own class and keeps them all
 * in one ordered list. Nesting recurses, because a fraction's m:num is again a CTMathArgument, so
 * the tree mirrors the XML. CTOMath inherits this dispatch unchanged, because child() is final.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * An argument of a math object (CT_OMathArg: m:e, m:num, m:den, m:fName, m:lim, m:sub, m:sup,
 * m:deg): elements holds its math objects in document order (CTAccent ... CTMathRun; a raw List,
 * so readers cast). m:argPr and m:ctrlPr are not read.
 */
public class CTMathArgument extends MathElement {

	/**
	 * Entries can be any of the recognized classes, so readers test each one with instanceof
	 * before casting.
	 */
	public List elements = new ArrayList();

	@Override
	protected final XmlElement child(String name) {
		XmlElement e;
		if ("acc".equals(name)) {
			e = new CTAccent();
		} else if ("bar".equals(name)) {
			e = new CTBar();
		} else if ("box".equals(name)) {
			e = new CTBox();
		} else if ("borderBox".equals(name)) {
			e = new CTBorderBox();
		} else if ("d".equals(name)) {
			e = new CTDelimiter();
		} else if ("eqArr".equals(name)) {
			e = new CTEquationArray();
		} else if ("f".equals(name)) {
			e = new CTFraction();
		} else if ("func".equals(name)) {
			e = new CTFunction();
		} else if ("groupChr".equals(name)) {
			e = new CTGroupCharacter();
		} else if ("limLow".equals(name)) {
			e = new CTLowerLimit();
		} else if ("limUpp".equals(name)) {
			e = new CTUpperLimit();
		} else if ("m".equals(name)) {
			e = new CTMatrix();
		} else if ("nary".equals(name)) {
			e = new CTNary();
		} else if ("phant".equals(name)) {
			e = new CTPhantom();
		} else if ("rad".equals(name)) {
			e = new CTRadical();
		} else if ("sPre".equals(name)) {
			e = new CTPreSubSuperscript();
		} else if ("sSub".equals(name)) {
			e = new CTSubscript();
		} else if ("sSubSup".equals(name)) {
			e = new CTSubSuperscript();
		} else if ("sSup".equals(name)) {
			e = new CTSuperscript();
		} else if ("r".equals(name)) {
			e = new CTMathRun();
		} else {
			// Unrecognized names return here without touching elements, so the list holds only
			// recognized math objects.
			return null;
		}
		// Adding before returning keeps document order: children m:r, m:f, m:r give the list run,
		// fraction, run.
		elements.add(e);
		return e;
	}
}
