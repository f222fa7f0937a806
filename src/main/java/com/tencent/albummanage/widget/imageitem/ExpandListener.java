package com.tencent.albummanage.widget.imageitem;

import android.animation.Animator;

class ExpandListener
  implements Animator.AnimatorListener
{
  final ExpandableListView listView;

  ExpandListener(ExpandableListView paramExpandableListView)
  {
    this.listView = paramExpandableListView;
  }

  @Override
  public void onAnimationCancel(Animator paramAnimator)
  {
  }

  @Override
  public void onAnimationEnd(Animator paramAnimator)
  {
  }

  @Override
  public void onAnimationRepeat(Animator paramAnimator)
  {
  }

  @Override
  public void onAnimationStart(Animator paramAnimator)
  {
    // The twin of HideAnimatorListener: the date area shows before it widens, and the panel is laid
    // out again with it.
    this.listView.dateArea.setVisibility(0);
    this.listView.relayoutScrollbarPanel();
  }
}
