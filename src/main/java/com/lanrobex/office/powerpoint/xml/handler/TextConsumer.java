/*
 * Implemented by elements that receive the character data found inside them.
 */
package com.lanrobex.office.powerpoint.xml.handler;

public abstract interface TextConsumer
{
	public abstract void acceptText(String text);
}
