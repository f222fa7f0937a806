/*
 * Shows a message as a long toast using the save task's context; it is posted to the main looper
 * because saveBitmap runs on a worker thread.
 */
package com.tencent.ttpic.util;

import android.widget.Toast;

class ToastRunnable implements Runnable {
  /**
   * The whole toast text, a fixed notice followed by the new path.
   */
  final String savePath;
  final BitmapSaveTask bitmapSaveTask;

  ToastRunnable(BitmapSaveTask bitmapSaveTask, String savePath) {
    this.bitmapSaveTask = bitmapSaveTask;
    this.savePath = savePath;
  }

  @Override
  public void run() {
    Toast.makeText(bitmapSaveTask.context, savePath, Toast.LENGTH_LONG).show();
  }
}
