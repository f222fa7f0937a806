package com.tencent.component.cache.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.component.thread.ThreadContext;

/**
 * Decodes image files for a task: nothing is decoded for a cancelled task, and a decode that
 * finishes after the task was cancelled is thrown away.
 */
public final class BitmapDecoder {
    public static final BitmapDecoder instance = new BitmapDecoder();

    public static Bitmap decode(ThreadContext context, String path, BitmapFactory.Options options) {
        if (context != null && context.isCancelled()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null && context != null && context.isCancelled()) {
            bitmap.recycle();
            return null;
        }
        return bitmap;
    }

    public static Bitmap decodeFile(ThreadContext context, String path, BitmapFactory.Options options) {
        return decode(context, path, options);
    }
}
