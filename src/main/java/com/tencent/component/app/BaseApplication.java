package com.tencent.component.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's base Application. BaseActivity reports its lifecycle here; from the count of started
 * activities the registered ApplicationStateCallbacks learn when the app enters the foreground and
 * the background. Its base sets up AppContext, which the long connection's client binds with.
 */
public class BaseApplication extends com.tencent.wnshelper.BaseApplication {
    private static BaseApplication instance;

    private final List<ApplicationStateCallback> callbacks = new ArrayList<ApplicationStateCallback>();
    private int startedActivities;

    public BaseApplication() {
        instance = this;
    }

    /**
     * The running application, once it has been created.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    public void registerApplicationCallbacks(ApplicationStateCallback callback) {
        synchronized (callbacks) {
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    private ApplicationStateCallback[] callbacks() {
        synchronized (callbacks) {
            return callbacks.toArray(new ApplicationStateCallback[callbacks.size()]);
        }
    }

    final void dispatchActivityStartedInner(Activity activity) {
        if (startedActivities++ == 0) {
            for (ApplicationStateCallback callback : callbacks()) {
                callback.onApplicationEnterForeground(this);
            }
        }
    }

    final void dispatchActivityStoppedInner(Activity activity) {
        if (startedActivities > 0 && --startedActivities == 0) {
            for (ApplicationStateCallback callback : callbacks()) {
                callback.onApplicationEnterBackground(this);
            }
        }
    }

    // The framework itself hands these to registered ActivityLifecycleCallbacks; the foreground
    // state depends on none of them.
    void dispatchActivityPausedInner(Activity activity) {
    }

    void dispatchActivityDestroyedInner(Activity activity) {
    }

    void dispatchActivitySaveInstanceStateInner(Activity activity, Bundle outState) {
    }

    void dispatchActivityResultInner(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    void dispatchActivityUserInteractionInner(Activity activity) {
    }

    void dispatchActivityUserLeaveHintInner(Activity activity) {
    }

    void dispatchActivityContentChangedInner(Activity activity) {
    }
}
