/*
 * Decodes in two passes: a bounds-only pass reads the width and height, sampleSize turns them and
 * the target into a BitmapFactory sample size, and a second pass decodes the pixels. decodeFile
 * borrows its temp buffer from the pool MediaItem shares.
 */
package com.android.gallery3d.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.android.gallery3d.common.BitmapUtils;

/**
 * Decodes image bytes or files to at most a target side length, with a pooled temp buffer.
 */
class DecodeUtils {

    static Bitmap decodeFile(String path, int targetSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // inJustDecodeBounds must be reset after the first pass, or the second pass would also
        // return no pixels.
        options.inSampleSize = sampleSize(options, targetSize);
        options.inJustDecodeBounds = false;
        byte[] buffer = MediaItem.getBytesBufferPool().get();
        try {
            options.inTempStorage = buffer;
            return BitmapFactory.decodeFile(path, options);
        } finally {
            // The buffer goes back to the pool in finally, so a failing decode still returns it.
            MediaItem.getBytesBufferPool().recycle(buffer);
        }
    }

    static Bitmap decodeBytes(byte[] data, int targetSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = sampleSize(options, targetSize);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static int sampleSize(BitmapFactory.Options options, int targetSize) {
        int side = Math.max(options.outWidth, options.outHeight);
        // An unreadable size (0 or negative) or a picture already within the target gives 1,
        // meaning no subsampling; for example, 200x150 against a target of 200 gives 1.
        if (side <= 0 || side <= targetSize) {
            return 1;
        }
        return BitmapUtils.computeSampleSizeLarger((float) targetSize / side);
    }

    /**
     * The bitmap turned by the EXIF rotation in degrees (0, 90, 180, 270).
     */
    static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        // Filtering smooths the turned pixels; a new bitmap is returned and the one passed in is
        // not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }
}
