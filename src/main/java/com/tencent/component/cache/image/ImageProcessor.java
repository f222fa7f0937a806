package com.tencent.component.cache.image;

import android.graphics.Bitmap;

/**
 * Transforms a decoded bitmap before it is cached. Processors of one class with equal keys are
 * taken to do the same, so their results share cache entries.
 */
public interface ImageProcessor {
    String getKey();

    Bitmap process(Bitmap bitmap);
}
