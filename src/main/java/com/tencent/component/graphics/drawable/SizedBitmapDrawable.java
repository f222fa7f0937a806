/*
 * Keeps its bitmap, sizes and paint in a BitmapDrawableState that getConstantState returns as it
 * is, so drawables built from that state share it until mutate gives this one a private copy. draw
 * stretches the whole bitmap to the bounds and skips a null or recycled bitmap.
 */
package com.tencent.component.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap scaled into its bounds, with an intrinsic size of its own: the width and height
 * given, or the bitmap's where they are not positive.
 */
public class SizedBitmapDrawable extends Drawable {
    private BitmapDrawableState state;
    private boolean mutated;

    public SizedBitmapDrawable(Bitmap bitmap, int width, int height) {
        this(new BitmapDrawableState(bitmap, width, height), null);
    }

    SizedBitmapDrawable(BitmapDrawableState state, Resources res) {
        this.state = state;
        if (res != null) {
            // Density is taken from the resources only when they are given; otherwise the state
            // keeps its own.
            state.density = res.getDisplayMetrics().densityDpi;
        }
    }

    public Bitmap getBitmap() {
        return state.bitmap;
    }

    protected void setBitmapInner(Bitmap bitmap) {
        state.bitmap = bitmap;
    }

    public void setIntrinsicWidth(int width) {
        state.width = width;
    }

    public void setIntrinsicHeight(int height) {
        state.height = height;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = state.bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, getBounds(), state.paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // With width 0 and a bitmap 120 pixels wide, this gives 120; with no bitmap it gives -1,
        // meaning no intrinsic size.
        return state.width > 0 ? state.width : state.bitmap != null ? state.bitmap.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return state.height > 0 ? state.height : state.bitmap != null ? state.bitmap.getHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        state.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        state.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        Bitmap bitmap = state.bitmap;
        // The result is opaque only when there is a bitmap without alpha and the paint is at full
        // alpha 255.
        return bitmap == null || bitmap.hasAlpha() || state.paint.getAlpha() < 255 ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }

    @Override
    public ConstantState getConstantState() {
        // The current changing configurations are recorded before the shared state is handed out.
        state.changingConfigurations = getChangingConfigurations();
        return state;
    }

    @Override
    public Drawable mutate() {
        // Copies the state only once, so setters afterwards stop affecting the other drawables
        // that shared it.
        if (!mutated && super.mutate() == this) {
            state = new BitmapDrawableState(state);
            mutated = true;
        }
        return this;
    }
}
