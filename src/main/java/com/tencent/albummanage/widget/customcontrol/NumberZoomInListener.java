/*
 * Second half of CornerNumButton's number animation: attached to the zoom-out, it plays the
 * zoom-in on the number view once zoom-out ends. It fills the owner's package-private
 * zoomInAnimation field, so that animation is loaded once and shared by later runs.
 */
package com.tencent.albummanage.widget.customcontrol;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.albummanage.R;

class NumberZoomInListener implements Animation.AnimationListener {
  final CornerNumButton owner;
  final Context context;

  NumberZoomInListener(CornerNumButton owner, Context context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public void onAnimationEnd(Animation anim) {
    startZoomIn();
  }

  @Override
  public void onAnimationRepeat(Animation anim) {}

  @Override
  public void onAnimationStart(Animation anim) {}

  private void startZoomIn() {
    if (owner.zoomInAnimation == null) {
      owner.zoomInAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_num);
    }
    if (owner.zoomInAnimation != null) {
      // Cancelling resets the reused animation so it replays from the start.
      owner.zoomInAnimation.cancel();
      owner.numberView.startAnimation(owner.zoomInAnimation);
    }
  }
}
