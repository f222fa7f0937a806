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

// A sprite with a bitmap image that should change alpha with respect to time and is scaled for the view size
public class BackBoxSprite extends Sprite {

    /**
     * Static, so every instance shares one image, decoded on the first draw.
     */
    protected static Bitmap bitmap;

    private float showThreshold = 0.6F;

    private float hideThreshold = 0.2F;

    public BackBoxSprite(Context context, KeyFrame startFrame, KeyFrame endFrame, float startProgress, float endProgress) {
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
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.splash_animation_box_back);
        }
        // A rotated and scaled copy is built on each draw and placed with its top-left corner at
        // x, y.
        canvas.drawBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true), this.x, this.y, paint);
        canvas.restore();
    }

    // Holds the start alpha, then moves y and alpha towards the end state, then holds the end state
    @Override
    public void applyProgress(float progress) {
        // Below hideThreshold only alpha is reset; y keeps whatever was last set. Between the
        // thresholds, y and alpha are scaled by progress / showThreshold, so 0.3 gives half the
        // way.
        if (progress < this.hideThreshold) {
            alpha = startAlpha;
        } else if (progress < this.showThreshold) {
            y = (int)(startY + (endY - startY) * progress / showThreshold);
            alpha = (int)(startAlpha + (endAlpha - startAlpha) * progress / showThreshold);
        } else {
            y = endY;
            alpha = endAlpha;
        }
    }

}
