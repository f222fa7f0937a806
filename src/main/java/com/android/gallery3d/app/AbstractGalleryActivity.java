package com.android.gallery3d.app;

import android.content.Context;
import android.content.res.Configuration;

import com.android.gallery3d.data.DataManager;
import com.android.gallery3d.ui.GLRoot;
import com.android.gallery3d.util.ThreadPool;
import com.tencent.albummanage.global.base.BusinessBaseActivity;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * An activity that can show the gallery's pages (the photo viewer) over its own views. Its
 * StateManager runs the pages with the activity's life cycle; the GLRoot is the layer they draw
 * on, guarded by one render lock.
 */
public class AbstractGalleryActivity extends BusinessBaseActivity {

    private StateManager mStateManager;
    private final RootLayer mGLRoot = new RootLayer();

    /**
     * The pages' drawing layer: redraws are handed to the views the pages registered.
     */
    final class RootLayer implements GLRoot {
        private final ReentrantLock mRenderLock = new ReentrantLock();
        final ArrayList<android.view.View> mViews = new ArrayList<android.view.View>();

        @Override
        public void lockRenderThread() {
            mRenderLock.lock();
        }

        @Override
        public void unlockRenderThread() {
            mRenderLock.unlock();
        }

        @Override
        public void requestRender() {
            for (android.view.View view : mViews) {
                view.postInvalidate();
            }
        }
    }

    public Context getAndroidContext() {
        return this;
    }

    public GalleryApp getGalleryApplication() {
        return (GalleryApp) getApplication();
    }

    public DataManager getDataManager() {
        return getGalleryApplication().getDataManager();
    }

    public ThreadPool getThreadPool() {
        return getGalleryApplication().getThreadPool();
    }

    public synchronized StateManager getStateManager() {
        if (mStateManager == null) {
            mStateManager = new StateManager(this);
        }
        return mStateManager;
    }

    public GLRoot getGLRoot() {
        return mGLRoot;
    }

    /**
     * A page's view that must redraw when requestRender is called on the GLRoot.
     */
    void addRenderView(android.view.View view) {
        if (!mGLRoot.mViews.contains(view)) {
            mGLRoot.mViews.add(view);
        }
    }

    void removeRenderView(android.view.View view) {
        mGLRoot.mViews.remove(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mStateManager != null) {
            mStateManager.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mStateManager != null) {
            mStateManager.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mStateManager != null) {
            mStateManager.destroy();
        }
    }

    /**
     * While a page runs, the back press is the page's (the viewer closes it on its own); only
     * without one does the activity take it and finish.
     */
    @Override
    public void onBackPressed() {
        if (getStateManager().getTopState() == null) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (mStateManager != null) {
            mStateManager.onConfigurationChange(config);
        }
    }
}
