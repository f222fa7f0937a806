package com.android.gallery3d.ui;

/**
 * The layer the gallery's pages draw on. Work that changes what is drawn takes its render lock,
 * so a drawing pass never sees it half done.
 */
public interface GLRoot {

    void lockRenderThread();

    void unlockRenderThread();

    void requestRender();
}
