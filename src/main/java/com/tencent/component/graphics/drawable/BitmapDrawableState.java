/*
 * Shared state for SizedBitmapDrawable. It works like BitmapConstantState but also carries an
 * explicit width and height next to the bitmap. Each newDrawable call wraps this same state
 * object. The copy constructor shares the bitmap and size while copying the paint.
 */
package com.tencent.component.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

final class BitmapDrawableState extends Drawable.ConstantState
{
    int changingConfigurations;
    Bitmap bitmap;
    /**
     * Stored separately from the bitmap and copied as-is by the copy constructor.
     */
    int width;
    int height;
    Paint paint;
    int density = DisplayMetrics.DENSITY_DEFAULT;

    BitmapDrawableState(Bitmap bitmap, int width, int height) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    }

    /**
     * Copies the paint settings into a new Paint, so the copy can change filtering, alpha or other
     * paint options without touching the source state.
     */
    BitmapDrawableState(BitmapDrawableState state)
    {
        this(state.bitmap, state.width, state.height);
        this.changingConfigurations = state.changingConfigurations;
        this.density = state.density;

        this.paint = new Paint(state.paint);
    }

    public Drawable newDrawable() {
        return new SizedBitmapDrawable(this, null);
    }

    public Drawable newDrawable(Resources res) {
        return new SizedBitmapDrawable(this, res);
    }

    public int getChangingConfigurations() {
        return this.changingConfigurations;
    }
}
