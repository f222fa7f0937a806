package com.tencent.component.cache.image.entry;

import android.graphics.Bitmap;

import com.tencent.component.utils.AssertUtils;

public class Frame
{
  public final Bitmap bitmap;
  public final int delay;

  /**
   * The bitmap must be non-null; delay goes unchanged into the frame animation.
   */
  public Frame(Bitmap paramBitmap, int paramInt)
  {
    AssertUtils.assertTrue(paramBitmap != null);
    this.bitmap = paramBitmap;
    this.delay = paramInt;
  }
}
