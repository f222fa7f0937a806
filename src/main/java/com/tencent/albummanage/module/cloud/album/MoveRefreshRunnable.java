/*
 * Refreshes CloudPhotoListActivity after MoveCallback has removed the moved photos from photoList.
 */
package com.tencent.albummanage.module.cloud.album;

import com.tencent.albummanage.widget.imageitem.IImageList;

class MoveRefreshRunnable implements Runnable {

    final MoveCallback callback;

        MoveRefreshRunnable(final MoveCallback callback) {
            this.callback = callback;
        }

    @Override
    public void run() {
        // When no photos remain, a back-button click leaves the screen rather than redrawing it.
        if (callback.activity.photoList.isEmpty()) {
            callback.activity.backButton.performClick();
        } else {
            // Rebuilt in place from photoList before the adapter is notified; the view then
            // returns to the Default state.
            callback.activity.photosEntityList.clear();
            callback.activity.photosEntityList.addAll(callback.activity.mergePhotosEntities(callback.activity.photoList));
            callback.activity.adapter.notifyDataSetChanged();
            callback.activity.setViewState(IImageList.ViewState.Default);
        }
    }
}
