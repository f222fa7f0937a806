/*
 * Reports the Android SDK level the app runs on, from Build.VERSION.SDK_INT.
 */
package com.tencent.component.utils;

import android.os.Build;

public class PlatformUtil {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
