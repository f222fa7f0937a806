/*
 * Updates the footer label with the total photo count on the UI thread, hiding it when the list is
 * small.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;

import com.tencent.albummanage.business.data.PhotoListDataManager;

class UpdateCountRunnable implements Runnable {



    final SelectPhotoFragment fragment;

    UpdateCountRunnable(SelectPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (null != fragment.footerCount) {
            long totalPhotoCount = PhotoListDataManager.getPhotoList().size();
            // The label is hidden only when there are both at most 16 photos and at most 4
            // entities. For example, 10 photos in 3 groups hide it, while 20 photos show the count
            // 20.
            if (totalPhotoCount <= SelectPhotoFragment.SECOND_IMAGE_COUNT
                    && fragment.photosEntities.size() <= SelectPhotoFragment.FIRST_IMAGE_COUNT) {
                fragment.footerCount.setVisibility(View.GONE);
            } else {
                fragment.footerCount.setVisibility(View.VISIBLE);
                fragment.footerCount.setText("共" + totalPhotoCount + "张");
            }
        }
    }
}
