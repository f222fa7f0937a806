/*
 * Confirming the dialog posts the cloud photo given at construction to the shared event bus, under
 * the "cloud" name with code 24580. Cancelling does nothing.
 */
package com.tencent.albummanage.widget.imageitem;

import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.widget.dialog.album.CancelOkCallback;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

class CloudPhotoCallback
  implements CancelOkCallback
{
  final ImageListItem imageListItem;
  final CloudPhoto cloudPhoto;

  CloudPhotoCallback(ImageListItem imageListItem, CloudPhoto cloudPhoto)
  {
    this.imageListItem = imageListItem;
    this.cloudPhoto = cloudPhoto;
  }

  @Override
  public void onCancel()
  {
  }

  @Override
  public void onOk()
  {
    // The photo is the event's payload, so a subscriber for this code gets the same instance this
    // callback was built with.
    EventBus.instance.post(new NamedEvent("cloud"), 24580, Event.EventRank.NORMAL, this.cloudPhoto);
  }
}
