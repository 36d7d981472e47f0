/*
 * Reads the lock flags of a locking element into booleans. readAttributes sets every flag on each
 * call and takes false for any attribute that is absent, so one class serves all locking kinds and
 * a flag foreign to the element stays false. No child is read. Both methods are final, so the
 * subclasses differ only by type.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * The lock flags (AG_Locking and the kind-specific ones) of a:spLocks, a:cxnSpLocks and a:picLocks;
 * a:grpSpLocks and a:graphicFrameLocks are its subclasses. A flag the element cannot carry stays
 * false.
 */
public class CTLocking extends DrawingElement {

	public boolean noGrouping;
	public boolean noUngrouping;
	public boolean noSelect;
	public boolean noRotation;
	public boolean noChangeAspect;
	public boolean noMove;
	public boolean noResize;
	public boolean noEditPoints;
	public boolean noAdjustHandles;
	public boolean noChangeArrowheads;
	public boolean noChangeShapeType;
	public boolean noTextEdit;
	public boolean noCrop;
	public boolean noDrilldown;

	@Override
	protected final XmlElement child(String namespace, String name) {
		// Children such as a:extLst get null and are not read.
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// Each flag is fetched by its XML name through AttributeValues.toBoolean with default
		// false; for example, noMove="true" sets noMove, while a missing noResize leaves noResize
		// false. Some names differ from their fields: noGrp goes to noGrouping, noUngrp to
		// noUngrouping and noRot to noRotation.
		noGrouping = AttributeValues.toBoolean(attributes, "noGrp", false);
		noUngrouping = AttributeValues.toBoolean(attributes, "noUngrp", false);
		noSelect = AttributeValues.toBoolean(attributes, "noSelect", false);
		noRotation = AttributeValues.toBoolean(attributes, "noRot", false);
		noChangeAspect = AttributeValues.toBoolean(attributes, "noChangeAspect", false);
		noMove = AttributeValues.toBoolean(attributes, "noMove", false);
		noResize = AttributeValues.toBoolean(attributes, "noResize", false);
		noEditPoints = AttributeValues.toBoolean(attributes, "noEditPoints", false);
		noAdjustHandles = AttributeValues.toBoolean(attributes, "noAdjustHandles", false);
		noChangeArrowheads = AttributeValues.toBoolean(attributes, "noChangeArrowheads", false);
		noChangeShapeType = AttributeValues.toBoolean(attributes, "noChangeShapeType", false);
		noTextEdit = AttributeValues.toBoolean(attributes, "noTextEdit", false);
		noCrop = AttributeValues.toBoolean(attributes, "noCrop", false);
		noDrilldown = AttributeValues.toBoolean(attributes, "noDrilldown", false);
	}
}
