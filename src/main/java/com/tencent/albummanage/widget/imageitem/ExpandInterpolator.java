package com.tencent.albummanage.widget.imageitem;

import android.view.animation.Interpolator;

import com.tencent.albummanage.util.interpolator.InterpolatorCurves;

/**
 * Maps progress through the shared InterpolatorCurves curve; the held list reference is not used
 * here.
 */
class ExpandInterpolator
  implements Interpolator
{
  final ExpandableListView listView;

  ExpandInterpolator(ExpandableListView paramExpandableListView)
  {
    this.listView = paramExpandableListView;
  }

  @Override
  public float getInterpolation(float paramFloat)
  {
    return (float)InterpolatorCurves.interpolate(paramFloat);
  }
}
