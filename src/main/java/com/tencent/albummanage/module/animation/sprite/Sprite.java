package com.tencent.albummanage.module.animation.sprite;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tencent.albummanage.module.animation.view.AnimationView;

// Base sprite class
public class Sprite {

    // Current sprite properties
    protected int x = 0;

    protected int y = 0;

    protected float scale = 1.0F;

    protected float scaleX = 1.0F;

    protected float scaleY = 1.0F;

    protected float rotation = 0.0F;

    protected int alpha = 255;

    // Progress range within which the sprite is animated
    protected float startProgress = 0.0F;

    protected float endProgress = 1.0F;

    // Control whether this sprite is visible
    protected boolean visible = true;

    protected float range;

    // Starting sprite properties
    protected int startX = 0;

    protected int startY = 0;

    protected float startScale = 1.0F;

    protected float startRotation = 0.0F;

    protected int startAlpha = 255;

    // Ending sprite properties
    protected int endX = 0;

    protected int endY = 0;

    protected float endScale = 1.0F;

    protected float endRotation = 0.0F;

    protected int endAlpha = 255;

    protected Context context;

    // Constructor for a sprite with given starting and ending states
    public Sprite(Context context, KeyFrame startFrame, KeyFrame endFrame, float startProgress, float endProgress) {
        this.context = context;

        this.startProgress = startProgress;
        this.endProgress = endProgress;
        this.range = startProgress - endProgress;

        // Set starting state
        this.x = this.startX = dpToPx(startFrame.x * AnimationView.scaleX);
        this.y = this.startY = dpToPx(startFrame.y * AnimationView.scaleY);
        this.scale = this.startScale = startFrame.scale;
        this.rotation = this.startRotation = startFrame.rotation;
        this.alpha = this.startAlpha = startFrame.alpha;

        // Set ending state
        this.endX = dpToPx(endFrame.x * AnimationView.scaleX);
        this.endY = dpToPx(endFrame.y * AnimationView.scaleY);
        this.endScale = endFrame.scale;
        this.endRotation = endFrame.rotation;
        this.endAlpha = endFrame.alpha;

        // If start time is greater the 0, sprite starts not visible
        if (startProgress > 0) {
            visible = false;
        }

    }

    // Only calls onDraw if the sprite is visible
    public void draw(Canvas canvas, Paint paint, Resources resources) {
        // Hidden sprites skip drawing entirely but keep their last computed state.
        if (visible) {
            onDraw(canvas, paint, resources);
        }
    }

    // onDraw should be overridden by different types of sprites
    public void onDraw(Canvas canvas, Paint paint, Resources resources) {

    }

    // Change the sprite's progress to the specified value
    public void setProgress(float progress) {
        // Window bounds are inclusive. Progress outside them only hides the sprite and leaves the
        // last applied properties unchanged.
        if (progress >= startProgress && progress <= endProgress) { // Change the sprite's progress if it is visible at the given time
            visible = true;
            applyProgress(progress);
        } else { // Hide sprite if it is not visible at the given time
            visible = false;
        }

    }

    // Handle changes to sprite properties based on current progress
    public void applyProgress(float progress) {
        x = (int) (startX + (endX - startX) * progress);
        y = (int) (startY + (endY - startY) * progress);
        scale = startScale + (endScale - startScale) * progress;
        rotation = startRotation + (endRotation - startRotation) * progress;
        alpha = (int) (startAlpha + (endAlpha - startAlpha) * progress);
    }

    public void setReverseProgress(float progress) {
        // Playing backwards mirrors progress, so 0.3 is treated as 0.7 before the window check.
        float p = 1 - progress;
        if (p >= startProgress && p <= endProgress) { // Change the sprite's progress if it is visible at the given time
            visible = true;
            applyReverseProgress(p);
        } else { // Hide sprite if it is not visible at the given time
            visible = false;
        }
    }

    public void applyReverseProgress(float progress) {
        applyProgress(progress);
    }

    // Convert dp pixel to normal pixel
    public int dpToPx(float dp) {
        // density is pixels per dp, and adding 0.5 rounds to the nearest pixel. For example, 10 dp
        // at density 1.5 gives 15.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dp * scale + 0.5f);
    }

}
