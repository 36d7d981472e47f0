/*
 * TextConverter finds these constants by name with valueOf, so renaming one makes that lookup
 * throw IllegalArgumentException instead of falling back. The order of the constants does not
 * matter to that lookup.
 */
package com.lanrobex.office.powerpoint.property.type;

/** a:buAutoNum/@type, the XML name with a capital first letter. */
public enum AutoNumberStyle {
	AlphaLcParenBoth, AlphaUcParenBoth, AlphaLcParenR, AlphaUcParenR, AlphaLcPeriod, AlphaUcPeriod, ArabicParenBoth, ArabicParenR, ArabicPeriod, ArabicPlain, RomanLcParenBoth, RomanUcParenBoth, RomanLcParenR, RomanUcParenR, RomanLcPeriod, RomanUcPeriod, CircleNumDbPlain, CircleNumWdBlackPlain, CircleNumWdWhitePlain, ArabicDbPeriod, ArabicDbPlain, Ea1ChsPeriod, Ea1ChsPlain, Ea1ChtPeriod, Ea1ChtPlain, Ea1JpnChsDbPeriod, Ea1JpnKorPlain, Ea1JpnKorPeriod, Arabic1Minus, Arabic2Minus, Hebrew2Minus, ThaiAlphaPeriod, ThaiAlphaParenR, ThaiAlphaParenBoth, ThaiNumPeriod, ThaiNumParenR, ThaiNumParenBoth, HindiAlphaPeriod, HindiNumPeriod, HindiNumParenR, HindiAlpha1Period
}
