/*
 * Reads flags and extras from an intent, treating a null intent as false.
 */
package com.tencent.ttpic.util;

import android.content.Intent;

import java.util.List;

public final class IntentUtils {
    /**
     * 根据intent来确定是否用来表示是否支持启动应用后返回，默认为支持
     * 返回true，表示支持启动返回，否则不支持
     */
    public static boolean isInvokedBackable(Intent intent) {
        // A missing extra counts as true, but a null intent gives false.
        return intent != null && intent.getBooleanExtra("invoked_backable", true);
    }

    public static boolean isExternalCallback(Intent intent) {
        return false;
    }

    /**
     * True only when EXTRA_STREAM holds a parcelable list with at least one item.
     */
    public static boolean hasStreamExtras(Intent intent) {
        boolean hasStream = false;
        if (intent != null) {
            List list = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (list != null && list.size() > 0) {
                hasStream = true;
            }
        }
        return hasStream;
    }
}
