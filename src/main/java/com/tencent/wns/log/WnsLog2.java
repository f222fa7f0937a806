package com.tencent.wns.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tencent.base.AppContext;
import com.tencent.base.filelog.FileLogger;
import com.tencent.base.filelog.LogConfig;
import com.tencent.wns.data.LogPaths;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logger of the WNS code: every line goes to logcat and, once an instance with a file logger is
 * set (WnsLogger does so when built), to the log files under LogPaths.LOG_DIR. Levels are the
 * bits 1 (verbose), 2 (debug), 4 (info), 8 (warn) and 16 (error); 63 keeps them all.
 */
public class WnsLog2 implements SharedPreferences.OnSharedPreferenceChangeListener {

	private static volatile WnsLog2 instance = null;

	protected volatile FileLogger fileLogger = null;
	/** Files written by this process. */
	protected LogConfig logDir;
	/** Files kept while no external storage was there; archived together with logDir. */
	protected LogConfig cacheDir;
	protected volatile int level = 63;

	public WnsLog2() {
		File root = null;
		if (AppContext.getContext() != null) {
			root = AppContext.getContext().getFilesDir();
		}
		if (root == null) {
			root = new File(System.getProperty("java.io.tmpdir"));
		}
		logDir = new LogConfig(new File(root, LogPaths.LOG_DIR), 24, 256 * 1024, 4096, "Wns.File.Tracer", 10000L, 1, ".wns.log", 7L * 24 * 3600 * 1000);
		cacheDir = new LogConfig(new File(root, LogPaths.LOG_DIR + ".cache"), 24, 256 * 1024, 4096, "Wns.Cache.Tracer", 10000L, 1, ".wns.log", 7L * 24 * 3600 * 1000);
	}

	public static void setInstance(WnsLog2 log) {
		instance = log;
	}

	public static WnsLog2 current() {
		return instance;
	}

	public static void log(int level, String tag, String msg, Throwable t) {
		WnsLog2 self = instance;
		if (self != null && (self.level & level) == 0) {
			return;
		}
		int priority = level >= 16 ? Log.ERROR : level >= 8 ? Log.WARN : level >= 4 ? Log.INFO : level >= 2 ? Log.DEBUG : Log.VERBOSE;
		Log.println(priority, tag, t == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(t));
		if (self != null && self.fileLogger != null) {
			self.fileLogger.record(level, Thread.currentThread().getName(), System.currentTimeMillis(), tag, msg, t);
		}
	}

	public static String formatTime(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time));
	}

	public void flushLog() {
		if (fileLogger != null) {
			fileLogger.requestFlush();
		}
	}

	/** flushLog, returning once the lines logged so far are in the file. */
	public void flushLogAndWait() {
		if (fileLogger != null) {
			fileLogger.flushAndWait(5000);
		}
	}

	public LogConfig getLogConfig() {
		return logDir;
	}

	/**
	 * Reads the level from the "wns_data" preferences ("log.level"); called with nulls to load it
	 * once.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		if (key != null && !"log.level".equals(key)) {
			return;
		}
		if (prefs == null && AppContext.getContext() != null) {
			prefs = AppContext.getContext().getSharedPreferences("wns_data", Context.MODE_PRIVATE);
		}
		if (prefs != null) {
			level = prefs.getInt("log.level", 63);
		}
	}
}
