/*
 * Stand-in for the small outside precondition helper that FillRenderer names by its shortened
 * name: a(boolean) fails when the condition is false, a(Object) fails on null and returns its
 * argument.
 */
package com.a.a.a;

public final class b {
	private b() {
	}

	public static void a(boolean condition) {
		if (!condition) {
			throw new IllegalStateException();
		}
	}

	public static <T> T a(T reference) {
		if (reference == null) {
			throw new NullPointerException();
		}
		return reference;
	}
}
