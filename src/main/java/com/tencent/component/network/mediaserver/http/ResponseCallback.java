package com.tencent.component.network.mediaserver.http;

/**
 * Follows the body of a response as it is sent: each chunk read from the source, the end of the
 * source, an error (fromSource false: writing to the client failed) and the end of sending.
 */
public interface ResponseCallback {
    void writeChunk(byte[] buffer, int count);

    void onComplete();

    void onError(Throwable error, boolean fromSource);

    void onClose();
}
