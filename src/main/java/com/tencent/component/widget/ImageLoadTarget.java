package com.tencent.component.widget;

import android.graphics.drawable.Drawable;

/**
 * What an AsyncImageLoader delivers its picture to.
 */
public interface ImageLoadTarget
{
    void setImageDrawable(Drawable drawable);
}
