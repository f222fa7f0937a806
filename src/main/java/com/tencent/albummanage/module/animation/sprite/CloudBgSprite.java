/*
 * Draws a background cloud bitmap at the sprite's current x and y, rotated by its rotation, scaled
 * by its scale times the view-wide scale factors, and drawn with its alpha. Position, scale,
 * rotation and alpha come from the base class's linear interpolation, because neither this class
 * nor CloudSprite overrides applyProgress.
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

public class CloudBgSprite extends CloudSprite {

    /**
     * Decoded on the first draw and shared by every instance. It is separate from CloudSprite's
     * bitmap field, so the two images are cached independently.
     */
    protected static Bitmap bgBitmap;

    public CloudBgSprite(Context context, KeyFrame startFrame, KeyFrame endFrame, float startProgress, float endProgress) {
        super(context, startFrame, endFrame, startProgress, endProgress);
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint, Resources resources) {
        canvas.save();
        Matrix matrix = new Matrix();
        matrix.postRotate(this.rotation);
        matrix.postScale(scale * AnimationView.scaleX, scale * AnimationView.scaleY);
        paint.setAlpha(this.alpha);
        if (bgBitmap == null) {
            bgBitmap = BitmapFactory.decodeResource(resources, R.drawable.splash_animation_cloud_bg);
        }
        canvas.drawBitmap(Bitmap.createBitmap(bgBitmap, 0, 0, bgBitmap.getWidth(), bgBitmap.getHeight(), matrix, true), this.x, this.y, paint);
        canvas.restore();
    }

}
