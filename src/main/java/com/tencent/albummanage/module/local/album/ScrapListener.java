/*
 * When the list recycles a row, cancels the cloud preloads of that row's image item.
 */
package com.tencent.albummanage.module.local.album;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.widget.imageitem.ImageListItem;

class ScrapListener implements AbsListView.RecyclerListener {
    final AlbumPhotoListActivity activity;

    ScrapListener(AlbumPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        ImageListItem imageItem = (ImageListItem) view.findViewById(R.id.list_item_image_list);
        // Rows without a list_item_image_list view give null and are skipped.
        if (imageItem != null) {
            imageItem.cancelCloudPreloads();
        }
    }
}
