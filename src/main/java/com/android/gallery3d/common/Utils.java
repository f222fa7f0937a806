package com.android.gallery3d.common;

import java.io.Closeable;

public class Utils {

    /**
     * Closes c if it is not null; a failure to close is ignored.
     */
    public static void closeSilently(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Throwable t) {
            // nothing more can be done for it
        }
    }
}
