/*
 * Supplies the viewer's local photo set. readPhotos picks the source list by mType. loadPhotos
 * copies that list into mPhotos under the list's own lock and gives mDataVersion a new number.
 * getMediaItem wraps windows of mPhotos as AlbumManageLocalGroupItem objects. Each item's path
 * sits beside this set's path, under "image", keyed by the photo's uri in Base64 within braces. An
 * object already at that path is reused and updated rather than made again.
 */
package com.android.gallery3d.data;

import com.android.gallery3d.app.GalleryApp;
import com.android.gallery3d.util.Base64Utils;
import com.tencent.albummanage.business.album.AlbumFactory;
import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.business.album.EncryptAlbumHelper;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.favorite.FavoriteHelper;
import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.model.entity.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * The local photos the viewer pages through: the timeline (PHOTO_LIST), the unbacked-up photos
 * (UNBACKUP), one album (ALBUM, key = Base64 of its directory), the favourites (PHOTO_FAV), the
 * videos (PHOTO_VIDEO) or the private album (PHOTO_ENCRYPT). The list is read again each time the
 * first window is asked for.
 */
public class AlbumManageLocalGroup extends MediaSet {

    private final GalleryApp mApplication;
    private final String mType;
    private final String mKey;
    /**
     * Every access in this class locks on the list itself.
     */
    private final ArrayList<Photo> mPhotos = new ArrayList<Photo>();

    public AlbumManageLocalGroup(Path path, GalleryApp application, String type, String key) {
        super(path, nextVersionNumber());
        mApplication = application;
        mType = type;
        // Keys may arrive wrapped in braces, which unbrace removes before readPhotos decodes the
        // key from Base64.
        mKey = unbrace(key);
        loadPhotos();
    }

    /**
     * Strips one pair of outer braces: "{abc}" becomes "abc" and "{}" becomes an empty string,
     * while "{abc", "abc" and null come back unchanged.
     */
    static String unbrace(String s) {
        if (s != null && s.length() >= 2 && s.startsWith("{") && s.endsWith("}")) {
            return s.substring(1, s.length() - 1);
        }
        return s;
    }

    private List readPhotos() {
        // PHOTO_LIST, UNBACKUP, ALBUM and PHOTO_FAV must match in case, while PHOTO_VIDEO and
        // PHOTO_ENCRYPT match in any case. An unknown type gives null and so an empty set.
        if ("PHOTO_LIST".equals(mType)) {
            return PhotoListDataManager.getPhotoList();
        } else if ("UNBACKUP".equals(mType)) {
            return PhotoListDataHelper.getUnBackPhotoList();
        } else if ("ALBUM".equals(mType)) {
            // ALBUM and PHOTO_ENCRYPT decode mKey from Base64; PHOTO_VIDEO uses a fixed path and
            // ignores the key.
            return AlbumHelper.getAlbumPhotos(Base64Utils.decode(mKey));
        } else if ("PHOTO_FAV".equals(mType)) {
            return FavoriteHelper.getFavoriteViewPhotoList();
        } else if ("PHOTO_VIDEO".equalsIgnoreCase(mType)) {
            return AlbumHelper.getAlbumPhotos(AlbumFactory.VIDEO_PATH);
        } else if ("PHOTO_ENCRYPT".equalsIgnoreCase(mType)) {
            return EncryptAlbumHelper.getEncryptPhotoList(Base64Utils.decode(mKey));
        }
        return null;
    }

    private void loadPhotos() {
        // The source is read before the lock is taken, so the lock is held only while the list's
        // contents are swapped.
        List photos = readPhotos();
        synchronized (mPhotos) {
            mPhotos.clear();
            if (photos != null) {
                mPhotos.addAll(photos);
            }
        }
        // Each load gets a new version number, even when the same photos come back.
        mDataVersion = nextVersionNumber();
    }

    @Override
    public ArrayList<MediaItem> getMediaItem(int start, int count) {
        // Only a window starting at 0 reads the source again; later windows index the list as last
        // read.
        if (start == 0) {
            loadPhotos();
        }
        ArrayList<MediaItem> result = new ArrayList<MediaItem>();
        synchronized (mPhotos) {
            // A window past the end is empty. With start 0 and count Integer.MAX_VALUE, as
            // PhotoPage asks, the bound is simply the list's size.
            for (int i = start; i < mPhotos.size() && i < start + count; i++) {
                result.add(loadOrUpdateItem(mPhotos.get(i)));
            }
        }
        return result;
    }

    private MediaItem loadOrUpdateItem(Photo photo) {
        // The lookup and any creation happen together under DataManager.LOCK, as one step for
        // other holders of that lock.
        synchronized (DataManager.LOCK) {
            // The path depends only on this set's parent and the photo's uri. The same photo
            // therefore maps to the same item path from every set under that parent.
            Path path = mPath.getParent().getChild("image")
                    .getChild("{" + Base64Utils.encode(photo.getUri()) + "}");
            MediaObject item = path.getObject();
            // A reused item is given the fresh Photo and this set as its set path, so it follows
            // the set that last listed it.
            if (item instanceof AlbumManageLocalGroupItem) {
                ((AlbumManageLocalGroupItem) item).setPhoto(photo);
                ((AlbumManageLocalGroupItem) item).setSetPath(mPath);
                return (MediaItem) item;
            }
            return new AlbumManageLocalGroupItem(mPath, path, mApplication, photo);
        }
    }

    @Override
    public int getMediaItemCount() {
        synchronized (mPhotos) {
            return mPhotos.size();
        }
    }

    /**
     * Drops the photo with this uri from the set (not from the disk or the database).
     */
    public void deletePhoto(String uri) {
        synchronized (mPhotos) {
            for (int i = 0; i < mPhotos.size(); i++) {
                // Only the first photo with an equal uri is dropped, and the version changes only
                // when one was found.
                if (mPhotos.get(i).getUri().equals(uri)) {
                    mPhotos.remove(i);
                    mDataVersion = nextVersionNumber();
                    return;
                }
            }
        }
    }

    @Override
    public boolean isLeafAlbum() {
        return true;
    }

    @Override
    public String getName() {
        // The type string serves as the set's name, for example PHOTO_FAV.
        return mType;
    }

    @Override
    public long reload() {
        // Returns the current version without reading the source. After construction, only a
        // window from 0 or a successful deletePhoto changes it.
        return mDataVersion;
    }
}
