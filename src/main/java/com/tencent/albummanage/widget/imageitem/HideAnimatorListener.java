/*
 * When the hide animation ends, the list view's date area is removed from layout with GONE, and
 * then the list view relayouts its scrollbar panel.
 */
package com.tencent.albummanage.widget.imageitem;

import android.animation.Animator;
import android.view.View;

class HideAnimatorListener
  implements Animator.AnimatorListener
{
  final ExpandableListView listView;

  HideAnimatorListener(ExpandableListView listView)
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
    // Android's Animator also calls this after a cancel, so a cancelled hide still leaves the area
    // gone.
    this.listView.dateArea.setVisibility(View.GONE);
    this.listView.relayoutScrollbarPanel();
  }

  @Override
  public void onAnimationRepeat(Animator animation)
  {
  }

  @Override
  public void onAnimationStart(Animator animation)
  {
  }
}
