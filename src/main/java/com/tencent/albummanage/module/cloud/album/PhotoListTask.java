/*
 * Runs one photo-list request for an album. It passes isLoadMore to CloudHelper.getEventPhoto
 * along with a PhotoListCallback that reports back under messageType.
 */
package com.tencent.albummanage.module.cloud.album;

import com.tencent.albummanage.business.cloud.CloudHelper;

class PhotoListTask implements Runnable {

    final CloudPhotoListActivity activity;

    final String albumId;

    final boolean isLoadMore;

    final int messageType;

    PhotoListTask(final CloudPhotoListActivity activity, final String albumId, final boolean isLoadMore, final int messageType) {
        this.activity = activity;
        this.albumId = albumId;
        this.isLoadMore = isLoadMore;
        this.messageType = messageType;
    }

    @Override
    public void run() {
        activity.profileLog("run getPhotoList inside threadpool ");
        // albumId must parse as a decimal long; otherwise Long.parseLong throws
        // NumberFormatException before any request is made.
        CloudHelper.getEventPhoto(Long.parseLong(albumId), isLoadMore, new PhotoListCallback(this));
    }
}
