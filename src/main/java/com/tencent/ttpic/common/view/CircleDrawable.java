/*
 * Drawable that paints a filled, anti-aliased circle of a set radius, centred in its bounds, with
 * an optional fixed partial alpha. configure stores the radius and translucency before setColor
 * builds the Paint, so the translucent flag is already set when the colour is applied.
 */
package com.tencent.ttpic.common.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class CircleDrawable extends Drawable {

    private float radius;
    private Paint paint;
    private boolean translucent = false;

    public CircleDrawable(float radius, boolean translucent, int color) {
        configure(radius, translucent, color);
    }

    public void configure(float radius, boolean translucent, int color) {
        this.radius = radius;
        this.translucent = translucent;
        setColor(color);
    }

    public float getRadius() {
        return this.radius;
    }

    public void setColor(int color) {
        // A fresh Paint is built on every call, so a colour change replaces the Paint rather than
        // changing the old one.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (translucent) {
            // Keeps the RGB bits and forces the alpha byte to 0xa0, whatever alpha the input had:
            // 0xff112233 becomes 0xa0112233.
            paint.setColor(0xa0000000 + (0x00ffffff & color));
        } else {
            paint.setColor(color);
        }
        invalidateSelf();
    }

    @Override
    protected final boolean onStateChange(int[] stateSet) {
        invalidateSelf();
        // Redraws on every state change but reports no change in its own appearance by returning
        // false.
        return false;
    }

    @Override
    public final boolean isStateful() {
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getIntrinsicWidth() {
        // The cast truncates, so a radius of 4.6 gives an intrinsic size of 9 pixels.
        return (int) (2 * radius);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (2 * radius);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void draw(Canvas canvas) {
        float cy = getBounds().exactCenterY();
        float cx = getBounds().exactCenterX();
        // The circle is centered in the bounds. For bounds 0..100 and radius 10, it spans x 40..60.
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
