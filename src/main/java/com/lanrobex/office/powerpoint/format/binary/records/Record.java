/*
 * Parses the 8-byte header of one record out of a shared byte array and walks the body of a
 * container as a list of child records. Every Record built here keeps the same array, so children,
 * find and the typed readers index it from offset and copy nothing. Nothing is cached: children()
 * reparses the body on each call, and find searches depth first, returning the first match in
 * stream order.
 */
package com.lanrobex.office.powerpoint.format.binary.records;

import org.apache.poi.util.LittleEndian;

import java.util.ArrayList;
import java.util.List;

/**
 * One record of a PowerPoint binary stream ([MS-PPT] 2.3.1 RecordHeader, also the OfficeArt
 * header): recVer (4 bits), recInstance (12 bits), recType (u16) and recLen (u32), little-endian,
 * followed by recLen bytes. A record with recVer 0xF is a container of further records.
 */
public final class Record {
	public final byte[] data;
	public final int version;
	public final int instance;
	public final int type;
	public final int length;
	/** The offset of the first byte after the header. */
	public final int offset;

	public Record(final byte[] data, final int at) {
		this.data = data;
		final int verInst = LittleEndian.getUShort(data, at);
		version = verInst & 0xF;
		instance = verInst >>> 4;
		type = LittleEndian.getUShort(data, at + 2);
		offset = at + 8;
		// The length is clamped to the bytes left in the array, so a header that claims 100 bytes
		// when only 40 remain after offset gets length 40.
		length = Math.min(LittleEndian.getInt(data, at + 4), data.length - offset);
	}

	public int end() {
		return offset + length;
	}

	/** The records inside a container, in order; an atom has none. */
	public List<Record> children() {
		return version == 0xF ? records() : new ArrayList<>();
	}

	/** The body read as a sequence of records, as in a container or a binary tag's data. */
	public List<Record> records() {
		final List<Record> list = new ArrayList<>();
		// The loop stops when fewer than 8 bytes remain for another header, so a short tail at the
		// end of the body is never read as a record.
		for (int at = offset; at + 8 <= end(); ) {
			final Record r = new Record(data, at);
			list.add(r);
			at = r.end();
		}
		return list;
	}

	/** The first child of the given type, or null. */
	public Record child(final int childType) {
		for (Record r : children()) {
			if (r.type == childType) {
				return r;
			}
		}
		return null;
	}

	/** The first record of the given type at any depth below this one, or null. */
	public Record find(final int childType) {
		for (Record r : children()) {
			final Record found = r.type == childType ? r : r.find(childType);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public short s16(final int pos) {
		return LittleEndian.getShort(data, offset + pos);
	}

	public int u16(final int pos) {
		return LittleEndian.getUShort(data, offset + pos);
	}

	public int s32(final int pos) {
		return LittleEndian.getInt(data, offset + pos);
	}

	/** The body read as UTF-16LE characters. */
	public String utf16() {
		// length & ~1 drops an odd last byte, so a body of length 7 decodes 6 bytes as 3
		// characters.
		return new String(data, offset, length & ~1, java.nio.charset.StandardCharsets.UTF_16LE);
	}
}
