/*
 * Write-only payload reporting client info: an action, user account, result code, and the app name
 * and error message as raw byte arrays.
 */
package com.tencent.wns.ipc;

public final class ClientInfoArgs extends IpcPayload {

    public ClientInfoArgs() {
    }

    /**
     * Fills every key at once. With no getters and no Bundle constructor, the values can be read
     * back only through getBundle.
     */
    public ClientInfoArgs(int action, String userAccount, byte[] appName, byte[] errMsg, int resultCode) {
        setAction(action);
        setUserAccount(userAccount);
        setAppName(appName);
        setErrMsg(errMsg);
        setResultCode(resultCode);
    }

    public void setAction(int action) {
        bundle.putInt("action", action);
    }

    public void setResultCode(int resultCode) {
        bundle.putInt("resultCode", resultCode);
    }

    public void setUserAccount(String userAccount) {
        bundle.putString("userAccount", userAccount);
    }

    public void setAppName(byte[] appName) {
        bundle.putByteArray("appName", appName);
    }

    public void setErrMsg(byte[] errMsg) {
        bundle.putByteArray("errMsg", errMsg);
    }
}
