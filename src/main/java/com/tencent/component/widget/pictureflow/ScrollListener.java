package com.tencent.component.widget.pictureflow;

/**
 * Start and end of the picture's fling scrolling, as PictureFlowTouchHandler reports them.
 */
public interface ScrollListener extends FlingListener
{
}
