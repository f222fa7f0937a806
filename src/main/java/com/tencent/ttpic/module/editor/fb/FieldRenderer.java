/*
 * Works through the GLSurfaceView.Renderer callbacks: onSurfaceCreated builds the render context
 * that every later render call uses, onSurfaceChanged fits the photo to the surface, and
 * onDrawFrame does the per-frame work. The setters store the photo, the selection, the visible
 * rect, the magnifier bitmap or the touch point and ask for a render, and the next frame reads
 * those fields. The task queue is shared with the view and is locked on itself whenever it is read
 * or changed. Frames keep being requested while tasks remain or a rect animation is running.
 */
package com.tencent.ttpic.module.editor.fb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import com.tencent.view.Photo;
import com.tencent.view.RendererUtils;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of the cut-out view: draws the photo with the selection (the second photo) over it in
 * the visible rect, runs the tasks queued on the view one per frame, and fills the magnifier's
 * bitmap with the selection around the last touch point. The view takes touches while it has a
 * photo (its hasPhoto flag).
 */
class FieldRenderer implements GLSurfaceView.Renderer {
    /**
     * Tasks for the render thread. Each frame takes at most one, from the front, while holding the
     * list's lock.
     */
    final List<Runnable> queue = new ArrayList<Runnable>();
    private final FbSelectFieldView2 view;
    private RendererUtils.RenderContext context;
    private Photo photo;
    private Photo secondPhoto;
    /**
     * Where the photo shows, as fractions 0..1 of the view. It covers the whole view until it is
     * scaled or animated.
     */
    private final RectF visibleRect = new RectF(0, 0, 1, 1);
    private final RectF fromRect = new RectF();
    private final RectF toRect = new RectF();
    /**
     * Uptime in milliseconds when the rect animation started; -1 means no animation is running.
     */
    private long animationStart = -1;
    private long animationDuration;
    private Bitmap zoomBitmap;
    /**
     * The last touch point in view pixels, set by panBy and read by fillZoom.
     */
    private float touchX;
    private float touchY;

    FieldRenderer(FbSelectFieldView2 view) {
        this.view = view;
    }

    /**
     * A reset puts the visible rect back to the whole view, and hasPhoto follows whether a photo
     * is set.
     */
    void setPhoto(Photo photo, boolean reset) {
        this.photo = photo;
        this.view.hasPhoto = photo != null;
        if (reset) {
            visibleRect.set(0, 0, 1, 1);
        }
        this.view.requestRender();
    }

    void setSecondPhoto(Photo photo, boolean reset) {
        this.secondPhoto = photo;
        this.view.requestRender();
    }

    void scalePhoto(RectF area) {
        visibleRect.set(area);
        RendererUtils.setRenderToScale(context, area);
        this.view.requestRender();
    }

    void animateRect(RectF from, RectF to, long duration) {
        fromRect.set(from);
        toRect.set(to);
        // Clamped to at least 1 ms so the division in onDrawFrame never divides by zero; a
        // duration of 0 makes the next frame jump straight to the target rect.
        animationDuration = Math.max(1, duration);
        animationStart = SystemClock.uptimeMillis();
        this.view.requestRender();
    }

    void setBitmap(Bitmap bitmap) {
        zoomBitmap = bitmap;
        this.view.requestRender();
    }

    void panBy(float x, float y) {
        touchX = x;
        touchY = y;
        this.view.requestRender();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        Runnable task = null;
        synchronized (queue) {
            if (!queue.isEmpty()) {
                task = queue.remove(0);
            }
        }
        if (task != null) {
            task.run();
        }
        if (animationStart > 0) {
            // t is the elapsed time over the duration, capped at 1, and each edge moves linearly:
            // moving left from 0 to 0.2 over 300 ms, at 150 ms t is 0.5 and left is 0.1.
            float t = Math.min(1F, (float) (SystemClock.uptimeMillis() - animationStart) / animationDuration);
            visibleRect.set(fromRect.left + (toRect.left - fromRect.left) * t, fromRect.top + (toRect.top - fromRect.top) * t,
                    fromRect.right + (toRect.right - fromRect.right) * t, fromRect.bottom + (toRect.bottom - fromRect.bottom) * t);
            RendererUtils.setRenderToScale(context, visibleRect);
            // Once t reaches 1 the rect rests on toRect and the animation ends.
            if (t >= 1F) {
                animationStart = -1;
            }
        }
        // The background is drawn first, then the photo, then the selection on top of it.
        RendererUtils.renderBackground(view.backgroundColor);
        if (photo != null) {
            RendererUtils.renderTexture(context, photo.texture(), view.getWidth(), view.getHeight());
        }
        if (secondPhoto != null) {
            RendererUtils.renderTexture(context, secondPhoto.texture(), view.getWidth(), view.getHeight());
            // The magnifier is only refreshed on frames that show a selection.
            fillZoom();
        }
        boolean more;
        synchronized (queue) {
            more = !queue.isEmpty();
        }
        // Keeps frames coming while tasks are left, at one per frame, or while the animation runs;
        // otherwise the next frame waits for a setter's requestRender.
        if (more || animationStart > 0) {
            view.requestRender();
        }
    }

    /** The selection around the touch point, twice as large, into the magnifier's bitmap. */
    private void fillZoom() {
        // Skips when there is no target bitmap, when it is recycled or immutable (a Canvas needs a
        // mutable bitmap), or when the view has no width yet, which the division below would need.
        if (zoomBitmap == null || zoomBitmap.isRecycled() || !zoomBitmap.isMutable() || view.getWidth() <= 0) {
            return;
        }
        Bitmap selection = secondPhoto.save();
        if (selection == null) {
            return;
        }
        // visibleRect is where the photo shows, as fractions of the view.
        float px = (touchX / view.getWidth() - visibleRect.left) / visibleRect.width() * selection.getWidth();
        // For example, a touch at x 300 in a 600-wide view, with the visible rect at left 0.25 and
        // width 0.5 and a selection 1000 wide, gives (0.5 − 0.25) / 0.5 × 1000 = 500 px.
        float py = (touchY / view.getHeight() - visibleRect.top) / visibleRect.height() * selection.getHeight();
        // The source square is half the magnifier's width on a side, drawn over the whole
        // magnifier: a 200-wide bitmap shows a 100 px square around the point at twice the size.
        int half = Math.max(1, zoomBitmap.getWidth() / 4);
        Rect src = new Rect((int) px - half, (int) py - half, (int) px + half, (int) py + half);
        // Cleared first so nothing from the previous frame stays where the source square draws
        // nothing.
        zoomBitmap.eraseColor(0);
        new Canvas(zoomBitmap).drawBitmap(selection, src, new Rect(0, 0, zoomBitmap.getWidth(), zoomBitmap.getHeight()),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        // The saved selection is recycled once it has been drawn.
        selection.recycle();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Without a photo the surface's own size is used for both sides of the fit.
        RendererUtils.setRenderToFit(context, photo != null ? photo.width() : width, photo != null ? photo.height() : height, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Made here on the GL thread as the surface is created; context must exist before any
        // scale or render call uses it.
        RendererUtils.createFrame();
        context = RendererUtils.createProgram();
    }
}
