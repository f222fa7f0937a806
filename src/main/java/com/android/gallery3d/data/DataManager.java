package com.android.gallery3d.data;

import com.android.gallery3d.app.GalleryApp;

import java.util.LinkedHashMap;

/**
 * Finds the media object of a path, asking the media source named by the path's prefix to make
 * it the first time. Objects stay with their Path while anyone holds them.
 */
public class DataManager {

    /** Held while media objects are looked up or made, so one path never gets two objects. */
    public static final Object LOCK = new Object();
    private static final String TAG = "DataManager";

    private final GalleryApp mApplication;
    private final LinkedHashMap<String, MediaSource> mSourceMap = new LinkedHashMap<String, MediaSource>();

    public DataManager(GalleryApp application) {
        mApplication = application;
    }

    public synchronized void initializeSourceMap() {
        if (!mSourceMap.isEmpty()) {
            return;
        }
        addSource(new AlbumManageLocalSource(mApplication));
        addSource(new AlbumManageCloudSource(mApplication));
    }

    void addSource(MediaSource source) {
        mSourceMap.put(source.getPrefix(), source);
    }

    public MediaObject peekMediaObject(Path path) {
        return path.getObject();
    }

    public MediaObject getMediaObject(Path path) {
        synchronized (LOCK) {
            MediaObject obj = path.getObject();
            if (obj != null) {
                return obj;
            }
            MediaSource source = mSourceMap.get(path.getPrefix());
            if (source == null) {
                Log.w(TAG, "cannot find media source for path: " + path);
                return null;
            }
            try {
                return source.createMediaObject(path);
            } catch (Throwable t) {
                Log.w(TAG, "exception in creating media object: " + path, t);
                return null;
            }
        }
    }

    public MediaObject getMediaObject(String s) {
        return getMediaObject(Path.fromString(s));
    }

    public MediaSet getMediaSet(Path path) {
        MediaObject obj = getMediaObject(path);
        return obj instanceof MediaSet ? (MediaSet) obj : null;
    }

    public MediaSet getMediaSet(String s) {
        return getMediaSet(Path.fromString(s));
    }

    /**
     * Takes the item of the path out of the set it was listed in.
     */
    public void delete(Path path) {
        MediaObject obj = getMediaObject(path);
        if (obj != null) {
            obj.delete();
        }
    }

    /**
     * Takes the photo with this uri out of the local set the item of the path was listed in.
     */
    public void delete(Path path, String uri) {
        MediaObject obj = getMediaObject(path);
        if (obj instanceof MediaItem) {
            MediaSet set = ((MediaItem) obj).getSetPath() == null ? null
                    : getMediaSet(((MediaItem) obj).getSetPath());
            if (set instanceof AlbumManageLocalGroup) {
                ((AlbumManageLocalGroup) set).deletePhoto(uri);
                return;
            }
        }
        delete(path);
    }
}
