/*
 * Delivers a loaded bitmap with its optional EXIF data and the source's real dimensions.
 */
package com.tencent.ttpic.util;

import android.graphics.Bitmap;

import com.tencent.ttpic.common.ExifInfo;

public interface BitmapLoadCallback {
  public void onBitmapLoaded(Bitmap bitmap, ExifInfo exifInfo, int realWidth,int realHeight);
}
