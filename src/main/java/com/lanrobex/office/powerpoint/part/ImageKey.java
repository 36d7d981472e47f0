/*
 * Resolves a relationship target against the part that holds it and keeps the resulting package
 * path, which is also the key's identity. equals and hashCode compare only the path, so keys
 * reached through different relative targets are equal and work as map keys.
 */
package com.lanrobex.office.powerpoint.part;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Names a part of the package by its path, such as "ppt/media/image1.png". The path is the
 * target joined to the folder of the base part: base "ppt/slides/slide1.xml" and target
 * "../media/image1.png" give "ppt/media/image1.png"; a target starting with '/' is taken from the
 * package root. A null target gives a null path. getBase and getSource give the path, to be the
 * base of the key's own relationship targets.
 */
public class ImageKey {
	private final String path;

	public ImageKey(String base, String target) {
		this.path = join(base, target);
	}

	private static String join(String base, String target) {
		if (target == null) {
			return null;
		}
		// A leading '/' is dropped; otherwise the base's folder, up to and including its last '/',
		// is prefixed. A base that is null or has no '/' leaves the target as it is.
		String full = target;
		if (target.startsWith("/")) {
			full = target.substring(1);
		} else if (base != null && base.lastIndexOf('/') >= 0) {
			full = base.substring(0, base.lastIndexOf('/') + 1) + target;
		}
		// Normalises the segments with a stack: '..' removes the last kept segment, or nothing
		// when none is kept, so '../../a' from base 'x.xml' gives 'a'. Empty and '.' segments from
		// '//' or './' are dropped.
		final Deque<String> parts = new ArrayDeque<>();
		for (String p : full.split("/")) {
			if ("..".equals(p)) {
				parts.pollLast();
			} else if (!p.isEmpty() && !".".equals(p)) {
				parts.addLast(p);
			}
		}
		return String.join("/", parts);
	}

	public String getBase() {
		return path;
	}

	public String getSource() {
		return path;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ImageKey && java.util.Objects.equals(path, ((ImageKey) o).path);
	}

	@Override
	public int hashCode() {
		// A null path hashes to 0, consistent with equals, where two null paths are equal.
		return path == null ? 0 : path.hashCode();
	}

	@Override
	public String toString() {
		return path;
	}
}
