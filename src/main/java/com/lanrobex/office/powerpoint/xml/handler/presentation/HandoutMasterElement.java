package com.lanrobex.office.powerpoint.xml.handler.presentation;

/**
 * p:handoutMaster, the root of the handout master part. See SlideContentElement.
 */
public final class HandoutMasterElement extends SlideContentElement {
}
