package com.tencent.albummanage.widget.imageitem;

import android.graphics.drawable.Drawable;

public abstract interface ThumbLoadCallback
{
  public abstract void onThumbLoaded(String paramString, Drawable paramDrawable, int paramInt1, boolean paramBoolean, int paramInt2);
}
