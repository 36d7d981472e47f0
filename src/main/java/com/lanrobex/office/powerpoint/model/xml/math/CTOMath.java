package com.lanrobex.office.powerpoint.model.xml.math;

/**
 * m:oMath: the math objects in document order, as in CTMathArgument.
 */
public final class CTOMath extends CTMathArgument {
}
