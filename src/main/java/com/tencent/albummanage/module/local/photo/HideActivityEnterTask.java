/*
 * Main-thread task that hides the activity-entry banner: it removes the layout, clears the count
 * text and stops the text area taking clicks, undoing ShowActivityEnterTask.
 */
package com.tencent.albummanage.module.local.photo;

import android.view.View;

import com.tencent.albummanage.util.Logger;

class HideActivityEnterTask implements Runnable {
  final ActivityEnterCapacityListener owner;

  HideActivityEnterTask(ActivityEnterCapacityListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    Logger.d("BasePhotoListFragment", "BasePhotoListFragment: activity enter hide");
    this.owner.owner.enterLayout.setVisibility(View.GONE);
    this.owner.owner.giftCountView.setText("");
    this.owner.owner.enterTextLayout.setClickable(false);
  }
}
