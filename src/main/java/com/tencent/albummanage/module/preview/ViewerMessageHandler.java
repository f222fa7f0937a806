/*
 * Handler built on the GL root that routes viewer messages to the owning GalleryViewer according
 * to their what code.
 */
package com.tencent.albummanage.module.preview;

import android.os.Message;

import com.android.gallery3d.ui.GLRoot;
import com.android.gallery3d.ui.SynchronizedHandler;

class ViewerMessageHandler extends SynchronizedHandler {
    final GalleryViewer owner;

    ViewerMessageHandler(GalleryViewer owner, GLRoot glRoot) {
        super(glRoot);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        String path;
        // Code 0 ends the open animation. Code 1 starts big-image loading, with msg.obj as the
        // path (null when absent). Code 2 marks loading as done. Other codes are ignored.
        switch (msg.what) {
            case 0:
                owner.onOpenAnimationEnd();
                break;
            case 1:
                path = msg.obj != null ? msg.obj.toString() : null;
                owner.onBigImageLoading(path);
                break;
            case 2:
                owner.onBigImageDone();
                break;
        }
    }
}
