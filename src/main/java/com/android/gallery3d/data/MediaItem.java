package com.android.gallery3d.data;

import android.graphics.Bitmap;

import com.android.gallery3d.util.ThreadPool;

/**
 * One photo or video of a media set.
 */
public abstract class MediaItem extends MediaObject {

    /** The full-screen picture. */
    public static final int TYPE_THUMBNAIL = 1;
    /** The small picture of a list cell. */
    public static final int TYPE_MICROTHUMBNAIL = 2;

    private static final BytesBufferPool sBytesBufferPool = new BytesBufferPool(4, 16 * 1024);

    public MediaItem(Path path, long version) {
        super(path, version);
    }

    public static BytesBufferPool getBytesBufferPool() {
        return sBytesBufferPool;
    }

    public static int getTargetSize(int type) {
        return type == TYPE_MICROTHUMBNAIL ? 200 : 1280;
    }

    /**
     * The path of the set this item was listed in, or null.
     */
    public Path getSetPath() {
        return null;
    }

    /**
     * A job that decodes the item's picture of the given type.
     */
    public abstract ThreadPool.Job<Bitmap> requestImage(int type);
}
