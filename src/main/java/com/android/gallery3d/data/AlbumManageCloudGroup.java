/*
 * A leaf media set that lists cloud photos taken from the list returned by
 * CloudPhotoListActivity.getCloudCacheList. Each photo is turned into an AlbumManageCloudGroupItem
 * by loadOrUpdateItem. It runs under DataManager.LOCK and reuses any item already registered at
 * the photo's path. The list is re-read when paging starts at index 0. Items call deleteCloudPhoto
 * from their delete() to drop their photo from this list.
 */
package com.android.gallery3d.data;

import android.net.Uri;
import android.text.TextUtils;

import com.android.gallery3d.app.GalleryApp;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.module.cloud.album.CloudPhotoListActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlbumManageCloudGroup extends MediaSet {

    private static final String TAG = "AlbumManageCloudGroup";
    private String mAlbumId = null;
    private List photos = null;
    private GalleryApp mApplication;

    public AlbumManageCloudGroup(Path path, long version) {
        super(path, version);
    }

    public AlbumManageCloudGroup(Path path, GalleryApp application,
                                 String albumId, int supportedOperations) {

        super(path, 0L);
        mApplication = application;

        if (!TextUtils.isEmpty(albumId)) {
            // Strip the surrounding brace characters from the path segment
            mAlbumId = albumId.substring(1, albumId.length() - 1);
            // Photos load only when an album id is given; otherwise photos stays null and the
            // count is 0.
            getCloudPhotos();
        }
    }

    /**
     * A null cache result keeps the previous list instead of clearing it.
     */
    private void getCloudPhotos() {
        ArrayList cachePhotos = CloudPhotoListActivity.getCloudCacheList();
        if (null != cachePhotos) {
            photos = cachePhotos;
        }
    }

    @Override
    public Uri getContentUri() {
        return null;
    }

    @Override
    public boolean isLeafAlbum() {
        return true;
    }

    @Override
    public ArrayList getMediaItem(int start, int count) {
        // The list is refreshed only on the first page, so later pages of the same pass index into
        // the same list. With 25 photos, start 0 and count 10 yields indices 0 to 9, and start 20
        // and count 10 yields 20 to 24.
        if (start == 0) {
            getCloudPhotos();
        }

        ArrayList results = new ArrayList();

        if (null != photos) {
            for (int i = start; i < photos.size() &&
                    i < start + count; i++) {
                MediaItem modeObject = loadOrUpdateItem(mPath, mApplication,
                        (CloudPhoto) photos.get(i));
                results.add(modeObject);
            }
        }

        return results;
    }


    @Override
    public int getSupportedOperations() {

        return 1645;
    }

    @Override
    public int getMediaItemCount() {
        return null != photos ? photos.size() : 0;
    }

    public MediaItem loadOrUpdateItem(Path parent, GalleryApp app,
                                      CloudPhoto cloudPhoto) {
        DataManager dataManager = mApplication.getDataManager();
        synchronized (DataManager.LOCK) {
            // The item path is a sibling "image" branch of this set's parent, with the
            // brace-wrapped remote URL as the key. For example, parent
            // /albummanagecloud/PHOTO_CLOUD/{id} gives /albummanagecloud/PHOTO_CLOUD/image/{url}.
            Path path = parent.getParent().getChild("image")
                    .getChild("{" + cloudPhoto.getBigRemoteUrl() + "}");
            // peekMediaObject only looks up an existing object. Any object found is cast to
            // AlbumManageCloudGroupItem, so nothing else may live at these paths.
            MediaItem item = (MediaItem) dataManager.peekMediaObject(path);
            if (null == item) {
                item = AlbumManageCloudGroupItem.createFromPhoto(parent, path, mApplication,
                        cloudPhoto);
            } else {
                CloudPhoto photo = (CloudPhoto) ((AlbumManageCloudGroupItem) item)
                        .getPhoto();

                if (photo != null) {
                    int status = photo.getStatus();

                    // Only a status change swaps in the new photo. Other changed fields keep the
                    // old photo object.
                    if ((status - cloudPhoto.getStatus()) != 0) {
                        ((AlbumManageCloudGroupItem) item).setPhoto(cloudPhoto);
                    }
                }
            }
            return item;
        }
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public long reload() {
        // The version never changes here; fresh data arrives only through getMediaItem at start 0.
        return mDataVersion;
    }

    public void deleteCloudPhoto(CloudPhoto cloudPhoto) {
        if (null == cloudPhoto || null == photos) {
            return;
        }

        // URIs are compared ignoring case, and only the first match is removed.
        Iterator it = photos.iterator();
        while (it.hasNext()) {
            String currUrl = ((CloudPhoto)it.next()).getUri();
            if (cloudPhoto.getUri().equalsIgnoreCase(currUrl)) {
                it.remove();
                break;
            }
        }
    }

}
