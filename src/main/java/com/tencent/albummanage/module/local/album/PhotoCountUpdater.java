/*
 * Sets the footer text to the photo total, or hides the footer when the total is zero.
 */
package com.tencent.albummanage.module.local.album;

import android.view.View;

import com.tencent.albummanage.model.entity.PhotosEntity;

import java.util.List;

class PhotoCountUpdater implements Runnable {
    final AlbumPhotoListActivity activity;
    final List photoList;

    PhotoCountUpdater(AlbumPhotoListActivity activity, List photoList) {
        this.activity = activity;
        this.photoList = photoList;
    }

    @Override
    public void run() {
        if (activity.footerCountView != null) {
            int count = 0;
            // A given photoList wins. With null, the total is summed over the activity's groups,
            // e.g. counts 3 and 5 show 共8张 (8 photos). If there is no footer view, nothing
            // happens.
            if (photoList != null) {
                count = photoList.size();
            } else if (activity.photosEntities != null) {
                for (PhotosEntity entity : (List<PhotosEntity>) activity.photosEntities) {
                    count += entity.getCount();
                }
            }
            // A total of zero, including the case with no groups, hides the footer instead of
            // showing 共0张.
            if (count > 0) {
                activity.footerCountView.setVisibility(View.VISIBLE);
                activity.footerCountView.setText("共" + count + "张");
            } else {
                activity.footerCountView.setVisibility(View.GONE);
            }
        }
    }
}
