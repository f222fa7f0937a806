/*
 * A media item for one cloud photo or video. It is built on UriImage and points at the photo's big
 * remote URL with an image/jpeg type. It keeps the CloudPhoto and the path of its owning set. The
 * group swaps the photo through setPhoto when its status changes. The media type, play URI and
 * supported operations all depend on isVideo, and a null photo counts as an image. Deleting only
 * removes the photo from the owning AlbumManageCloudGroup's list, found through the DataManager.
 */
package com.android.gallery3d.data;

import android.net.Uri;

import com.android.gallery3d.app.GalleryApp;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.model.entity.Photo;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class AlbumManageCloudGroupItem extends UriImage {

    private static final String TAG = "AlbumManageCloudGroupItem";
    private Path mSetPath = null;
    private CloudPhoto mPhoto = null;
    private String bigRemoteUrl = "";
    private boolean hasGetContentType = false;
    private String currContentType = "image/jpeg";

    public AlbumManageCloudGroupItem(Path parent, Path path, GalleryApp application,
                                     CloudPhoto photo) {
        // The same big remote URL also forms the brace-wrapped key of this item's path in the
        // group.
        super(application, path, Uri.parse(photo.getBigRemoteUrl()), "image/jpeg");

        mSetPath = parent;
        mPhoto = photo;

        // Kept as a plain string for the content-type probe, which opens it as a java.net.URL.
        bigRemoteUrl = photo.getBigRemoteUrl();
    }

    public static MediaItem createFromPhoto(Path parent, Path path, GalleryApp app,
                                            CloudPhoto photo) {
        return new AlbumManageCloudGroupItem(parent, path, app, photo);
    }

    @Override
    public Path getSetPath() {
        return mSetPath;
    }

    public Photo getPhoto() {
        return mPhoto;
    }

    public void setPhoto(CloudPhoto photo) {
        mPhoto = photo;
    }

    @Override
    public void delete() {
        Path setPath = this.getSetPath();
        if (null != setPath) {
            DataManager manager = mApplication.getDataManager();
            // The set is looked up by the path stored at creation. Any set other than an
            // AlbumManageCloudGroup leaves the delete with no effect.
            MediaSet mediaSet = manager.getMediaSet(setPath);
            if (null != mediaSet &&
                    mediaSet instanceof AlbumManageCloudGroup) {
                ((AlbumManageCloudGroup) mediaSet).deleteCloudPhoto(mPhoto);
            }
        }
    }

    @Override
    public int getSupportedOperations() {
        // Videos and images return different operation flag sets; a null photo gets the image set.
        return null != mPhoto && mPhoto.isVideo() ? 131808 : 131680;
    }

    @Override
    public Uri getPlayUri() {
        // A null play URI is returned both for images and when no photo is held.
        return null != mPhoto && mPhoto.isVideo() ? Uri.parse(mPhoto.getPlayUrl())
                : null;
    }

    // 0: complete, -2: still processing, -1: failed or no photo
    public int getCurrVideoStatus() {
        int videoStatus = -1;
        if (null != mPhoto) {
            // isComplete is checked before isFailed, so a photo reporting both maps to 0.
            videoStatus = mPhoto.isComplete() ? 0 : (mPhoto.isFailed() ? -1 :
                    -2);
        }
        return videoStatus;
    }

    @Override
    public int getMediaType() {
        return null != mPhoto && mPhoto.isVideo() ? MEDIA_TYPE_VIDEO :
                MEDIA_TYPE_IMAGE;
    }

    // Detects the content type from the first bytes of the remote file
    private String getRemoteFileContentType() {
        if (hasGetContentType) {
            return currContentType;
        }

        InputStream inputStream = null;
        String contentType = null;
        try {
            URL url = new URL(bigRemoteUrl);
            inputStream = url.openStream();
            // Only the first three bytes serve as the signature key. read may fill fewer, and the
            // unfilled bytes stay zero.
            byte[] b = new byte[3];
            inputStream.read(b, 0, b.length);
            String value = bytesToHexString(b);
            if (value == null) {
                return null;
            }
            // The key is uppercase hex, so a lookup miss returns null.
            contentType = (String) FileType.mFileTypes.get(value);
        } catch (IOException e) {
            // On an IOException the error is logged, the stream is still closed in finally, and
            // null is returned.
            Log.e(TAG, e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return contentType;
    }

    private static String bytesToHexString(byte[] b) {
        StringBuilder stringBuilder = new StringBuilder();
        if (b == null || b.length <= 0) {
            return null;
        }
        for (int i = 0; i < b.length; i++) {
            // The mask turns signed bytes into 0 to 255, and single digits get a leading zero. For
            // example, bytes 0x0A, 0xFF, 0x00 give "0A", "FF", "00", which join into "0AFF00".
            String hv = Integer.toHexString(b[i] & 0xFF).toUpperCase();
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }
}
