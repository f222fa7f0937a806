/*
 * Touch events go first to a ScaleGestureDetector and, while no pinch is under way, to a
 * GestureDetector. Their callbacks change mScale, mTransX and mTransY through setScale and panBy,
 * which clamp the values and invalidate. onDraw fits the bitmap to the view, multiplies the fit by
 * mScale, centres the result and adds the pan. setBitmap and onDraw both hold the GLRoot render
 * lock, so the shown bitmap is not handed to the pool halfway through a draw. A new bitmap resets
 * zoom and pan.
 */
package com.android.gallery3d.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.android.photos.data.GalleryBitmapPool;

/**
 * Shows one picture fitted to the view. A pinch or a double tap zooms (1x to 4x), a drag pans the
 * zoomed picture, a fling at 1x asks for the next or previous picture, a single tap is handed on.
 */
public class PhotoView extends View {

    public interface Listener {
        void onSingleTapUp();

        /** direction 1 for the next picture, -1 for the previous one. */
        void onSwipe(int direction);
    }

    private static final float MAX_SCALE = 4f;
    /**
     * Compared with the fling velocity GestureDetector reports, in pixels per second.
     */
    private static final int SWIPE_VELOCITY = 600;

    private final GLRoot mRoot;
    private final Listener mListener;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix mMatrix = new Matrix();
    private Bitmap mBitmap;
    private float mScale = 1f;
    private float mTransX;
    private float mTransY;

    public PhotoView(Context context, GLRoot root, Listener listener) {
        super(context);
        mRoot = root;
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what makes the detector go on to report scrolls,
                // flings and taps for the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed tap is reported only once a double tap is ruled out, so a double tap
                // does not also count as a single tap.
                mListener.onSingleTapUp();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles: any zoom above 1 returns to fitted, and fitted goes to 2x.
                setScale(mScale > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mScale > 1f) {
                    // dx and dy are the distance scrolled since the last event, positive when the
                    // finger moves left or up, so they are negated to move the picture with the
                    // finger.
                    panBy(-dx, -dy);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // A leftward fling asks for the next picture: vx -900 and vy 200 gives onSwipe(1),
                // while vx 500 is too slow and does nothing.
                if (mScale <= 1f && Math.abs(vx) > SWIPE_VELOCITY && Math.abs(vx) > Math.abs(vy)) {
                    mListener.onSwipe(vx < 0 ? 1 : -1);
                }
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event, so it is multiplied onto the
                // current scale; setScale clamps the product to 1 through 4.
                setScale(mScale * detector.getScaleFactor());
                return true;
            }
        });
    }

    /**
     * Shows the bitmap at 1x; the one shown before goes to the bitmap pool.
     */
    public void setBitmap(Bitmap bitmap) {
        mRoot.lockRenderThread();
        try {
            // Setting the same bitmap again does not put it in the pool while it is still shown.
            if (mBitmap != null && mBitmap != bitmap) {
                GalleryBitmapPool.getInstance().put(mBitmap);
            }
            mBitmap = bitmap;
            mScale = 1f;
            mTransX = 0;
            mTransY = 0;
        } finally {
            mRoot.unlockRenderThread();
        }
        invalidate();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /** The zoom on top of the fitted size: 1 is fitted. */
    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        mScale = Math.max(1f, Math.min(MAX_SCALE, scale));
        // Re-clamps the pan to the range of the new scale: going back to 1x makes the range 0,
        // which recentres the picture.
        panBy(0, 0);
        invalidate();
    }

    private void panBy(float dx, float dy) {
        // The zoomed picture may move until its edge meets the view's edge.
        float maxX = getWidth() * (mScale - 1f) / 2f;
        float maxY = getHeight() * (mScale - 1f) / 2f;
        // For a 1000-pixel-wide view at 2x, maxX is 500, so mTransX stays within -500 through 500.
        mTransX = Math.max(-maxX, Math.min(maxX, mTransX + dx));
        mTransY = Math.max(-maxY, Math.min(maxY, mTransY + dy));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // While a pinch is in progress the gesture detector is not fed, so a pinch does not also
        // scroll or fling.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRoot.lockRenderThread();
        try {
            Bitmap bitmap = mBitmap;
            // Nothing is drawn for a missing or recycled bitmap or a view not yet laid out;
            // finally still releases the lock.
            if (bitmap == null || bitmap.isRecycled() || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            // For a 1080x1920 view and a 4000x3000 bitmap, fit is min(0.27, 0.64) = 0.27. At 2x, s
            // is 0.54, the picture is 2160 wide, and its x offset is (1080 - 2160) / 2 = -540 plus
            // the pan.
            float fit = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            float s = fit * mScale;
            mMatrix.reset();
            mMatrix.postScale(s, s);
            mMatrix.postTranslate((getWidth() - bitmap.getWidth() * s) / 2f + mTransX,
                    (getHeight() - bitmap.getHeight() * s) / 2f + mTransY);
            canvas.drawBitmap(bitmap, mMatrix, mPaint);
        } finally {
            mRoot.unlockRenderThread();
        }
    }
}
