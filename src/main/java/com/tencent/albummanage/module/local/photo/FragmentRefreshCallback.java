/*
 * Action callback that ends selection mode on the owning fragment once an action completes,
 * passing along the fragment it was built with; start and error events are ignored.
 */
package com.tencent.albummanage.module.local.photo;

import android.app.Fragment;

import com.tencent.albummanage.widget.action.ActionCallback;

import java.util.List;

class FragmentRefreshCallback implements ActionCallback {
  final Fragment fragment;
  final BasePhotoListFragment owner;

  FragmentRefreshCallback(BasePhotoListFragment owner, Fragment fragment) {
    this.owner = owner;
    this.fragment = fragment;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onComplete(List list) {
    this.owner.finishSelection(fragment);
  }

  @Override
  public void onError(String message) {
  }
}
