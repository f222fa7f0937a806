/*
 * Wraps each dispatched message, callbacks and handleMessage alike, between lockRenderThread and
 * unlockRenderThread on the given root.
 */
package com.android.gallery3d.ui;

import android.os.Handler;
import android.os.Message;

/**
 * A Handler whose messages are handled under the GLRoot's render lock.
 */
public class SynchronizedHandler extends Handler {

    private final GLRoot mRoot;

    public SynchronizedHandler(GLRoot root) {
        if (root == null) {
            throw new NullPointerException("root");
        }
        mRoot = root;
    }

    @Override
    public void dispatchMessage(Message message) {
        mRoot.lockRenderThread();
        // The finally unlocks even when a callback throws, so a failing message never leaves the
        // root locked.
        try {
            super.dispatchMessage(message);
        } finally {
            mRoot.unlockRenderThread();
        }
    }
}
