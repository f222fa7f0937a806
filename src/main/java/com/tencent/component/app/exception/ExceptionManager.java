package com.tencent.component.app.exception;

import android.content.Context;

import com.tencent.component.utils.LogUtil;

/**
 * Writes an exception the app caught to its log. Returns whether it was an OutOfMemoryError, the
 * case the app then reacts to.
 */
public final class ExceptionManager {

    public static boolean handleException(Context context, Throwable t) {
        if (t == null) {
            return false;
        }
        LogUtil.e("ExceptionManager", "caught in " + (context == null ? null : context.getPackageName()), t);
        return t instanceof OutOfMemoryError;
    }
}
