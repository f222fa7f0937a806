/*
 * A single method that yields a TempFileCleaner, the type HttpSession calls cleanup on.
 */
package com.tencent.component.network.mediaserver.http;

public interface CleanerFactory {
    TempFileCleaner create();
}
