package com.tencent.component.network.mediaserver.http;

/** Deletes the temporary files of one connection. */
public interface TempFileCleaner {
    void cleanup();
}
