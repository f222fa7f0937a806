/*
 * Runs on the UI thread with the groups loaded by AlbumDataLoader. It replaces the activity's
 * photo groups, then updates the empty state, the adapter and the footer count.
 */
package com.tencent.albummanage.module.local.album;

import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.util.Logger;

import java.util.ArrayList;

class AlbumDataApplier implements Runnable {
    final AlbumDataLoader loader;
    final ArrayList data;

    AlbumDataApplier(AlbumDataLoader loader, ArrayList data) {
        this.loader = loader;
        this.data = data;
    }

    @Override
    public void run() {
        // The list is cleared before any check, so null data, empty data and a single group with
        // zero photos all leave it empty and show the empty state.
        loader.activity.photosEntities.clear();
        // 需要对此时已经删除了所有图片的情况除错
        if (data == null || data.isEmpty()) {
            Logger.e("AlbumPhotoListActivity", "all photos is deleted!!!");
        } else if (data.size() == 1 && data.get(0) != null && ((PhotosEntity) data.get(0)).getPhotoList().size() <= 0) {
            // 只有一个空分组时不添加
        } else {
            loader.activity.photosEntities.addAll(data);
        }
        loader.activity.setEmptyState(loader.activity.photosEntities.size() <= 0);
        loader.activity.getBaseAdapter().notifyDataSetChanged();
        loader.activity.updateFooterCount(null);
    }
}
