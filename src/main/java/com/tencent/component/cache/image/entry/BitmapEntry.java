/*
 * Wraps one decoded bitmap as a static cache entry, records its size at construction, and reports
 * memory use and recycled state from the bitmap itself.
 */
package com.tencent.component.cache.image.entry;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.tencent.component.cache.image.DecodeKey;
import com.tencent.component.cache.image.drawable.StaticDrawable;
import com.tencent.component.utils.AssertUtils;

public class BitmapEntry
  extends BitmapHolder
{
  private final Bitmap bitmap;
  private final ImageSize size = new ImageSize();

  public BitmapEntry(Bitmap bitmap)
  {
    AssertUtils.assertTrue(bitmap != null);
    this.bitmap = bitmap;
    fillSize();
  }

  private void fillSize()
  {
    this.size.width = this.bitmap.getWidth();
    this.size.height = this.bitmap.getHeight();
  }

  @Override
  public int getByteSize()
  {
    if (this.bitmap.isRecycled())
      return 0;
    // Counts the real row stride, so a 100x50 ARGB_8888 bitmap has 400 row bytes and gives 20000.
    return this.bitmap.getRowBytes() * this.bitmap.getHeight();
  }

  @Override
  public boolean isRecycled()
  {
    return this.bitmap.isRecycled();
  }

  @Override
  public boolean isStatic()
  {
    return true;
  }

  @Override
  public Drawable createDrawable(DecodeKey key)
  {
    int width = key.outWidth;
    int height = key.outHeight;
    // Unsampled bitmaps keep their own size
    if (key.sampleSize <= 1)
    {
      height = -1;
      width = -1;
    }
    return new StaticDrawable(this, width, height);
  }

  public Bitmap getBitmap()
  {
    return this.bitmap;
  }

  public ImageSize getSize()
  {
    return this.size;
  }
}
