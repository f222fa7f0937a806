/*
 * Contract for moves at a point: canMove asks whether a move is allowed there, and onMove reports
 * the move.
 */
package com.tencent.albummanage.widget.imageitem;

public abstract interface ItemMoveListener
{
  public abstract boolean canMove(int x, int y);

  public abstract void onMove(int x, int y);
}
