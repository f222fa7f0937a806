package com.tencent.albummanage.widget.imageitem;

public abstract interface ItemMoveListener
{
  public abstract boolean canMove(int paramInt1, int paramInt2);

  public abstract void onMove(int paramInt1, int paramInt2);
}
