/*
 * Message handler that turns RotateImageView's two message codes into zoom animations. It records
 * the requested state in pendingState, which RotateAnimationListener reads when the animation
 * ends.
 */
package com.tencent.ttpic.module.editor.actions;

import android.os.Handler;
import android.os.Message;

class RotateHandler extends Handler {
    final RotateImageView view;

    RotateHandler(RotateImageView v) {
        this.view = v;
    }

    // GET_NEW_BITMAP_FROM_BITMAP switches to the zoomed-in state, PENDING_TOUCH_ACTION back to the
    // zoomed-out one
    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case RotateImageView.GET_NEW_BITMAP_FROM_BITMAP:
                // Any queued zoom-out is removed before zooming in, so it cannot run afterwards.
                view.handler.removeMessages(RotateImageView.PENDING_TOUCH_ACTION);
                view.pendingState = RotateImageView.GET_NEW_BITMAP_FROM_BITMAP;
                view.animateZoomIn();
                break;
            case RotateImageView.PENDING_TOUCH_ACTION:
                view.pendingState = RotateImageView.PENDING_TOUCH_ACTION;
                view.animateZoomOut();
                break;
            // Other codes are ignored. Because dispatchMessage is overridden, this handler never
            // calls handleMessage or runs posted callbacks.
            default:
                break;
        }
    }

}
