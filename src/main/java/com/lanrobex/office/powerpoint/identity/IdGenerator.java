/*
 * Numbers XML ids in the order resolve first sees them, keeping a map from id string to ImageData
 * and a counter for the next number.
 */
package com.lanrobex.office.powerpoint.identity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Gives each XML id one ImageData, numbered from the first value in the order the ids are first
 * seen; the same XML id always gives the same ImageData. register marks an id as belonging to a
 * converted shape, as against one that is only referred to (a connector's end).
 */
public final class IdGenerator {
	private final Map<String, ImageData> ids = new HashMap<>();
	private final Set<ImageData> registered = new HashSet<>();
	private final String prefix;
	private long next;

	public IdGenerator(long first) {
		this(first, "");
	}

	public IdGenerator(long first, String prefix) {
		this.next = first;
		this.prefix = prefix;
	}

	/**
	 * With first 1 and prefix rId, resolving a gives 1 and rId1, resolving b gives 2 and rId2, and
	 * resolving a again gives the first object back.
	 */
	public ImageData resolve(String xmlId) {
		ImageData id = ids.get(xmlId);
		if (id == null) {
			id = new ImageData(next, prefix + next);
			next++;
			ids.put(xmlId, id);
		}
		return id;
	}

	/**
	 * ImageData keeps Object's equals, so the set matches by identity, which holds because resolve
	 * always returns the same object for an id.
	 */
	public void register(ImageData id) {
		registered.add(id);
	}
}
