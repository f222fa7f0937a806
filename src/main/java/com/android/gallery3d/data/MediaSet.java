package com.android.gallery3d.data;

import java.util.ArrayList;

/**
 * An ordered set of media items, read a window at a time.
 */
public abstract class MediaSet extends MediaObject {

    public MediaSet(Path path, long version) {
        super(path, version);
    }

    public int getMediaItemCount() {
        return 0;
    }

    /**
     * The items from start, at most count of them.
     */
    public ArrayList<MediaItem> getMediaItem(int start, int count) {
        return new ArrayList<MediaItem>();
    }

    public boolean isLeafAlbum() {
        return false;
    }

    public abstract String getName();

    /**
     * Brings the set up to date and returns its data version.
     */
    public abstract long reload();
}
