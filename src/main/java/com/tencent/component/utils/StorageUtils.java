package com.tencent.component.utils;

import android.content.Context;

import java.io.File;

public final class StorageUtils {

    /**
     * A named folder in the external cache dir, or in the internal one when no external storage is
     * mounted. The folder is created; null if it cannot be.
     */
    public static String getExternalCacheDir(Context context, String name) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, name);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }
}
