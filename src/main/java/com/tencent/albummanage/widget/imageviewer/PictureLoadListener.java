/*
 * Tracks one image load for one viewer page. Load callbacks move loadState from -1 (created)
 * through 0 (started) and 1 (progress) to 2 (succeeded), or to 3 on failure. The adapter's delayed
 * retry polls that state to decide whether to reload. Each load is also bracketed by the shared
 * "loadimage" profiler and timed for logging. The page view is held only through a weak reference.
 */
package com.tencent.albummanage.widget.imageviewer;

import android.view.View;

import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.util.Logger;
import com.tencent.component.widget.ImageLoadListener;
import com.tencent.component.widget.ImageLoadTarget;

import java.lang.ref.WeakReference;

/**
 * 加载图片的事件监听
 *
 * @see ImageLoadTarget
 *
 */
class PictureLoadListener implements ImageLoadListener {

    final ImageViewerAdapter owner;

    public PictureLoadListener(ImageViewerAdapter thiz, View view,
                               int pos, boolean recheck) {
        this.owner = thiz;
        loadState = -1;
        startTime = 0;
        endTime = 0;
        viewRef = new WeakReference(view);
        position = pos;
        this.recheck = recheck;
    }

    private WeakReference viewRef;
    int position;
    boolean recheck;
    /**
     * 加载状态，共4种类型，0-2为正常加载过程中的过程变化状体，3为加载失败
     */
    public int loadState;

    public int getLoadState() {
        return loadState;
    }

    /**
     * 记录加载开始时间
     */
    public long startTime;
    /**
     * 记录加载结束时间
     */
    public long endTime;

    /**
     * 加载开始
     */
    @Override
    public void onLoadStarted(ImageLoadTarget target) {
        // The start time is set only on the first start, so if a load restarts, the logged
        // duration still counts from the first attempt.
        if ( 0 == startTime ) {
            startTime = System.currentTimeMillis();
        }

        Global.getInstance().getProfiler("loadimage").start();
        Logger.v("ImageViewerAdapter", "PictureLoadListener started at " + position);
        loadState = 0;

    }

    /**
     * 加载完成
     */
    @Override
    public void onLoadSucceed(ImageLoadTarget target) {
        Logger.v("ImageViewerAdapter", "PictureLoadListener loaded at " + position);

        loadState = 2;


        // The profiler is stopped only on success. A failed load leaves it running until the next
        // stop.
        Global.getInstance().getProfiler("loadimage").stop();


        endTime = System.currentTimeMillis();
        // The logged duration runs from the first onLoadStarted. If no start was seen, startTime
        // stays 0 and the figure is the raw current time.
        Logger.i("ImageViewerAdapter", "[ImageViewerLoadImage][" + ( endTime -  startTime ) + "ms]");
    }



    // 加载进度
    @Override
    public void onLoadProgress(ImageLoadTarget target, float progress) {
        Logger.v("ImageViewerAdapter", "PictureLoadListener progress at " + position + " " + progress);
        loadState = 1;
    }

    /**
     * 加载错误
     */
    @Override
    public void onLoadFailed(ImageLoadTarget target) {
        Logger.w("ImageViewerAdapter", "PictureLoadListener failed at " + position);
        // This is the only state the adapter's retry acts on.
        loadState = 3;
    }

}
