package com.tencent.component.cache.image;

import android.graphics.drawable.Drawable;

/**
 * Hears the end of an asynchronous ImageCache.load, on a worker thread.
 */
public interface LoadCallback {
    void onImageLoaded(String path, Drawable drawable);

    void onImageFailed(String path, Throwable error);
}
