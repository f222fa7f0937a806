/*
 * Fades the crop view in by raising fadeAlpha by 5 on each posted frame, then pins it at 255, sets
 * fadeState to 1 and stops. resetFadeIn must run first, because run does nothing unless fadingIn
 * is set.
 */
package com.tencent.ttpic.module.editor.actions;

class CropFadeInRunnable implements Runnable {

    final CropView view;

    CropFadeInRunnable(CropView cropView) {
        this.view = cropView;
    }

    public void resetFadeIn() {
        this.view.fadeAlpha = 0;
        this.view.fadeState = 0;
        this.view.fadingIn = true;
    }

    @Override
    public void run() {
        if (this.view.fadingIn) {
            if (this.view.fadeAlpha == 0) {
                // The first frame also schedules a redraw 500 ms later.
                this.view.postInvalidateDelayed(500);
            }

            if (this.view.fadeAlpha + 5 <= 255) {
                this.view.postInvalidate();
                this.view.fadeAlpha += 5;
                this.view.postFrame(this);
            } else {
                this.view.fadeAlpha = 255;
                this.view.fadeState = 1;
                this.view.fadingIn = false;
                this.view.postInvalidate();
            }
        }

    }

}
