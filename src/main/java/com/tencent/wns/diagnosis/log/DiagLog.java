/*
 * Collects diagnosis lines in an in-memory list, each stamped with the time and a one-letter
 * level, and mirrors every line to WnsLog at the matching level. init has to run first, because it
 * sets logDir and logFile; until then prepareLogs returns without touching the buffer.
 * scheduleTimeout keeps at most one pending timeout on the main thread.
 */
package com.tencent.wns.diagnosis.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.wns.diagnosis.service.DiagnosisService;
import com.tencent.wns.log.WnsLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The diagnosis log: lines are kept in memory and written to logDir/diagnosis.log by prepareLogs,
 * which drops it once it grows past the configured size. Every line also goes to the WNS log.
 */
public class DiagLog {

    public static volatile DiagLog instance = new DiagLog();

    public String logDir;
    public String logFile;
    private final List<String> lines = new ArrayList<String>();
    /**
     * Defaults to 6 MB; configure replaces it.
     */
    private long maxFileBytes = 6L * 1024 * 1024;
    private static final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private static Runnable pendingTimeout;

    public static synchronized void init(Context context, String dir, int keepDays) {
        File root = new File(context.getFilesDir(), dir);
        root.mkdirs();
        instance.logDir = root.getAbsolutePath();
        instance.logFile = new File(root, "diagnosis.log").getAbsolutePath();
    }

    /** maxFileMb: largest log file; keepDays is kept with the WNS logs' own settings. */
    public static void configure(int maxFileMb, int keepDays) {
        // Example: 6 gives 6*1024*1024 = 6291456 bytes, and the long literals keep large values
        // from overflowing int.
        instance.maxFileBytes = maxFileMb * 1024L * 1024L;
    }

    public static void trace(String tag, String msg) {
        instance.add("T", tag, msg);
        WnsLog.verbose(tag, msg);
    }

    public static void debug(String tag, String msg) {
        instance.add("D", tag, msg);
        WnsLog.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        instance.add("I", tag, msg);
        WnsLog.info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        instance.add("W", tag, msg);
        WnsLog.warn(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        // The buffered line gets the throwable as text, while WnsLog receives the throwable
        // itself.
        instance.add("E", tag, msg + ": " + t);
        WnsLog.error(tag, msg, t);
    }

    /** Stops the service's diagnosis after seconds unless it finished by then. */
    public static void scheduleTimeout(final DiagnosisService service, final String tag, int seconds) {
        synchronized (DiagLog.class) {
            // Cancelling the earlier runnable means only the most recent call's timeout can fire.
            if (pendingTimeout != null) {
                timeoutHandler.removeCallbacks(pendingTimeout);
            }
            pendingTimeout = new Runnable() {
                @Override
                public void run() {
                    service.onTimeout(tag);
                }
            };
            // Fires on the main looper after seconds*1000 ms, for example 30 gives 30000 ms;
            // onTimeout ignores it unless a diagnosis is running.
            timeoutHandler.postDelayed(pendingTimeout, seconds * 1000L);
        }
    }

    private synchronized void add(String level, String tag, String msg) {
        // Synchronized with prepareLogs, so no line is added while the list is being written out.
        lines.add(new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + level + "/" + tag + ": " + msg);
    }

    /** Appends the collected lines to the log file. */
    public synchronized void prepareLogs() {
        if (logFile == null) {
            return;
        }
        File file = new File(logFile);
        // The size is checked before writing, so an oversized file is deleted and restarted with
        // just this batch.
        if (file.length() > maxFileBytes) {
            file.delete();
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, true);
            for (String line : lines) {
                writer.write(line);
                writer.write('\n');
            }
            // Cleared only after every line was written; on an IOException the lines stay buffered
            // for the next call.
            lines.clear();
        } catch (IOException e) {
            WnsLog.error("DiagLog", "write " + logFile + " failed", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
