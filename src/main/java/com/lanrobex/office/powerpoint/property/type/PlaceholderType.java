/*
 * SlideRenderer maps CtrTitle, SubTitle and Obj to the types of their master placeholders.
 */
package com.lanrobex.office.powerpoint.property.type;

/** p:ph/@type. */
public enum PlaceholderType {
	Title, Body, CtrTitle, SubTitle, Dt, SldNum, Ftr, Hdr, Obj, Chart, Tbl, ClipArt, Dgm, Media, SldImg, Pic
}
