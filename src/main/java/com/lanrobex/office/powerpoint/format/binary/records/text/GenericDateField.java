package com.lanrobex.office.powerpoint.format.binary.records.text;

/** [MS-PPT] GenericDateMCAtom (0x0FF8): marks a field in the text; its presence is all that is read. */
public final class GenericDateField {
}
