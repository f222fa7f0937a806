/*
 * Free-rotation action built on a two-layer view from the session. bindBitmap creates that view
 * once and finds the foreground and background images, and the foreground's clip matrix records
 * the user's turn. applyRotation combines that matrix with the background size into a scale-crop
 * render. It needs both bindBitmap and start to have run, since start creates the filter.
 */
package com.tencent.ttpic.module.editor.actions;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.tencent.albummanage.R;
import com.tencent.ttpic.util.effect.ScaleCropFilter;

public class RotateAction extends EditAction {
    private ScaleCropFilter rotateParam;
    private View contentView;
    private RotateImageView foregroundView;
    private RotateBgImageView backgroundView;

    @Override
    protected void start() {
        rotateParam = new ScaleCropFilter();
    }

    @Override
    protected void stop() {
    }

    public boolean applyRotation() {
        if (foregroundView == null) {
            return false;
        }

        Matrix m = foregroundView.getClipMatrix();
        // An identity matrix means nothing changed, so no render is issued and the method returns
        // false.
        if (m.isIdentity()) {
            return false;
        }

        // The target size is the background view's current width and height.
        int width = backgroundView.getWidth();
        int height = backgroundView.getHeight();
        rotateParam.setTargetSize(width, height, m);
        applyRender(rotateParam, true, true);
        return true;
    }

    public void rotate90() {
        if (foregroundView != null) {
            foregroundView.rotateImage(90);
        }
    }

    public void resetRotation() {
        if (foregroundView != null) {
            foregroundView.flipImage(false);
        }
    }

    public void translate(float x, float y) {
        if (foregroundView != null) {
            foregroundView.applyRotation(x, y);
        }
    }

    public void bindBitmap(Bitmap bmp) {
        // Only the first call builds the view; later bitmaps are ignored while contentView exists.
        if (this.contentView == null) {
            contentView = session.createRotateView(bmp);
            foregroundView = (RotateImageView) contentView.findViewById(R.id.image_fg);
            backgroundView = (RotateBgImageView) contentView.findViewById(R.id.image_bg);
        }
    }

    public void setAngleListener(AngleListener listener) {
        if (foregroundView != null) {
            foregroundView.setRotateListener(listener);
        }
    }

    public void reset() {
        if (foregroundView != null) {
            foregroundView.resetRotation();
        }
    }

    /**
     * Clears both images and drops the views, so the next bindBitmap builds a fresh view.
     */
    public void release() {
        if (foregroundView != null) {
            foregroundView.setImageBitmap(null);
        }
        if (backgroundView != null) {
            backgroundView.setImageBitmap(null);
        }
        contentView = null;
        foregroundView = null;
        backgroundView = null;
    }

}
