package com.tencent.ttpic.module.editor.actions;

import com.tencent.ttpic.module.editor.PhotoView;

/**
 * Sets photoView's flip to the fixed flipX and flipY on each run; owner is only stored.
 */
class PhotoScrollTask implements Runnable
{
    final PhotoView photoView;
    final float flipX, flipY;
    final FlipHAction owner;

    PhotoScrollTask(FlipHAction owner, PhotoView photoView, float flipX, float flipY)
    {
        this.owner = owner;
        this.photoView = photoView;
        this.flipX = flipX;
        this.flipY = flipY;
    }

    @Override
    public void run()
    {
        photoView.setFlip(flipX, flipY);
    }
}
