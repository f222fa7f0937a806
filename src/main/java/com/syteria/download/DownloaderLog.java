package com.syteria.download;

/**
 * Where the downloader writes its log; set with DownloaderFactory.setLog.
 */
public interface DownloaderLog
{
	void i(String tag, String msg);

	void e(String tag, String msg, Throwable t);
}
