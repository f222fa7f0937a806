/*
 * MultiTransformImageView that owns an AsyncImageLoader bound to itself and picks its layer type
 * each time a drawable is set, from the drawable's intrinsic size.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.component.widget.pictureflow.MultiTransformImageView;

public class AsyncMultiTransformImageView extends MultiTransformImageView implements ImageLoadTarget
{
    private final AsyncImageLoader imageLoader = new AsyncImageLoader(this, this);

    public AsyncMultiTransformImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AsyncMultiTransformImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageDrawable(Drawable d)
    {
        // Drawables larger than 2048px on a side are drawn through a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && d != null && isHardwareAccelerated())
        {
            // Reached only on API 11 and later, for a non-null drawable, while hardware
            // acceleration is on; in every other case the layer type is left unchanged.
            final int w = d.getIntrinsicWidth();
            final int h = d.getIntrinsicHeight();
            final int layerType = this.getLayerType();
            if (w > 2048 || h > 2048)
            {
                // use software layer
                if (layerType != View.LAYER_TYPE_SOFTWARE)
                {
                    this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
            else
            {
                // A drawable within 2048px on both sides removes a software layer, so after a
                // 3000x1000 image a following 1000x1000 one returns the view to LAYER_TYPE_NONE.
                if (layerType == View.LAYER_TYPE_SOFTWARE)
                {
                    // drop the software layer
                    this.setLayerType(View.LAYER_TYPE_NONE, null);
                }
            }
        }
        // The drawable is passed on to the superclass after any layer change.
        super.setImageDrawable(d);
    }
}
