/*
 * Receives each finished thumbnail load with its key, drawable, sample size, cache flag and
 * position.
 */
package com.tencent.albummanage.widget.imageitem;

import android.graphics.drawable.Drawable;

public abstract interface ThumbLoadCallback
{
  public abstract void onThumbLoaded(String key, Drawable drawable, int sampleSize, boolean fromCache, int position);
}
