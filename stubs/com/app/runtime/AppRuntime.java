/*
 * Stand-in for the host app's runtime singleton (com.app.runtime), which the media cache was
 * written against: it hands out the running application as the Context.
 */
package com.app.runtime;

import android.content.Context;

import com.tencent.component.app.BaseApplication;

public final class AppRuntime {
    private static final AppRuntime instance = new AppRuntime();

    public static AppRuntime getInstance() {
        return instance;
    }

    public Context getContext() {
        return BaseApplication.getInstance();
    }
}
