/*
 * Hides the fragment's bottom selection menu once an animation reports its end; INVISIBLE keeps
 * the menu's space in the layout, unlike GONE.
 */
package com.tencent.albummanage.module.local.photo;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.albummanage.util.AnimationEndCallback;

class AnimationEndCallbackImpl implements AnimationEndCallback {
  final BasePhotoListFragment owner;

  AnimationEndCallbackImpl(BasePhotoListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    this.owner.bottomMenuSelection.setVisibility(View.INVISIBLE);
  }
}
