/*
 * Draws a box bitmap pinned at its end position and fades it in, reaching the end alpha once
 * progress passes a fixed threshold.
 */
package com.tencent.albummanage.module.animation.sprite;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.tencent.albummanage.R;
import com.tencent.albummanage.module.animation.view.AnimationView;

public class FontBoxSprite extends Sprite {

    protected static Bitmap bitmap;

    /**
     * Progress at which the fade finishes. It must differ from startProgress, or the alpha formula
     * divides by zero.
     */
    protected float showThreshold = 0.8F;

    public FontBoxSprite(Context context, KeyFrame startFrame, KeyFrame endFrame, float startProgress, float endProgress) {
        super(context, startFrame, endFrame, startProgress, endProgress);
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint, Resources resources) {
        canvas.save();
        Matrix matrix = new Matrix();
        matrix.postRotate(this.rotation);
        matrix.postScale(scale * AnimationView.scaleX, scale * AnimationView.scaleY);
        paint.setAlpha(this.alpha);
        if (bitmap == null) {
            // Assigns the static field, so the decoded image is shared by all instances.
            this.bitmap = BitmapFactory.decodeResource(resources, R.drawable.splash_animation_box_font);
        }
        canvas.drawBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true), this.x, this.y, paint);
        canvas.restore();
    }

    @Override
    public void applyProgress(float progress) {
        // Position is set to the end frame on every update, so the start frame's x and y show only
        // before the first update.
        y = endY;
        x = endX;
        if (progress > showThreshold) {
            alpha = endAlpha;
        } else {
            // Example with startProgress 0.4 and alpha going from 0 to 255: progress 0.6 gives 255
            // * 0.2 / 0.4 = 127.
            alpha = (int)(startAlpha + (endAlpha - startAlpha) * (progress - startProgress) / (showThreshold - startProgress));
        }
    }

}
