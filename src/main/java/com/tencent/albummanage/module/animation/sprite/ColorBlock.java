/*
 * Fills a rectangle at the canvas origin with a color that changes in three phases of progress. It
 * holds the from color, ramps to 80% of the to color, then ramps up to the full to color.
 * applyProgress sets the color field and onDraw paints it, ignoring the sprite's position, scale
 * and alpha.
 */
package com.tencent.albummanage.module.animation.sprite;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ColorBlock extends Sprite {

    protected int color;

    protected int width = 200;

    protected int height = 200;

    protected float colorRatio = 0.8F;

    /**
     * Red, green and blue are read at indices 0 to 2, so both arrays need at least three entries.
     * Color.rgb expects each channel in the range 0 to 255.
     */
    protected int[] fromColors;

    protected int[] toColors;

    public ColorBlock(Context context, KeyFrame startFrame, KeyFrame endFrame, float startProgress, float endProgress, int[] fromColors, int[] toColors, int width, int height) {
        super(context, startFrame, endFrame, startProgress, endProgress);
        this.fromColors = fromColors;
        this.toColors = toColors;
        this.height = height;
        this.width = width;
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint, Resources resources) {
        // Uses its own paint, so the alpha that other sprites leave on the shared paint does not
        // affect the block.
        Paint colorPaint = new Paint();
        canvas.save();
        colorPaint.setColor(this.color);
        canvas.drawRect(0, 0, this.width, this.height, colorPaint);
        canvas.restore();
    }

    @Override
    public void applyProgress(float progress) {

        if (progress < 0.2F) {
            this.color = Color.rgb(fromColors[0], fromColors[1], fromColors[2]);
        } else if (progress < 0.4F) {
            // Example with from 0 and to 200 on one channel: at progress 0.3 the channel is 0 +
            // (160 - 0) * 0.5 = 80.
            this.color = Color.rgb((int)(fromColors[0] + (toColors[0] * colorRatio - fromColors[0]) * (progress - 0.2F) / 0.2F),
                    (int)(fromColors[1] + (toColors[1] * colorRatio - fromColors[1]) * (progress - 0.2F) / 0.2F),
                    (int)(fromColors[2] + (toColors[2] * colorRatio - fromColors[2]) * (progress - 0.2F) / 0.2F));
        } else {
            // Same channel at progress 0.7: 160 + (200 - 160) * 0.5 = 180, reaching 200 at
            // progress 1.0.
            this.color = Color.rgb((int)(toColors[0] * colorRatio + (toColors[0] - toColors[0] * colorRatio) * (progress - 0.4F) / 0.6F),
                    (int)(toColors[1] * colorRatio + (toColors[1] - toColors[1] * colorRatio) * (progress - 0.4F) / 0.6F),
                    (int)(toColors[2] * colorRatio + (toColors[2] - toColors[2] * colorRatio) * (progress - 0.4F) / 0.6F));
        }

    }
}
