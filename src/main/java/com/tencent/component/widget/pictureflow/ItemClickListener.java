package com.tencent.component.widget.pictureflow;

/**
 * Taps, double taps and long presses on the picture that a PictureFlowTouchHandler recognises.
 */
public interface ItemClickListener extends GestureListener, DoubleTapListener
{
}
