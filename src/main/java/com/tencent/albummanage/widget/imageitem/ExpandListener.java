package com.tencent.albummanage.widget.imageitem;

import android.animation.Animator;
import android.view.View;

class ExpandListener
  implements Animator.AnimatorListener
{
  final ExpandableListView listView;

  ExpandListener(ExpandableListView listView)
  {
    this.listView = listView;
  }

  @Override
  public void onAnimationCancel(Animator animation)
  {
  }

  @Override
  public void onAnimationEnd(Animator animation)
  {
  }

  @Override
  public void onAnimationRepeat(Animator animation)
  {
  }

  @Override
  public void onAnimationStart(Animator animation)
  {
    // The twin of HideAnimatorListener: the date area shows before it widens, and the panel is laid
    // out again with it.
    this.listView.dateArea.setVisibility(View.VISIBLE);
    this.listView.relayoutScrollbarPanel();
  }
}
