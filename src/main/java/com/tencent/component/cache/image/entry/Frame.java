/*
 * One animation frame: a bitmap, asserted non-null, and the delay handed to the frame animation
 * for it.
 */
package com.tencent.component.cache.image.entry;

import android.graphics.Bitmap;

import com.tencent.component.utils.AssertUtils;

public class Frame
{
  public final Bitmap bitmap;
  public final int delay;

  public Frame(Bitmap bitmap, int delay)
  {
    AssertUtils.assertTrue(bitmap != null);
    this.bitmap = bitmap;
    this.delay = delay;
  }
}
