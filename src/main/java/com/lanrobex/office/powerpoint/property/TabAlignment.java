/*
 * Lists the four alignments a tab stop can have.
 */
package com.lanrobex.office.powerpoint.property;

public enum TabAlignment {
	Left, Center, Right, Decimal
}
