/*
 * Background task that loads one thumbnail and hands it to a weakly held ThumbLoadCallback
 * together with the list position and a numeric load type. Cloud photos go through the image
 * cache, which either returns a drawable at once or delivers it later through
 * CloudPhotoImageListener. Local photos try a chain of ThumbDrawableUtil sources in a fixed order,
 * and after a file or EXIF decode a ThumbDecodeJob is queued to refresh the thumbnail. If the
 * callback has been collected, results are dropped.
 */
package com.tencent.albummanage.widget.imageitem;

import android.graphics.drawable.Drawable;

import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.imageload.PhotoTaskManager;
import com.tencent.component.cache.key.ImageCacheManager;
import com.tencent.component.cache.key.ImageLoadListener;
import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadTask;

import java.lang.ref.WeakReference;

public class PhotoDecodeJob implements ThreadTask {

    private static ImageLoadListener imageListener;
    private Photo photo;
    /**
     * Held weakly so that a queued job does not keep the callback reachable.
     */
    private WeakReference listRef;
    private int listPosition = -1;

    public PhotoDecodeJob(Photo photo, ThumbLoadCallback listener, int position) {
        this.photo = photo;
        this.listPosition = position;
        listRef = new WeakReference(listener);
    }

    @Override
    public Object run(ThreadContext context) {
        // A null photo produces no callback at all.
        if (photo != null) {
            if (photo instanceof CloudPhoto) {
                loadCloudPhoto();
            } else {
                loadLocalPhoto();
            }
        }
        return null;
    }

    private final void loadCloudPhoto() {
        imageListener = new CloudPhotoImageListener(this);
        // A non-null return is delivered right away. A null return leaves delivery to
        // CloudPhotoImageListener when the cache calls onImageLoaded.
        Drawable drawable = ImageCacheManager
                .getInstance(BusinessBaseApplication.getAppContext())
                .loadImage(((CloudPhoto) photo).getThumbRemoteUrl(), imageListener);
        if (drawable != null) {
            deliverDrawable(photo.getUri(), drawable, 3);
        }
    }

    private final void loadLocalPhoto() {
        // Every local decode is sized to the grid column width.
        int decodeThumbSize = EnvUtil.getGridColumnWidth();

        Drawable thumbDrawable = null;
        if (photo != null) {
            // Encrypted photos try the local thumb first. If that fails they fall through to the
            // same chain as other photos.
            if (photo.isEncrypt()) {
                thumbDrawable = ThumbDrawableUtil.loadLocalThumb(photo);
                if (thumbDrawable != null) {
                    deliverDrawable(photo.getUri(), thumbDrawable, 1);
                    return;
                }
            }
            // Order of attempts: the cached thumb, then for videos createThumbDrawable. Other
            // photos try the file decode, then EXIF, then refreshThumb, then
            // decodeThumbOrFallback, and the chain stops at the first non-null drawable.
            thumbDrawable = ThumbDrawableUtil.loadCachedThumb(photo);
            if (thumbDrawable != null) {
                deliverDrawable(photo.getUri(), thumbDrawable, 1);
            } else if (photo.isVideo()) {
                thumbDrawable = ThumbDrawableUtil.createThumbDrawable(photo, decodeThumbSize);
                if (thumbDrawable == null) {
                    photo.setDecodeThumbFail(true);
                } else {
                    photo.setDecodeThumbFail(false);
                }
                // For videos, the result is delivered even when it is null, so the callback hears
                // the outcome either way, and the failure flag is recorded on the photo.
                deliverDrawable(photo.getUri(), thumbDrawable, 4);
            } else {
                thumbDrawable = ThumbDrawableUtil.decodeFileThumb(photo, decodeThumbSize);
                if (thumbDrawable != null) {
                    deliverDrawable(photo.getUri(), thumbDrawable, 2);
                    // A successful file or EXIF decode is followed by a delayed refresh job for
                    // the same photo and position.
                    postDecodeJob(photo);
                } else {
                    thumbDrawable = ThumbDrawableUtil.decodeExifThumb(photo, decodeThumbSize);
                    if (thumbDrawable != null) {
                        deliverDrawable(photo.getUri(), thumbDrawable, 5);
                        postDecodeJob(photo);
                    }

                    else {
                        thumbDrawable = ThumbDrawableUtil.refreshThumb(photo, decodeThumbSize);
                        if (thumbDrawable != null) {
                            deliverDrawable(photo.getUri(), thumbDrawable, 1);
                            Logger.info("PhotoDecodeJob", "decode photo by you tu");
                        } else {
                            thumbDrawable = ThumbDrawableUtil.decodeThumbOrFallback(photo, decodeThumbSize);
                            if (thumbDrawable != null) {
                                deliverDrawable(photo.getUri(), thumbDrawable, 0);
                                Logger.info("PhotoDecodeJob", "decode photo by origin photo");
                            }
                        }
                    }
                }
            }
        }
    }

    // 刷新缓存
    private void postDecodeJob(Photo photo) {
        // The callback is read here and held strongly by the queued job until it runs. If the
        // callback is already gone, null is passed on and the later job skips delivery.
        ThumbLoadCallback listener = (ThumbLoadCallback) listRef.get();
        int position = listPosition;
        PhotoTaskManager.submitDelayed(new ThumbDecodeJob(this, photo, listener, position));
    }

    /**
     * Passes the refresh flag as false along with this job's list position. The result is dropped
     * without notice if the callback has been collected.
     */
    final void deliverDrawable(String url, Drawable d, int loadType) {
        ThumbLoadCallback loadDelegate = (ThumbLoadCallback) listRef.get();
        if (loadDelegate != null) {
            loadDelegate.onThumbLoaded(url, d, loadType, false, listPosition);
        }
    }
}
