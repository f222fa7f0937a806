/*
 * SimpleDateFormat instances are not thread-safe, so each thread keeps its own map from pattern to
 * formatter, created on first use with Locale.US.
 */
package com.tencent.base.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class DateUtil
{
	private static final ThreadLocal<Map<String, DateFormat>> FORMATS = new ThreadLocal<Map<String, DateFormat>>()
	{
		@Override
		protected Map<String, DateFormat> initialValue()
		{
			return new HashMap<String, DateFormat>();
		}
	};

	private DateUtil()
	{
	}

	/** A per-thread cached formatter for the pattern, so callers may use it without locking. */
	public static DateFormat getFormat(String pattern)
	{
		Map<String, DateFormat> map = FORMATS.get();
		DateFormat format = map.get(pattern);
		if (format == null)
		{
			format = new SimpleDateFormat(pattern, Locale.US);
			// The same thread asking for the same pattern gets this same instance back, so any
			// change a caller makes to it, such as a time zone, persists for later callers on that
			// thread.
			map.put(pattern, format);
		}
		return format;
	}
}
