/*
 * Stand-in for the editor's native image filter libraries (libimage_filter_common, _cpu, _gpu),
 * which cannot be had. The pixel operations the editor's filters need are done here in Java on
 * Bitmaps: a colour matrix, a box blur, a mix of two images (by a fraction or by a mask), an
 * automatic level stretch, a lift of the shadows and a sharpening. Every call returns a new mutable ARGB_8888 Bitmap and leaves its inputs
 * as they are.
 */
package com.tencent.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class NativeFilter {

    public static Bitmap colorMatrix(Bitmap src, ColorMatrix matrix) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    /** Three passes of a box blur of the given radius, which come close to a gaussian blur. */
    public static Bitmap blur(Bitmap src, int radius) {
        int w = src.getWidth(), h = src.getHeight();
        int[] a = new int[w * h];
        src.getPixels(a, 0, w, 0, 0, w, h);
        int[] b = new int[w * h];
        radius = Math.max(1, radius);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(a, b, w, h, radius, true);
            boxBlur(b, a, w, h, radius, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(a, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long sa = 0, sr = 0, sg = 0, sb = 0;
            int count = 0;
            for (int i = -r; i <= r; i++) {
                int c = in[index(line, Math.max(0, Math.min(length - 1, i)), w, horizontal)];
                sa += c >>> 24; sr += (c >> 16) & 0xFF; sg += (c >> 8) & 0xFF; sb += c & 0xFF;
                count++;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] = (int) (sa / count) << 24 | (int) (sr / count) << 16 | (int) (sg / count) << 8 | (int) (sb / count);
                int leave = in[index(line, Math.max(0, i - r), w, horizontal)];
                int enter = in[index(line, Math.min(length - 1, i + r + 1), w, horizontal)];
                sa += (enter >>> 24) - (leave >>> 24);
                sr += ((enter >> 16) & 0xFF) - ((leave >> 16) & 0xFF);
                sg += ((enter >> 8) & 0xFF) - ((leave >> 8) & 0xFF);
                sb += (enter & 0xFF) - (leave & 0xFF);
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }

    /** base mixed with top: 0 is base, 1 is top. */
    public static Bitmap blend(Bitmap base, Bitmap top, float fraction) {
        Bitmap out = base.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, fraction))));
        Canvas canvas = new Canvas(out);
        canvas.scale((float) base.getWidth() / top.getWidth(), (float) base.getHeight() / top.getHeight());
        canvas.drawBitmap(top, 0, 0, paint);
        return out;
    }

    /**
     * base where the mask (scaled to the size of base) is opaque, top where it is transparent, and
     * a mix in between.
     */
    public static Bitmap blend(Bitmap base, Bitmap top, Bitmap mask) {
        int w = base.getWidth(), h = base.getHeight();
        Bitmap scaledMask = Bitmap.createScaledBitmap(mask, w, h, true);
        Bitmap scaledTop = top.getWidth() == w && top.getHeight() == h ? top : Bitmap.createScaledBitmap(top, w, h, true);
        int[] p = new int[w * h], t = new int[w * h], m = new int[w * h];
        base.getPixels(p, 0, w, 0, 0, w, h);
        scaledTop.getPixels(t, 0, w, 0, 0, w, h);
        scaledMask.getPixels(m, 0, w, 0, 0, w, h);
        for (int i = 0; i < p.length; i++) {
            int k = m[i] >>> 24;
            p[i] = Color.argb(255,
                    (Color.red(p[i]) * k + Color.red(t[i]) * (255 - k)) / 255,
                    (Color.green(p[i]) * k + Color.green(t[i]) * (255 - k)) / 255,
                    (Color.blue(p[i]) * k + Color.blue(t[i]) * (255 - k)) / 255);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(p, 0, w, 0, 0, w, h);
        return out;
    }

    /** Lifts the shadows: amount 0 leaves the photo, 1 raises each channel by a gamma of 1/2. */
    public static Bitmap lighten(Bitmap src, float amount) {
        int[] curve = new int[256];
        double gamma = 1.0 / (1.0 + amount);
        for (int v = 0; v < 256; v++) {
            curve[v] = (int) Math.round(255 * Math.pow(v / 255.0, gamma));
        }
        int w = src.getWidth(), h = src.getHeight();
        int[] p = new int[w * h];
        src.getPixels(p, 0, w, 0, 0, w, h);
        for (int i = 0; i < p.length; i++) {
            p[i] = Color.argb(Color.alpha(p[i]), curve[Color.red(p[i])], curve[Color.green(p[i])], curve[Color.blue(p[i])]);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(p, 0, w, 0, 0, w, h);
        return out;
    }

    /** Unsharp mask: the photo plus amount (0..1) times twice its difference from a slight blur. */
    public static Bitmap sharpen(Bitmap src, float amount) {
        int w = src.getWidth(), h = src.getHeight();
        Bitmap soft = blur(src, 1);
        int[] p = new int[w * h], b = new int[w * h];
        src.getPixels(p, 0, w, 0, 0, w, h);
        soft.getPixels(b, 0, w, 0, 0, w, h);
        soft.recycle();
        float k = 2 * amount;
        for (int i = 0; i < p.length; i++) {
            p[i] = Color.argb(Color.alpha(p[i]),
                    clamp(Color.red(p[i]) + k * (Color.red(p[i]) - Color.red(b[i]))),
                    clamp(Color.green(p[i]) + k * (Color.green(p[i]) - Color.green(b[i]))),
                    clamp(Color.blue(p[i]) + k * (Color.blue(p[i]) - Color.blue(b[i]))));
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(p, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }

    /**
     * Stretches each channel so that its darkest and brightest percent reach 0 and 255, mixed with
     * the source by intensity (0 none, 1 full).
     */
    public static Bitmap autoLevels(Bitmap src, float intensity) {
        int w = src.getWidth(), h = src.getHeight();
        int[] p = new int[w * h];
        src.getPixels(p, 0, w, 0, 0, w, h);
        int[][] hist = new int[3][256];
        for (int c : p) {
            hist[0][Color.red(c)]++;
            hist[1][Color.green(c)]++;
            hist[2][Color.blue(c)]++;
        }
        int[] low = new int[3], high = new int[3];
        for (int ch = 0; ch < 3; ch++) {
            int sum = 0, cut = p.length / 100;
            low[ch] = 0;
            while (low[ch] < 255 && (sum += hist[ch][low[ch]]) <= cut) low[ch]++;
            sum = 0;
            high[ch] = 255;
            while (high[ch] > low[ch] && (sum += hist[ch][high[ch]]) <= cut) high[ch]--;
        }
        for (int i = 0; i < p.length; i++) {
            int[] v = { Color.red(p[i]), Color.green(p[i]), Color.blue(p[i]) };
            for (int ch = 0; ch < 3; ch++) {
                int range = Math.max(1, high[ch] - low[ch]);
                int s = Math.max(0, Math.min(255, (v[ch] - low[ch]) * 255 / range));
                v[ch] = Math.round(v[ch] + (s - v[ch]) * intensity);
            }
            p[i] = Color.argb(Color.alpha(p[i]), v[0], v[1], v[2]);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(p, 0, w, 0, 0, w, h);
        return out;
    }
}
