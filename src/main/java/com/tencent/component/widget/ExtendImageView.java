package com.tencent.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView base of the component's image views.
 */
public class ExtendImageView extends ImageView
{
    public ExtendImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
}
