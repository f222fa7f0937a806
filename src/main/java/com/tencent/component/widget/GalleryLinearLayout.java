package com.tencent.component.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The row inside a CustomGallery: an old item view is detached before the adapter reuses it.
 */
class GalleryLinearLayout extends LinearLayout
{
    GalleryLinearLayout(Context context)
    {
        super(context);
    }

    void recycleView(View view)
    {
        removeViewInLayout(view);
    }

    void addItemView(View child, int index, ViewGroup.LayoutParams params)
    {
        addView(child, index, params);
    }
}
