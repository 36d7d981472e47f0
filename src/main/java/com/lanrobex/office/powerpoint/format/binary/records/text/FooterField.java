package com.lanrobex.office.powerpoint.format.binary.records.text;

/** [MS-PPT] FooterMCAtom (0x0FFA): marks a field in the text; its presence is all that is read. */
public final class FooterField {
}
