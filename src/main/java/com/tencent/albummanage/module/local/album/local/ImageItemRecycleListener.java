/*
 * Recycler hook for the photo list: when a row view is scrapped for reuse, pending cloud preloads
 * on its image item are cancelled.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.widget.imageitem.ImageListItem;

class ImageItemRecycleListener implements AbsListView.RecyclerListener {



    final SelectPhotoFragment fragment;

    ImageItemRecycleListener(SelectPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        ImageListItem item = (ImageListItem) view.findViewById(R.id.list_item_image_list);
        // Rows without that child view give null here and are skipped.
        if (null != item) {
            item.cancelCloudPreloads();
        }
    }
}
