/*
 * Maps each preset pattern to its exact name in the file, keeping its case as in ltHorz. getId
 * gives that name to write back, and of looks a name up.
 */
package com.lanrobex.office.powerpoint.graphics.enums;

/** A preset pattern of a:pattFill (ST_PresetPatternVal); getId() is its name in the file. */
public enum BlipRef {
	Pct5("pct5"), Pct10("pct10"), Pct20("pct20"), Pct25("pct25"), Pct30("pct30"), Pct40("pct40"),
	Pct50("pct50"), Pct60("pct60"), Pct70("pct70"), Pct75("pct75"), Pct80("pct80"), Pct90("pct90"),
	Horz("horz"), Vert("vert"), LtHorz("ltHorz"), LtVert("ltVert"), DkHorz("dkHorz"),
	DkVert("dkVert"), NarHorz("narHorz"), NarVert("narVert"), DashHorz("dashHorz"),
	DashVert("dashVert"), Cross("cross"), DnDiag("dnDiag"), UpDiag("upDiag"), LtDnDiag("ltDnDiag"),
	LtUpDiag("ltUpDiag"), DkDnDiag("dkDnDiag"), DkUpDiag("dkUpDiag"), WdDnDiag("wdDnDiag"),
	WdUpDiag("wdUpDiag"), DashDnDiag("dashDnDiag"), DashUpDiag("dashUpDiag"), DiagCross("diagCross"),
	SmCheck("smCheck"), LgCheck("lgCheck"), SmGrid("smGrid"), LgGrid("lgGrid"), DotGrid("dotGrid"),
	SmConfetti("smConfetti"), LgConfetti("lgConfetti"), HorzBrick("horzBrick"),
	DiagBrick("diagBrick"), SolidDmnd("solidDmnd"), OpenDmnd("openDmnd"), DotDmnd("dotDmnd"),
	Plaid("plaid"), Sphere("sphere"), Weave("weave"), Divot("divot"), Shingle("shingle"),
	Wave("wave"), Trellis("trellis"), ZigZag("zigZag");

	/**
	 * This is case-sensitive, because of compares it with equals.
	 */
	private final String id;

	BlipRef(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/** The constant whose id is the given name, or null. */
	public static BlipRef of(String id) {
		// Searches every constant on each call. Matching is exact and case-sensitive, so "LTHORZ"
		// finds nothing.
		for (BlipRef r : values()) {
			// r.id is never null, so a null argument just makes equals false and the method
			// returns null instead of throwing.
			if (r.id.equals(id)) {
				return r;
			}
		}
		return null;
	}
}
