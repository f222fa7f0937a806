/*
 * Runnable that calls refreshView on the overview activity when run, so a refresh can be posted
 * rather than run inline.
 */
package com.tencent.albummanage.module.cloud.overview;

class ActivityRefresher implements Runnable {
    final TaskOverViewActivity activity;

    ActivityRefresher(TaskOverViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.refreshView();
    }
}
