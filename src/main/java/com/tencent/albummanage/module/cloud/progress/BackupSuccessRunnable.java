/*
 * Posted by onNotify to the UI thread; removes the backup row whose path equals the event's data
 * string, then refreshes the list.
 */
package com.tencent.albummanage.module.cloud.progress;

import com.tencent.albummanage.util.Logger;
import com.tencent.component.utils.eventoriginal.Event;

class BackupSuccessRunnable implements Runnable {
  private final Event event;
  private final CloudTaskActivity activity;

  BackupSuccessRunnable(CloudTaskActivity activity, Event event) {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run() {
    // The event data must be a String key; any other type throws ClassCastException here.
    String key = (String) event.data;
    activity.backupTasks.remove(activity.findTask(activity.backupTasks, key));
    Logger.info("CloudTaskActivity", "上传成功:" + key);
    activity.refreshList();
  }
};
