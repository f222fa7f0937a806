package com.tencent.ttpic.module.editor.actions;

import android.os.Handler;
import android.os.Message;

class RotateHandler extends Handler {
    final RotateImageView view;

    RotateHandler(RotateImageView v) {
        this.view = v;
    }

    // 4097 switches to the zoomed-in state, 4098 back to the zoomed-out one
    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 4097:
                // a pending zoom-out is dropped so it cannot undo this zoom-in right after.
                view.handler.removeMessages(4098);
                // RotateAnimationListener reads pendingState when the animation ends to choose the
                // end state.
                view.pendingState = 4097;
                view.animateZoomIn();
                break;
            case 4098:
                view.pendingState = 4098;
                view.animateZoomOut();
                break;
            default:
                break;
        }
    }

}
