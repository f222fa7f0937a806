/*
 * Lazily creates one process-wide MemoryManager that holds the application context; its release()
 * clears the in-memory part of the ImageCache.
 */
package com.tencent.component.runtime.memory;

import android.content.Context;

import com.tencent.component.cache.image.ImageCache;

/**
 * Gives memory back when a memory-heavy screen closes: drops the in-memory image cache.
 */
public final class MemoryManager {
    private static volatile MemoryManager instance;
    private final Context context;

    private MemoryManager(Context context) {
        // Keeps the application context rather than the caller's, so the singleton holds on to no
        // screen.
        this.context = context.getApplicationContext();
    }

    public static MemoryManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MemoryManager.class) {
                if (instance == null) {
                    // Only the first caller's context is used; later calls ignore their argument.
                    instance = new MemoryManager(context);
                }
            }
        }
        return instance;
    }

    public void release() {
        ImageCache.getInstance(context).clearMemory();
    }
}
