package com.tencent.albummanage.widget.imageitem;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class ResizeWidthListener
  implements ValueAnimator.AnimatorUpdateListener
{
  final ExpandableListView listView;

  ResizeWidthListener(ExpandableListView paramExpandableListView)
  {
    this.listView = paramExpandableListView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    // Needs an int-valued animator; a float one would fail this cast.
    int i = ((Integer)paramValueAnimator.getAnimatedValue()).intValue();
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.listView.dateArea.getLayoutParams();
    layoutParams.width = i;
    this.listView.dateArea.setLayoutParams(layoutParams);
    // Lays out the scrollbar panel again on every frame so it follows dateArea's width.
    this.listView.relayoutScrollbarPanel();
  }
}
