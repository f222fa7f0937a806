/*
 * Clicks the activity's back button when run, so the click can be posted as a Runnable instead of
 * being made directly.
 */
package com.tencent.albummanage.module.cloud.album;

class PerformClickRunnable implements Runnable {

    final CloudPhotoListActivity activity;

    PerformClickRunnable(final CloudPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backButton.performClick();
    }
}
