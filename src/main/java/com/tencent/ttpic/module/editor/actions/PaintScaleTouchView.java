/*
 * Turns lone-finger touches into doodle strokes stored in photo pixels and draws them over the
 * photo that the parent view shows and zooms. A touch is mapped through the inverse of drawMatrix,
 * so a stroke stays on the same spot of the photo when the photo is zoomed or moved later, and
 * onDraw maps it back with the same matrix. Anything other than a lone finger outside multiTouch
 * is left to the parent, and every event is still passed on to it after the stroke handling. paths
 * is the drawn stack and erasePaths the redo stack, and a new stroke empties the redo stack.
 */
package com.tencent.ttpic.module.editor.actions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.ttpic.util.effect.DrawParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The doodle brush on a photo that can be zoomed and moved with two fingers. One finger draws a
 * stroke in the brush colour (setBrushColor) and width (setBrushScale, in dp on
 * screen), or in erase mode takes doodle away. Strokes are kept as DrawParams in the pixels of the
 * photo; undo moves the last to erasePaths, redo brings it back.
 */
public class PaintScaleTouchView extends ScaleableImageView {
    /**
     * Live list, also handed out by getPaths. It is drawn in order, so an erase stroke only clears
     * strokes added before it.
     */
    final List<DrawParams> paths = new ArrayList<DrawParams>();
    private final List<DrawParams> erasePaths = new ArrayList<DrawParams>();
    DrawParams currentPath;
    private int color = 0xFFE71D1D;
    private float brushScale = 12;
    private boolean erasing;

    public PaintScaleTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // The size goes into bitmapRect and the fit is worked out again before the parent gets
            // the bitmap. A null bitmap leaves the old size in place.
            bitmapRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            reset();
        }
        super.setBitmap(bitmap);
    }

    /** The brush colour. */
    public void setBrushColor(int color) {
        this.color = color;
    }

    /** The brush width in dp on screen. */
    public void setBrushScale(float scale) {
        brushScale = scale;
    }

    /** Back from erasing to drawing. */
    public void prepareBrush() {
        erasing = false;
    }

    public void setEraseMode() {
        erasing = true;
    }

    public List getPaths() {
        return paths;
    }

    public List getErasePaths() {
        return erasePaths;
    }

    public void undo() {
        if (!paths.isEmpty()) {
            erasePaths.add(paths.remove(paths.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!erasePaths.isEmpty()) {
            paths.add(erasePaths.remove(erasePaths.size() - 1));
            invalidate();
        }
    }

    public void clearAll() {
        paths.clear();
        erasePaths.clear();
        currentPath = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch point is taken from view pixels to photo pixels with the inverse of
        // drawMatrix.
        if (bitmap != null && event.getPointerCount() == 1 && !multiTouch) {
            float[] p = { event.getX(), event.getY() };
            Matrix toBitmap = new Matrix();
            drawMatrix.invert(toBitmap);
            toBitmap.mapPoints(p);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    currentPath = new DrawParams();
                    currentPath.path = new Path();
                    currentPath.path.moveTo(p[0], p[1]);
                    // A tenth-of-a-pixel segment makes a tap without movement leave a round dot.
                    currentPath.path.lineTo(p[0] + 0.1f, p[1]);
                    currentPath.point = new PointF(bitmap.getWidth(), bitmap.getHeight());
                    currentPath.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    currentPath.paint.setStyle(Paint.Style.STROKE);
                    currentPath.paint.setStrokeCap(Paint.Cap.ROUND);
                    currentPath.paint.setStrokeJoin(Paint.Join.ROUND);
                    currentPath.paint.setColor(color);
                    // The width in photo pixels that shows as brushScale dp on screen. With 12 dp,
                    // density 3 and a drawMatrix x scale of 0.5, 12 * 3 / 0.5 = 72 photo pixels,
                    // which show as 36 screen pixels.
                    currentPath.paint.setStrokeWidth(brushScale * getResources().getDisplayMetrics().density
                            / getMatrixValue(drawMatrix, Matrix.MSCALE_X));
                    if (erasing) {
                        currentPath.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    }
                    paths.add(currentPath);
                    // A new stroke ends the redo history.
                    erasePaths.clear();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (currentPath != null) {
                        currentPath.path.lineTo(p[0], p[1]);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    currentPath = null;
                    break;
                default:
                    break;
            }
        }
        // The parent always gets the event, so zooming and moving still work while drawing.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paths.isEmpty()) {
            return;
        }
        // An offscreen layer keeps CLEAR strokes to the doodle. They wipe earlier strokes in the
        // layer, and the photo drawn by super shows through when the layer is put back.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // Clipping to displayRect keeps strokes that run past the photo's edge from showing.
        canvas.clipRect(displayRect);
        canvas.concat(drawMatrix);
        for (DrawParams stroke : paths) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restoreToCount(layer);
    }
}
