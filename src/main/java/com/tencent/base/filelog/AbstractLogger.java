/*
 * Base for loggers: record passes an entry on to the subclass's log only when the logger is
 * enabled, the entry's level bit is in the mask and the selection listener accepts the level and
 * tag. Each logger owns one Formatter that subclasses can use to turn an entry into text.
 */
package com.tencent.base.filelog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志记录器的基类：按级别掩码和 SelectionListener 过滤，再交给子类写出。
 */
public abstract class AbstractLogger
{
	private final int level;

	private final boolean enabled;

	private final SelectionListener selectionListener;

	private final Formatter formatter = new Formatter();

	public AbstractLogger()
	{
		// 63 is 1+2+4+8+16+32, so every level is kept.
		this(63, true, SelectionListener.DEFAULT);
	}

	/**
	 * @param level bit mask of the levels kept: verbose 1, debug 2, info 4, warn 8, error 16, assert 32
	 */
	public AbstractLogger(int level, boolean enabled, SelectionListener selectionListener)
	{
		this.level = level;
		this.enabled = enabled;
		// A null listener is replaced by DEFAULT, which accepts every entry.
		this.selectionListener = selectionListener == null ? SelectionListener.DEFAULT : selectionListener;
	}

	public void record(int level, String threadName, long time, String tag, String msg, Throwable e)
	{
		// Levels are tested as bits: warn (8) with mask 63 gives 8 & 63 = 8 and passes; with mask
		// 48 (error and assert) it gives 0 and is dropped.
		if (enabled && (this.level & level) != 0 && selectionListener.isSelected(level, tag))
			log(level, threadName, time, tag, msg, e);
	}

	public Formatter getFormatter()
	{
		return formatter;
	}

	protected abstract void log(int level, String threadName, long time, String tag, String msg, Throwable e);

	/** One line per record: time, level letter, thread, tag, message, then the stack trace. */
	public static class Formatter
	{
		private static final String LEVELS = "VDIWEA";

		private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

		/**
		 * Synchronized because the SimpleDateFormat field is not thread-safe and callers may share
		 * one formatter.
		 */
		public synchronized String format(int level, String threadName, long time, String tag, String msg, Throwable e)
		{
			StringBuilder sb = new StringBuilder(64 + (msg == null ? 0 : msg.length()));
			sb.append(timeFormat.format(new Date(time))).append(' ');
			// The bit's position picks the letter: 8 has 3 trailing zeros, giving 'W'. Level 0
			// gives 32, capped to 5, so 'A'; a value with several bits uses its lowest, so 12
			// gives 'I'.
			sb.append(LEVELS.charAt(Math.min(5, Integer.numberOfTrailingZeros(level)))).append('/');
			sb.append('[').append(threadName).append("] ").append(tag).append(": ").append(msg).append('\n');
			if (e != null)
			{
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				sb.append(sw).append('\n');
			}
			return sb.toString();
		}
	}
}
