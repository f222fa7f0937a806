/*
 * When run, passes the view's current drawable back to the same view's setImageDrawable.
 */
package com.tencent.component.widget.pictureflow;

class ImageRedrawRunnable implements Runnable
{
    final TransformImageView view;

    ImageRedrawRunnable(TransformImageView transformImageView) {
        view = transformImageView;
    }

    public void run()
    {
        view.setImageDrawable(view.getDrawable());
    }

}
