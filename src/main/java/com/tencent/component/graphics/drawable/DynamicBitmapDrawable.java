package com.tencent.component.graphics.drawable;

import android.graphics.Bitmap;

/**
 * A sized bitmap drawable whose bitmap is replaced over time, e.g. by the frames of an animation.
 */
public class DynamicBitmapDrawable extends SizedBitmapDrawable {

    public DynamicBitmapDrawable(Bitmap bitmap, int width, int height) {
        super(bitmap, width, height);
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap != getBitmap()) {
            setBitmapInner(bitmap);
            invalidateSelf();
        }
    }
}
