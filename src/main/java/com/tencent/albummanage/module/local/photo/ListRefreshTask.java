/*
 * Runnable that redraws every child of the photo list and refreshes its title, doing nothing if
 * the list view is null.
 */
package com.tencent.albummanage.module.local.photo;

class ListRefreshTask implements Runnable {
  final BasePhotoListFragment owner;

  ListRefreshTask(BasePhotoListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (owner.photoListView != null) {
      owner.photoListView.invalidateAllChildren();
      owner.photoListView.refreshTitle();
    }
  }
}
