/*
 * Orders photos by modification date ascending, so the earliest-modified photo sorts first; equal
 * dates compare as 0.
 */
package com.tencent.albummanage.business.album;

import com.tencent.albummanage.model.entity.Photo;

import java.util.Comparator;

/**
 * 升启排序
 *
 */
class AlbumHelper$ComparatorPhoto implements Comparator<Photo> {

    @Override
    public int compare(Photo lhs, Photo rhs) {
        return (lhs.getDateModified()) > (rhs.getDateModified()) ? 1
                : (lhs.getDateModified()) < (rhs.getDateModified()) ? -1 : 0;
    }

}
