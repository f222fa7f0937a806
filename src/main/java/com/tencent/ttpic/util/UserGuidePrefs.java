/*
 * Opens the private prefs_user_guide preferences on the first call and caches them; contexts
 * passed on later calls are ignored.
 */
package com.tencent.ttpic.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserGuidePrefs {

    private static SharedPreferences prefs = null;

    public static SharedPreferences getGuidePrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("prefs_user_guide", Context.MODE_PRIVATE);
        }

        return prefs;
    }
}
