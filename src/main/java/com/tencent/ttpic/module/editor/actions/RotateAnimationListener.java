/*
 * Completes RotateImageView's zoom animations according to the state RotateHandler stored in
 * pendingState. After a zoom-in, the background layer is shown, the foreground is hidden and the
 * background matrix is scaled so the image rect fits the view. After a zoom-out, the foreground
 * returns and both layers take the view's image matrix. rotating is false while an animation runs
 * and true once it ends.
 */
package com.tencent.ttpic.module.editor.actions;

import android.view.animation.Animation;

class RotateAnimationListener implements Animation.AnimationListener {
    final RotateImageView view;

    RotateAnimationListener(RotateImageView v) {
        this.view = v;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (view.pendingState) {
            case RotateImageView.GET_NEW_BITMAP_FROM_BITMAP:
                view.bgImageView.setAlpha(255);
                view.tempMatrix.set(view.imageMatrix);
                view.setAlpha(0);
                // A touch shorter than 300 ms (lastUpTime minus lastDownTime) skips the fit and
                // sets the image rect to the whole view.
                if (view.lastUpTime - view.lastDownTime < 300) {
                    view.imageRect.left = 0;
                    view.imageRect.right = (int) view.viewWidth;
                    view.imageRect.top = 0;
                    view.imageRect.bottom = (int) view.viewHeight;
                    view.invalidate();
                    break;
                }

                int overDX = view.imageRect.width();
                int overDY = view.imageRect.height();
                // The fit scale is the smaller of the two ratios. A 400x200 rect in a 1000x800
                // view gives min(2.5, 4) = 2.5.
                float scale = Math.min(view.viewWidth / overDX, view.viewHeight / overDY);
                view.tempMatrix.postScale(scale, scale, view.centerPoint.x, view.centerPoint.y);
                view.bgImageView.setImageMatrix(view.tempMatrix);

                // The sizes are read again unchanged, because postScale changes only the matrix.
                overDX = view.imageRect.width();
                overDY = view.imageRect.height();

                int fitWidth = (int) (overDX * scale);
                int fitHeight = (int) (overDY * scale);

                // The scaled rect is centred: continuing the example, width 1000 gives left 0 and
                // right 1000, and height 500 in 800 gives top 150 and bottom 650.
                view.imageRect.left = ((int) (view.viewWidth - fitWidth)) / 2;
                view.imageRect.right = ((int) (view.viewWidth + fitWidth)) / 2;
                view.imageRect.top = ((int) (view.viewHeight - fitHeight)) / 2;
                view.imageRect.bottom = ((int) (view.viewHeight + fitHeight)) / 2;

                view.invalidate();
                break;
            case RotateImageView.PENDING_TOUCH_ACTION:
                // The foreground becomes visible again, and both layers end up with the same image
                // matrix.
                view.setAlpha(255);
                view.bgImageView.setAlpha(0);
                RotateImageView.applyImageMatrix(view, view.imageMatrix);
                view.setImageMatrix(view.imageMatrix);
                view.bgImageView.setImageMatrix(view.imageMatrix);
                break;
            default:
                break;
        }
        view.rotating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.rotating = false;
    }

}
