package com.tencent.component.cache.image.entry;

import android.graphics.drawable.Drawable;

import com.tencent.component.cache.image.DecodeKey;

/**
 * A decoded image in the cache: a still bitmap, a set of frames or a GIF being decoded. Each use
 * gets its own drawable from createDrawable.
 */
public abstract class BitmapHolder {

    public abstract int getByteSize();

    public abstract boolean isRecycled();

    public abstract boolean isStatic();

    public abstract Drawable createDrawable(DecodeKey key);

    /**
     * Whether the bitmap should be recycled by the tracker once unreachable: still bitmaps are.
     */
    public boolean isTrackable() {
        return isStatic();
    }
}
