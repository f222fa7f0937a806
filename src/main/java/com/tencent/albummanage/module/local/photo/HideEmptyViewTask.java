/*
 * Runnable that hides the fragment's new-album dot view, skipping the call when that view has not
 * been set.
 */
package com.tencent.albummanage.module.local.photo;

import android.view.View;

class HideEmptyViewTask implements Runnable {
  final BasePhotoListFragment owner;

  HideEmptyViewTask(BasePhotoListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (this.owner.newAlbumDotView != null) {
      this.owner.newAlbumDotView.setVisibility(View.GONE);
    }
  }
}
