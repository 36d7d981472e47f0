/*
 * TextConverter maps binary alignment codes to these constants through an array of its own, so
 * their order here can change freely.
 */
package com.lanrobex.office.powerpoint.property.type;

/** a:pPr/@algn: l, ctr, r, just, justLow, dist, thaiDist. */
public enum ParagraphAlignment {
	Left, Center, Right, Justify, JustifyLow, Distributed, ThaiDistributed
}
