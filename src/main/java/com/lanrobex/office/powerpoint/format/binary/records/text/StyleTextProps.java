/*
 * Keeps a view of a style atom's body and decodes its paragraph runs, then its character runs,
 * only once the text length is known, because the body holds no count of runs. setTextLength must
 * be called before the getters return anything; until then both arrays are empty.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

import com.lanrobex.office.powerpoint.format.binary.records.Record;

import org.apache.poi.util.LittleEndian;

import java.util.ArrayList;
import java.util.List;

/**
 * [MS-PPT] 2.9.43 StyleTextPropAtom (0x0FA1): rgTextPFRun, then rgTextCFRun. The counts of each
 * array add up to the text length + 1, so the runs are read in setTextLength, afresh on each call.
 */
public final class StyleTextProps {
	private final byte[] data;
	private final int start;
	private final int end;
	private ParagraphRun[] paragraphRuns = new ParagraphRun[0];
	private CharacterRun[] characterRuns = new CharacterRun[0];

	public StyleTextProps(final Record r) {
		data = r.data;
		start = r.offset;
		end = r.end();
	}

	public void setTextLength(final int length) {
		final List<ParagraphRun> pf = new ArrayList<>();
		int p = start;
		// Reads runs until their counts cover length + 1 characters or fewer than 10 bytes remain;
		// for length 9 with counts 4 and 6, it stops after two runs at total 10.
		for (int total = 0; total < length + 1 && p + 10 <= end; ) {
			final int count = LittleEndian.getInt(data, p);
			final ParagraphPropsRecord props = new ParagraphPropsRecord(data, p + 6);
			pf.add(new ParagraphRun(count, LittleEndian.getShort(data, p + 4), props));
			p += 6 + props.size();
			total += count;
		}
		final List<CharacterRun> cf = new ArrayList<>();
		// The character runs start where the paragraph runs ended, so p carries over from the
		// first loop; 8 bytes is a count plus an empty mask word.
		for (int total = 0; total < length + 1 && p + 8 <= end; ) {
			final int count = LittleEndian.getInt(data, p);
			final CharacterPropsRecord props = new CharacterPropsRecord(data, p + 4);
			cf.add(new CharacterRun(count, props));
			p += 4 + props.size();
			total += count;
		}
		paragraphRuns = pf.toArray(new ParagraphRun[0]);
		characterRuns = cf.toArray(new CharacterRun[0]);
	}

	public ParagraphRun[] getParagraphRuns() {
		return paragraphRuns;
	}

	public CharacterRun[] getCharacterRuns() {
		return characterRuns;
	}
}
