/*
 * Redraws the single row of the activity's photo list view at the position fixed when this object
 * was built.
 */
package com.tencent.albummanage.module.cloud.album;

class UpdateItemRunnable implements Runnable {
    final int position;
    final CloudPhotoListActivity activity;

    UpdateItemRunnable(CloudPhotoListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        this.activity.photoListView.updateItem(this.position);
    }
}
