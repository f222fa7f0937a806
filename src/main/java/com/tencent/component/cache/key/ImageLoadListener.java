package com.tencent.component.cache.key;

import android.graphics.drawable.Drawable;

/**
 * Hears how an ImageCacheManager.loadImage goes; called on worker threads.
 */
public interface ImageLoadListener {
    void onImageStarted(String url, ImageRequest request);

    void onImageLoaded(String url, Drawable drawable, ImageRequest request);

    void onImageFailed(String url, ImageRequest request);

    void onImageProgress(String url, float progress, ImageRequest request);
}
