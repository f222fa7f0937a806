/*
 * Decodes an image in the background, then on the main thread sets it on an ImageView and reports
 * it through the config's callback. A sourceType of 0 treats the first parameter as a file path
 * and 2 treats it as a Uri. Any other value yields a null bitmap. When no decode size is set, a
 * preferred size is computed and written back into the shared config. For Uri sources with
 * readExif set, EXIF is read from the config's targetUri path only when that path differs from the
 * source path, and a positive orientation then rotates the bitmap.
 */
package com.tencent.ttpic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.android.gallery3d.gadget.WidgetUtils;
import com.tencent.ttpic.common.ExifInfo;

import java.lang.ref.WeakReference;

/**
 * Asynchronous loading of Bitmap files
 */
public class BitmapLoadTask extends AsyncTask<Object, Void, Bitmap> {
    private static final String TAG = BitmapLoadTask.class.getSimpleName();
    /**
     * Weak, so a pending task does not keep a discarded view alive; showBitmap skips setting the
     * image once it is cleared.
     */
    private final WeakReference<ImageView> imageViewRef;
    private final BitmapLoadConfig options;
    private ExifInfo exifInfo;
    /**
     * Real source dimensions, filled on the worker thread and read by showBitmap on the main
     * thread; they stay 0 if the decoder reports a zero side.
     */
    private int width;
    private int height;
    private final Context context;
    public BitmapLoadTask(Context context, ImageView imageView, BitmapLoadConfig options) {
        this.context = context;
        imageViewRef = new WeakReference<ImageView>(imageView);
        this.options = options;
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        return decodeBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        showBitmap(bitmap);
    }

    protected Bitmap decodeBitmap(Object... params) {
        Bitmap bitmap = null;
        // The decode helpers fill this with the source's real width and height; a zero in either
        // slot leaves width and height unchanged.
        int[] realSize = new int[2];
        switch (options.sourceType) {
            case 0:
                String path = (String)params[0];
                // Storing the preferred size back into options means later tasks sharing this
                // config reuse it instead of recomputing.
                if (options.size == null) {
                    options.size = MediaStoreUtils.getPreferredSize(context);
                }
                bitmap = BitmapUtils2.decodeSampledBitmap(path, options.size.width, options.size.height,
                        realSize);
                if (realSize[0] != 0 && realSize[1] != 0) {
                    width = realSize[0];
                    height = realSize[1];
                }
                // Path sources only read EXIF and never rotate. If the ExifInterface constructor
                // throws, exifInfo stays unset; if readFrom throws, it stays partly filled.
                if (options.readExif) {
                    try {
                        ExifInterface exif = new ExifInterface(path);
                        exifInfo = new ExifInfo();
                        exifInfo.readFrom(exif);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                Uri uri = (Uri)params[0];
                if (options.size == null) {
                    options.size = MediaStoreUtils.getPreferredSize(context);
                }
                bitmap = BitmapUtils2.decodeFromUri(context, uri, options.size.width, options.size.height,
                        realSize);
                if (options.readExif) {
                    String uriPath = uri.getPath();
                    String imageUriPath = options.targetUri.getPath();
                    boolean readExif = false;
                    String exifPath = null;
                    // Matching paths (case-insensitive, e.g. /a/b.jpg and /A/B.JPG) skip EXIF
                    // entirely, so exifInfo stays unset and no rotation happens.
                    if (!uriPath.equalsIgnoreCase(imageUriPath)) {
                        readExif = true;
                        exifPath = imageUriPath;
                    }

                    if (readExif) {
                        try {
                            ExifInterface exif = new ExifInterface(exifPath);
                            exifInfo = new ExifInfo();
                            exifInfo.readFrom(exif);
                            // Only a positive orientation tag rotates; e.g. ORIENTATION_ROTATE_90
                            // becomes a 90-degree turn through WidgetUtils.
                            if (exifInfo != null && exifInfo.orientation > 0) {
                                bitmap = rotateBitmap(bitmap, exifInfo.orientation);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // These are the decoder's pre-rotation values, so after a 90-degree turn width and
                // height still describe the unrotated source.
                if (realSize[0] != 0 && realSize[1] != 0) {
                    width = realSize[0];
                    height = realSize[1];
                }
                break;
            default:
                break;
        }
        return bitmap;
    }

    private Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        if (orientation > 0 && bitmap != null) {
            int rotateDegrees = exifOrientationToDegrees(orientation);
            bitmap = WidgetUtils.rotateBitmap(bitmap, rotateDegrees);
        }
        return bitmap;
    }

    /**
     * Maps the three rotation tags to degrees; every other tag, including ORIENTATION_NORMAL and
     * the flip tags, gives 0.
     */
    private int exifOrientationToDegrees(int orientation) {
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
     * Runs on the main thread via onPostExecute. The callback fires even when decoding returned
     * null, and it receives exifInfo only when readExif was requested.
     */
    protected void showBitmap(Bitmap bitmap) {
        ImageView imageView = imageViewRef.get();
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
        if (options.callback != null) {
            options.callback.onBitmapLoaded(bitmap,
                    options.readExif ? exifInfo : null, this.width,this.height);
        }
    }
}
