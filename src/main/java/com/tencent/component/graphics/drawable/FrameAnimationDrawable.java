/*
 * Looping frame animation built from bitmaps. Each added bitmap becomes a BitmapDrawable frame.
 * The intrinsic size comes from the first frame and stays -1 until a frame is added. Every draw
 * also calls start(), so the animation begins when it is first drawn without a separate start
 * call.
 */
package com.tencent.component.graphics.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class FrameAnimationDrawable extends AnimationDrawable
{
    private int frameWidth = -1;
    private int frameHeight = -1;
    /**
     * Sum of the durations passed to addBitmapFrame; for example, three frames of 100 each give
     * 300.
     */
    private int totalDuration = 0;

    public FrameAnimationDrawable() {
        configure();
    }

    /**
     * Non-one-shot, so the frames repeat. It is marked visible without asking for a restart.
     */
    private void configure() {
        setOneShot(false);
        setVisible(true, false);
    }

    /**
     * Only fills the size while it is not yet positive, and always from frame 0, so later frames
     * never change it.
     */
    private void updateIntrinsicSize() {
        if ((this.frameWidth <= 0) || (this.frameHeight <= 0)) {
            Drawable frame = getFrame(0);
            if (frame != null) {
                this.frameWidth = frame.getIntrinsicWidth();
                this.frameHeight = frame.getIntrinsicHeight();
            }
        }
    }

    public void addBitmapFrame(Bitmap bitmap, int duration) {
        // Null or recycled bitmaps are skipped and add neither a frame nor duration.
        if ((bitmap != null) && (!bitmap.isRecycled())) {
            Drawable frame = new BitmapDrawable(bitmap);
            addFrame(frame, duration);

            updateIntrinsicSize();

            this.totalDuration += duration;
        }
    }

    public int getIntrinsicWidth() {
        return this.frameWidth;
    }

    public int getIntrinsicHeight() {
        return this.frameHeight;
    }

    public void draw(Canvas canvas) {
        super.draw(canvas);
        start();
    }
}
