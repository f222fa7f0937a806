package com.tencent.component.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class BitmapUtils {

    /**
     * Returns the source itself for a null bitmap or a whole turn; otherwise a rotated copy, and
     * the source is recycled.
     */
    public static Bitmap rotateBitmap(Bitmap source, int degrees) {
        if (source == null || degrees % 360 == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (rotated != source) {
            source.recycle();
        }
        return rotated;
    }
}
