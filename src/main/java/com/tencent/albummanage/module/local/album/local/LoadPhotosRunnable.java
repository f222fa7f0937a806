/*
 * Hands loaded photo entities to SelectPhotoFragment.showPhotos. It runs on a worker thread and
 * relies on showPhotos to post the UI work to the handler.
 */
package com.tencent.albummanage.module.local.album.local;

import java.util.List;

class LoadPhotosRunnable implements Runnable {



    final SelectPhotoFragment fragment;

    final List photos;

    LoadPhotosRunnable(SelectPhotoFragment fragment, List photos) {
        this.fragment = fragment;
        this.photos = photos;
    }

    @Override
    public void run() {
        fragment.showPhotos(photos);
    }
}
