/*
 * Maps animation progress through the shared curve in InterpolatorCurves. The stored list view
 * plays no part in the result.
 */
package com.tencent.albummanage.widget.imageitem;

import android.view.animation.Interpolator;

import com.tencent.albummanage.util.interpolator.InterpolatorCurves;

class ExpandInterpolator
  implements Interpolator
{
  final ExpandableListView listView;

  ExpandInterpolator(ExpandableListView listView)
  {
    this.listView = listView;
  }

  @Override
  public float getInterpolation(float input)
  {
    return (float)InterpolatorCurves.interpolate(input);
  }
}
