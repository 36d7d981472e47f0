package com.lanrobex.office.powerpoint.format.binary.records.text;

/** [MS-PPT] DateTimeMCAtom (0x0FF7): marks a field in the text; its presence is all that is read. */
public final class DateTimeField {
}
