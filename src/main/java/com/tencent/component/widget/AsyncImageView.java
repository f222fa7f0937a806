/*
 * Image view that hands image loading to an AsyncImageLoader built with this view as both of its
 * arguments; loadImage passes the URI straight to that loader.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AsyncImageView extends ExtendImageView implements ImageLoadTarget
{
    private final AsyncImageLoader imageLoader = new AsyncImageLoader(this, this);
    
    public AsyncImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void loadImage(String uri)
    {
        imageLoader.loadImage(uri);
    }
}
