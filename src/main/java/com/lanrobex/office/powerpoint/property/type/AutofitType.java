/*
 * SlideRenderer applies a font scale only for NormalScaleFix.
 */
package com.lanrobex.office.powerpoint.property.type;

/** Text autofit kind: a:noAutofit, a:normAutofit, a:spAutoFit. */
public enum AutofitType {
	NoFix, NormalScaleFix, ShapeFix
}
