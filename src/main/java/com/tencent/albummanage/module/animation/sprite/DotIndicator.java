/*
 * Draws a row of four page dots, lighting the dot selected by a 1-based count and drawing the rest
 * as plain dots. The row position starts from fixed offsets scaled by the view-wide factors and is
 * converted from dp to pixels at draw time.
 */
package com.tencent.albummanage.module.animation.sprite;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tencent.albummanage.R;
import com.tencent.albummanage.module.animation.view.AnimationView;

public class DotIndicator {

    private int dotSpacing = 20;

    private int startX;

    private int baseY;

    private Bitmap dotBitmap;

    private Bitmap lightBitmap;

    private Context context;

    public DotIndicator(Context context) {
        this.context = context;
        // The row origin is stored in scaled dp, but the 20 dp spacing is added later without
        // scaling.
        startX = (int)(140 * AnimationView.scaleX);
        // Shorter screens place the row at 550 scaled dp instead of 565.
        if (AnimationView.scaleY < 0.9) {
            baseY = (int)(550 * AnimationView.scaleY);
        } else {
            baseY = (int)(565 * AnimationView.scaleY);
        }
    }

    public void drawDots(Canvas canvas, Paint paint, Resources resources, int count) {
        // Converts the 1-based count to a dot index. A count of 0 also maps to index 0, so it
        // lights the first dot. Counts above 4 light no dot.
        if (count > 0) {
            count -= 1;
        }
        if (dotBitmap == null) {
            dotBitmap = BitmapFactory.decodeResource(resources, R.drawable.splash_animation_dian);
        }
        if (lightBitmap == null) {
            lightBitmap = BitmapFactory.decodeResource(resources, R.drawable.splash_animation_dian_light);
        }
        for (int i = 0; i < 4; i++) {
            canvas.save();
            paint.setAlpha(255);
            if (i == count) {
                // The lit dot sits 2 dp higher than the others. Example at density 2 and scaleX 1:
                // dot 1 is drawn at dpToPx(160) = 320 pixels.
                canvas.drawBitmap(lightBitmap, dpToPx(startX + dotSpacing * i), dpToPx(baseY - 2), paint);
            } else {
                canvas.drawBitmap(dotBitmap, dpToPx(startX + dotSpacing * i), dpToPx(baseY), paint);
            }
            canvas.restore();
        }
    }

    public int dpToPx(float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dp * scale + 0.5f);
    }

}
