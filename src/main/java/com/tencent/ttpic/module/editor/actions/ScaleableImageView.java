/*
 * Draws a bitmap through drawMatrix, clipped to the bitmap's mapped bounds, and sends each touch
 * to a GestureHelper built with ScaleableGestureListener on this view. updateDisplay clamps
 * drawMatrix's scale to between 1 and 4 and its translation so the bitmap stays centred or covers
 * the view, then rebuilds baseMatrix and displayRect. After the gesture helper, touches also reach
 * touchListener unless a second finger has gone down. bitmapRect, fitRect and fitMatrix come from
 * FullscreenToolView.
 */
package com.tencent.ttpic.module.editor.actions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.tencent.ttpic.module.editor.ScaleListener;
import com.tencent.ttpic.module.editor.GestureHelper;

/**
 * 支持缩放的ImageView
 */

public class ScaleableImageView extends FullscreenToolView {

    protected Bitmap bitmap;
    protected Matrix drawMatrix = new Matrix();
    /**
     * Approximate view-to-bitmap mapping rebuilt by updateDisplay from drawMatrix's translation
     * and scale only.
     */
    protected Matrix baseMatrix = new Matrix();

    /**
     * drawMatrix applied to bitmapRect; onDraw clips to it.
     */
    protected RectF displayRect = new RectF();

    /**
     * Shared scratch array overwritten by every getMatrixValue call.
     */
    protected float[] matrixValues = new float[9];
    /**
     * Pivot about which clampScale rescales.
     */
    protected float pivotX;
    protected float pivotY;
    /**
     * Set when a second pointer goes down and cleared on ACTION_UP; while set, touchListener's
     * per-action calls are skipped.
     */
    protected boolean multiTouch;

    protected ScaleListener gestureCallback = new ScaleableGestureListener(this);

    protected GestureHelper gestureHelper;

    public ScaleableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(android.R.color.transparent);
        gestureHelper = new GestureHelper(context, gestureCallback);
    }

    /**
     * Display bounds and matrix go back to the fitted ones from the superclass.
     */
    @Override
    public void reset() {
        super.reset();
        displayRect.set(fitRect);
        drawMatrix.set(fitMatrix);
    }

    public void setBitmap(Bitmap bitmap) {
        // On the first bitmap, the shift makes drawMatrix non-identity, so the isIdentity checks
        // in clampScale and clampTranslation no longer skip their work.
        if (this.bitmap == null) drawMatrix.postTranslate(-1, -1);
        this.bitmap = bitmap;
        updateDisplay();
        invalidate();
    }

    /**
     * Clamps first, so baseMatrix and displayRect reflect the corrected matrix.
     */
    protected void updateDisplay() {
        clampScale();
        clampTranslation();

        Matrix tempMatrix = new Matrix(drawMatrix);

        baseMatrix.reset();
        float[] tempMatrixValues = getMatrixValues(tempMatrix);
        tempMatrix.invert(tempMatrix);
        float[] invertedValues = getMatrixValues(tempMatrix);
        // Example: drawMatrix with scale 2 and translation (100, 50) gives inverse scale 0.5, so
        // view (100, 50) maps to (0, 0) and (300, 150) to (100, 50); this is exact only when
        // drawMatrix has no rotation or skew.
        baseMatrix.postTranslate(-tempMatrixValues[2], -tempMatrixValues[5]);
        baseMatrix.postScale(invertedValues[0], invertedValues[4]);

        drawMatrix.mapRect(displayRect, bitmapRect);
    }

    public static float[] getMatrixValues(Matrix tempMatrix) {
        float[] tempMatrixValues = new float[9];
        tempMatrix.getValues(tempMatrixValues);
        return tempMatrixValues;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.save();

            canvas.clipRect(displayRect);
            canvas.drawBitmap(bitmap, drawMatrix, null);

            canvas.restore();
        }
    }

    /**
     * A listener whose onTouchDown returns true takes the whole event, which is then reported as
     * handled. In multi-touch mode the event is reported as not handled until ACTION_UP clears the
     * flag.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean handled = true;

        gestureHelper.onTouchEvent(event);

        // 多指触屏 有缩放等操作，屏蔽点击事件
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            multiTouch = true;
        }

        if (touchListener == null || !touchListener.onTouchDown(event)) {
            if (!multiTouch) {
                switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (touchListener != null) touchListener.onTouchMove(event);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchListener != null) touchListener.onTouchUp(event);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    if (touchListener != null) touchListener.onTouchCancel(event);
                    invalidate();
                    break;

                default:
                    break;
                }
            } else {
                switch (event.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                    multiTouch = false;
                    break;

                default:
                    break;
                }
                handled = false;
            }
        }

        return handled;
    }

    protected TouchEventListener touchListener;

    public void setTouchListener(TouchEventListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Only MSCALE_X is read. A scale below 1 is multiplied back to 1 about the pivot (0.5 gets
     * postScale 2), and one above 4 is brought down to 4.
     */
    protected void clampScale() {
        if (!drawMatrix.isIdentity()) {
            float currentScale = getMatrixValue(drawMatrix, Matrix.MSCALE_X);
            float targetScale = 1.0f;
            if (currentScale < targetScale) {
                drawMatrix.postScale(targetScale / currentScale, targetScale / currentScale,
                        pivotX, pivotY);
                drawMatrix.mapRect(displayRect, bitmapRect);
                invalidate();
                return;
            } else {
                targetScale = 4.0f;
                if (currentScale > targetScale) {
                    drawMatrix.postScale(targetScale / currentScale, targetScale / currentScale,
                            pivotX, pivotY);
                    drawMatrix.mapRect(displayRect, bitmapRect);
                    invalidate();
                    return;
                }
            }
        }
    }

    /**
     * For each axis, trans is half the leftover space when the scaled bitmap is smaller than the
     * view, otherwise 0. An edge inside that margin is pushed out to it. Example: view height
     * 1000, bitmap 400 at scale 1 gives trans 300, so yTrans 350 moves up by 50; a 2000-high
     * bitmap at yTrans 100 moves up to 0.
     */
    protected void clampTranslation() {
        if (!drawMatrix.isIdentity()) {
            float maxHeight = getHeight();
            float maxWidth = getWidth();

            float scale = getMatrixValue(drawMatrix, Matrix.MSCALE_X);
            float xTrans = getMatrixValue(drawMatrix, Matrix.MTRANS_X);
            float yTrans = getMatrixValue(drawMatrix, Matrix.MTRANS_Y);

            // 上下边界收敛
            float trans = 0;
            trans = (maxHeight - bitmapRect.height() * scale) / 2.0f;
            trans = (trans > 0.0f) ? trans : 0.0f;
            // 上边收敛
            if (yTrans > trans) {
                drawMatrix.postTranslate(0, trans - yTrans);
                invalidate();
            }
            // 下边界收敛
            else if (bitmapRect.height() * scale + yTrans < maxHeight - trans) {
                drawMatrix.postTranslate(0, maxHeight - bitmapRect.height() * scale - yTrans - trans);
                invalidate();
            }

            // 左右两边界收敛
            trans = (maxWidth - bitmapRect.width() * scale) / 2.0f;
            trans = (trans > 0.0f) ? trans : 0.0f;
            if (xTrans > trans) {
                drawMatrix.postTranslate(trans - xTrans, 0);
                invalidate();
            } else if (bitmapRect.width() * scale + xTrans < maxWidth - trans) {
                drawMatrix.postTranslate(maxWidth - bitmapRect.width() * scale - xTrans - trans, 0);
                invalidate();
            }
        }
    }

    protected float getMatrixValue(Matrix matrix, int valueIndex) {
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

}
