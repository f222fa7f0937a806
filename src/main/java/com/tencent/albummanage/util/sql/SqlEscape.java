/*
 * Escapes quotes for SQL literals: non-strings pass through unchanged, and each ' or " in a string
 * is doubled, so it's becomes it''s.
 */
package com.tencent.albummanage.util.sql;

public class SqlEscape {

	public static Object escapeSql(Object data) {
		if (!(data instanceof String)) {
			return data;
		}
		
		String str = (String) data;
		str = str.replaceAll("'", "''");
		str = str.replaceAll("\"", "\"\"");
		
		return str;
	}
}
