/*
 * Builds the handler behind the background singleton. create casts its argument to Void and
 * returns a new BaseHandler bound to the looper of the handler thread that HandlerThreadFactory
 * returns for the name "BackGround_HandlerThread", so posted work runs on that thread rather than
 * the caller's.
 */
package com.tencent.component.debug;

import com.tencent.component.utils.Singleton;
import com.tencent.component.utils.handler.BaseHandler;
import com.tencent.component.utils.handler.BaseHandlerThread;
import com.tencent.component.utils.handler.HandlerThreadFactory;

final class BackgroundHandlerSingleton extends Singleton
{
    protected Object create(Object args)
    {
        return createBackgroundHandler((Void) args);
    }

    protected BaseHandler createBackgroundHandler(Void args)
    {
        BaseHandlerThread thread = HandlerThreadFactory.getHandlerThread("BackGround_HandlerThread");
        return new BaseHandler(thread.getLooper());
    }
}
