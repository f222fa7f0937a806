/*
 * Splits a photo list once, in the constructor, into items within FileUtil's size limit and
 * oversize images and videos, and counts each kind. The counts include oversize items. For 3
 * images with 1 too large, imageCount is 3, getResultPhotos holds 2 and getImageExceedSize holds
 * 1.
 */
package com.tencent.albummanage.business.backup;

import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class BackupFilterResult {
    private int imageCount;
    private int videoCount;
    private List<Photo> videoExceedSize;
    private List<Photo> imageExceedSize;

    private List<Photo> originPhotos;
    private List<Photo> resultPhotos;

    public BackupFilterResult(List<Photo> list) {
        // The list is kept by reference. Changes made to it after construction are not reflected,
        // because filtering has already run.
        originPhotos = list;
        resultPhotos = new ArrayList<>();
        imageCount = 0;
        videoCount = 0;
        imageExceedSize = new ArrayList<>();
        videoExceedSize = new ArrayList<>();
        // This call must come last, after every list and counter above has been set up.
        filterPhotos();
    }

    private void filterPhotos() {
        for (Photo photo : originPhotos) {
            if (photo.isVideo()) {
                videoCount++;
                if (FileUtil.isSizeWithinLimit(photo)) {
                    resultPhotos.add(photo);
                }else {
                    videoExceedSize.add(photo);
                }
            }else {
                imageCount++;
                if (FileUtil.isSizeWithinLimit(photo)) {
                    resultPhotos.add(photo);
                }else {
                    imageExceedSize.add(photo);
                }
            }
        }
    }

    /**
     * Returns the internal list, which mixes images and videos in input order.
     */
    public List<Photo> getResultPhotos() {
        return resultPhotos;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public List<Photo> getVideoExceedSize() {
        return videoExceedSize;
    }

    public List<Photo> getImageExceedSize() {
        return imageExceedSize;
    }
}
