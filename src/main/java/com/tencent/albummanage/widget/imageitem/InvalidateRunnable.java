/*
 * When run, invalidates the list's title view, then invalidates the list over the rectangle taken
 * from the title's getDrawingRect, so that area is redrawn.
 */
package com.tencent.albummanage.widget.imageitem;

import android.graphics.Rect;

class InvalidateRunnable
  implements Runnable
{
  final ExpandableListView listView;

  InvalidateRunnable(ExpandableListView listView)
  {
    this.listView = listView;
  }

  @Override
  public void run()
  {
    Rect rect = new Rect();
    this.listView.titleView.invalidate();
    this.listView.titleView.getDrawingRect(rect);
    this.listView.invalidate(rect.left, rect.top, rect.right, rect.bottom);
  }
}
