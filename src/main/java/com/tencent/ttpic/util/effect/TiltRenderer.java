package com.tencent.ttpic.util.effect;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.tencent.filter.NativeFilter;
import com.tencent.view.Photo;

/**
 * Tilt-shift: the photo blurred outside a sharp area, with a soft edge between the two. The area is
 * a circle (strength 3), an ellipse (1) or a band across the photo (2) at the params' centre,
 * radius and angle; the blur grows with the params' ratio.
 */
public class TiltRenderer extends PhotoFilter2 {
    private ImageLoadListener params;

    public void setParams(ImageLoadListener params) {
        this.params = params;
        markChanged();
    }

    @Override
    public void process2(Photo source, Photo result) {
        Bitmap bitmap = params == null || !params.enabled || params.strength <= 0 ? null : source.save();
        if (bitmap == null) {
            result.copy(source);
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int radius = Math.max(1, Math.round((0.005F + 0.025F * params.ratio) * Math.max(w, h)));
        Bitmap blurred = NativeFilter.blur(bitmap, radius);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        int[] m = new int[w * h];
        float cx = params.centerX * w, cy = params.centerY * h, r = Math.max(1F, params.radius * Math.min(w, h));
        double a = Math.toRadians(params.angle);
        float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float dx = x - cx, dy = y - cy;
                float u = dx * cos + dy * sin, v = -dx * sin + dy * cos;
                float d;
                if (params.strength == 2) {
                    d = Math.abs(v) / r;
                } else if (params.strength == 1) {
                    d = (float) Math.sqrt(u * u / (2.25F * r * r) + v * v / (r * r));
                } else {
                    d = (float) Math.sqrt(u * u + v * v) / r;
                }
                // Sharp inside the area, blurred from one and a half radii out.
                float sharp = Math.max(0F, Math.min(1F, (1.5F - d) / 0.5F));
                m[y * w + x] = Color.argb(Math.round(255 * sharp), 0, 0, 0);
            }
        }
        mask.setPixels(m, 0, w, 0, 0, w, h);
        Bitmap out = NativeFilter.blend(bitmap, blurred, mask);
        bitmap.recycle();
        blurred.recycle();
        mask.recycle();
        setResult(result, out);
    }
}
