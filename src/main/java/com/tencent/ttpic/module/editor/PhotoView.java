/*
 * A GLSurfaceView that draws a photo through PhotoRenderer and lets the user zoom and pan it. The
 * view holds the touch and gesture state. Zoom, offsets, the photo and all animation rectangles
 * and alpha values live on the renderer and are read and written here directly. The scale limits
 * are static, so initScale resets them for every instance from the latest photo. Animations only
 * record start values, times and durations on the renderer and request a render; progress values
 * passed to stepRectAnimation and updateAlphaAnimation then blend between those recorded values.
 */
package com.tencent.ttpic.module.editor;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.view.Photo;

public class PhotoView extends GLSurfaceView {
    /**
     * Shared by every PhotoView; initScale overwrites all five from the current photo's fit scale.
     */
    private static float defaultScale = 1.0f;
    private static float maxScale = 3.0f;
    static float midScale = 0.5f;
    private static float minScale = 1.0f;
    static float overScale = 4.5f;
    /**
     * While false, onTouchEvent passes events to the superclass only and ignores gestures.
     */
    public boolean inputEnabled = false;
    /**
     * animLock guards the fade fields written by animateAlpha; frameLock guards the rect animation
     * fields written by animateRect.
     */
    Object animLock = new Object();
    protected final RectF viewRect = new RectF();
    Object frameLock = new Object();
    /**
     * computeFitScale resets both matrices on each call: displayMatrix maps the photo rect to the
     * fitted view rect, and inverseMatrix maps back.
     */
    final Matrix inverseMatrix = new Matrix();
    final Matrix displayMatrix = new Matrix();
    boolean moved = false;
    /**
     * As an ARGB int, -1 is opaque white. It is kept here by setBackgroundColor rather than
     * applied as the View background.
     */
    int backgroundColor = -1;
    private boolean touchAllowed = false;
    protected RectF photoRect;
    private int animStartTime = 0;
    private boolean dragging = false;
    ScaleListener gestureListener = new PhotoScaleGestureListener(this);
    TwoFingerScaleDetector gestureHandler;
    OnPhotoViewChangeListener stateListener;
    final PhotoRenderer renderer = new PhotoRenderer(this);

    // Static entry point to the private rect animation step.
    static void stepRectAnimation(PhotoView view, float progress) {
        view.updateRectAnimation(progress);
    }

    public PhotoView(Context ctx, AttributeSet attr) {
        super(ctx, attr);
        setEGLContextClientVersion(2);
        // 8 bits each for red, green, blue and alpha, with no depth or stencil buffer.
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        setRenderer(this.renderer);
        // Pixel format 1 is PixelFormat.RGBA_8888, which matches the 8888 EGL config above.
        getHolder().setFormat(1);
        // Mode 0 is RENDERMODE_WHEN_DIRTY: a frame is drawn only after requestRender, so
        // postRunnable and both animate methods call it.
        setRenderMode(0);
        this.gestureHandler = new TwoFingerScaleDetector(ctx, this.gestureListener);
    }

    /**
     * Returns the photo's on-screen box as fractions of the view size. offsetX and offsetY are the
     * photo pixel placed at the view centre. For example, with a view 1000 wide, a photo 500 wide,
     * zoom 2 and offsetX 250, the centre is (500 − 500 + 500) / 1000 = 0.5 and the width fraction
     * is 1.0, so left is 0 and right is 1.
     */
    final RectF getDisplayRect() {
        RectF bounds = new RectF();
        float w = this.renderer.viewWidth;
        float h = this.renderer.viewHeight;
        float scale = this.renderer.zoomLevel;
        float centerX = ((((w / 2.0f) - (this.renderer.offsetX * scale)) + ((this.renderer.photo.width() * scale) / 2.0f)) / w) - 0.0f;
        float y = ((h / 2.0f) - (this.renderer.offsetY * scale)) - 0.0f;
        float centerY = (((this.renderer.photo.height() * scale) / 2.0f) + y) / h;
        float fw = (this.renderer.photo.width() * this.renderer.zoomLevel) / this.renderer.viewWidth;
        float fh = (this.renderer.photo.height() * this.renderer.zoomLevel) / this.renderer.viewHeight;
        bounds.left = centerX - (fw / 2.0f);
        bounds.top = centerY - (fh / 2.0f);
        bounds.right = bounds.left + fw;
        bounds.bottom = bounds.top + fh;
        return bounds;
    }

    /**
     * Screen x of the photo's left edge: half the view width minus the zoomed offset. For a view
     * 1000 wide, offset 250 and zoom 2, that is 500 − 500 = 0.
     */
    private float getMinX() {
        return ((float) (this.renderer.viewWidth / 2)) - (this.renderer.zoomLevel * ((float) this.renderer.offsetX));
    }

    private float getMinY() {
        return ((float) (this.renderer.viewHeight / 2)) - (this.renderer.zoomLevel * ((float) this.renderer.offsetY));
    }

    /**
     * The right edge is the left edge plus the zoomed photo width; getMaxY does the same on the
     * vertical axis.
     */
    private float getMaxX() {
        return getMinX() + (this.renderer.zoomLevel * ((float) this.renderer.photo.width()));
    }

    private float getMaxY() {
        return getMinY() + (this.renderer.zoomLevel * ((float) this.renderer.photo.height()));
    }

    public void setBackgroundColor(int col) {
        this.backgroundColor = col;
    }

    /**
     * Below minScale, zoom resets to minScale and the photo is centred. Otherwise zoom is capped
     * at maxScale, then each axis is handled in turn: a zoomed photo that fits is centred, a left
     * or top gap is closed by moving that edge to 0, and a right or bottom gap by moving that edge
     * to the view size.
     */
    final void checkBounds() {
        RectF fromRect = getDisplayRect();
        if (this.renderer.zoomLevel < minScale) {
            this.renderer.zoomLevel = minScale;
            this.renderer.offsetX = this.renderer.photo.width() / 2;
            this.renderer.offsetY = this.renderer.photo.height() / 2;
        } else {
            if (this.renderer.zoomLevel > maxScale) {
                this.renderer.zoomLevel = maxScale;
            }
            if (this.renderer.zoomLevel * ((float) this.renderer.photo.width()) <= ((float) this.renderer.viewWidth)) {
                this.renderer.offsetX = this.renderer.photo.width() / 2;
            } else if (getMinX() > 0.0f) {
                // Puts the left edge exactly at 0. For example, a view 1000 wide at zoom 2 with a
                // photo 800 wide and offsetX 100 has its left edge at 500 − 200 = 300; the new
                // offset is 1000 / 4 = 250, which gives 500 − 500 = 0.
                this.renderer.offsetX = (int) (((float) this.renderer.viewWidth) / (this.renderer.zoomLevel * 2.0f));
            } else if (getMaxX() < ((float) this.renderer.viewWidth)) {
                this.renderer.offsetX = (int) (((float) this.renderer.photo.width()) - (((float) this.renderer.viewWidth) / (this.renderer.zoomLevel * 2.0f)));
            }
            if (this.renderer.zoomLevel * ((float) this.renderer.photo.height()) <= ((float) this.renderer.viewHeight)) {
                this.renderer.offsetY = this.renderer.photo.height() / 2;
            } else if (getMinY() > 0.0f) {
                this.renderer.offsetY = (int) (((float) this.renderer.viewHeight) / (this.renderer.zoomLevel * 2.0f));
            } else if (getMaxY() < ((float) this.renderer.viewHeight)) {
                this.renderer.offsetY = (int) (((float) this.renderer.photo.height()) - (((float) this.renderer.viewHeight) / (this.renderer.zoomLevel * 2.0f)));
            }
        }
        // fromRect was captured before clamping, so the correction animates over 100 ms instead of
        // jumping.
        animateRect(fromRect, getDisplayRect(), 100);
    }

    /**
     * The fit scale is the smaller of the width and height ratios, so the whole photo is visible.
     * For example, a 1080×1920 view showing a 2160×2160 photo gives ratios 0.5 and about 0.889, so
     * the scale is 0.5. The limits then become min 0.5, mid 0.25, max 2 and over 3, and the photo
     * is centred. A null photo changes nothing.
     */
    final void initScale() {
        if (this.renderer.photo != null) {
            float w = ((float) this.renderer.viewWidth) / ((float) this.renderer.photo.width());
            float h = ((float) this.renderer.viewHeight) / ((float) this.renderer.photo.height());
            float scale = h;
            if (!(w > h)) {
                scale = w;
            }
            defaultScale = scale;
            minScale = 1.0f * defaultScale;
            midScale = 0.5f * defaultScale;
            maxScale = 4.0f * defaultScale;
            overScale = 6.0f * defaultScale;
            this.renderer.zoomLevel = defaultScale;
            this.renderer.offsetX = this.renderer.photo.width() / 2;
            this.renderer.offsetY = this.renderer.photo.height() / 2;
        }
    }

    /**
     * Copies under the renderer's photoRect lock so callers get a snapshot, not the renderer's own
     * instance.
     */
    public RectF getPhotoRect() {
        RectF rect;
        synchronized (this.renderer.photoRect) {
            rect = new RectF(this.renderer.photoRect);
        }
        return rect;
    }

    public void setStateListener(OnPhotoViewChangeListener newStateListener) {
        this.stateListener = newStateListener;
    }

    /**
     * Queued on the renderer's pendingRunnables. requestRender is needed here because the view
     * draws only on demand.
     */
    public void postRunnable(Runnable r) {
        this.renderer.pendingRunnables.add(r);
        requestRender();
    }

    /**
     * Removes a runnable from the queue and does not request a render.
     */
    public void removeRunnable(Runnable r) {
        this.renderer.pendingRunnables.remove(r);
    }

    public void clearRunnables() {
        this.renderer.pendingRunnables.clear();
    }

    public void setPhotoAnimated(Photo tex, boolean firstTime) {
        this.renderer.setPhotoAnimated(tex, firstTime);
    }

    public void setImageRotation(float angle) {
        this.renderer.setRotation(angle);
    }

    public void setDisplayRect(RectF rect) {
        this.renderer.setScaleRect(rect);
    }

    public void setAlpha(int alpha) {
        this.renderer.setAlphaValue(alpha);
    }

    public void setOverlayPhoto(Photo overlay) {
        this.renderer.setOverlayPhoto(overlay);
    }

    /**
     * If no animation has started (startTime <= 0), it begins at fromRect. Otherwise it continues
     * from the current interpolated animCurrentRect and ignores fromRect, so a retarget does not jump.
     */
    public void animateRect(RectF fromRect, RectF toRect, long duration) {
        synchronized (this.frameLock) {
            if (this.renderer.startTime <= 0) {
                this.renderer.animFromRect.set(fromRect);
                this.renderer.animCurrentRect.set(fromRect);
            } else {
                this.renderer.animFromRect.set(this.renderer.animCurrentRect);
            }
            this.renderer.animToRect.set(toRect);
            // Uses uptimeMillis rather than wall-clock time, so changing the system clock does not
            // disturb the animation.
            this.renderer.startTime = SystemClock.uptimeMillis();
            this.renderer.animDuration = duration;
        }
        requestRender();
    }

    /**
     * From and to are fractions stored in the renderer's fadeFromAlpha and fadeToAlpha fields and
     * scaled to 0..255. For example, 0.5 becomes alpha 127. onFinish is kept as the renderer's
     * pendingAction.
     */
    public void animateAlpha(float fromAlpha, float toAlpha, long duration, Runnable onFinish) {
        synchronized (this.animLock) {
            this.renderer.fadeFromAlpha = fromAlpha;
            this.renderer.fadeToAlpha = toAlpha;
            this.renderer.fadeStartTime = SystemClock.uptimeMillis();
            this.renderer.fadeDuration = duration;
            // Applies the starting alpha at once, so the first frame drawn already shows it.
            this.renderer.setAlphaValue((int) (255.0f * fromAlpha));
            this.renderer.pendingAction = onFinish;
        }
        requestRender();
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean shouldAnimate = false;
        super.onTouchEvent(event);
        // Returns false and ignores the gesture until inputEnabled is set.
        if (!this.inputEnabled) {
            return false;
        }
        this.gestureHandler.onTouchEvent(event);
        // With more than one pointer the event only feeds the scale detector and is consumed. The
        // logic below handles single-pointer events only.
        if (event.getPointerCount() != 1) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.dragging = true;
                this.moved = false;
                return true;
            case MotionEvent.ACTION_UP:
                // A tap, meaning DOWN followed by UP while moved is still false, clears dragging
                // and returns false; the tail below then sets moved to true.
                if (this.dragging && !this.moved) {
                    this.dragging = false;
                    shouldAnimate = false;
                    break;
                }
                // falls through
            case MotionEvent.ACTION_MOVE:
                shouldAnimate = true;
                break;
            // CANCEL returns true only if moved was already set, and it leaves moved true
            // afterwards.
            case MotionEvent.ACTION_CANCEL:
                if (this.dragging && !this.moved) {
                    this.dragging = false;
                }
                if (this.moved) {
                    shouldAnimate = true;
                }
                this.moved = true;
                return shouldAnimate;
            default:
                return true;
        }
        // For MOVE and UP the result comes down to the moved flag: if moved is false, one of the
        // two checks below forces false; if it is true, shouldAnimate stays true.
        if (this.dragging && !this.moved) {
            this.dragging = false;
            shouldAnimate = false;
        }
        if (!this.moved && !this.dragging) {
            shouldAnimate = false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.moved = true;
        }
        return shouldAnimate;
    }

    /**
     * Resets both matrices and viewRect, takes a snapshot of the photo rect, and fits it centred
     * into the view's current size. The result is photo width over fitted width: a 2000×1000 photo
     * rect in a 1000×1000 view fits to 1000×500, which gives 2.0. An empty photo rect returns 1
     * and leaves both matrices at identity.
     */
    public float computeFitScale() {
        float scaleWidth;
        this.viewRect.setEmpty();
        this.inverseMatrix.reset();
        this.displayMatrix.reset();
        this.photoRect = getPhotoRect();
        if (this.photoRect.isEmpty()) {
            return 1.0f;
        }
        Matrix fitMatrix = new Matrix();
        if (fitMatrix.setRectToRect(this.photoRect, new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight()), Matrix.ScaleToFit.CENTER)) {
            fitMatrix.mapRect(this.viewRect, this.photoRect);
            this.displayMatrix.setRectToRect(this.photoRect, this.viewRect, Matrix.ScaleToFit.CENTER);
        }
        fitMatrix.invert(this.inverseMatrix);
        scaleWidth = this.photoRect.width() / this.viewRect.width();
        return scaleWidth;
    }

    /**
     * Linear blend from animFromRect (start) to animToRect (target). For example, left 0 to 0.2 at
     * progress 0.5 gives 0.1. The result is kept in animCurrentRect so animateRect can restart from it.
     */
    private void updateRectAnimation(float progress) {
        float l = this.renderer.animFromRect.left + ((this.renderer.animToRect.left - this.renderer.animFromRect.left) * progress);
        float r = this.renderer.animFromRect.right + ((this.renderer.animToRect.right - this.renderer.animFromRect.right) * progress);
        float t = this.renderer.animFromRect.top + ((this.renderer.animToRect.top - this.renderer.animFromRect.top) * progress);
        float b = this.renderer.animFromRect.bottom + ((this.renderer.animToRect.bottom - this.renderer.animFromRect.bottom) * progress);
        this.renderer.animCurrentRect.set(l, t, r, b);
        this.renderer.setScaleRect(this.renderer.animCurrentRect);
    }

    /**
     * Blends from fadeFromAlpha to fadeToAlpha and scales to 0..255. For example, 0 to 1 at progress
     * 0.25 gives 63.
     */
    final void updateAlphaAnimation(float progress) {
        this.renderer.setAlphaValue((int) (255.0f * (this.renderer.fadeFromAlpha + ((this.renderer.fadeToAlpha - this.renderer.fadeFromAlpha) * progress))));
    }

    public void setFlip(float flipX, float flipY) {
        this.renderer.setFlip(flipX, flipY);
    }

    public Photo getPhoto() {
        return this.renderer.photo;
    }

    /** The turn the photo is shown with, in degrees. */
    public float getImageRotation() {
        return this.renderer.rotateAngle;
    }

    /** The photo's size in pixels, at 0, 0. */
    public Rect getImageBounds() {
        return this.renderer.photo == null ? new Rect() : new Rect(0, 0, this.renderer.photo.width(), this.renderer.photo.height());
    }
}
