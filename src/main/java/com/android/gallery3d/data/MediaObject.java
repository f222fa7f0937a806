/*
 * Base of the photos, videos and sets. The constructor registers each object with its Path so
 * DataManager.getMediaObject finds it again. Data versions come from one counter shared by the
 * whole process.
 */
package com.android.gallery3d.data;

import android.net.Uri;

/**
 * A photo, video or set of them, named by its Path. mDataVersion changes when its content does.
 */
public abstract class MediaObject {

    public static final int MEDIA_TYPE_UNKNOWN = 1;
    public static final int MEDIA_TYPE_IMAGE = 2;
    public static final int MEDIA_TYPE_VIDEO = 4;

    private static long sVersionSerial = 0;

    protected final Path mPath;
    protected long mDataVersion;

    public MediaObject(Path path, long version) {
        // After this, path.getObject returns this object for as long as something else holds it,
        // since the Path keeps it only weakly.
        path.setObject(this);
        mPath = path;
        mDataVersion = version;
    }

    public Path getPath() {
        return mPath;
    }

    public long getDataVersion() {
        return mDataVersion;
    }

    public int getSupportedOperations() {
        return 0;
    }

    public void delete() {
        throw new UnsupportedOperationException();
    }

    public Uri getContentUri() {
        return null;
    }

    public Uri getPlayUri() {
        return null;
    }

    public int getMediaType() {
        return MEDIA_TYPE_UNKNOWN;
    }

    public static synchronized long nextVersionNumber() {
        // Synchronized so objects built on different threads get distinct numbers; the first call
        // returns 1.
        return ++sVersionSerial;
    }
}
