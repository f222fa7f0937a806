/*
 * Delivers the touch handler's delayed gesture messages on the main looper. Message 2 reports a
 * long press. Message 3 confirms a single tap once the double-tap window passes with no second
 * down. It reads and writes the touch handler's package-private state directly.
 */
package com.tencent.component.widget.pictureflow;

import android.os.Looper;
import android.os.Message;
import com.tencent.component.utils.handler.BaseHandler;

class GestureMessageHandler extends BaseHandler
{
    final PictureFlowTouchHandler touchHandler;

    GestureMessageHandler(PictureFlowTouchHandler pictureFlowTouchHandler) {
        // Touch events arrive on the main thread, so the tap and long-press timeouts run there.
        super(Looper.getMainLooper());
        touchHandler = pictureFlowTouchHandler;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 2: // 长按
                touchHandler.onLongPressTimeout();
                break;
            case 3: // 单击确认
                // A confirm that arrives while the finger is still down is dropped.
                if (touchHandler.doubleTapListener != null && !touchHandler.pressed) {
                    touchHandler.doubleTapListener.onSingleTapConfirmed(touchHandler.lastDownEvent);
                }
                break;

            default:
                // Any other what value throws.
                throw new RuntimeException("Unknown message " + msg);
        }
    }
}
