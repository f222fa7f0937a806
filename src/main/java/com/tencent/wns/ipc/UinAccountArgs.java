/*
 * Pairs a numeric uin with a name account and two flags, tellServer and exceptMode, all kept in
 * the shared Bundle with getters and setters.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

public final class UinAccountArgs extends IpcPayload {

    public UinAccountArgs() {
    }

    public UinAccountArgs(Bundle bundle) {
        super(bundle);
    }

    /**
     * Builds a complete payload in one call; the Bundle constructor instead wraps a bundle
     * received from elsewhere.
     */
    public UinAccountArgs(long uin, String account, boolean tellServer, boolean exceptMode) {
        setUin(uin);
        setNameAccount(account);
        setTellServer(tellServer);
        setExceptMode(exceptMode);
    }

    public long getUin() {
        return bundle.getLong("uin");
    }

    public void setUin(long uin) {
        bundle.putLong("uin", uin);
    }

    public String getNameAccount() {
        return bundle.getString("nameAccount");
    }

    public void setNameAccount(String account) {
        bundle.putString("nameAccount", account);
    }

    /**
     * Both flags default to false when their keys are missing.
     */
    public boolean getTellServer() {
        return bundle.getBoolean("tellServer");
    }

    public void setTellServer(boolean tellServer) {
        bundle.putBoolean("tellServer", tellServer);
    }

    public boolean getExceptMode() {
        return bundle.getBoolean("exceptMode");
    }

    public void setExceptMode(boolean exceptMode) {
        bundle.putBoolean("exceptMode", exceptMode);
    }
}
