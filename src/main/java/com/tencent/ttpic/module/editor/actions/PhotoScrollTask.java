package com.tencent.ttpic.module.editor.actions;

import com.tencent.ttpic.module.editor.PhotoView;

/**
 * Shifts photoView by the fixed dx and dy on each run; owner is only stored.
 */
class PhotoScrollTask implements Runnable
{
    final PhotoView photoView;
    final float dx, dy;
    final FlipHAction owner;

    PhotoScrollTask(FlipHAction owner, PhotoView photoView, float dx, float dy)
    {
        this.owner = owner;
        this.photoView = photoView;
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void run()
    {
        photoView.translateBy(dx, dy);
    }
}
