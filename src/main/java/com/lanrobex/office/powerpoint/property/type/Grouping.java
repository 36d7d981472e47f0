/*
 * How the series of a bar or line chart are arranged against each other.
 */
package com.lanrobex.office.powerpoint.property.type;

/** c:grouping of bar and line charts. */
public enum Grouping {
	Clustered, Stacked, PercentStacked, Standard
}
