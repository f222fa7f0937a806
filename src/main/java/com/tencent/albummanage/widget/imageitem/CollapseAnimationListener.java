/*
 * When a collapse animation ends, this listener hides the list view's scrollbar panel, measures it
 * again with the measure specs stored on the list view, and schedules a redraw. The start and
 * repeat callbacks are ignored.
 */
package com.tencent.albummanage.widget.imageitem;

import android.view.View;
import android.view.animation.Animation;

class CollapseAnimationListener
  implements Animation.AnimationListener
{
  final ExpandableListView listView;

  CollapseAnimationListener(ExpandableListView listView)
  {
    this.listView = listView;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    // If the panel was never created, the end of the animation changes nothing.
    if (this.listView.scrollbarPanel != null)
    {
      this.listView.scrollbarPanel.setVisibility(View.GONE);
      this.listView.measureChild(this.listView.scrollbarPanel, this.listView.measureWidthSpec, this.listView.measureHeightSpec);
      this.listView.postInvalidate();
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
  }
}
