/*
 * Main-thread task that shows the activity-entry banner: the text area becomes clickable, the
 * count saved by ActivityEnterCapacityListener.onShow is written as text, and only then is the
 * layout made visible.
 */
package com.tencent.albummanage.module.local.photo;

import android.view.View;

import com.tencent.albummanage.util.Logger;

class ShowActivityEnterTask implements Runnable {
  final ActivityEnterCapacityListener owner;

  ShowActivityEnterTask(ActivityEnterCapacityListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    Logger.d("BasePhotoListFragment", "BasePhotoListFragment: activity enter show");
    this.owner.owner.enterTextLayout.setClickable(true);
    this.owner.owner.giftCountView.setText(Long.toString(this.owner.owner.giftCount));
    this.owner.owner.enterLayout.setVisibility(View.VISIBLE);
  }
}
