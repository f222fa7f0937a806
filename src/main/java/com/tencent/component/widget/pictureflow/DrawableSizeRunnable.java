package com.tencent.component.widget.pictureflow;

/**
 * Fits a drawable that was set before the view had a size, once layout has given it one.
 */
class DrawableSizeRunnable implements Runnable
{
    final ImprovedTransformImageView view;

    DrawableSizeRunnable(ImprovedTransformImageView view)
    {
        this.view = view;
    }

    @Override
    public void run()
    {
        view.updateBaseMatrix();
    }
}
