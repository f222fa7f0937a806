/*
 * Draws a string at the sprite's position and interpolates position and alpha across the sprite's
 * own progress window. Color and size come from setStyle.
 */
package com.tencent.albummanage.module.animation.sprite;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tencent.albummanage.module.animation.view.AnimationView;

// A basic text sprite which can be animated but not do any fancy stuff
public class TextSprite extends Sprite {

    /**
     * Color and text size stay 0 until setStyle is called.
     */
    private int color;

    private float textSize;

    private String text;

    public TextSprite(Context context, KeyFrame startFrame, KeyFrame endFrame, float startProgress, float endProgress, String text) {
        super(context, startFrame, endFrame, startProgress, endProgress);
        this.text = text;
    }

    // Set the color and text size of the text
    public void setStyle(int color, float textSize) {
        this.color = color;
        this.textSize = textSize;
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint, Resources resources) {
        canvas.save();
        paint.setColor(this.color);
        // Set after setColor, because setColor replaces the paint's alpha with the color's own
        // alpha.
        paint.setAlpha(alpha);
        // Text size is scaled by the horizontal view factor only, then converted from dp.
        paint.setTextSize(dpToPx(textSize * AnimationView.scaleX));
        // y is the text baseline, not its top.
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }

    @Override
    public void applyProgress(float progress) {
        // Example with a 0.2 to 0.6 window: progress 0.4 puts x halfway between startX and endX.
        x = (int)(startX + (endX - startX) * (progress - startProgress) / (endProgress - startProgress));
        y = (int)(startY + (endY - startY) * (progress - startProgress) / (endProgress - startProgress));
        alpha = (int)(startAlpha + (endAlpha - startAlpha) * (progress - startProgress) / (endProgress - startProgress));
    }

}
