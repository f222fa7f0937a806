/*
 * Callback receiving how far each of four bound edges moved.
 */
package com.tencent.albummanage.widget.customlayout;

public interface LayoutCallback {
  void onBoundsChanged(int deltaLeft, int deltaTop, int deltaRight,
      int deltaBottom);
}
