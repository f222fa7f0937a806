/*
 * Sets the activity's download button number to a count captured at construction, so the update
 * can be deferred by posting it.
 */
package com.tencent.albummanage.module.cloud.album;

class ItemUpdateRunnable implements Runnable {

    final CloudPhotoListActivity activity;

    final int count;

    ItemUpdateRunnable(final CloudPhotoListActivity activity, final int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        activity.downloadButton.setNumber(count);
    }
}
