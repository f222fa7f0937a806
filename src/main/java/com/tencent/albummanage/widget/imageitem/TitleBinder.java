package com.tencent.albummanage.widget.imageitem;

/**
 * PhotoEntityAdapter binds the entity at the first int minus the second, clamped at 0.
 */
public abstract interface TitleBinder
{
  public abstract void bindTitle(ImageListItemTitle paramImageListItemTitle, int paramInt1, int paramInt2);
}
