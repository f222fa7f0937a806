/*
 * Lets the user place the tilt-shift sharp area and draws its outline. The area is held in an
 * ImageLoadListener as a centre and radius, both fractions of the shown photo, plus an angle in
 * degrees. Touches change params at once and redraw. Lifting the last finger posts commit half a
 * second later, and a new touch-down removes that post, so commit runs once after the last touch.
 * The shown photo rect is worked out again on each touch and each draw from setPhotoSize and the
 * view size.
 */
package com.tencent.ttpic.module.editor.actions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.tencent.ttpic.util.effect.ImageLoadListener;

/**
 * The sharp area of the tilt-shift blur over the photo: one finger moves it, two fingers resize
 * and turn it. Its outline shows while it is touched and fades after; half a second after the
 * touch ends the callback commits the new area (TiltTouchTimer).
 */
public class TiltTouchView extends View {
    TiltCallback callback;
    final Handler handler = new TiltTouchHandler(this);
    final Time time = new Time();
    long lastTouchTime;
    boolean pressed;
    boolean animationStarted;
    final Animation showAnimation = new AlphaAnimation(0F, 1F);
    final Animation hideAnimation = new AlphaAnimation(1F, 0F);
    final Animation fadeAnimation = new AlphaAnimation(1F, 0.3F);

    private ImageLoadListener params = new ImageLoadListener();
    private final Runnable commit = new TiltTouchTimer(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both sizes start at 1 and setPhotoSize keeps them at least 1, so photoRect never divides by
     * zero.
     */
    private float photoWidth = 1;
    private float photoHeight = 1;
    private float lastX, lastY, lastSpan, lastAngle;

    public TiltTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showAnimation.setDuration(200);
        hideAnimation.setDuration(200);
        fadeAnimation.setDuration(600);
        fadeAnimation.setFillAfter(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setPhotoSize(float width, float height) {
        photoWidth = Math.max(1, width);
        photoHeight = Math.max(1, height);
    }

    /** null keeps the view's own params. */
    public void setParams(ImageLoadListener params) {
        if (params != null) {
            // The object passed in is stored, not copied, so the touch handlers below change the
            // caller's instance.
            this.params = params;
        }
        invalidate();
    }

    public ImageLoadListener getParams() {
        return params;
    }

    public void setStrength(int strength) {
        params.strength = strength;
        invalidate();
    }

    public void setCallback(TiltCallback callback) {
        this.callback = callback;
    }

    private RectF photoRect() {
        // The photo is fitted and centred. A 4000x3000 photo in a 1000x800 view has scale
        // min(0.25, 0.267) = 0.25, which gives a 1000x750 rect starting 25 pixels from the top.
        float scale = Math.min(getWidth() / photoWidth, getHeight() / photoHeight);
        float w = photoWidth * scale, h = photoHeight * scale;
        return new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF p = photoRect();
        if (p.isEmpty()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                // Any commit still waiting from the previous touch is dropped first.
                removeCallbacks(commit);
                handler.sendEmptyMessage(1);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float s = span(event), a = angle(event);
                    if (lastSpan > 0) {
                        // The radius follows the change in finger spread and is kept between 0.05
                        // and 1: a radius of 0.4, with the spread going from 200 to 250 pixels,
                        // becomes 0.5. The angle turns by the change in direction of the line
                        // between the two fingers.
                        params.radius = Math.max(0.05F, Math.min(1F, params.radius * s / lastSpan));
                    }
                    params.angle += a - lastAngle;
                    lastSpan = s;
                    lastAngle = a;
                } else {
                    // One finger moves the centre by the drag as a fraction of the photo rect,
                    // kept inside 0 to 1. A 50-pixel drag across a 1000-pixel-wide photo adds
                    // 0.05.
                    params.centerX = Math.max(0F, Math.min(1F, params.centerX + (event.getX() - lastX) / p.width()));
                    params.centerY = Math.max(0F, Math.min(1F, params.centerY + (event.getY() - lastY) / p.height()));
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The last point moves to the finger that stays, so the next one-finger move does
                // not jump by the distance between the fingers.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                postDelayed(commit, 500);
                break;
            default:
                break;
        }
        return true;
    }

    private static float span(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF p = photoRect();
        // A strength of 0 or less shows no outline.
        if (p.isEmpty() || params.strength <= 0) {
            return;
        }
        float cx = p.left + params.centerX * p.width(), cy = p.top + params.centerY * p.height();
        float r = params.radius * Math.min(p.width(), p.height());
        canvas.save();
        canvas.rotate(params.angle, cx, cy);
        if (params.strength == 2) {
            float reach = Math.max(p.width(), p.height()) * 2;
            canvas.drawLine(cx - reach, cy - r, cx + reach, cy - r, paint);
            canvas.drawLine(cx - reach, cy + r, cx + reach, cy + r, paint);
        } else if (params.strength == 1) {
            // An ellipse 3r wide and 2r high. Any strength other than 1 or 2 draws a circle
            // instead.
            canvas.drawOval(new RectF(cx - 1.5F * r, cy - r, cx + 1.5F * r, cy + r), paint);
        } else {
            canvas.drawCircle(cx, cy, r, paint);
        }
        canvas.restore();
    }
}
