package com.syteria.download;

/**
 * Callbacks of one download, keyed by its URL. They run on the downloader's threads.
 */
public interface DownloadListener
{
	void onDownloadCanceled(String url);

	void onDownloadFailed(String url, DownloadResult result);

	void onDownloadSucceed(String url, DownloadResult result);

	/** @param progress the fraction done, 0..1, of max bytes */
	void onDownloadProgress(String url, long max, float progress);
}
