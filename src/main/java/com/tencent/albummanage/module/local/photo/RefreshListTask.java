package com.tencent.albummanage.module.local.photo;

class RefreshListTask implements Runnable {
  final BasePhotoListFragment owner;
  final boolean clearAdapter;
  final boolean scrollToTop;

  RefreshListTask(BasePhotoListFragment owner, boolean clearAdapter, boolean scrollToTop) {
    this.owner = owner;
    this.clearAdapter = clearAdapter;
    this.scrollToTop = scrollToTop;
  }

  @Override
  public void run() {
    owner.setPhotoList(owner.loadPhotoEntities(true), clearAdapter, scrollToTop);
  }
}
