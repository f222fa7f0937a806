/*
 * Passes animation progress through the shared InterpolatorCurves curve. The stored list view is
 * never read.
 */
package com.tencent.albummanage.widget.imageitem;

import android.view.animation.Interpolator;

import com.tencent.albummanage.util.interpolator.InterpolatorCurves;

class ToggleInterpolator
  implements Interpolator
{
  final ExpandableListView listView;

  ToggleInterpolator(ExpandableListView listView)
  {
    this.listView = listView;
  }

  @Override
  public float getInterpolation(float input)
  {
    return (float)InterpolatorCurves.interpolate(input);
  }
}
