/*
 * Timer task that hops from the timer's background thread to the fragment's main handler to run
 * ShowHostViewTask there.
 */
package com.tencent.albummanage.module.local.photo;

import java.util.TimerTask;

class DelayedInitTask extends TimerTask {
  final LocalPhotoFragment owner;

  DelayedInitTask(LocalPhotoFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    this.owner.mainHandler.post(new ShowHostViewTask(this));
  }
}
