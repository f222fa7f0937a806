/*
 * Commits the current tilt as unfinished, replaces any pending message 3 with a fresh one, and
 * records the current time in milliseconds as lastTouchTime.
 */
package com.tencent.ttpic.module.editor.actions;

class TiltTouchTimer implements Runnable {

    final TiltTouchView view;

    TiltTouchTimer(TiltTouchView tiltView) {
        this.view = tiltView;
    }

    @Override
    public void run() {
        if (this.view.callback != null) {
            this.view.callback.onCommit(false);
        }

        this.view.time.setToNow();
        this.view.handler.removeMessages(3);
        long now = this.view.time.toMillis(true);
        this.view.handler.sendEmptyMessage(3);
        this.view.lastTouchTime = now;
    }

}
