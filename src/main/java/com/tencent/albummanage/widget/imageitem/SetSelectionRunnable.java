/*
 * Holds a position and a pixel offset, and defers setSelectionFromTop so the call can be posted to
 * run later on the given list.
 */
package com.tencent.albummanage.widget.imageitem;

import android.widget.ListView;

final class SetSelectionRunnable
  implements Runnable
{
  final ListView listView;
  final int position;
  final int offset;

  SetSelectionRunnable(ListView listView, int position, int offset)
  {
    this.listView = listView;
    this.position = position;
    this.offset = offset;
  }

  @Override
  public void run()
  {
    this.listView.setSelectionFromTop(this.position, this.offset);
  }
}
