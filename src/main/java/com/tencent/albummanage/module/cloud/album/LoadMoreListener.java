/*
 * Answers the photo list's load-more request using the hasMore flag that PhotoListCallback stores
 * on CloudPhotoListActivity.
 */
package com.tencent.albummanage.module.cloud.album;

import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.cloudphotolist.PhotoListLoadListener;
import com.tencent.albummanage.widget.imageitem.IImageList;

class LoadMoreListener implements PhotoListLoadListener {

    final CloudPhotoListActivity activity;

    LoadMoreListener(final CloudPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        Logger.info("CloudPhotoListActivity", "has more " + activity.hasMore);
        if (activity.hasMore) {
            // While photos are being selected, no page is requested and loadMoreComplete is not
            // called either.
            if (activity.viewState != IImageList.ViewState.Selection) {
                activity.loadMorePhotos();
            }
        } else {
            // With no further pages, the list's loading state is ended at once.
            activity.photoListView.loadMoreComplete();
        }
    }
}
