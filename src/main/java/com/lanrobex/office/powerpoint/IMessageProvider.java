package com.lanrobex.office.powerpoint;

/**
 * Gives the library its user-facing messages in the host's language.
 */
public interface IMessageProvider {
	/** The message named key, or key itself when the host has none. */
	String getMessage(String key);
}
