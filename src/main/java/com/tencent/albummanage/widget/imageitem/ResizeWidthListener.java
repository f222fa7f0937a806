/*
 * On each animation frame, sets the animated integer as the width of the list view's date area,
 * then has the list view relayout its scrollbar panel. Both casts require Integer values and
 * LinearLayout params on the date area.
 */
package com.tencent.albummanage.widget.imageitem;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class ResizeWidthListener
  implements ValueAnimator.AnimatorUpdateListener
{
  final ExpandableListView listView;

  ResizeWidthListener(ExpandableListView listView)
  {
    this.listView = listView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation)
  {
    int width = ((Integer)animation.getAnimatedValue()).intValue();
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.listView.dateArea.getLayoutParams();
    layoutParams.width = width;
    this.listView.dateArea.setLayoutParams(layoutParams);
    this.listView.relayoutScrollbarPanel();
  }
}
