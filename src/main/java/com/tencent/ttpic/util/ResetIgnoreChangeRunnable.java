/*
 * Re-enables NewPhotoBroadCast content-change handling that the save task muted; the task posts it
 * to the main looper with a two-second delay.
 */
package com.tencent.ttpic.util;

import com.tencent.albummanage.business.database.NewPhotoBroadCast;

class ResetIgnoreChangeRunnable implements Runnable {
  final BitmapSaveTask bitmapSaveTask;

  ResetIgnoreChangeRunnable(BitmapSaveTask bitmapSaveTask) {
    this.bitmapSaveTask = bitmapSaveTask;
  }

  @Override
  public void run() {
    NewPhotoBroadCast.setIgnoreContentChange(false);
  }
}
