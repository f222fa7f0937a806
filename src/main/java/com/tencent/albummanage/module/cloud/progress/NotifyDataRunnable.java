/*
 * Redraws the task list when run on the UI thread; does nothing while the MergeAdapter has not
 * been created.
 */
package com.tencent.albummanage.module.cloud.progress;

class NotifyDataRunnable implements Runnable {
  private final CloudTaskActivity activity;

  NotifyDataRunnable(CloudTaskActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (activity.adapter != null) {
      activity.adapter.notifyDataSetChanged();
    }
  }
}
