/*
 * Chains two animations on an AnimateImageButton: set as the listener of the first, it starts the
 * stored second animation on the same button once the first ends.
 */
package com.tencent.albummanage.widget.customcontrol;

import android.view.animation.Animation;

class ButtonAnimationListener implements Animation.AnimationListener {
  final AnimateImageButton button;
  final Animation animation;

  ButtonAnimationListener(AnimateImageButton button, Animation animation) {
    this.button = button;
    this.animation = animation;
  }

  @Override
  public void onAnimationEnd(Animation anim) {
    button.startAnimation(animation);
  }

  @Override
  public void onAnimationRepeat(Animation anim) {}

  @Override
  public void onAnimationStart(Animation anim) {}
}
