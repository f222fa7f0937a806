/*
 * Receives request outcomes: a result with its code and payload, an error with its code and
 * message, or pushed data.
 */
package com.tencent.wns.data.protocol;

public interface RequestCallback {

    public void onResult(long uin, int ret, Object obj, boolean combined);

    public void onError(long uin, int errCode, String message);

    public void onPush(long uin, boolean combined, byte[] data);
}
