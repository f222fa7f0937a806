/*
 * When the list moves a row to its scrap heap, cancels the cloud preloads of the image item inside
 * it, so a row leaving the screen drops its pending preloads; rows without that item view are
 * skipped.
 */
package com.tencent.albummanage.module.local.photo;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.widget.imageitem.ImageListItem;

class ImageItemRecycler implements AbsListView.RecyclerListener {
  final BasePhotoListFragment owner;

  ImageItemRecycler(BasePhotoListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onMovedToScrapHeap(View view) {
    ImageListItem layout = (ImageListItem) view.findViewById(R.id.list_item_image_list);
    if (layout != null) {
      layout.cancelCloudPreloads();
    }
  }
}
