/*
 * Applies one finished thumbnail load to a PhotoThumbItem and redraws only that item's area of the
 * image list. On a match, a non-null drawable takes the old drawable's bounds and sets state 2,
 * and a null one sets state 3.
 */
package com.tencent.albummanage.widget.imageitem;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

class ThumbApplyRunnable
  implements Runnable
{
  final ImageListItem imageList;
  final String key;
  final PhotoThumbItem item;
  final boolean fromCache;
  final Drawable drawable;
  final int sampleSize;

  ThumbApplyRunnable(ImageListItem imageList, String key, PhotoThumbItem item, boolean fromCache, Drawable drawable, int sampleSize)
  {
    this.imageList = imageList;
    this.key = key;
    this.item = item;
    this.fromCache = fromCache;
    this.drawable = drawable;
    this.sampleSize = sampleSize;
  }

  @Override
  public void run()
  {
    // apply only if the item still shows the same photo and has not been loaded already
    if ((this.key.equals(this.item.key) || this.key.contains(this.item.key)) && (this.item.state != 2 || this.fromCache))
    {
      // A load key that merely contains the item's key also counts as a match. A cache result may
      // overwrite an item already in state 2. item.drawable must be non-null here, since its
      // bounds are read.
      Rect bounds = this.item.drawable.getBounds();
      if (this.drawable != null)
      {
        this.drawable.setBounds(bounds);
        this.item.drawable = this.drawable;
        this.item.sampleSize = this.sampleSize;
        this.item.state = 2;
      }
      else
      {
        this.item.state = 3;
      }
      // The old bounds double as the dirty rectangle, so only this thumbnail's area is redrawn.
      this.imageList.postInvalidate(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }
  }
}
