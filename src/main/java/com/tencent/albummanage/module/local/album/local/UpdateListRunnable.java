/*
 * Applies loaded photo entities on the handler's thread: it refills the fragment's list, toggles
 * the empty view, creates or refreshes the adapter, shows the list and schedules the footer count.
 * The adapter wraps the fragment's own list, so refilling it in place is what notifyDataSetChanged
 * reflects.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;
import android.widget.BaseAdapter;

import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.imageitem.IImageList;
import com.tencent.albummanage.widget.imageitem.PhotoEntityAdapter;

import java.util.List;

class UpdateListRunnable implements Runnable {

    private static final String TAG = "SelectPhotoFragment";

    final SelectPhotoFragment fragment;

    final List photos;

    UpdateListRunnable(SelectPhotoFragment fragment, List photos) {
        this.fragment = fragment;
        this.photos = photos;
    }

    @Override
    public void run() {


        fragment.updateListBackground();

        // A missing list view means onViewCreated never found it, so the run stops before touching
        // any data.
        if (fragment.photoListView == null) {
            Logger.warn(TAG, "some wrong happen here!!!! listView is null");
            return;
        }
        // An empty load is only logged; the run continues and shows the empty view below.
        if (photos.isEmpty()) {
            Logger.warn(TAG, "some wrong happen here!!!! photosEntities is Empty");
        }

        //// TODO 就地修改或者还是new一个返回新的Entity?
        fragment.photosEntities.clear();
        fragment.photosEntities.addAll(photos);

        if (null != fragment.photosEntities && fragment.photosEntities.isEmpty()) {
            fragment.showEmptyView(true);
            Logger.info(TAG, "BaseAdapter notifyDataSetChanged refresh ui while show empty view");
            BaseAdapter imageAdapter = (BaseAdapter) fragment.photoListView.getImageAdapter();
            if (imageAdapter != null) {
                imageAdapter.notifyDataSetChanged();
            }
        } else {
            fragment.showEmptyView(false);
            // The first non-empty load creates the adapter; later loads only notify it.
            if (fragment.photoListView.getImageAdapter() == null) {
                PhotoEntityAdapter imageAdapter = new PhotoEntityAdapter(fragment.contextRef.get(), fragment.photosEntities);
                fragment.photoListView.setAdapter(imageAdapter);
            } else {
                Logger.info(TAG, "BaseAdapter notifyDataSetChanged refresh ui");
                ((BaseAdapter) fragment.photoListView.getImageAdapter()).notifyDataSetChanged();
                // setViewState is a no-op in the fragment, which stays in Selection state.
                fragment.setViewState(IImageList.ViewState.Default);
            }
        }
        fragment.photoListView.setVisibility(View.VISIBLE);

        fragment.updateFooterCount();

    }
}
