/*
 * Holds a handler for the main looper, created when the class is first used.
 */
package com.tencent.component.debug;

import android.os.Looper;

import com.tencent.component.utils.handler.BaseHandler;

class MainHandlerHolder
{
    static final BaseHandler mainHandler = new BaseHandler(Looper.getMainLooper());
}
