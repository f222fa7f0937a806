package com.tencent.component.utils.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.component.debug.ExceptionHandler;
import com.tencent.component.utils.LogUtil;

/**
 * A Handler whose messages cannot take down their thread: what a message throws is logged and
 * handed to the ExceptionHandler.
 */
public class BaseHandler extends Handler {

    public BaseHandler(Looper looper) {
        super(looper);
    }

    public BaseHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Throwable t) {
            LogUtil.e("BaseHandler", "message " + msg.what + " failed", t);
            ExceptionHandler.getInstance().handle(t);
        }
    }
}
