package com.tencent.albummanage.global.config;

/**
 * Switches of the whole application.
 */
public final class GlobalConfig {

    /**
     * When true, MainActivity starts the first photo scan 10 s after it shows instead of at once.
     */
    public static boolean delayFirstScan = false;

    private GlobalConfig() {
    }
}
