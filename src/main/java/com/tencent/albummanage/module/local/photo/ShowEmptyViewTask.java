/*
 * Runnable that makes the fragment's new-album dot view visible, skipping the call when that view
 * has not been set.
 */
package com.tencent.albummanage.module.local.photo;

import android.view.View;

class ShowEmptyViewTask implements Runnable {
  final BasePhotoListFragment owner;

  ShowEmptyViewTask(BasePhotoListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (this.owner.newAlbumDotView != null) {
      this.owner.newAlbumDotView.setVisibility(View.VISIBLE);
    }
  }
}
