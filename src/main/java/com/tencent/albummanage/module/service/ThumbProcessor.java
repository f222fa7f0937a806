/*
 * Builds missing thumbnails for a list of photos one by one and counts the photos visited, so
 * callers can tell whether a pass finished. A pass ends early when requestStop was called or the
 * running thread was interrupted, and allProcessed then reports false. reloadPhotos swaps in a
 * fresh list before a repeat pass, using the same fallback to photos without thumbnails when the
 * full list is null or empty.
 */
package com.tencent.albummanage.module.service;

import com.android.gallery3d.app.Log;
import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.thumb.ThumbGenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * 为照片列表批量生成缩略图
 * 
 */
public class ThumbProcessor {

    private List photos = new ArrayList();
    private int processedCount = 0;
    private boolean stopRequested;

    public ThumbProcessor(List photos) {
        // Copies the given list into a new ArrayList, so later changes to the caller's list do not
        // reach this processor.
        this.photos = new ArrayList<Photo>(photos);
        stopRequested = false;
    }

    public void reloadPhotos() {
        List photolist = PhotoListDataHelper.getAllPhotos();
        if (photolist == null || photolist.isEmpty()) {
            photolist = DataProvider.getInstance().getPhotosWithoutThumb();
        }
        photos = photolist;
    }

    public void createThumbs() {
        int photosLength = photos.size();
        Logger.debug("ImageLoadingService", "Processor fire photo size: " + photosLength);
        // Each pass resets the count and clears the stop flag, so a stop requested before
        // createThumbs begins has no effect on this pass.
        stopRequested = false;
        processedCount = 0;
        for (int i = 0; i < photos.size(); i++) {
            Photo photo = (Photo) photos.get(i);
            // Checked before each photo. Thread.interrupted also clears the interrupt flag, and
            // breaking here leaves processedCount below the list size.
            if (stopRequested || Thread.interrupted()) {
                Log.w("ImageLoadingService", " stop create thumb exit now!");
                break;
            }
            // Photos that already have a thumb are skipped but still counted. A failed build is
            // logged and also counted, so allProcessed can be true while some thumbs are missing.
            if (photo.getThumb() == null) {
                try {
                    String thumbPath = ThumbGenerator.createThumbWithSize(
                            photo, EnvUtil.getGridColumnWidth());
                    if (thumbPath != null) {
                        photo.setThumb(thumbPath);
                        // Pauses 200 ms after each thumbnail that was created.
                        Thread.sleep(200);
                    }
                } catch (Throwable tr) {
                    Logger.warn(ImageLoadingService.class.getName(),
                            tr.getMessage());
                }
            }
            processedCount = processedCount + 1;
        }
    }

    public void requestStop() {
        stopRequested = true;
    }

    public boolean isStopRequested() {
        return stopRequested;
    }

    public boolean allProcessed() {
        // An empty list never counts as processed. Example: with 3 photos and a pass stopped after
        // 2, 2 != 3 gives false.
        return !photos.isEmpty() && processedCount == photos.size();
    }
}
