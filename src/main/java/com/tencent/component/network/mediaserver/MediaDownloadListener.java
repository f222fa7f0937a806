package com.tencent.component.network.mediaserver;

/**
 * Per-url progress and final result. Callbacks arrive on whichever thread calls MediaManager's
 * notify methods.
 */
public abstract interface MediaDownloadListener
{
  public abstract void onDownloadProgress(String paramString, long paramLong, float paramFloat);

  public abstract void onDownloadComplete(String paramString1, boolean paramBoolean, String paramString2);
}
