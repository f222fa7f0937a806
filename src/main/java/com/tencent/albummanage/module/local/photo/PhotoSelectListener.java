/*
 * Delete-dialog callback that, once photos are deleted, broadcasts event 4098 on the photolist
 * channel at CORE rank with the deleted entities and then asks AlbumProvider to update albums;
 * confirmation and message callbacks do nothing.
 */
package com.tencent.albummanage.module.local.photo;

import com.tencent.albummanage.model.AlbumProvider;
import com.tencent.albummanage.widget.dialog.DeleteCallback;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

import java.util.List;

class PhotoSelectListener implements DeleteCallback {
  final BasePhotoListFragment owner;

  PhotoSelectListener(BasePhotoListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onConfirmed(List photosEntityList, List photosEntityListToDelete) {
  }

  @Override
  public void onPhotosDeleted(List photosEntityList) {
    EventBus.instance.post(new NamedEvent("photolist"), 4098,
        Event.EventRank.CORE, photosEntityList);

    AlbumProvider.getInstance().updateAlbums(true, true);
  }

  @Override
  public void onMessage(String message) {
  }
}
