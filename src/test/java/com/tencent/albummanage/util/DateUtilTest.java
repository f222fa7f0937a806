/*
 * Pins the default zone for the whole class, because the expected values are built with
 * GregorianCalendar in the default zone. The tests expect a time in seconds and the same time in
 * milliseconds to give the same date fields, and the EXIF parser to take ':' or '-' separators.
 */
package com.tencent.albummanage.util;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/** Photo times: local photos in ms, cloud photos in s; EXIF dates; video durations. */
public class DateUtilTest
{
	/**
	 * Keeps the JVM's own default zone so restore() can put it back for later test classes.
	 */
	private static TimeZone saved;

	@BeforeClass
	public static void zone()
	{
		saved = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	@AfterClass
	public static void restore()
	{
		TimeZone.setDefault(saved);
	}

	@Test
	public void secondsAndMillisGiveTheSameDay()
	{
		// GregorianCalendar months are zero-based, so 4 here is May, which getMonth reports as 5.
		long ms = new GregorianCalendar(2014, 4, 1, 13, 5, 9).getTimeInMillis();
		long s = ms / 1000;
		assertEquals(2014, DateUtil.getYear(ms));
		assertEquals(2014, DateUtil.getYear(s));
		assertEquals(5, DateUtil.getMonth(s));
		assertEquals(1, DateUtil.getDay(ms));
		assertEquals(s, DateUtil.toSeconds(ms));
		assertEquals(s, DateUtil.toSeconds(s));
		// toDateTaken turns the seconds value back into the original milliseconds.
		assertEquals(ms, DateUtil.toDateTaken(s));
		// 0 and -1 (no date) stay as they are, so the placeholder-year checks still see 1970
		assertEquals(1970, DateUtil.getYear(0));
		assertEquals(-1, DateUtil.toDateTaken(-1));
	}

	@Test
	public void exifDateTimeParsesAndFormats()
	{
		long t = DateUtil.parseDateTime("2014:05:01 13:05:09");
		assertEquals(new GregorianCalendar(2014, 4, 1, 13, 5, 9).getTimeInMillis(), t);
		assertEquals(t, DateUtil.parseDateTime("2014-05-01 13:05:09"));
		assertEquals("2014:05:01 13:05:09", DateUtil.formatExifDate(t));
		assertEquals("2014-05-01 13:05:09", DateUtil.formatDateTime(t));
		assertEquals("2014/05/01", DateUtil.formatDate(t / 1000, "/"));
		assertEquals(-1, DateUtil.parseDateTime(null));
		// A blank EXIF date gives -1, the same as null.
		assertEquals(-1, DateUtil.parseDateTime("    :  :     :  :  "));
		// Month 13 and hour 25 are rejected with -1 rather than rolled into a later year or day.
		assertEquals(-1, DateUtil.parseDateTime("2014:13:45 25:00:00"));
	}

	@Test
	public void durations()
	{
		// Durations drop the leftover milliseconds, so 999 ms is 00:00; from one hour up an
		// unpadded hour field is added.
		assertEquals("00:00", DateUtil.formatDuration(999));
		assertEquals("01:05", DateUtil.formatDuration(65000));
		assertEquals("1:00:01", DateUtil.formatDuration(3601000));
	}
}
