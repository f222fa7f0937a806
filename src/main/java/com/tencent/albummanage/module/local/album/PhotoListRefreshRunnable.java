/*
 * Replaces the activity's groups with those from UnBackPhotoSyncRunnable on the UI thread, without
 * filtering. It then updates the empty state, refreshes the adapter and passes null so the footer
 * is recounted from the groups.
 */
package com.tencent.albummanage.module.local.album;

import java.util.List;

class PhotoListRefreshRunnable implements Runnable {
    final UnBackPhotoSyncRunnable parent;
    final List photoEntities;

    PhotoListRefreshRunnable(UnBackPhotoSyncRunnable parent, List photoEntities) {
        this.parent = parent;
        this.photoEntities = photoEntities;
    }

    @Override
    public void run() {
        parent.activity.photosEntities.clear();
        parent.activity.photosEntities.addAll(photoEntities);
        parent.activity.setEmptyState(parent.activity.photosEntities.size() <= 0);
        parent.activity.getBaseAdapter().notifyDataSetChanged();
        parent.activity.updateFooterCount(null);
    }
}
