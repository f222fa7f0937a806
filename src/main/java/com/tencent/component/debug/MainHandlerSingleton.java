/*
 * Builds the main-thread handler singleton. create casts its argument to Void and returns a new
 * BaseHandler on the main looper.
 */
package com.tencent.component.debug;

import android.os.Looper;

import com.tencent.component.utils.Singleton;
import com.tencent.component.utils.handler.BaseHandler;

final class MainHandlerSingleton extends Singleton
{
    protected Object create(Object args)
    {
        return createMainHandler((Void) args);
    }

    protected BaseHandler createMainHandler(Void args)
    {
        return new BaseHandler(Looper.getMainLooper());
    }
}
