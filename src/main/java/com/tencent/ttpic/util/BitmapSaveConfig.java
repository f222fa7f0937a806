/*
 * Options and metadata for one save; the save task fills in or overwrites fileName, exifInfo and
 * timeInfo.dateTaken, so timeInfo must be set beforehand.
 */
package com.tencent.ttpic.util;

import android.net.Uri;

import com.tencent.ttpic.common.ExifInfo;

public class BitmapSaveConfig {
  public BitmapSaveCallback callback;
  public boolean insertToMedia = true;
  public String fileName;
  public String saveDir;
  public Uri sourceUri;
  public Uri originalUri;
  public TimeInfo timeInfo;
  public ExifInfo exifInfo;
  public int rotateDegrees;
  public boolean recycleBitmap = true;
  public long dateTakenTime;
}
