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

  public BitmapEntry(Bitmap paramBitmap)
  {
    // The bitmap must be non-null; its size is read once, here.
    AssertUtils.assertTrue(paramBitmap != null);
    this.bitmap = paramBitmap;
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
    // Recycled bitmaps count as zero bytes.
    if (this.bitmap.isRecycled())
      return 0;
    // E.g. a 100x50 bitmap with 400 row bytes gives 20000.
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
  public Drawable createDrawable(DecodeKey paramDecodeKey)
  {
    // Only sampled decodes pass the key's output size as the source size.
    int i = paramDecodeKey.outWidth;
    int j = paramDecodeKey.outHeight;
    // Unsampled bitmaps keep their own size
    if (paramDecodeKey.sampleSize <= 1)
    {
      j = -1;
      i = -1;
    }
    return new StaticDrawable(this, i, j);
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
