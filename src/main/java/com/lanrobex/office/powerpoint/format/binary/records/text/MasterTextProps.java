/*
 * Reads the body as consecutive six-byte runs; a tail shorter than six bytes is dropped, so a
 * 14-byte body yields two runs.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

import com.lanrobex.office.powerpoint.format.binary.records.Record;

/** [MS-PPT] 2.9.36 MasterTextPropAtom (0x0FA2): rgMasterTextPropRun, 6 bytes each. */
public final class MasterTextProps {
	private final MasterTextPropRun[] runs;

	public MasterTextProps(final Record r) {
		runs = new MasterTextPropRun[r.length / 6];
		for (int i = 0; i != runs.length; ++i) {
			runs[i] = new MasterTextPropRun(r.s32(6 * i), r.u16(6 * i + 4));
		}
	}

	public MasterTextPropRun[] getRuns() {
		return runs;
	}
}
