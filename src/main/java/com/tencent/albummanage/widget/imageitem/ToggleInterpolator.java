package com.tencent.albummanage.widget.imageitem;

import android.view.animation.Interpolator;

import com.tencent.albummanage.util.interpolator.InterpolatorCurves;

/**
 * Same curve as ExpandInterpolator; the list reference is not used here.
 */
class ToggleInterpolator
  implements Interpolator
{
  final ExpandableListView listView;

  ToggleInterpolator(ExpandableListView paramExpandableListView)
  {
    this.listView = paramExpandableListView;
  }

  @Override
  public float getInterpolation(float paramFloat)
  {
    return (float)InterpolatorCurves.interpolate(paramFloat);
  }
}
