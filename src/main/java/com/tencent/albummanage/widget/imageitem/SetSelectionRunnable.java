package com.tencent.albummanage.widget.imageitem;

import android.widget.ListView;

/**
 * Holds a position and offset so setSelectionFromTop can be posted and run later.
 */
final class SetSelectionRunnable
  implements Runnable
{
  final ListView listView;
  final int position;
  final int offset;

  SetSelectionRunnable(ListView paramListView, int paramInt1, int paramInt2)
  {
    this.listView = paramListView;
    this.position = paramInt1;
    this.offset = paramInt2;
  }

  @Override
  public void run()
  {
    this.listView.setSelectionFromTop(this.position, this.offset);
  }
}
