/*
 * Keeps a bounded list of bitmaps for reuse, oldest first. put appends a bitmap and recycles the
 * oldest one once maxSize is reached, and clear recycles every pooled bitmap and empties the list.
 * When fixedSize is set, only bitmaps whose width and height match the pool's are kept; any other
 * bitmap is recycled at once.
 */
package com.tencent.component.widget.tile;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class BitmapPool
{
  private int width;
  private int height;
  private int maxSize;
  private ArrayList pool;
  private boolean fixedSize;

  public void put(Bitmap bitmap)
  {
    if (bitmap == null)
      return;
    if ((!this.fixedSize) || ((bitmap.getWidth() == this.width) && (bitmap.getHeight() == this.height)))
    {
      synchronized (this)
      {
        // Evict the oldest bitmap when the pool is full
        if (this.pool.size() >= this.maxSize)
        {
          Bitmap oldest = (Bitmap)this.pool.remove(0);
          if (oldest != null)
            oldest.recycle();
        }
        this.pool.add(bitmap);
      }
    }
    else
    {
      // A rejected bitmap is recycled rather than returned, so the caller gives up the bitmap in
      // both branches and must not draw it afterwards.
      bitmap.recycle();
    }
  }

  public synchronized void clear()
  {
    for (int i = -1 + this.pool.size(); i >= 0; i--)
    {
      Bitmap bitmap = (Bitmap)this.pool.get(i);
      if (bitmap != null)
        bitmap.recycle();
    }
    this.pool.clear();
  }
}
