package com.tencent.component.cache;

import android.content.Context;

import com.tencent.component.cache.file.FileCache;

import java.util.HashMap;

/**
 * The app's named file caches, one instance per name.
 */
public final class CacheManager {
    private static final HashMap<String, FileCache> fileCaches = new HashMap<String, FileCache>();

    /**
     * The capacities are the numbers of files the cache keeps on external storage and in the app's
     * internal cache folder.
     */
    public static synchronized FileCache getFileCache(Context context, String name, int externalCapacity, int internalCapacity) {
        FileCache cache = fileCaches.get(name);
        if (cache == null) {
            cache = new FileCache(context, name, externalCapacity, internalCapacity);
            fileCaches.put(name, cache);
        }
        return cache;
    }
}
