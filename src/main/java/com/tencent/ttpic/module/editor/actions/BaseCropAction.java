/*
 * Keeps a crop rectangle in normalized 0..1 image coordinates and converts it between the
 * orientation shown on screen and the orientation stored in cropRect. applyCropRect mirrors the
 * incoming rect by flipX and flipY, then rotates it by minus rotationOffset about the center.
 * getCropRect works in the reverse order, rotating by plus rotationOffset and then mirroring, so
 * for quarter-turn angles the two undo each other. Subclasses set cropType and read cropRect and
 * originalRect.
 */
package com.tencent.ttpic.module.editor.actions;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;

public abstract class BaseCropAction extends EditAction {
    protected int cropType;
    private int rotationOffset = 0;
    private int flipX = 0;
    private int flipY = 0;
    protected RectF cropRect = null;
    protected RectF originalRect = null;
    private boolean firstCrop = true;

    public BaseCropAction() {
    }

    public int getCropType() {
        return this.cropType;
    }

    public void applyCropRect(RectF newRect) {
        // originalRect takes its copy before flipRect runs, because flipRect mirrors newRect
        // itself in place.
        this.originalRect = new RectF(newRect);
        if (this.cropRect != null) {
            Log.v("CropAction", this.cropRect.toString());
        }

        RectF resultRect = new RectF(this.flipRect(newRect, flipX, flipY));
        this.cropRect = new RectF(this.rotateRect(resultRect, -this.rotationOffset));
    }

    public RectF getCropRect() {
        if (this.cropRect == null) {
            return null;
        } else {
            // The stored rect is copied first because rotateRect shifts the rect it is given, and
            // cropRect must stay untouched.
            RectF rect = new RectF(this.cropRect);
            rect = new RectF(this.rotateRect(rect, this.rotationOffset));
            return this.flipRect(rect, flipX, flipY);
        }
    }

    // Rotates a normalized rect around the center (0.5, 0.5); the input rect is modified.
    private RectF rotateRect(final RectF rect, int angle) {
        RectF mRectClip = new RectF();
        Matrix mMatrix = new Matrix();
        // The rect is shifted so (0.5, 0.5) becomes the origin that setRotate turns about. For
        // example, with angle 90, (0.1, 0.2, 0.3, 0.4) becomes (-0.4, -0.3, -0.2, -0.1), maps to x
        // 0.1..0.3 and y -0.4..-0.2, and after the +0.5 shift back returns (0.6, 0.1, 0.8, 0.3).
        float bt = (float) (rect.bottom - 0.5);
        float ct = (float) (rect.top - 0.5);
        float dt = (float) (rect.left - 0.5);
        float et = (float) (rect.right - 0.5);
        rect.bottom = bt;
        rect.top = ct;
        rect.left = dt;
        rect.right = et;
        mMatrix.setRotate(angle);
        // mapRect stores the bounding box of the rotated corners, so angles that are not multiples
        // of 90 enlarge the rect.
        mMatrix.mapRect(mRectClip, rect);
        bt = (float) (mRectClip.bottom + 0.5);
        ct = (float) (mRectClip.top + 0.5);
        dt = (float) (mRectClip.left + 0.5);
        et = (float) (mRectClip.right + 0.5);
        mRectClip.bottom = bt;
        mRectClip.top = ct;
        mRectClip.left = dt;
        mRectClip.right = et;
        return mRectClip;
    }

    // Mirrors a normalized rect in place within the unit square.
    private RectF flipRect(final RectF rect, int mirrorx, int ifMirrorY) {
        Matrix mym = new Matrix();
        Matrix mxm = new Matrix();
        // The arrays are in setValues order (scaleX, skewX, transX, skewY, scaleY, transY, then
        // perspective): my maps x to 1 - x, and mx maps y to 1 - y.
        float my[] = {-1.0F, 0.0F, 1.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F};
        float mx[] = {1.0F, 0.0F, 0.0F, 0.0F, -1.0F, 1.0F, 0.0F, 0.0F, 1.0F};
        mym.setValues(my);
        mxm.setValues(mx);
        // Only odd counts mirror, so two flips cancel out. With mirrorx odd, the new top and
        // bottom are 1 - bottom and 1 - top.
        if (mirrorx % 2 == 1) {
            mxm.mapRect(rect);
        }

        if (ifMirrorY % 2 == 1) {
            mym.mapRect(rect);
        }

        return rect;
    }

    public void setCropType(int value) {
        this.cropType = value;
    }
}
