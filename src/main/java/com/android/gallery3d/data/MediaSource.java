package com.android.gallery3d.data;

import android.net.Uri;

/**
 * Makes the media objects of the paths that start with its prefix.
 */
public abstract class MediaSource {

    private final String mPrefix;

    protected MediaSource(String prefix) {
        mPrefix = prefix;
    }

    public String getPrefix() {
        return mPrefix;
    }

    public abstract MediaObject createMediaObject(Path path);

    public void pause() {
    }

    public void resume() {
    }

    public Path findPathByUri(Uri uri, String type) {
        return null;
    }

    public Path getDefaultSetOf(Path item) {
        return null;
    }
}
