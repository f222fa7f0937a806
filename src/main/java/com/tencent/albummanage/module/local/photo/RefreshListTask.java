/*
 * Runnable that reloads photo entities with big-picture filtering requested and hands them to
 * setPhotoList, passing needUpdate as the scroll-to-top flag and showListView as the visibility
 * flag.
 */
package com.tencent.albummanage.module.local.photo;

class RefreshListTask implements Runnable {
  final BasePhotoListFragment owner;
  final boolean needUpdate;
  final boolean showListView;

  RefreshListTask(BasePhotoListFragment owner, boolean needUpdate, boolean showListView) {
    this.owner = owner;
    this.needUpdate = needUpdate;
    this.showListView = showListView;
  }

  @Override
  public void run() {
    owner.setPhotoList(owner.loadPhotoEntities(true), needUpdate, showListView);
  }
}
