package com.tencent.ttpic.module.editor.actions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.ttpic.module.editor.TwoFingerScaleDetector;

/**
 * The crop frame over the photo. The rect is kept in 0..1 of the photo, which is shown fitted in
 * this view. Dragging an edge or corner moves it, dragging inside moves the frame, pinching
 * resizes it; a fixed aspect ratio (height over width, 0 for none) is kept. The callback hears of
 * every change, with done once a touch ends or a ratio is set.
 */
public class CropView extends View {
    static final int EDGE_LEFT = 1;
    static final int EDGE_TOP = 2;
    static final int EDGE_RIGHT = 4;
    static final int EDGE_BOTTOM = 8;
    static final int MOVE = 16;

    int dragEdges;
    float downX;
    float downY;
    int lastSpanX = -1;
    int lastSpanY = -1;
    int fadeAlpha;
    int fadeState;
    boolean fadingIn;
    boolean fadingOut;

    private final RectF crop = new RectF(0, 0, 1, 1);
    private float aspectRatio;
    private float photoWidth = 1;
    private float photoHeight = 1;
    private RectCallback rectCallback;
    private final GestureDetector gestures;
    private final TwoFingerScaleDetector scaleDetector;
    private final CropFadeInRunnable fadeIn = new CropFadeInRunnable(this);
    private final Paint dimPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchSlop;
    private final float minSize;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new CropGestureListener(this));
        scaleDetector = new TwoFingerScaleDetector(context, new CropScaleListener(this));
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSize = 40 * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2 * density);
    }

    public void setPhotoSize(float width, float height) {
        photoWidth = Math.max(1, width);
        photoHeight = Math.max(1, height);
    }

    public void setRectCallback(RectCallback callback) {
        rectCallback = callback;
    }

    /** null shows the whole photo. */
    public void setCropRect(RectF rect) {
        crop.set(rect == null || rect.isEmpty() ? new RectF(0, 0, 1, 1) : rect);
        invalidate();
    }

    /**
     * Height over width, 0 for a free frame. A ratio frames the largest centred rect of that shape
     * and reports it as done.
     */
    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        if (ratio > 0) {
            float w = 1, h = ratio * photoWidth / photoHeight;
            if (h > 1) {
                w = 1 / h;
                h = 1;
            }
            crop.set(0.5f - w / 2, 0.5f - h / 2, 0.5f + w / 2, 0.5f + h / 2);
            notifyRect(true);
        }
        invalidate();
    }

    /** Where the photo shows in this view. */
    private RectF photoRect() {
        float scale = Math.min(getWidth() / photoWidth, getHeight() / photoHeight);
        float w = photoWidth * scale, h = photoHeight * scale;
        return new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    private RectF frameRect() {
        RectF p = photoRect();
        return new RectF(p.left + crop.left * p.width(), p.top + crop.top * p.height(),
                p.left + crop.right * p.width(), p.top + crop.bottom * p.height());
    }

    /** Picks the edges near x, y for the drag, or the whole frame when inside it. */
    void hitTest(float x, float y) {
        RectF f = frameRect();
        dragEdges = 0;
        boolean inY = y > f.top - touchSlop && y < f.bottom + touchSlop;
        boolean inX = x > f.left - touchSlop && x < f.right + touchSlop;
        if (inY && Math.abs(x - f.left) < touchSlop) dragEdges |= EDGE_LEFT;
        if (inY && Math.abs(x - f.right) < touchSlop) dragEdges |= EDGE_RIGHT;
        if (inX && Math.abs(y - f.top) < touchSlop) dragEdges |= EDGE_TOP;
        if (inX && Math.abs(y - f.bottom) < touchSlop) dragEdges |= EDGE_BOTTOM;
        if (dragEdges == 0 && f.contains(x, y)) dragEdges = MOVE;
    }

    /** Moves the picked edges (or the frame) by dx, dy view pixels. */
    void dragBy(float dx, float dy) {
        RectF p = photoRect();
        if (p.width() <= 0 || p.height() <= 0) {
            return;
        }
        float nx = dx / p.width(), ny = dy / p.height();
        if (dragEdges == MOVE) {
            nx = Math.max(-crop.left, Math.min(1 - crop.right, nx));
            ny = Math.max(-crop.top, Math.min(1 - crop.bottom, ny));
            crop.offset(nx, ny);
        } else {
            RectF r = new RectF(crop);
            if ((dragEdges & EDGE_LEFT) != 0) r.left += nx;
            if ((dragEdges & EDGE_RIGHT) != 0) r.right += nx;
            if ((dragEdges & EDGE_TOP) != 0) r.top += ny;
            if ((dragEdges & EDGE_BOTTOM) != 0) r.bottom += ny;
            setChecked(r, p);
        }
        notifyRect(false);
        invalidate();
    }

    /** Pinch: every picked edge moves inwards by dx, dy view pixels (outwards when negative). */
    void resizeBy(int dx, int dy) {
        RectF p = photoRect();
        if (p.width() <= 0 || p.height() <= 0) {
            return;
        }
        float nx = dx / p.width(), ny = dy / p.height();
        RectF r = new RectF(crop);
        if ((dragEdges & EDGE_LEFT) != 0) r.left += nx;
        if ((dragEdges & EDGE_RIGHT) != 0) r.right -= nx;
        if ((dragEdges & EDGE_TOP) != 0) r.top += ny;
        if ((dragEdges & EDGE_BOTTOM) != 0) r.bottom -= ny;
        setChecked(r, p);
        notifyRect(false);
        invalidate();
    }

    /** Takes r if it keeps the frame inside the photo, not too small and (with a ratio) in shape. */
    private void setChecked(RectF r, RectF p) {
        if (aspectRatio > 0) {
            float h = r.width() * aspectRatio * p.width() / p.height();
            if ((dragEdges & EDGE_TOP) != 0 && (dragEdges & EDGE_BOTTOM) == 0) {
                r.top = r.bottom - h;
            } else if ((dragEdges & EDGE_BOTTOM) != 0 && (dragEdges & EDGE_TOP) == 0) {
                r.bottom = r.top + h;
            } else {
                float cy = r.centerY();
                r.top = cy - h / 2;
                r.bottom = cy + h / 2;
            }
        }
        if (r.left < 0 || r.top < 0 || r.right > 1 || r.bottom > 1
                || r.width() * p.width() < minSize || r.height() * p.height() < minSize) {
            return;
        }
        crop.set(r);
    }

    private void notifyRect(boolean done) {
        if (rectCallback != null) {
            rectCallback.onRectChanged(new RectF(crop), done);
        }
    }

    void postFrame(Runnable frame) {
        postOnAnimation(frame);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        fadeIn.resetFadeIn();
        postFrame(fadeIn);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() == 1) {
            gestures.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastSpanX = -1;
            lastSpanY = -1;
            dragEdges = 0;
            notifyRect(true);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF f = frameRect();
        int alpha = fadeState == 1 ? 255 : fadeAlpha;
        dimPaint.setColor(Color.argb(alpha * 160 / 255, 0, 0, 0));
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(f, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        linePaint.setAlpha(alpha);
        canvas.drawRect(f, linePaint);
        for (int i = 1; i < 3; i++) {
            float x = f.left + f.width() * i / 3, y = f.top + f.height() * i / 3;
            canvas.drawLine(x, f.top, x, f.bottom, linePaint);
            canvas.drawLine(f.left, y, f.right, y, linePaint);
        }
    }
}
