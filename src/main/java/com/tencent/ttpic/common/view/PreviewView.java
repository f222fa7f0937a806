package com.tencent.ttpic.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The cut-out brush's magnifier: shows its bitmap (the selection around the finger, filled by the
 * cut-out view) in a round window in a top corner, away from the finger, with a ring as large as
 * the brush.
 */
public class PreviewView extends android.view.View {
    private Bitmap bitmap;
    private Integer strokeSize;
    private float zoom = 1F;
    private boolean previewEnabled;
    private int areaWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public PreviewView(Context context) {
        super(context);
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
        invalidate();
    }

    public void setPreviewEnabled(boolean enabled) {
        previewEnabled = enabled;
        invalidate();
    }

    /** The brush size in pixels, or null for no ring. */
    public void setStrokeSize(Integer size) {
        strokeSize = size;
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The size of the area the finger moves in. */
    public void setViewSize(boolean visible, int width, int height) {
        areaWidth = width;
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /** Keeps the window in the top corner the finger at x, y is not near. */
    public void moveTo(float x, float y) {
        int size = bitmap != null ? bitmap.getWidth() : getWidth();
        boolean fingerLeft = x < size * 1.5F && y < size * 1.5F;
        setTranslationX(fingerLeft ? Math.max(0, areaWidth - size) : 0);
        setTranslationY(0);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = bitmap != null ? bitmap.getWidth() : 0;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!previewEnabled || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        float r = bitmap.getWidth() / 2F;
        Path circle = new Path();
        circle.addCircle(r, r, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        canvas.scale(zoom, zoom, r, r);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        canvas.drawCircle(r, r, r - 2, paint);
        if (strokeSize != null) {
            canvas.drawCircle(r, r, strokeSize / 2F, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
