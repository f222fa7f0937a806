/*
 * Tells whether the app is debuggable by testing FLAG_DEBUGGABLE in its ApplicationInfo; a null
 * context gives false.
 */
package com.tencent.component.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class AppUtils {

    public static boolean isDebuggable(Context context) {
        ApplicationInfo info = context == null ? null : context.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
