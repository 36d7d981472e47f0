/*
 * Splits the flat child list of a slide-list container into one group per slide, making an
 * OutlineTextEntry for each text header and attaching the chars, bytes and style atoms that follow
 * it. Parsing is one pass with two cursors: the current group, opened by each persist atom, and
 * the current entry, opened by each text header.
 */
package com.lanrobex.office.powerpoint.format.binary.records.document.outline;

import com.lanrobex.office.powerpoint.format.binary.records.Record;
import com.lanrobex.office.powerpoint.format.binary.records.text.StyleTextProps;
import com.lanrobex.office.powerpoint.format.binary.records.text.TextBytesAtom;
import com.lanrobex.office.powerpoint.format.binary.records.text.TextCharsAtom;
import com.lanrobex.office.powerpoint.format.binary.records.text.TextHeaderAtom;

import org.apache.poi.util.LittleEndian;

import java.util.ArrayList;
import java.util.List;

/**
 * [MS-PPT] 2.4.14.3 SlideListWithTextContainer (0x0FF0): a SlidePersistAtom (0x03F3) for each
 * slide, in order, each followed by the texts of that slide. Entries are keyed by the slide's
 * position in the list, the key that TextBodyWriter is constructed with.
 */
public final class OutlineTextStore {
	private final List<Integer> persistIds = new ArrayList<>();
	private final List<List<OutlineTextEntry>> groups = new ArrayList<>();

	public OutlineTextStore(final Record container) {
		List<OutlineTextEntry> group = null;
		OutlineTextEntry entry = null;
		for (Record r : container.children()) {
			if (r.type == 0x03F3) {
				// The first four bytes of the persist atom are kept in the same order as groups,
				// so persistIds.get(i) and getEntries(i) belong to the same slide.
				persistIds.add(LittleEndian.getInt(r.data, r.offset));
				group = new ArrayList<>();
				groups.add(group);
				// Clearing entry keeps text atoms that come before the next header from joining
				// the previous slide's last text.
				entry = null;
			} else if (r.type == 0x0F9F && group != null) {
				entry = new OutlineTextEntry(new TextHeaderAtom(r));
				group.add(entry);
			} else if (entry != null && r.type == 0x0FA0) {
				entry.textChars = new TextCharsAtom(r);
			} else if (entry != null && r.type == 0x0FA8) {
				entry.textBytes = new TextBytesAtom(r);
			} else if (entry != null && r.type == 0x0FA1) {
				entry.styleTextProps = new StyleTextProps(r);
			}
		}
	}

	/** The persist ids of the slides (SlidePersistAtom.persistIdRef), in presentation order. */
	public List<Integer> getPersistIds() {
		return persistIds;
	}

	/**
	 * A negative index or one past the last group gives an empty array instead of throwing; each
	 * call copies the group into a new array.
	 */
	public OutlineTextEntry[] getEntries(final int slideIndex) {
		return slideIndex >= 0 && slideIndex < groups.size()
				? groups.get(slideIndex).toArray(new OutlineTextEntry[0]) : new OutlineTextEntry[0];
	}
}
