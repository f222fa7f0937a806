package com.syteria.download.strategy;

import com.syteria.download.DownloadResult;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;

/**
 * Lets the user of a Downloader take part in each download.
 */
public interface DownloadProcessStrategy
{
	/** Called before the request for url is sent, e.g. to add headers. */
	void prepareRequest(String url, HttpRequest request);

	/**
	 * Called once the answer's headers are in, with getContent().type set.
	 *
	 * @return false to refuse the content, which fails the download
	 */
	boolean handleContentType(DownloadResult result, HttpResponse response);

	/** A pool of the caller's own to run the url's download in, or null for the downloader's. */
	Object getDownloadPool(String url);
}
