package com.tencent.ttpic.util;

import android.content.SharedPreferences;

public class PreferenceUtils {
    private static SharedPreferences prefs;

    /**
     * prefs must be assigned before this runs. apply() writes asynchronously.
     */
    public static void saveBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
