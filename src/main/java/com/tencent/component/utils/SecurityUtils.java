package com.tencent.component.utils;

import java.nio.charset.StandardCharsets;

public final class SecurityUtils {

    /**
     * The UTF-8 bytes of a string; null for null.
     */
    public static byte[] getBytes(String str) {
        return str == null ? null : str.getBytes(StandardCharsets.UTF_8);
    }
}
