package com.tencent.albummanage.widget.imageitem;

/**
 * PhotoEntityAdapter binds the entity at position minus headerCount, clamped at 0.
 */
public abstract interface TitleBinder
{
  public abstract void bindTitle(ImageListItemTitle title, int position, int headerCount);
}
