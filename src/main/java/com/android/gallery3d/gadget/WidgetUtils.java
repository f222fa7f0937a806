package com.android.gallery3d.gadget;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class WidgetUtils {

    /**
     * The bitmap turned by degrees; 0 (or a null bitmap) returns it as it is.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return rotateBitmap(bitmap, m);
    }

    /**
     * The bitmap drawn through the matrix; a null matrix or bitmap returns it as it is.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, Matrix matrix) {
        if (matrix == null || bitmap == null || matrix.isIdentity()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
