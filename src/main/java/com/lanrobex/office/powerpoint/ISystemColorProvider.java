/*
 * Handed to each ChartDrawParams by DocumentSession.getDrawParams.
 */
package com.lanrobex.office.powerpoint;

/**
 * Maps a system colour name (a:sysClr val, such as windowText or window) to the host's ARGB colour.
 */
public interface ISystemColorProvider {
	int getColor(String name);
}
