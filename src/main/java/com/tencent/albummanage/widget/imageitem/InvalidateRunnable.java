package com.tencent.albummanage.widget.imageitem;

import android.graphics.Rect;

/**
 * Invalidates titleView, then only the list region given by the title's drawing rect.
 */
class InvalidateRunnable
  implements Runnable
{
  final ExpandableListView listView;

  InvalidateRunnable(ExpandableListView paramExpandableListView)
  {
    this.listView = paramExpandableListView;
  }

  @Override
  public void run()
  {
    Rect localRect = new Rect();
    this.listView.titleView.invalidate();
    this.listView.titleView.getDrawingRect(localRect);
    this.listView.invalidate(localRect.left, localRect.top, localRect.right, localRect.bottom);
  }
}
