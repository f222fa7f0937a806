package com.android.gallery3d.common;

import android.graphics.Bitmap;

/**
 * Sample sizes and down-scaling for decoding pictures to the size they are shown at.
 */
public class BitmapUtils {

    /**
     * The sample size whose result is at least as large as scale asks: a power of two up to 8,
     * then a multiple of 8. scale 0.3 gives 2, 0.05 gives 16.
     */
    public static int computeSampleSizeLarger(float scale) {
        int initialSize = (int) Math.floor(1f / scale);
        if (initialSize <= 1) {
            return 1;
        }
        return initialSize <= 8 ? Integer.highestOneBit(initialSize) : initialSize / 8 * 8;
    }

    /**
     * The sample size whose result is at most as large as scale asks: a power of two up to 8,
     * then a multiple of 8. scale 0.3 gives 4.
     */
    public static int computeSampleSize(float scale) {
        int initialSize = Math.max(1, (int) Math.ceil(1f / scale));
        if (initialSize <= 8) {
            int size = Integer.highestOneBit(initialSize);
            return size < initialSize ? size * 2 : size;
        }
        return (initialSize + 7) / 8 * 8;
    }

    /**
     * Scales the bitmap down so that neither side is longer than maxLength; a smaller one is
     * returned as it is. With recycle the source is recycled when a new bitmap is made.
     */
    public static Bitmap resizeDownBySideLength(Bitmap bitmap, int maxLength, boolean recycle) {
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        float scale = Math.min((float) maxLength / srcWidth, (float) maxLength / srcHeight);
        if (scale >= 1.0f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(srcWidth * scale));
        int height = Math.max(1, Math.round(srcHeight * scale));
        Bitmap target = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (recycle && target != bitmap) {
            bitmap.recycle();
        }
        return target;
    }
}
