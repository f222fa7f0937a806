package com.tencent.component.widget;

/**
 * Progress of an AsyncImageLoader load, reported on the UI thread.
 */
public interface ImageLoadListener
{
    void onLoadStarted(ImageLoadTarget target);

    void onLoadSucceed(ImageLoadTarget target);

    void onLoadFailed(ImageLoadTarget target);

    void onLoadProgress(ImageLoadTarget target, float progress);
}
