/*
 * Keeps imageMatrix fitting the bitmap centred in the view, works it out again on setImage and on
 * size change, and draws the bitmap through it. Subclasses use mapToImage and imageScale to turn
 * touch points and sizes into bitmap pixels. Every touch event goes to a GestureDetector running
 * TouchGestureListener, which gets this view and the platform's minimum fling speed.
 */
package com.tencent.ttpic.module.editor.actions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Shows a bitmap fitted in the view and maps touches to its pixels. Taps go to pointCallback in
 * bitmap pixels, flings to swipeListener.
 */
public class TouchView extends View {
    PointCallback pointCallback;
    SwipeListener swipeListener;
    protected Bitmap bitmap;
    /** Bitmap pixels to view pixels. */
    protected final Matrix imageMatrix = new Matrix();
    protected final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final GestureDetector gestures;

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new TouchGestureListener(this,
                ViewConfiguration.get(context).getScaledMinimumFlingVelocity()));
    }

    public void setPointCallback(PointCallback callback) {
        pointCallback = callback;
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    protected void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateMatrix();
        invalidate();
    }

    private void updateMatrix() {
        imageMatrix.reset();
        // Before layout the size is 0 and the matrix stays identity, so mapping is one to one
        // until onSizeChanged runs. For example, a 2000x1000 bitmap in a 1000x1000 view is scaled
        // by 0.5 and sits 250 pixels down.
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            imageMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
    }

    /** View x, y in bitmap pixels. */
    void mapToImage(float x, float y, PointF out) {
        // The inverse is worked out on each call, so it always matches the current imageMatrix.
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        float[] p = { x, y };
        inverse.mapPoints(p);
        out.set(p[0], p[1]);
    }

    /** View pixels per bitmap pixel. */
    protected float imageScale() {
        float[] v = new float[9];
        imageMatrix.getValues(v);
        // CENTER fitting scales both axes by the same amount. A value of 0 or less falls back to
        // 1, so callers can divide by the result.
        return v[Matrix.MSCALE_X] > 0 ? v[Matrix.MSCALE_X] : 1;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A recycled bitmap is skipped, since drawing one throws.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        }
    }
}
