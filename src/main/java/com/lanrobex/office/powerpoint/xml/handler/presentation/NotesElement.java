package com.lanrobex.office.powerpoint.xml.handler.presentation;

/**
 * p:notes, the root of a notes slide part. See SlideContentElement.
 */
public final class NotesElement extends SlideContentElement {
}
