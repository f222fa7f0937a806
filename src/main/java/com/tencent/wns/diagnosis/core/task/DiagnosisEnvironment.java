package com.tencent.wns.diagnosis.core.task;

import java.io.File;

/**
 * Whether packets can be captured here: a tcpdump binary and root (su).
 */
public class DiagnosisEnvironment {
    static final String[] TCPDUMP = { "/system/xbin/tcpdump", "/system/bin/tcpdump" };
    static final String[] SU = { "/system/xbin/su", "/system/bin/su" };

    public static boolean isSupported() {
        return find(TCPDUMP) != null && find(SU) != null;
    }

    static String find(String[] paths) {
        for (String p : paths) {
            if (new File(p).exists()) {
                return p;
            }
        }
        return null;
    }
}
