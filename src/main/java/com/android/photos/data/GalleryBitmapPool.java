package com.android.photos.data;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The full-screen bitmaps the viewer has stopped showing, kept until the viewer closes and
 * clears them.
 */
public class GalleryBitmapPool {

    private static final GalleryBitmapPool sInstance = new GalleryBitmapPool();
    private final ArrayList<Bitmap> mBitmaps = new ArrayList<Bitmap>();

    public static GalleryBitmapPool getInstance() {
        return sInstance;
    }

    public synchronized void put(Bitmap bitmap) {
        if (bitmap != null && !mBitmaps.contains(bitmap)) {
            mBitmaps.add(bitmap);
        }
    }

    /**
     * Recycles the kept bitmaps.
     */
    public synchronized void clear() {
        for (Bitmap bitmap : mBitmaps) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        mBitmaps.clear();
    }
}
