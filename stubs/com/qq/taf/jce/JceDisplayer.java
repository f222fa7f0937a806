// Stand-in for the JCE runtime's debug printer (com.qq.taf.jce), written for this project from its callers.
package com.qq.taf.jce;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/** Prints struct fields as text for logs: display gives one "name: value" line each, displaySimple a "|" joined line. */
public class JceDisplayer {

	private final StringBuilder sb;

	private final int level;

	public JceDisplayer(StringBuilder sb, int level) {
		this.sb = sb;
		this.level = level;
	}

	public JceDisplayer display(Object v, String fieldName) {
		for (int i = 0; i < level; i++) {
			sb.append('\t');
		}
		if (fieldName != null) {
			sb.append(fieldName).append(": ");
		}
		if (v instanceof JceStruct) {
			sb.append("{\n");
			((JceStruct) v).display(sb, level + 1);
			for (int i = 0; i < level; i++) {
				sb.append('\t');
			}
			sb.append('}');
		} else {
			// Maps, collections and arrays print on one line here, with no count; the JCE
			// runtime's display writes the count, then each element on its own line.
			simple(v);
		}
		sb.append('\n');
		return this;
	}

	public JceDisplayer displaySimple(Object v, boolean hasTail) {
		simple(v);
		if (hasTail) {
			sb.append('|');
		}
		return this;
	}

	private void simple(Object v) {
		if (v instanceof JceStruct) {
			sb.append('{');
			((JceStruct) v).displaySimple(sb, level + 1);
			sb.append('}');
		} else if (v instanceof Map) {
			sb.append('{');
			String sep = "";
			for (Object o : ((Map) v).entrySet()) {
				Map.Entry e = (Map.Entry) o;
				sb.append(sep);
				simple(e.getKey());
				sb.append('=');
				simple(e.getValue());
				sep = ",";
			}
			sb.append('}');
		} else if (v instanceof Collection) {
			sb.append('[');
			String sep = "";
			for (Object o : (Collection) v) {
				sb.append(sep);
				simple(o);
				sep = ",";
			}
			sb.append(']');
		} else if (v instanceof byte[]) {
			for (byte b : (byte[]) v) {
				sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
		} else if (v != null && v.getClass().isArray()) {
			sb.append('[');
			for (int i = 0; i < Array.getLength(v); i++) {
				sb.append(i == 0 ? "" : ",");
				simple(Array.get(v, i));
			}
			sb.append(']');
		} else {
			sb.append(v);
		}
	}
}
