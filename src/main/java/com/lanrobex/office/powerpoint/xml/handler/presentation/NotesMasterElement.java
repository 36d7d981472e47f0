package com.lanrobex.office.powerpoint.xml.handler.presentation;

/**
 * p:notesMaster, the root of the notes master part. See SlideContentElement.
 */
public final class NotesMasterElement extends SlideContentElement {
}
