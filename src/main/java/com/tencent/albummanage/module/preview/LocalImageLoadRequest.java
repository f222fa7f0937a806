/*
 * Local image request bound to a gallery viewer. The superclass receives the application of the
 * viewer's activity, the path, type and local file path, and null as its last argument.
 */
package com.tencent.albummanage.module.preview;

import com.android.gallery3d.app.GalleryApp;
import com.android.gallery3d.data.AlbumManageLocalGroupItem;
import com.android.gallery3d.data.Path;

class LocalImageLoadRequest extends AlbumManageLocalGroupItem.LocalImageRequest {
    final GalleryViewer viewer;

    LocalImageLoadRequest(GalleryViewer viewer, GalleryApp app, Path path, int type, String localFilePath) {
        super((GalleryApp) viewer.activity.getApplication(), path, type, localFilePath, null);
        this.viewer = viewer;
    }
}
