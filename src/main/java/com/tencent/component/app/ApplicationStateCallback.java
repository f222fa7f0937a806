package com.tencent.component.app;

import android.app.Application;

/**
 * Told when the first activity of the app starts (foreground) and when the last one stops
 * (background).
 */
public interface ApplicationStateCallback {
    void onApplicationEnterForeground(Application application);

    void onApplicationEnterBackground(Application application);
}
