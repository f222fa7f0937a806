package com.tencent.ttpic.util;

import android.content.Context;

/**
 * Holds the application context so that it is accessible anywhere in the app.
 */

public class AppContextHolder {

    private static Context context = null;

    /**
     * Returns null until the field is set.
     */
    public static Context getContext() {
        return context;
    }

}
