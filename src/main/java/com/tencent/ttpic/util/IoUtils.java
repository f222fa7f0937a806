/*
 * Closes streams without throwing, for finally blocks where a close failure must not mask the
 * result, and exposes platform separator constants.
 */
package com.tencent.ttpic.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public class IoUtils {
    public static void closeQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ex) {
                // pass
            }
        }
    }

    public static void closeQuietly(OutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ex) {
                // pass
            }
        }
    }

    public static final char SEPARATOR_CHAR = File.separatorChar;
    public static final String LINE_SEPARATOR;

    static {
        // The value is whatever PrintWriter.println writes, so it follows the platform line
        // separator; the buffer of 4 chars is only an initial capacity.
        final StringWriter buf = new StringWriter(4);
        final PrintWriter out = new PrintWriter(buf);
        out.println();
        LINE_SEPARATOR = buf.toString();
    }
}
