/*
 * When a mark action completes, refreshes the fragment's UI first and then records markType for
 * the photos captured at construction through PhotoListDataHelper; onComplete's own list argument,
 * onStart and onError are ignored.
 */
package com.tencent.albummanage.module.local.photo;

import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.widget.action.ActionCallback;

import java.util.List;

class MarkPhotosCallback implements ActionCallback {
  final BasePhotoListFragment owner;
  final List photos;
  final int markType;

  MarkPhotosCallback(BasePhotoListFragment owner, List photos, int markType) {
    this.owner = owner;
    this.photos = photos;
    this.markType = markType;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onComplete(List list) {
    this.owner.updateUIWhenMarkPhotosDone();
    PhotoListDataHelper.updateMarkPhotos(photos, markType);
  }

  @Override
  public void onError(String message) {
  }
}
