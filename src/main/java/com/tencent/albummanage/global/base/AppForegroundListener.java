/*
 * Tracks foreground and background transitions by setting the shared static
 * BusinessBaseApplication.appRunInBackground flag; entering the foreground also calls
 * broadcastStopCreateThumb, while entering the background only calls doNothing.
 */
package com.tencent.albummanage.global.base;

import android.app.Application;

import com.tencent.component.app.ApplicationStateCallback;

class AppForegroundListener
    implements ApplicationStateCallback
{
    final BusinessBaseApplication app;

    AppForegroundListener(BusinessBaseApplication baseApplication)
    {
        super();
        app = baseApplication;
    }

    @Override
    public void onApplicationEnterForeground(Application application) {
    	BusinessBaseApplication.appRunInBackground = false;
    	BusinessBaseApplication.broadcastStopCreateThumb();
    }

    @Override
    public void onApplicationEnterBackground(Application application) {
    	BusinessBaseApplication.appRunInBackground = true;
    	BusinessBaseApplication.doNothing();
    }
}
