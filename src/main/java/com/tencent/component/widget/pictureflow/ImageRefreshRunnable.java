/*
 * When run, re-sets the view's current drawable through its own setImageDrawable.
 */
package com.tencent.component.widget.pictureflow;

class ImageRefreshRunnable implements Runnable
{
    final TransformImageView view;

    ImageRefreshRunnable(TransformImageView transformImageView) {
        view = transformImageView;
    }

    public void run()
    {
        view.setImageDrawable(view.getDrawable());
    }

}
