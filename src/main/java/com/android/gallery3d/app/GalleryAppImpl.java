package com.android.gallery3d.app;

import android.content.Context;

import com.android.gallery3d.data.DataManager;
import com.android.gallery3d.util.ThreadPool;
import com.tencent.component.app.BaseApplication;

/**
 * The application side of the gallery: one DataManager (with the local and cloud media sources)
 * and one ThreadPool for the process, made on first use.
 */
public class GalleryAppImpl extends BaseApplication implements GalleryApp {

    private DataManager mDataManager;
    private ThreadPool mThreadPool;

    @Override
    public synchronized DataManager getDataManager() {
        if (mDataManager == null) {
            mDataManager = new DataManager(this);
            mDataManager.initializeSourceMap();
        }
        return mDataManager;
    }

    @Override
    public synchronized ThreadPool getThreadPool() {
        if (mThreadPool == null) {
            mThreadPool = new ThreadPool();
        }
        return mThreadPool;
    }

    @Override
    public Context getAndroidContext() {
        return this;
    }
}
