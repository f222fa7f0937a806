/*
 * Forwards image-cache callbacks for a remote thumbnail back to the PhotoDecodeJob that asked for
 * it. A finished load is passed to deliverDrawable with load type 3, the same type the job uses
 * when the cache returns a drawable at once. Failures are only logged, and start and progress
 * events are ignored.
 */
package com.tencent.albummanage.widget.imageitem;

import android.graphics.drawable.Drawable;

import com.tencent.albummanage.util.Logger;
import com.tencent.component.cache.key.ImageLoadListener;
import com.tencent.component.cache.key.ImageRequest;

class CloudPhotoImageListener implements ImageLoadListener {
    final PhotoDecodeJob job;

    CloudPhotoImageListener(PhotoDecodeJob jobRunnable) {
        this.job = jobRunnable;
    }

    @Override
    public void onImageStarted(String url, ImageRequest drawableKey) {

    }

    @Override
    public void onImageFailed(String url, ImageRequest drawableKey) {
        Logger.error("CloudPhotoList", "onImageFailed url: " + url);
    }

    @Override
    public void onImageLoaded(String url, Drawable d, ImageRequest drawableKey) {
        job.deliverDrawable(url, d, 3);
    }

    @Override
    public void onImageProgress(String url, float progressRatio, ImageRequest drawableKey) {
    }
}
