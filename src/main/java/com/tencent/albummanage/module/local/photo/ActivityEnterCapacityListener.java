/*
 * Relays show and hide signals for the activity-entry banner of a photo list fragment, posting
 * each view change to the main looper.
 */
package com.tencent.albummanage.module.local.photo;

import android.os.Handler;
import android.os.Looper;

import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.feedback.ActivityEnterListener;

class ActivityEnterCapacityListener implements ActivityEnterListener {
  final BasePhotoListFragment owner;

  ActivityEnterCapacityListener(BasePhotoListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onShow(long total) {
    Logger.d("BasePhotoListFragment", "BasePhotoListFragment: activity enter show by up capacity:" + total);
    // Stored before posting so ShowActivityEnterTask can read this count when it runs on the main
    // thread.
    this.owner.giftCount = total;
    new Handler(Looper.getMainLooper()).post(new ShowActivityEnterTask(this));
  }

  @Override
  public void onHide() {
    new Handler(Looper.getMainLooper()).post(new HideActivityEnterTask(this));
  }
}
