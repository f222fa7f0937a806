/*
 * Drives one fling frame per run. It advances the touch handler's Scroller, moves the view by the
 * change since the last frame, and reposts itself until the scroller finishes, then reports
 * onFlingEnd. The last position lives in the handler's lastX and lastY, which fling() zeroes
 * before the first frame.
 */
package com.tencent.component.widget.pictureflow;

class FlingRunnable implements Runnable
{

    final PictureFlowTouchHandler touchHandler;

    ImprovedMultiTransformImageView view;

    public FlingRunnable(PictureFlowTouchHandler touchHandler, ImprovedMultiTransformImageView view) {
        super();
        this.touchHandler = touchHandler;
        this.view = view;
    }

    @Override
    public void run()
    {
        if (touchHandler.scroller.computeScrollOffset())
        {
            int nowX =  touchHandler.scroller.getCurrX();
            int nowY =  touchHandler.scroller.getCurrY();
            float deltaX = nowX- touchHandler.lastX;
            float deltaY = nowY - touchHandler.lastY;
            touchHandler.lastX = nowX;
            touchHandler.lastY = nowY;
            view.translateBy(deltaX, deltaY);
            view.post(this);
        } else if (touchHandler.flingListener != null) {
            touchHandler.flingListener.onFlingEnd();
        }
    }

}
