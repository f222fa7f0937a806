/*
 * Makes the fragment's bottom selection menu visible as soon as an animation starts, so the menu
 * is shown for the whole run of the animation; the end and repeat callbacks do nothing.
 */
package com.tencent.albummanage.module.local.photo;

import android.view.View;
import android.view.animation.Animation;

class AnimationStartListener implements Animation.AnimationListener {
  final BasePhotoListFragment owner;

  AnimationStartListener(BasePhotoListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    this.owner.bottomMenuSelection.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationEnd(Animation animation) {
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
