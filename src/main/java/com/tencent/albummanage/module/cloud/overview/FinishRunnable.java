/*
 * Runnable that finishes the overview activity; refreshView posts it 500 ms after closing an empty
 * screen.
 */
package com.tencent.albummanage.module.cloud.overview;

class FinishRunnable implements Runnable {
    final TaskOverViewActivity activity;

    FinishRunnable(TaskOverViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.finish();
    }
}
