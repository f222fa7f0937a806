/*
 * Plays the tilt view's animations from messages. Message 1 shows the view unless a finger is
 * down. Message 2 hides it and asks the callback to reset. Message 3 fades it when untouched and
 * hides it while pressed. Any message, including one with an unknown what, sets animationStarted.
 */
package com.tencent.ttpic.module.editor.actions;

import android.os.Handler;
import android.os.Message;

class TiltTouchHandler extends Handler {

    final TiltTouchView view;

    TiltTouchHandler(TiltTouchView tiltView) {
        this.view = tiltView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (!this.view.pressed) {
                    this.view.startAnimation(this.view.showAnimation);
                }
                break;
            case 2:
                this.view.startAnimation(this.view.hideAnimation);
                if (this.view.callback != null) {
                    this.view.callback.onReset();
                }
                break;
            case 3:
                if (!this.view.pressed) {
                    this.view.startAnimation(this.view.fadeAnimation);
                } else {
                    this.view.startAnimation(this.view.hideAnimation);
                }
        }

        this.view.animationStarted = true;
    }

}
