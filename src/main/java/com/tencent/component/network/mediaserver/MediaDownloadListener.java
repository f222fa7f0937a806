/*
 * Receives per-URL download progress and results from MediaManager's notify methods.
 */
package com.tencent.component.network.mediaserver;

public abstract interface MediaDownloadListener
{
  public abstract void onDownloadProgress(String url, long total, float progress);

  public abstract void onDownloadComplete(String url, boolean succeed, String path);
}
