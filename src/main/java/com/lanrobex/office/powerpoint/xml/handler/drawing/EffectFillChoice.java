package com.lanrobex.office.powerpoint.xml.handler.drawing;

/**
 * The a:rPr element (CT_TextCharacterProperties) that CtrlPr builds. Its fills are read (see
 * FillProperties); its attributes and the children that nothing reads (latin, ln, effectLst,
 * hlinkClick, extLst, ...) are ignored.
 */
public class EffectFillChoice extends FillProperties {
}
