/*
 * Feeds a list of photo entities into a photo list fragment: it copies them into the shared
 * mPhotosEntityList when given a different list, then shows the empty view or binds the data,
 * building the adapter on first use and otherwise notifying it, and finishes with refreshAdapter.
 */
package com.tencent.albummanage.module.local.photo;

import android.view.View;
import android.widget.BaseAdapter;

import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.imageitem.IImageList;
import com.tencent.albummanage.widget.imageitem.PhotoEntityAdapter;

import java.util.List;

class ListViewUpdater implements Runnable {
  final BasePhotoListFragment owner;
  final List entities;
  final boolean resetScroll;
  final boolean showListView;

  ListViewUpdater(BasePhotoListFragment owner, List entities, boolean resetScroll, boolean showListView) {
    this.owner = owner;
    this.entities = entities;
    this.resetScroll = resetScroll;
    this.showListView = showListView;
  }

  @Override
  public void run() {
    // The background is updated first; everything after it is skipped when the list view is null.
    this.owner.updateListBackground();
    if (this.owner.photoListView == null) {
      Logger.d("BasePhotoListFragment", "some wrong happen here!!!! listView is null");
    } else {
      // Empty input is only logged here; it still flows on to the empty-view branch below.
      if (this.entities.isEmpty()) {
        Logger.d("BasePhotoListFragment", "some wrong happen here!!!! photosEntities is Empty");
      }
      // Identity check: if the caller passed the fragment's own list, clearing it before addAll
      // would wipe the data, so the copy is skipped.
      if (this.entities != this.owner.mPhotosEntityList) {
        Logger.d("BasePhotoListFragment", "clear and reget mPhotosEntityList");
        this.owner.mPhotosEntityList.clear();
        this.owner.mPhotosEntityList.addAll(this.entities);
        this.owner.updateCachedData();
      }
      if (this.owner.mPhotosEntityList == null || !this.owner.mPhotosEntityList.isEmpty()) {
        this.owner.showEmptyView(false);
        // No adapter yet means this is the first bind, so the saved scroll position is restored;
        // later passes only notify the existing adapter.
        if (this.owner.photoListView.getImageAdapter() == null) {
          PhotoEntityAdapter adapter = new PhotoEntityAdapter(this.owner.activity, this.owner.mPhotosEntityList);
          this.owner.photoListView.setAdapter(adapter);
          this.owner.restorePosition(this.resetScroll);
        } else {
          Logger.i("BasePhotoListFragment", "BaseAdapter notifyDataSetChanged refresh ui");
          ((BaseAdapter) this.owner.photoListView.getImageAdapter()).notifyDataSetChanged();
          this.owner.setViewState(IImageList.ViewState.Default);
        }
      } else {
        this.owner.showEmptyView(true);
        Logger.i("BasePhotoListFragment", "BaseAdapter notifyDataSetChanged refresh ui while show empty view");
        BaseAdapter adapter = (BaseAdapter) this.owner.photoListView.getImageAdapter();
        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }
      }
      if (this.showListView) {
        this.owner.photoListView.setVisibility(View.VISIBLE);
      }
      this.owner.refreshAdapter();
    }
  }
}
