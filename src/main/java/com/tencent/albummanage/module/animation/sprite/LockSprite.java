/*
 * Draws a lock bitmap at its start-frame position, rotation and scale, and fades its alpha
 * linearly across the sprite's own progress window.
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

public class LockSprite extends Sprite {

    /**
     * Decoded on the first draw and shared by every instance.
     */
    protected static Bitmap bitmap;

    public LockSprite(Context context, KeyFrame startFrame, KeyFrame endFrame, float startProgress, float endProgress) {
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
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.splash_animation_lock);
        }
        canvas.drawBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true), this.x, this.y, paint);
        canvas.restore();
    }

    @Override
    public void applyProgress(float progress) {
        // Only alpha changes. Progress is made relative to the window, so alpha equals startAlpha
        // at startProgress and endAlpha at endProgress. Example with a 0.5 to 1.0 window and alpha
        // from 0 to 255: progress 0.75 gives 127. The window must have a nonzero width.
        alpha = (int)(startAlpha + (endAlpha - startAlpha) * (progress - startProgress) / (endProgress - startProgress));
    }

}
