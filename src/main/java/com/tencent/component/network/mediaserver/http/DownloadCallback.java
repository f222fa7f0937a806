/*
 * Receives each download's result; MediaManager installs MediaReportListener as the
 * implementation.
 */
package com.tencent.component.network.mediaserver.http;

import com.tencent.component.network.downloader.DownloadResult;

public abstract interface DownloadCallback
{
  public abstract void onDownloaded(DownloadResult result);
}
