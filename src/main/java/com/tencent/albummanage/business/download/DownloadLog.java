/*
 * Passes the downloader's log lines to the app's Logger unchanged: info messages to Logger.info,
 * and errors with their Throwable to Logger.error.
 */
package com.tencent.albummanage.business.download;

import com.syteria.download.DownloaderLog;
import com.tencent.albummanage.util.Logger;

/**
 * Writes the downloader's log to the app's log.
 */
public class DownloadLog implements DownloaderLog {

    @Override
    public void i(String tag, String msg) {
        Logger.info(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable t) {
        Logger.error(tag, msg, t);
    }
}
