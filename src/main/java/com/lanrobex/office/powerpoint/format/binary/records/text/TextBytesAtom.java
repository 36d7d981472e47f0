/*
 * Copies the record body into its own array at construction, so later reads do not depend on the
 * shared stream buffer.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

import com.lanrobex.office.powerpoint.format.binary.records.Record;

import java.util.Arrays;

/** [MS-PPT] 2.9.3 TextBytesAtom (0x0FA8): each byte is the low byte of a UTF-16 character. */
public final class TextBytesAtom {
	private final byte[] bytes;

	public TextBytesAtom(final Record r) {
		bytes = Arrays.copyOfRange(r.data, r.offset, r.end());
	}

	public byte[] getBytes() {
		return bytes;
	}
}
