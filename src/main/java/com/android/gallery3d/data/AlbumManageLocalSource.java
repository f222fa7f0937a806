package com.android.gallery3d.data;

import com.android.gallery3d.app.GalleryApp;
import com.android.gallery3d.util.Base64Utils;
import com.tencent.albummanage.model.entity.Photo;

/**
 * Serves paths under /albummanage: sets /albummanage/TYPE/KEY (TYPE a PhotosEntity type name or
 * UNBACKUP, KEY a group id, an index or a Base64 directory in braces) and their items
 * /albummanage/TYPE/image/{Base64 uri}.
 */
public class AlbumManageLocalSource extends MediaSource {

    private static final int LOCAL_SET = 0;
    private static final int LOCAL_IMAGE_ITEM = 1;

    private final GalleryApp mApplication;
    private final PathMatcher mMatcher = new PathMatcher();

    public AlbumManageLocalSource(GalleryApp application) {
        super("albummanage");
        mApplication = application;
        mMatcher.add("/albummanage/*/*", LOCAL_SET);
        mMatcher.add("/albummanage/*/image/*", LOCAL_IMAGE_ITEM);
    }

    @Override
    public MediaObject createMediaObject(Path path) {
        switch (mMatcher.match(path)) {
            case LOCAL_SET:
                return new AlbumManageLocalGroup(path, mApplication, mMatcher.getVar(0), mMatcher.getVar(1));
            case LOCAL_IMAGE_ITEM:
                // An item asked for before its set was listed knows only its uri.
                Photo photo = new Photo();
                photo.setUri(Base64Utils.decode(AlbumManageLocalGroup.unbrace(mMatcher.getVar(1))));
                return new AlbumManageLocalGroupItem(null, path, mApplication, photo);
            default:
                return null;
        }
    }
}
