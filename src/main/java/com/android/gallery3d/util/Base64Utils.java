package com.android.gallery3d.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Turns a file path or uri into one path segment free of '/' and braces, and back.
 */
public class Base64Utils {

    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String s) {
        return s == null ? "" : Base64.encodeToString(s.getBytes(UTF8), FLAGS);
    }

    public static String decode(String s) {
        return s == null ? null : new String(Base64.decode(s, FLAGS), UTF8);
    }
}
