/*
 * Process-wide logger over WnsLog2: the static helpers map levels to the values 1, 2, 4, 8 and 16,
 * and all of them go through one lazily created instance. Construction opens a FileLogger on the
 * log directory, registers the instance with WnsLog2 and applies the current settings. mergeFiles
 * archives both the cache and log directories up to a point and compresses the two archives into
 * one file.
 */
package com.tencent.wns.client;

import com.tencent.base.filelog.FileLogger;
import com.tencent.base.filelog.LogArchiver;
import com.tencent.base.util.FileUtils;
import com.tencent.wns.log.WnsLog2;

import java.io.File;

public class WnsLogger extends WnsLog2 {
  public static WnsLogger instance = null;

  /**
   * Creates the instance on first use; the lock is taken only while it is still null, so
   * concurrent first calls build one logger.
   */
  public static WnsLogger getInstance() {
    if (instance == null) {
      synchronized (WnsLogger.class) {
        if (instance == null) {
          instance = new WnsLogger();
        }
      }
    }

    return instance;
  }

  public static final void verbose(String module, String msg) {
    getInstance().log(1, module, msg, null);
  }

  public static final void debug(String module, String msg) {
    getInstance().log(2, module, msg, null);
  }

  public static final void info(String event, String msg) {
    getInstance().log(4, event, msg, null);
  }

  public static final void warn(String module, String msg) {
    getInstance().log(8, module, msg, null);
  }

  public static final void error(String module, String msg) {
    getInstance().log(16, module, msg, null);
  }

  public static final void error(String module, String msg, Throwable err) {
    getInstance().log(16, module, msg, err);
  }

  public static boolean mergeFiles(long end, File hole, File res) {
    return getInstance().mergeFilesInternal(end, hole, res);
  }

  public static void flush() {
    getInstance().flushLog();
  }

  public WnsLogger() {
    this.fileLogger = new FileLogger(this.logDir);
    WnsLog2.setInstance(this);
    this.onSharedPreferenceChanged(null, null);
  }

  public boolean mergeFilesInternal(long end, File hole, File res) {
    return FileUtils.compress(new File[] {new LogArchiver(this.cacheDir).archiveRange(end, hole, false),
        new LogArchiver(this.logDir).archiveRange(end, hole, false)}, res);
  }
}
