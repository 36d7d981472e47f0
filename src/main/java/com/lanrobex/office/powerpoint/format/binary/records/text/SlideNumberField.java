package com.lanrobex.office.powerpoint.format.binary.records.text;

/** [MS-PPT] SlideNumberMCAtom (0x0FD8): marks a field in the text; its presence is all that is read. */
public final class SlideNumberField {
}
