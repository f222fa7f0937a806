/*
 * Turns callback events into one onAuthFinished call. The AuthResult is built from the reply
 * bundle, or on timeout from just the given code.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

public abstract class AuthCallback extends CallbackHandler {

    public AuthCallback() {
    }

    @Override
    public boolean onRemoteCallback(IpcPayload payload, Bundle bundle) {
        onAuthFinished((AuthRequest)payload, new AuthResult(bundle));
        // Always returns true, unlike ResultHandler, which can return false while more TLV parts
        // follow.
        return true;
    }

    @Override
    public void onTimeout(IpcPayload payload, int code) {
        AuthResult result = new AuthResult();
        result.setResultCode(code);
        onAuthFinished((AuthRequest)payload, result);
    }

    public abstract void onAuthFinished(AuthRequest authrequest, AuthResult authresult);
}
