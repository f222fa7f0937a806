package com.tencent.component.widget.pictureflow;

/**
 * Fits a bitmap that was set before the view had a size, once layout has given it one.
 */
class BitmapSizeRunnable implements Runnable
{
    final ImprovedTransformImageView view;

    BitmapSizeRunnable(ImprovedTransformImageView view)
    {
        this.view = view;
    }

    @Override
    public void run()
    {
        view.updateBaseMatrix();
    }
}
