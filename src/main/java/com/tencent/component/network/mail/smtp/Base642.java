package com.tencent.component.network.mail.smtp;

import android.util.Base64;

/** Base64 for mail bodies: one unbroken line per call, the caller breaks lines itself. */
final class Base642 {
    static byte[] encode(byte[] input, int offset, int length, int flags) {
        return Base64.encode(input, offset, length, flags | Base64.NO_WRAP);
    }
}
