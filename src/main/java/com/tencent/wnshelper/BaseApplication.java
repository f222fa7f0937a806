/*
 * Application entry that initialises AppContext first, then keeps the application context in a
 * static field; getAppContext returns null before onCreate.
 */
package com.tencent.wnshelper;

import android.app.Application;
import android.content.Context;

import com.tencent.base.AppContext;

public class BaseApplication extends Application {

    private static Context appContext = null;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        appContext = getApplicationContext();
    }

    public static Context getAppContext(){
        return  appContext;
    }
}
