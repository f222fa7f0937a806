/*
 * Keeps a weak reference to the bitmap of a decoded entry and hands the entry and queue to
 * ResourceTracker, so the tracker can later be dequeued. When that happens, release recycles the
 * bitmap if it is still reachable and not yet recycled.
 */
package com.tencent.component.cache.image;

import android.graphics.Bitmap;

import com.tencent.component.cache.image.entry.BitmapEntry;
import com.tencent.component.utils.LogUtil;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class BitmapTracker extends ResourceTracker
{
	private final WeakReference<Bitmap> bitmapRef;

	public BitmapTracker(BitmapEntry result, ReferenceQueue<Object> referenceQueue)
	{
		super(result, referenceQueue);
		Bitmap bitmap = result != null ? result.getBitmap() : null;
		// Null when the entry or its bitmap is null, which makes release do nothing.
		this.bitmapRef = (bitmap != null ? new WeakReference<Bitmap>(bitmap) : null);
	}

	@Override
	public void release()
	{
		if(this.bitmapRef != null)
		{
			Bitmap bitmap = this.bitmapRef.get();
			if(bitmap != null)
			{
				try
				{
					if(bitmap.isRecycled() == false)
					{
						bitmap.recycle();
					}
				}
				catch(Throwable t)
				{
					LogUtil.d("ImageTracker", "fail to recycle " + bitmap);
				}
			}
			this.bitmapRef.clear();
		}
	}
}
