/*
 * Draws one of eleven photo bitmaps, chosen by index, with the sprite's rotation, combined scale
 * and alpha at its current position. Images are decoded on demand into a static array shared by
 * all instances. Movement comes from the base class's linear interpolation.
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

public class PhotoSprite extends Sprite {

    /**
     * Slots line up with resourceIds. Each slot stays null until a sprite with that index first
     * draws.
     */
    protected static Bitmap[] bitmaps = new Bitmap[11];

    protected static int[] resourceIds = new int[11];

    /**
     * Must be 0 to 10. Any other value throws ArrayIndexOutOfBoundsException on the first draw.
     */
    protected int index;

    static {
        resourceIds[0] = R.drawable.splash_animation_photo_1;
        resourceIds[1] = R.drawable.splash_animation_photo_2;
        resourceIds[2] = R.drawable.splash_animation_photo_3;
        resourceIds[3] = R.drawable.splash_animation_photo_4;
        resourceIds[4] = R.drawable.splash_animation_photo_5;
        resourceIds[5] = R.drawable.splash_animation_photo_6;
        resourceIds[6] = R.drawable.splash_animation_photo_7;
        resourceIds[7] = R.drawable.splash_animation_photo_8;
        resourceIds[8] = R.drawable.splash_animation_photo_9;
        resourceIds[9] = R.drawable.splash_animation_photo_10;
        resourceIds[10] = R.drawable.splash_animation_photo_11;
    };

    public PhotoSprite(Context context, KeyFrame startFrame, KeyFrame endFrame, float startProgress, float endProgress, int index) {
        super(context, startFrame, endFrame, startProgress, endProgress);
        this.index = index;
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint, Resources resources) {
        canvas.save();
        Matrix matrix = new Matrix();
        matrix.postRotate(this.rotation);
        matrix.postScale(scale * AnimationView.scaleX, scale * AnimationView.scaleY);
        paint.setAlpha(this.alpha);
        if (bitmaps[index] == null) {
            // Because decoding is lazy, the first frame that draws each photo also pays the cost
            // of decoding it.
            this.bitmaps[index] = BitmapFactory.decodeResource(resources, this.resourceIds[index]);
        }
        // Instances with the same index reuse one decoded bitmap, but each draw still builds a new
        // transformed copy.
        canvas.drawBitmap(Bitmap.createBitmap(bitmaps[index], 0, 0, bitmaps[index].getWidth(), bitmaps[index].getHeight(), matrix, true), this.x, this.y, paint);
        canvas.restore();
    }

}
