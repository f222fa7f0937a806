/*
 * Runnable that puts the sort title of the list's first row after the headers into edit mode, but
 * only while the main activity shows the photo tab.
 */
package com.tencent.albummanage.module.local.photo;

import android.view.View;

import com.tencent.albummanage.R;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.widget.imageitem.ImageListItemTitle;

class HeaderTitleRefresher implements Runnable {
  final LocalPhotoFragment owner;

  HeaderTitleRefresher(LocalPhotoFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (this.owner.activity instanceof MainActivity && ((MainActivity) this.owner.activity).getCurrentTab() == MainActivity.MainTab.PHOTO) {
      // getChildAt indexes laid-out children, so this returns null when the list has no row past
      // its headers yet.
      View headerView = this.owner.photoListView.getChildAt(this.owner.photoListView.getHeaderViewsCount());
      if (headerView != null) {
        ImageListItemTitle sortTitle = (ImageListItemTitle) headerView.findViewById(R.id.list_item_title);
        if (sortTitle != null) {
          sortTitle.enterEditMode();
        }
      }
    }
  }
}
