/*
 * Runs on a decode thread's looper and passes every message it receives to its GifDecodeTask's
 * handleDecodeMessage.
 */
package com.tencent.component.cache.image.entry;

import android.os.Looper;
import android.os.Message;

import com.tencent.component.utils.handler.BaseHandler;

class DecodeHandler extends BaseHandler
{
    final GifDecodeTask task;

    DecodeHandler(GifDecodeTask task, Looper looper)
    {
        super(looper);
        this.task = task;
    }

    @Override
    public void handleMessage(Message message) {
        this.task.handleDecodeMessage(this, message);
    }
}
