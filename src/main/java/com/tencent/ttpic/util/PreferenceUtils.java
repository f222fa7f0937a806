/*
 * Writes booleans to the default shared preferences, which are fetched once at class
 * initialization, so the application context must exist by then.
 */
package com.tencent.ttpic.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tencent.albummanage.global.base.BusinessBaseApplication;

public class PreferenceUtils {
    private static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BusinessBaseApplication.getAppContext());

    /**
     * Writes to the app's default preferences. apply() writes asynchronously.
     */
    public static void saveBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
