/*
 * Wraps a Photo entity as a gallery media item. The media type, the content and play Uris and the
 * deletion all read that Photo, and requestImage hands a LocalImageRequest the file to decode on a
 * thread-pool worker. Deleting goes through the DataManager to the AlbumManageLocalGroup at
 * mSetPath. That path is null when AlbumManageLocalSource made the item from its path alone, and
 * delete then does nothing.
 */
package com.android.gallery3d.data;

import android.graphics.Bitmap;
import android.net.Uri;

import com.android.gallery3d.app.GalleryApp;
import com.android.gallery3d.util.ThreadPool;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.DigestUtil;

import java.io.File;

/**
 * A local photo or video of an AlbumManageLocalGroup. Its picture is the file itself, decrypted
 * for a private photo; a video shows its thumbnail.
 */
public class AlbumManageLocalGroupItem extends MediaItem {

    private final GalleryApp mApplication;
    private Path mSetPath;
    /**
     * Replaced by setPhoto; getContentUri, getMediaType, delete and requestImage all dereference
     * it, so it must not be null when they are called.
     */
    private Photo mPhoto;

    public AlbumManageLocalGroupItem(Path setPath, Path path, GalleryApp application, Photo photo) {
        // Each new item takes a fresh number from the shared version counter.
        super(path, nextVersionNumber());
        mSetPath = setPath;
        mApplication = application;
        mPhoto = photo;
    }

    /**
     * Decodes a local picture file (decrypting a private one) to the size of the type, turned by
     * the photo's orientation when a photo is given.
     */
    public static class LocalImageRequest implements ThreadPool.Job<Bitmap> {
        private final GalleryApp mApplication;
        private final Path mPath;
        private final int mType;
        private final String mLocalFilePath;
        private final Photo mPhoto;

        public LocalImageRequest(GalleryApp application, Path path, int type, String localFilePath, Photo photo) {
            mApplication = application;
            mPath = path;
            mType = type;
            mLocalFilePath = localFilePath;
            mPhoto = photo;
        }

        @Override
        public Bitmap run(ThreadPool.JobContext jc) {
            // A missing file or a cancelled job returns null before any decoding starts.
            if (mLocalFilePath == null || jc.isCancelled()) {
                return null;
            }
            Bitmap bitmap;
            // Encrypted files are decoded by DigestUtil without a size, so the target size of the
            // type applies only to plain files.
            if (DigestUtil.isEncryptedFile(mLocalFilePath)) {
                bitmap = DigestUtil.decodeEncryptedBitmap(mLocalFilePath);
            } else {
                bitmap = DecodeUtils.decodeFile(mLocalFilePath, getTargetSize(mType));
            }
            // Only a positive orientation turns the picture, so 0 leaves it as decoded; 90, for
            // example, swaps its width and height.
            if (bitmap != null && mPhoto != null && mPhoto.getOrientation() > 0) {
                bitmap = DecodeUtils.rotate(bitmap, mPhoto.getOrientation());
            }
            return bitmap;
        }
    }

    public Photo getPhoto() {
        return mPhoto;
    }

    public void setPhoto(Photo photo) {
        mPhoto = photo;
    }

    void setSetPath(Path setPath) {
        mSetPath = setPath;
    }

    @Override
    public Path getSetPath() {
        return mSetPath;
    }

    @Override
    public void delete() {
        // With no set path the lookup is skipped; a set that is not an AlbumManageLocalGroup is
        // left alone.
        MediaSet set = mSetPath == null ? null : mApplication.getDataManager().getMediaSet(mSetPath);
        if (set instanceof AlbumManageLocalGroup) {
            ((AlbumManageLocalGroup) set).deletePhoto(mPhoto.getUri());
        }
    }

    @Override
    public Uri getContentUri() {
        return Uri.fromFile(new File(mPhoto.getUri()));
    }

    @Override
    public Uri getPlayUri() {
        // Only a video has a play Uri, and it is the same file Uri as its content Uri.
        return mPhoto.isVideo() ? getContentUri() : null;
    }

    @Override
    public int getMediaType() {
        return mPhoto.isVideo() ? MEDIA_TYPE_VIDEO : MEDIA_TYPE_IMAGE;
    }

    @Override
    public ThreadPool.Job<Bitmap> requestImage(int type) {
        // A video decodes its thumbnail file instead of the video; if getThumb gives null, the job
        // returns null.
        String file = mPhoto.isVideo() ? mPhoto.getThumb() : mPhoto.getUri();
        return new LocalImageRequest(mApplication, mPath, type, file, mPhoto);
    }
}
