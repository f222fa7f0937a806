/*
 * Decodes an image file into a thumbnail aimed at a target size using two decodes: a bounds-only
 * pass, then either a plain decode when the size already matches or a subsampled decode. A
 * subsampled image whose aspect differs from the target's is center-cropped by cutSnapshot;
 * otherwise scaleAndCrop scales it to cover the target and crops from the top-left. Intermediate
 * bitmaps are recycled once something replaced them.
 */
package com.tencent.albummanage.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ThumbnailHelper {


    public Bitmap getThumbnail(String path, int targeWidth, int targeHeight) {
        Bitmap thumbBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // first decode
        options.inJustDecodeBounds = true;
        // Bounds only: no pixels are allocated, and the size lands in options.outWidth and
        // outHeight.
        decodeFile(path, options, null);
        options.inJustDecodeBounds = false;
        // An image already at the target size is decoded as is, with no sampling or cropping.
        if (options.outWidth == targeWidth && options.outHeight == targeHeight) {
            thumbBitmap = decodeFile(path, options, null);
            return thumbBitmap;
        }

        if (options.outWidth > 0 && options.outHeight > 0 && targeWidth > 0 && targeHeight > 0) {
            //second decode
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, targeWidth, targeHeight);
            Bitmap b = decodeFile(path, options, null);
            if(b!=null) {
                int i = 100;
                double ratio1 = (double) options.outWidth / (double) options.outHeight;
                double ratio2 = (double) targeWidth / (double) targeHeight;
                // Aspects are compared at two truncated decimals: a 4:3 image against 400x300
                // gives 133 on both sides and uses scaleAndCrop, while against 400x400 it gives
                // 133 versus 100 and uses cutSnapshot.
                if ((int) (ratio1 * i) != (int) (ratio2 * i)) {
                    thumbBitmap = cutSnapshot(b, targeWidth, targeHeight);
                } else {
                    thumbBitmap = scaleAndCrop(b, targeWidth, targeHeight);
                }
                // Either helper may hand back b itself, so b is only recycled when a different
                // bitmap came back.
                if (thumbBitmap != b) {
                    b.recycle();
                }
            }
        }
        return thumbBitmap;
    }

    private Bitmap decodeFile(String path, BitmapFactory.Options options, Rect outpadding) {
        Bitmap bitmap = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(path);
            // With inJustDecodeBounds set this returns null and only fills the options; open or
            // read failures are printed and also give null.
            bitmap = BitmapFactory.decodeStream(fileInputStream, outpadding, options);
            fileInputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private int calculateInSampleSize(int width, int height, int targetWidth, int targetHeight) {
        // Sampling only applies when the image is at least twice the target on both sides:
        // 4000x3000 to 400x300 gives min(10, 10) = 10, while 500x500 to 300x300 gives 1.
        if (targetWidth * 2 > width || targetHeight * 2 > height || targetWidth <= 0 || targetHeight <= 0)
            return 1;
        else
            return Math.min(width / targetWidth, height / targetHeight);
    }

    private Bitmap scaleAndCrop(Bitmap source, int targetWidth, int targetHeight) {
        double scaleWidth = (double) targetWidth / source.getWidth();
        double scaleHeight = (double) targetHeight / source.getHeight();
        // set scale
        double factor = Math.max(scaleWidth, scaleHeight);
        // width
        int scaleTargetWidth = (int) (source.getWidth() * factor);
        // height
        int scaleTargetHeight = (int) (source.getHeight() * factor);
        Bitmap bitmap = Bitmap.createScaledBitmap(source, scaleTargetWidth, scaleTargetHeight, false);

        // crop the bitmap
        Bitmap backgroundBitmap = Bitmap.createBitmap(bitmap, 0, 0, targetWidth, targetHeight, null, false);
        if (bitmap != backgroundBitmap) {
            bitmap.recycle();
        }
        return backgroundBitmap;
    }

    private Bitmap cutSnapshot(Bitmap bitmap, int destWidth, int destHeight) {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap must have value。");
        }

        // A zero side returns the input unchanged, which makes getThumbnail keep b.
        if (destWidth == 0 || destHeight == 0) {
            Logger.d("ThumbnailHelper", "getCutSnapshot error:destWidth or destHeight is 0");
            return bitmap;
        }
        int curWidth = bitmap.getWidth();
        int curHeight = bitmap.getHeight();
        int cropTargetWidth = Math.min(curWidth, destWidth);
        int cropTargetHeight = Math.min(curHeight, destHeight);
        double ratio = (double) destWidth / (double) destHeight;
        // Wide targets keep the height and derive the width: 1000x800 to 400x200 keeps 200, width
        // 400, cropped from (300, 300).
        if (ratio >= 1) {
            cropTargetWidth = (int) (cropTargetHeight * ratio);
            // If the derived width exceeds the bitmap, the width is capped and the height
            // recomputed, e.g. 300x800 to 400x200 crops 300x150 at (0, 325).
            if (cropTargetWidth > curWidth) {
                cropTargetWidth = curWidth;
                cropTargetHeight = Math.max(1, (int) (cropTargetWidth / ratio));
            }
        } else {
            cropTargetHeight = (int) (cropTargetWidth * (1.0 / ratio));
            if (cropTargetHeight > curHeight) {
                cropTargetHeight = curHeight;
                cropTargetWidth = Math.max(1, (int) (cropTargetHeight * ratio));
            }
        }
        Bitmap backgroundBitmap = Bitmap.createBitmap(bitmap, (curWidth - cropTargetWidth) / 2,
                (curHeight - cropTargetHeight) / 2, cropTargetWidth, cropTargetHeight);
        return backgroundBitmap;
    }
}
