// Stand-in for the JCE runtime's helper class (com.qq.taf.jce), written for this project from its callers.
package com.qq.taf.jce;

import java.util.Arrays;

/** Null-safe field comparison used by the structs' equals; arrays compare by content. */
public final class JceUtil {

	private JceUtil() {
	}

	public static boolean equals(Object a, Object b) {
		if (a == b) {
			return true;
		}
		if (a == null || b == null) {
			return false;
		}
		if (a.getClass().isArray() && b.getClass().isArray()) {
			return Arrays.deepEquals(new Object[] { a }, new Object[] { b });
		}
		return a.equals(b);
	}
}
