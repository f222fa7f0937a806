/*
 * Keeps a pixelated copy of the photo and paints it through the user's strokes, so the mosaic
 * appears only where the finger went. setBitmap makes the copy and hands the photo to TouchView,
 * whose imageMatrix maps touches into photo pixels for storage and maps the strokes back for
 * drawing. Strokes go on paths and undone ones on historyPaths, and a new stroke clears
 * historyPaths. touchListener can take over a touch-down, is told of moves and lifts, and hears
 * onClear when erase mode starts.
 */
package com.tencent.ttpic.module.editor.actions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.ttpic.module.editor.effects.MosaicEffect;
import com.tencent.ttpic.util.effect.DrawParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The mosaic brush: strokes on the photo show it pixelated underneath. In erase mode (setEraseMode)
 * strokes bring the photo back; setPenMode goes back to painting. Strokes are kept as DrawParams
 * in bitmap pixels; undo moves the last one to the history, redo brings it back.
 */
public class PaintTouchView extends TouchView {
    private final List<DrawParams> paths = new ArrayList<DrawParams>();
    private final List<DrawParams> historyPaths = new ArrayList<DrawParams>();
    private PaintTouchListener touchListener;
    private Bitmap mosaic;
    private float brushSize = 24;
    private boolean erasing;
    private DrawParams current;

    public PaintTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchListener(PaintTouchListener listener) {
        touchListener = listener;
    }

    /** The photo to paint on; ratio is the mosaic block size as a part of its longer side. */
    public void setBitmap(Bitmap bitmap, float ratio) {
        if (bitmap == null) {
            return;
        }
        // The copy is owned by this view and recycled in release. It is the one that gets
        // pixelated, so the photo passed in is left as it is. Block size is ratio times the longer
        // side, at least 1: a ratio of 0.02 on a 1000x800 photo gives 20 pixels.
        mosaic = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        MosaicEffect.pixelate(mosaic, Math.max(1, Math.round(ratio * Math.max(bitmap.getWidth(), bitmap.getHeight()))),
                bitmap.getWidth(), bitmap.getHeight());
        setImage(bitmap);
    }

    /** The brush width in view pixels. */
    public void setBrushSize(float size) {
        brushSize = size;
    }

    public List getPaths() {
        return paths;
    }

    public List getHistoryPaths() {
        return historyPaths;
    }

    public void undo() {
        if (!paths.isEmpty()) {
            historyPaths.add(paths.remove(paths.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!historyPaths.isEmpty()) {
            paths.add(historyPaths.remove(historyPaths.size() - 1));
            invalidate();
        }
    }

    public void setEraseMode() {
        erasing = true;
        if (touchListener != null) {
            touchListener.onClear();
        }
    }

    public void setPenMode() {
        erasing = false;
    }

    public void release() {
        paths.clear();
        historyPaths.clear();
        if (mosaic != null) {
            mosaic.recycle();
            mosaic = null;
        }
        // Only the reference to the photo is dropped here; the photo itself is not recycled, only
        // the view's own copy.
        bitmap = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed without drawing when there is no photo or more than one finger.
        // super is never called, so TouchView's tap and fling handling does not run for this view.
        if (bitmap == null || event.getPointerCount() > 1) {
            return true;
        }
        PointF p = new PointF();
        mapToImage(event.getX(), event.getY(), p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A listener that returns true takes the touch-down, and no stroke starts.
                if (touchListener != null && touchListener.onTouchDown(event)) {
                    return true;
                }
                current = new DrawParams();
                current.path = new Path();
                current.path.moveTo(p.x, p.y);
                current.path.lineTo(p.x + 0.1f, p.y);
                current.point = new PointF(bitmap.getWidth(), bitmap.getHeight());
                current.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                current.paint.setStyle(Paint.Style.STROKE);
                current.paint.setStrokeCap(Paint.Cap.ROUND);
                current.paint.setStrokeJoin(Paint.Join.ROUND);
                // brushSize is in view pixels and is divided by view pixels per photo pixel. A
                // size of 24 at a scale of 0.5 gives a stroke 48 pixels wide in the photo.
                current.paint.setStrokeWidth(brushSize / imageScale());
                if (erasing) {
                    // CLEAR strokes remove mosaic painted before them in onDraw's layer, so the
                    // photo shows again there.
                    current.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                paths.add(current);
                historyPaths.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(p.x, p.y);
                    if (touchListener != null) {
                        touchListener.onTouchMove(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                if (touchListener != null) {
                    touchListener.onTouchUp(event);
                    touchListener.onTouchCancel(event);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || mosaic == null || paths.isEmpty()) {
            return;
        }
        // Mosaic strokes are painted in a layer over the photo that super drew, so erase strokes
        // clear only mosaic.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.concat(imageMatrix);
        Paint reveal = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The canvas already maps photo pixels to view pixels, and the mosaic has the photo's
        // size. The shader therefore lines up pixel for pixel with the photo under it.
        reveal.setShader(new BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        for (DrawParams stroke : paths) {
            // A copy is used so that the stored paint never takes the shader. Strokes that carry a
            // transfer mode, the erase strokes, draw without the shader.
            Paint paint = new Paint(stroke.paint);
            if (paint.getXfermode() == null) {
                paint.setShader(reveal.getShader());
            }
            canvas.drawPath(stroke.path, paint);
        }
        canvas.restoreToCount(layer);
    }
}
