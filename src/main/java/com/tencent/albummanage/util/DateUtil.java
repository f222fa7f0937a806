package com.tencent.albummanage.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 照片时间的换算与格式化。本地照片的时间以毫秒计，云端照片的时间以秒计：小于 1e11 的正数按秒处理
 * （1e11 毫秒已是 1973 年）。
 */
public final class DateUtil
{
	/** Positive times below this are in seconds. */
	private static final long SECONDS_LIMIT = 100000000000L;

	private static final String EXIF_PATTERN = "yyyy:MM:dd HH:mm:ss";

	private DateUtil()
	{
	}

	/** Milliseconds of a time given in seconds or milliseconds. */
	public static long toDateTaken(long time)
	{
		return time > 0 && time < SECONDS_LIMIT ? time * 1000 : time;
	}

	/** Seconds of a time given in seconds or milliseconds. */
	public static long toSeconds(long time)
	{
		return time >= SECONDS_LIMIT ? time / 1000 : time;
	}

	private static Calendar calendar(long time)
	{
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(toDateTaken(time));
		return c;
	}

	public static int getYear(long time)
	{
		return calendar(time).get(Calendar.YEAR);
	}

	/** 1 to 12. */
	public static int getMonth(long time)
	{
		return calendar(time).get(Calendar.MONTH) + 1;
	}

	public static int getDay(long time)
	{
		return calendar(time).get(Calendar.DAY_OF_MONTH);
	}

	public static int getCurrentYear()
	{
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/** Now as "yyyyMMddHHmmss". */
	public static String getCurrentTime()
	{
		return format(System.currentTimeMillis(), "yyyyMMddHHmmss");
	}

	private static String format(long time, String pattern)
	{
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(toDateTaken(time)));
	}

	/** "yyyy-MM-dd HH:mm:ss.SSS", for logs. */
	public static String formatTime(long time)
	{
		return format(time, "yyyy-MM-dd HH:mm:ss.SSS");
	}

	public static String formatDate(long time)
	{
		return formatDate(time, "-");
	}

	/** The date with the given separator, e.g. "2014-05-01" for "-". */
	public static String formatDate(long time, String separator)
	{
		return format(time, "yyyy'" + separator + "'MM'" + separator + "'dd");
	}

	public static String formatDateTime(long time)
	{
		return formatDateTime(time, "-");
	}

	/** Date and time, e.g. "2014-05-01 13:05:09" for "-". */
	public static String formatDateTime(long time, String separator)
	{
		return formatDate(time, separator) + format(time, " HH:mm:ss");
	}

	/** The EXIF DateTime form, "yyyy:MM:dd HH:mm:ss". */
	public static String formatExifDate(long time)
	{
		return format(time, EXIF_PATTERN);
	}

	/**
	 * Milliseconds of an EXIF DateTime ("yyyy:MM:dd HH:mm:ss", also accepted with '-' in the date),
	 * or -1 when it is null or does not parse.
	 */
	public static long parseDateTime(String datetime)
	{
		if (datetime == null)
			return -1;
		String text = datetime.trim();
		if (text.length() >= 10 && text.charAt(4) == '-' && text.charAt(7) == '-')
			text = text.substring(0, 4) + ':' + text.substring(5, 7) + ':' + text.substring(8);
		SimpleDateFormat f = new SimpleDateFormat(EXIF_PATTERN, Locale.US);
		f.setLenient(false);
		try
		{
			return f.parse(text).getTime();
		}
		catch (ParseException e)
		{
			return -1;
		}
	}

	/** A video duration in ms as "mm:ss", or "h:mm:ss" from one hour on. */
	public static String formatDuration(long durationMs)
	{
		long total = Math.max(0, durationMs) / 1000;
		long h = total / 3600, m = (total / 60) % 60, s = total % 60;
		return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
	}
}
