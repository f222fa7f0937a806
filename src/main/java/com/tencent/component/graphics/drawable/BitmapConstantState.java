/*
 * Shared state for PlainBitmapDrawable: a bitmap, a paint with filtering and dithering, a density
 * and configuration flags. Each newDrawable call builds a new PlainBitmapDrawable over this same
 * state object, passing resources only for the overload that takes them. The copy constructor
 * gives a new state that shares the bitmap but has its own paint.
 */
package com.tencent.component.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

final class BitmapConstantState extends Drawable.ConstantState
{
    int changingConfigurations;
    Bitmap bitmap;
    Paint paint;
    /**
     * Defaults to DisplayMetrics.DENSITY_DEFAULT until set.
     */
    int density = DisplayMetrics.DENSITY_DEFAULT;

    BitmapConstantState(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    }

    /**
     * The delegated constructor makes a fresh default paint. That paint is then replaced with a
     * copy of the source paint, so later paint changes on either state do not reach the other.
     */
    BitmapConstantState(BitmapConstantState state)
    {
        this(state.bitmap);
        this.changingConfigurations = state.changingConfigurations;
        this.density = state.density;

        this.paint = new Paint(state.paint);
    }

    public Drawable newDrawable() {
        return new PlainBitmapDrawable(this, null);
    }

    public Drawable newDrawable(Resources res) {
        return new PlainBitmapDrawable(this, res);
    }

    public int getChangingConfigurations() {
        return this.changingConfigurations;
    }
}
