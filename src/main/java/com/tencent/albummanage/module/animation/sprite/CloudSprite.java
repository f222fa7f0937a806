/*
 * Draws a cloud bitmap with the sprite's current rotation, scale and alpha at its x and y, and
 * moves and fades it through the base class's linear interpolation between the start and end
 * keyframes.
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

public class CloudSprite extends Sprite {

    /**
     * Static, so the drawable is decoded on the first draw of any instance and reused by all later
     * draws.
     */
    protected static Bitmap bitmap;

    public CloudSprite(Context context, KeyFrame startFrame, KeyFrame endFrame, float startProgress, float endProgress) {
        super(context, startFrame, endFrame, startProgress, endProgress);
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint, Resources resources) {
        canvas.save();
        Matrix matrix = new Matrix();
        matrix.postRotate(this.rotation);
        // Rotation is applied about the bitmap's origin first, then the combined sprite and view
        // scale. createBitmap builds a new transformed bitmap from this matrix on every draw.
        matrix.postScale(scale * AnimationView.scaleX, scale * AnimationView.scaleY);
        paint.setAlpha(this.alpha);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.splash_animation_cloud);
        }
        canvas.drawBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true), this.x, this.y, paint);
        canvas.restore();
    }
}
