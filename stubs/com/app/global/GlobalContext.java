/*
 * Stand-in for the host app's global-context singleton (com.app.global), which the media server
 * was written against: it hands out the running application as the Context.
 */
package com.app.global;

import android.content.Context;

import com.tencent.component.app.BaseApplication;

public final class GlobalContext {
    private static final GlobalContext instance = new GlobalContext();

    public static GlobalContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return BaseApplication.getInstance();
    }
}
