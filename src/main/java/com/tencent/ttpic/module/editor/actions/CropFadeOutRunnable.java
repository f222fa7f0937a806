/*
 * Fades the crop view out by lowering fadeAlpha by 30 on each posted frame while the result stays
 * above 0. It then clears fadingOut and removes the view from its parent, if it has one.
 */
package com.tencent.ttpic.module.editor.actions;

import android.view.ViewGroup;

class CropFadeOutRunnable implements Runnable {

    final CropView view;

    CropFadeOutRunnable(CropView cropView) {
        this.view = cropView;
    }

    public void resetFadeOut() {
        this.view.fadeAlpha = 255;
        this.view.fadingOut = true;
        this.view.fadeState = 0;
    }

    @Override
    public void run() {
        if (this.view.fadingOut) {
            // Starting from 255, the frames run 225, 195, down to 15. At 15 the next step would
            // reach -15, so the view is removed with alpha left at 15.
            if (this.view.fadeAlpha - 30 > 0) {
                this.view.postInvalidate();
                this.view.fadeAlpha -= 30;
                this.view.postFrame(this);
            } else {
                this.view.fadingOut = false;
                if ((ViewGroup) this.view.getParent() != null) {
                    ((ViewGroup) ((ViewGroup) this.view.getParent())).removeView(this.view);
                }
            }
        }

    }

}
