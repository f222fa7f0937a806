/*
 * Answers debug-mode questions from a static flag or from the application's manifest flags.
 */
package com.tencent.component.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class DebugFlags
{
    /**
     * Private and not assigned anywhere in this class, so isEnabled returns false.
     */
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }


    /**
     * The null-context fallback uses the static flag; otherwise only the FLAG_DEBUGGABLE bit
     * decides, and a null ApplicationInfo gives false.
     */
    public static boolean isDebuggable(Context context) {
        boolean result;
        if (context == null)
            result = isEnabled();
        else {
            ApplicationInfo info = context.getApplicationInfo();
            result = (info != null) && ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        return result;
    }
}
