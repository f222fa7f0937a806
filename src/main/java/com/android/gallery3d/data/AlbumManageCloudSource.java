/*
 * A media source registered under "albummanagecloud" that maps paths to media objects. Only the
 * album pattern creates anything: an AlbumManageCloudGroup built from the wildcard segment.
 * Image-item paths match a pattern but return null here; those items are created by the group's
 * loadOrUpdateItem instead. Pause and resume do nothing, and URI and default-set lookups return
 * null.
 */
package com.android.gallery3d.data;

import android.net.Uri;

import com.android.gallery3d.app.GalleryApp;

public class AlbumManageCloudSource extends MediaSource {

    public static final int LOCAL_CLOUD_ALBUMSET = 0;
    public static final int LOCAL_CLOUD_IMAGE_ITEM = 3;
    private static final int NO_MATCH = -1;
    private GalleryApp mApplication;
    private PathMatcher mMatcher;

    public AlbumManageCloudSource(GalleryApp context) {
        super("albummanagecloud");
        mApplication = context;
        mMatcher = new PathMatcher();
        mMatcher.add("/albummanagecloud/PHOTO_CLOUD/*",
                LOCAL_CLOUD_ALBUMSET);

        mMatcher.add("/albummanagecloud/PHOTO_CLOUD/image/*",
                LOCAL_CLOUD_IMAGE_ITEM);
    }

    @Override
    public MediaObject createMediaObject(Path path) {
        GalleryApp application = mApplication;
        MediaObject object = null;

        switch (mMatcher.match(path)) {
            case LOCAL_CLOUD_ALBUMSET:
                // getVar(0) is the segment matched by "*", which the group expects wrapped in
                // braces.
                object = new AlbumManageCloudGroup(path, application,
                        mMatcher.getVar(0), 0);
                break;
        }

        return object;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public Path findPathByUri(Uri uri, String mimeType) {
        return null;
    }

    @Override
    public Path getDefaultSetOf(Path item) {

        return null;
    }

}
