/*
 * Updates the photo screen after photos leave cloudPhotos. If none remain, it presses the back
 * button to leave. Otherwise it rebuilds displayItems from the remaining photos and redraws the
 * list in its default state.
 */
package com.tencent.albummanage.module.cloud.album;

import com.tencent.albummanage.widget.imageitem.IImageList;

class RefreshPhotoListTask implements Runnable {
    final MoveCloudPhotosCallback owner;

    RefreshPhotoListTask(MoveCloudPhotosCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.cloudPhotos.isEmpty()) {
            owner.activity.backButton.performClick();
        } else {
            // Clearing first keeps rows for removed photos from staying in the list.
            owner.activity.displayItems.clear();
            owner.activity.displayItems.addAll(owner.activity.mergePhotosEntities(owner.activity.cloudPhotos));
            owner.activity.photoAdapter.notifyDataSetChanged();
            owner.activity.setViewState(IImageList.ViewState.Default);
        }
    }
}
