package com.tencent.component.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap scaled into its bounds; its intrinsic size is the bitmap's.
 */
public class PlainBitmapDrawable extends Drawable {
    private BitmapConstantState state;
    private boolean mutated;

    PlainBitmapDrawable(BitmapConstantState state, Resources res) {
        this.state = state;
        if (res != null) {
            state.density = res.getDisplayMetrics().densityDpi;
        }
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
        return state.bitmap != null ? state.bitmap.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return state.bitmap != null ? state.bitmap.getHeight() : -1;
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
        return bitmap == null || bitmap.hasAlpha() || state.paint.getAlpha() < 255 ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }

    @Override
    public ConstantState getConstantState() {
        state.changingConfigurations = getChangingConfigurations();
        return state;
    }

    @Override
    public Drawable mutate() {
        if (!mutated && super.mutate() == this) {
            state = new BitmapConstantState(state);
            mutated = true;
        }
        return this;
    }
}
