/*
 * Each load takes a number from generation, and a result reaches the target only if that number is
 * still the newest; results from other threads are first posted to the view's thread. Local files
 * are decoded in two passes: a bounds-only pass, then a full decode with a power-of-two sample
 * chosen from the upright size and the requested size, followed by a rotation.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.URLUtil;

import com.tencent.component.cache.key.ImageCacheManager;
import com.tencent.component.cache.key.ImageRequest;
import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadManager;
import com.tencent.component.thread.ThreadTask;

/**
 * Loads one picture at a time for a view. A network url goes through the ImageCacheManager; a local
 * file is decoded here, sampled down to the requested size and turned upright by its EXIF
 * orientation. A newer loadImage or cancel drops the result of the one before.
 */
public class AsyncImageLoader
{
    /**
     * Decode options of an AsyncImageLoader. With clipping on, the picture is decoded to fit the
     * clip size; otherwise to fit the view (or the screen before the view has a size). High quality
     * keeps the picture at least that size, low quality at most that size.
     */
    public static class AsyncOptions
    {
        /**
         * Default true: the sample is the largest that keeps both sides at or above the requested
         * size.
         */
        boolean highQuality = true;
        boolean clipEnabled;
        /**
         * -1 means unset; the clip size is used only when clipping is on and both sides are
         * positive.
         */
        int clipWidth = -1;
        int clipHeight = -1;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;

        public void setHighQuality(boolean highQuality)
        {
            this.highQuality = highQuality;
        }

        public void setClipEnabled(boolean clipEnabled)
        {
            this.clipEnabled = clipEnabled;
        }

        public void setClipSize(int width, int height)
        {
            clipWidth = width;
            clipHeight = height;
        }

        public void setImageConfig(Bitmap.Config config)
        {
            this.config = config;
        }
    }

    private final View view;

    private final ImageLoadTarget target;

    private final AsyncOptions options = new AsyncOptions();

    private ImageLoadListener listener;

    private boolean asyncEnabled = true;

    /**
     * Number of the newest request; loadImage and cancel raise it, and deliver, postProgress and
     * DecodeTask compare against it. Volatile because DecodeTask reads it from a ThreadManager
     * task.
     */
    private volatile int generation;

    public AsyncImageLoader(View view, ImageLoadTarget target)
    {
        this.view = view;
        this.target = target;
    }

    public AsyncOptions getOptions()
    {
        return options;
    }

    public void setListener(ImageLoadListener listener)
    {
        this.listener = listener;
    }

    /**
     * With asynchronous loading off, a local file is decoded on the calling thread.
     */
    public void setAsyncEnabled(boolean enabled)
    {
        asyncEnabled = enabled;
    }

    public void cancel()
    {
        // Raising the number makes every pending result of the earlier request fail the check in
        // deliver; the target keeps what it already shows.
        generation++;
    }

    public void loadImage(String url)
    {
        // The number of this request; everything this call or its callbacks deliver is compared
        // against it.
        final int request = ++generation;
        if (listener != null)
        {
            listener.onLoadStarted(target);
        }
        if (url == null || url.length() == 0)
        {
            // A null or empty url reports failure at once through onLoadFailed, on the calling
            // thread.
            deliver(request, null);
        }
        else if (URLUtil.isNetworkUrl(url))
        {
            Drawable cached = ImageCacheManager.getInstance(view.getContext()).loadImage(url,
                    new RemoteListener(this, request));
            // A non-null return is shown at once; otherwise the result is expected through
            // RemoteListener.
            if (cached != null)
            {
                deliver(request, cached);
            }
        }
        else if (asyncEnabled)
        {
            // DecodeTask decodes on ThreadManager and posts the drawable back; with async off, the
            // decode below blocks the caller.
            ThreadManager.getInstance().submit(new DecodeTask(this, request, url));
        }
        else
        {
            deliver(request, decodeFile(url));
        }
    }

    /**
     * Hands the result to the target on the UI thread, unless a newer request replaced this one.
     */
    void post(final int request, final Drawable drawable)
    {
        view.post(new Runnable()
        {
            @Override
            public void run()
            {
                deliver(request, drawable);
            }
        });
    }

    void postProgress(final int request, final float progress)
    {
        view.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Progress of a replaced request is ignored, like its results in deliver.
                if (request == generation && listener != null)
                {
                    listener.onLoadProgress(target, progress);
                }
            }
        });
    }

    private void deliver(int request, Drawable drawable)
    {
        // Runs on the view's thread when reached through post, or on the caller's thread for
        // results that loadImage delivers directly.
        if (request != generation)
        {
            return;
        }
        if (drawable != null)
        {
            target.setImageDrawable(drawable);
            if (listener != null)
            {
                listener.onLoadSucceed(target);
            }
        }
        else if (listener != null)
        {
            listener.onLoadFailed(target);
        }
    }

    Drawable decodeFile(String path)
    {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // A file BitmapFactory cannot read leaves the bounds at or below zero, so the load fails
        // without a full decode.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0)
        {
            return null;
        }
        int rotation = readRotation(path);
        // At 90 or 270 degrees the stored width and height are swapped, so sampling compares the
        // upright size with the requested one.
        boolean swap = rotation == 90 || rotation == 270;
        int width = swap ? bounds.outHeight : bounds.outWidth;
        int height = swap ? bounds.outWidth : bounds.outHeight;

        int reqWidth;
        int reqHeight;
        if (options.clipEnabled && options.clipWidth > 0 && options.clipHeight > 0)
        {
            reqWidth = options.clipWidth;
            reqHeight = options.clipHeight;
        }
        else if (view.getWidth() > 0 && view.getHeight() > 0)
        {
            reqWidth = view.getWidth();
            reqHeight = view.getHeight();
        }
        else
        {
            DisplayMetrics metrics = view.getResources().getDisplayMetrics();
            reqWidth = metrics.widthPixels;
            reqHeight = metrics.heightPixels;
        }

        int sample = 1;
        if (options.highQuality)
        {
            // 4000x3000 against 1000x800: at sample 1 the halved 2000x1500 still covers it, so
            // sample becomes 2; at 2 the halved 1000x750 is short in height, so the bitmap is
            // decoded at 2000x1500.
            while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight)
            {
                sample *= 2;
            }
        }
        else
        {
            // Same 4000x3000 against 1000x800: 4000 and 2000 exceed 1000, so sample goes 1, 2, 4;
            // at 4 the 1000x750 fits, so the bitmap is at most the requested size.
            while (width / sample > reqWidth || height / sample > reqHeight)
            {
                sample *= 2;
            }
        }

        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        decode.inPreferredConfig = options.config;
        Bitmap bitmap;
        try
        {
            bitmap = BitmapFactory.decodeFile(path, decode);
        }
        catch (OutOfMemoryError e)
        {
            // Running out of memory on the full decode is treated like an unreadable file and
            // fails the load.
            bitmap = null;
        }
        if (bitmap == null)
        {
            return null;
        }
        if (rotation != 0)
        {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can hand back its source; only a distinct new bitmap lets the source be
            // recycled.
            if (rotated != bitmap)
            {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        Context context = view.getContext();
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Maps only the three plain EXIF rotations to degrees; mirrored orientations, a missing tag
     * and any read error give 0.
     */
    private static int readRotation(String path)
    {
        try
        {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation)
            {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    private static class DecodeTask implements ThreadTask
    {
        private final AsyncImageLoader loader;
        private final int request;
        private final String path;

        DecodeTask(AsyncImageLoader loader, int request, String path)
        {
            this.loader = loader;
            this.request = request;
            this.path = path;
        }

        @Override
        public Object run(ThreadContext context)
        {
            // Checking the number first skips the decode when a newer request has already replaced
            // this one; the null posted then is dropped by deliver.
            loader.post(request, request == loader.generation ? loader.decodeFile(path) : null);
            return null;
        }
    }

    private static class RemoteListener implements com.tencent.component.cache.key.ImageLoadListener
    {
        private final AsyncImageLoader loader;
        private final int request;

        RemoteListener(AsyncImageLoader loader, int request)
        {
            this.loader = loader;
            this.request = request;
        }

        /**
         * Start is not forwarded; loadImage already sent onLoadStarted.
         */
        @Override
        public void onImageStarted(String url, ImageRequest key)
        {
        }

        @Override
        public void onImageLoaded(String url, Drawable drawable, ImageRequest key)
        {
            // Each cache callback is posted to the view's thread and checked there against the
            // request number this listener was made with.
            loader.post(request, drawable);
        }

        @Override
        public void onImageFailed(String url, ImageRequest key)
        {
            loader.post(request, null);
        }

        @Override
        public void onImageProgress(String url, float progress, ImageRequest key)
        {
            loader.postProgress(request, progress);
        }
    }
}
