package com.tencent.albummanage.module.cloud.album;

/**
 * Refreshes the downloadButton entry at position when run on the posting thread.
 */
class ItemUpdateRunnable implements Runnable {

    final CloudPhotoListActivity activity;

    final int position;

    ItemUpdateRunnable(final CloudPhotoListActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.downloadButton.setNumber(position);
    }
}
