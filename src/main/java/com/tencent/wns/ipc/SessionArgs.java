/*
 * Read-only view of a session request: account, app id, action, a close flag, a code string and a
 * version number.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

public final class SessionArgs extends IpcPayload {

    public SessionArgs() {
    }

    public SessionArgs(Bundle bundle) {
        super(bundle);
    }

    public String getNameAccount() {
        return bundle.getString("nameAccount");
    }

    public long getAppId() {
        return bundle.getLong("appId");
    }

    public int getAction() {
        return bundle.getInt("action");
    }

    /**
     * Reads as false when "close" is absent.
     */
    public boolean getClose() {
        return bundle.getBoolean("close");
    }

    public String getCode() {
        return bundle.getString("code");
    }

    public int getVersion() {
        return bundle.getInt("version");
    }
}
