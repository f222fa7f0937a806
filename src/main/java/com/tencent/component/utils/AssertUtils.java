package com.tencent.component.utils;

/**
 * Checks a condition the code relies on and fails fast when it does not hold.
 */
public final class AssertUtils {

    public static void assertTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError();
        }
    }
}
