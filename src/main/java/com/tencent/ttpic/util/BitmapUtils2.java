/*
 * Decodes image files into bitmaps that fit a requested size and are turned upright from EXIF
 * data, and also saves, recycles and color-filters bitmaps. decodeSampledBitmap drives the decode
 * path: it reads the EXIF rotation, decodes bounds only, treats the size as portrait to choose a
 * subsample factor, decodes, rotates, then scales exactly so the long edge fits expectHeight and
 * the short edge fits expectWidth. rotateBitmap and scaleBitmap recycle the bitmap they replace,
 * so callers must not reuse a bitmap passed to them. Decode failures and out-of-memory errors end
 * in null rather than exceptions.
 */
package com.tencent.ttpic.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.microrapid.opencv.LazyPaintSelect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@SuppressLint("NewApi")
public class BitmapUtils2 {
    private static final String TAG = BitmapUtils2.class.getSimpleName();
    private static final String[] ORIENTATION_KEYS = {"orientation"};

    /**
     * Starts from the smaller rounded ratio of source side to requested side, then raises the
     * factor until the subsampled pixel count is at most twice the requested area; a source within
     * both bounds gets 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory. So we should be more
            // aggressive with sample down the image (=larger inSampleSize).

            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down
            // further.
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // Example: a 4000x3000 source with request 720x960 gives ratios 6 and 3, so 3;
            // 12,000,000 / 9 is about 1,333,333, under the cap of 1,382,400, so 3 is returned.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Rotates about the center with filtering, and for 90 or 270 degrees the result swaps width
     * and height. A new bitmap replaces and recycles the source; if memory runs out, the unrotated
     * source is returned, and a null source gives null.
     */
    public static Bitmap rotateBitmap(Bitmap source, int rotation) {
        if (source == null) {
            return null;
        }

        Matrix m = new Matrix();
        m.setRotate(rotation, (float) source.getWidth() / 2, (float) source.getHeight() / 2);
        try {
            Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
            if (source != bitmap) {
                source.recycle();
                source = bitmap;
            }
        } catch (final OutOfMemoryError ex) {
        }
        return source;
    }

    /**
     * Reads the dimensions without allocating pixels; a null or missing path returns null.
     */
    public static ImageSize getImageSize(String imagePath) {
        ImageSize imageSize = null;

        if (imagePath != null && new File(imagePath).exists()) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);

            imageSize = new ImageSize(options.outWidth, options.outHeight);
        }

        return imageSize;
    }

    /**
     * Fits the size inside the target while keeping the aspect ratio, but only ever shrinks.
     * Example: 3000x4000 into 720x1280 uses min(0.24, 0.32) = 0.24, giving 720x960.
     */
    public static ImageSize computeScaledSize(int width, int height, int targetWidth, int targetHeight) {
        final float widthScale = (float) targetWidth / width;
        final float heightScale = (float) targetHeight / height;
        final float scale = Math.min(widthScale, heightScale);
        if (scale < 1.0f) {
            width = (int) (width * scale);
            height = (int) (height * scale);
        }
        return new ImageSize(width, height);
    }

    /**
     * Writes JPEG at quality 95, creating missing parent directories and the file first. Returns 1
     * on success, 2 on an exception and 3 on out-of-memory; a null bitmap still leaves an empty
     * file and returns 1.
     */
    public static int saveBitmapToFile(Bitmap bmp, String filePath) {
        int status = 0;
        FileOutputStream fos = null;
        try {
            File file = new File(filePath);
            File dir = file.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }

            fos = new FileOutputStream(filePath);
            if (bmp != null) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 95, fos);
                fos.flush();
            }

            status = 1;
        } catch (Exception e) {
            e.printStackTrace();
            //  保存失败，返回 2
            status = 2;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            //  OOM，返回 3
            status = 3;
        } finally {
            IoUtils.closeQuietly(fos);
        }

        return status;
    }

    /**
     * Returns true only when it actually recycled, so a null or already recycled bitmap is a
     * no-op.
     */
    public static boolean recycleBitmap(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
            return true;
        }

        return false;
    }

    /**
     * Only the three rotation codes map to degrees; every other code, including mirrored and
     * undefined, gives 0.
     */
    public static int orientationToDegrees(final int orientation) {
        int degrees = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
        }
        return degrees;
    }

    /**
     * An empty path or any failure reading EXIF gives 0, so unreadable metadata is treated as
     * upright.
     */
    public static int readExifRotation(String imagePath) {
        int rotation = 0;

        if (!TextUtils.isEmpty(imagePath)) {
            try {
                ExifInterface exif = new ExifInterface(imagePath);
                if (exif != null) {
                    rotation = BitmapUtils2.orientationToDegrees(
                            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED));
                }
            } catch (Exception ex) {}
        }

        return rotation;
    }

    /**
     * Makes the shorter side the width, then uses >=, so an image exactly at a limit still takes
     * the downsample path.
     */
    private static boolean needsDownsample(ImageSize imageSize, int maxWidth, int maxHeight) {
        int height = 0;
        int width = 0;
        if (((float) imageSize.height / (float) imageSize.width) >= 1.0f) {
            height = imageSize.height;
            width = imageSize.width;
        } else {
            width = imageSize.height;
            height = imageSize.width;
        }

        return (width >= maxWidth) || (height >= maxHeight);
    }

    /**
     * Uses the same portrait normalization, so the target is in portrait terms even for a
     * landscape source.
     */
    private static ImageSize computeTargetSize(ImageSize imageSize, int maxWidth, int maxHeight) {
        int height = 0;
        int width = 0;
        if (((float) imageSize.height / (float) imageSize.width) >= 1.0f) {
            height = imageSize.height;
            width = imageSize.width;
        } else {
            width = imageSize.height;
            height = imageSize.width;
        }

        return computeScaledSize(width, height, maxWidth, maxHeight);
    }

    /**
     * Caps the long edge at maxHeight and the short edge at maxWidth, keeping the aspect ratio,
     * and draws through a filtered Paint into a new bitmap, recycling the input. Example:
     * 2000x1500 with limits 720 and 1280 takes min(0.64, 0.48) = 0.48, giving 960x720.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = Math.max(bitmap.getWidth(), bitmap.getHeight());
        int shortEdge = Math.min(bitmap.getWidth(), bitmap.getHeight());

        if ((width > maxHeight) || (shortEdge > maxWidth)) {
            float scale = Math.min((float) maxHeight / width, (float) maxWidth / shortEdge);

            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);

            Bitmap newBitmap = Bitmap.createBitmap((int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale),
                    Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);

            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bitmap, matrix, paint);

            recycleBitmap(bitmap);
            bitmap = newBitmap;
        }

        return bitmap;
    }

    public static Bitmap decodeFromUri(Context context, Uri uri, int expectWidth, int expectHeight, int[] size) {
        Bitmap bitmap = null;

        InputStream stream = null;
        InputStream decodeStream = null;
        try {
            String scheme = uri.getScheme().toLowerCase();
            if (scheme.startsWith("file")) {
                String uriPath = Uri.decode(uri.toString()).substring("file://".length());
                bitmap = BitmapUtils2.decodeSampledBitmap(uriPath, expectWidth, expectHeight, size);
            }
        } finally {
            IoUtils.closeQuietly(stream);
            IoUtils.closeQuietly(decodeStream);
        }

        return bitmap;
    }

    /**
     * If size has two slots, it receives the stored width and height before rotation or scaling.
     * An empty or missing path, a decode failure or out-of-memory gives null.
     */
    public static Bitmap decodeSampledBitmap(String imagePath, int expectWidth, int expectHeight, int[] size) {
        Bitmap bitmap = null;

        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            int rotation = BitmapUtils2.readExifRotation(imagePath);

            try {

                // parse image size
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);

                ImageSize imageSize = new ImageSize(options.outWidth, options.outHeight);
                if (size != null && size.length == 2) {
                    size[0] = options.outWidth;
                    size[1] = options.outHeight;
                }

                // Subsampling only narrows the decode cheaply, and scaleBitmap makes the exact
                // fit. Example: a 4000x3000 file with limits 720 and 1280 gets a portrait target
                // of 720x960.
                boolean needsDownsample = needsDownsample(imageSize, expectWidth, expectHeight);
                if (needsDownsample) {
                    ImageSize targetSize = computeTargetSize(imageSize, expectWidth, expectHeight);
                    options.inSampleSize = BitmapUtils2.calculateInSampleSize(options, targetSize.width, targetSize.height);
                } else {
                    options.inSampleSize = 1;
                }

                // Must be reset, or the second decode would again return only bounds and no
                // pixels.
                options.inJustDecodeBounds = false;
                Bitmap decodedBitmap = BitmapFactory.decodeFile(imagePath, options);


                // rotate
                if (rotation != 0) {
                    decodedBitmap = BitmapUtils2.rotateBitmap(decodedBitmap, rotation);
                }

                if (decodedBitmap != null) {
                    bitmap = scaleBitmap(decodedBitmap, expectWidth, expectHeight);
                }
            }  // catch exception
            catch (Exception ex) {
            } catch (OutOfMemoryError ex) {
            }
        }

        return bitmap;
    }

    /**
     * Returns a new bitmap of the source's size with R' = 0.5R + 110.5, G' = 0.5G, B' = 0.5B and
     * alpha unchanged, so a red of 255 becomes 238. The source stays intact, only the working copy
     * is recycled, and any exception gives null.
     */
    public static Bitmap applyRedLiftFilter(Bitmap bitmap) {
        Bitmap result = null;
        try {
            int w = bitmap.getHeight();
            int h = bitmap.getWidth();
            // replace bitmap by formatAlpha
            Bitmap formatAlphaBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            LazyPaintSelect.FormatAlphaBitmap(formatAlphaBitmap);

            // w holds the height and h the width, so createBitmap(h, w) still receives width then
            // height and matches the source.
            result = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.set(
                    new float[]{0.5f, 0, 0, 0, 110.5f, 0, 0.5f, 0, 0, 0, 0, 0, 0.5f, 0, 0, 0, 0, 0, 1, 0});

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            paint.setColorFilter(filter);
            canvas.drawBitmap(formatAlphaBitmap, 0, 0, paint);

            BitmapUtils2.recycleBitmap(formatAlphaBitmap);

        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    /**
     * Works like the red filter with R' = 0.5R, G' = 0.5G + 127.5, B' = 0.5B + 127.5 and alpha
     * unchanged, so green and blue end up between 127.5 and 255.
     */
    public static Bitmap applyGreenBlueLiftFilter(Bitmap bitmap) {
        Bitmap result = null;
        try {
            int w = bitmap.getHeight();
            int h = bitmap.getWidth();
            // replace bitmap by formatAlpha
            Bitmap formatAlphaBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            LazyPaintSelect.FormatAlphaBitmap(formatAlphaBitmap);

            result = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.set(
                    new float[]{0.5f, 0, 0, 0, 0, 0, 0.5f, 0, 0, 127.5f, 0, 0, 0.5f, 0, 127.5f, 0, 0, 0, 1, 0});

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            paint.setColorFilter(filter);
            canvas.drawBitmap(formatAlphaBitmap, 0, 0, paint);

            BitmapUtils2.recycleBitmap(formatAlphaBitmap);

        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;

    }

    //定义一个画笔Paint
    static Paint sPaint = new Paint(
            Paint.DITHER_FLAG |
                    Paint.FILTER_BITMAP_FLAG |
                    Paint.ANTI_ALIAS_FLAG);
}
