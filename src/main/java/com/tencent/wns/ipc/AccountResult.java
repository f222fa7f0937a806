/*
 * Packs the outcome of an account operation into the shared Bundle: a result code, an AccountInfo
 * parcelable and an error message.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

import com.tencent.wns.data.AccountInfo;

public final class AccountResult extends IpcPayload {

    /**
     * Passes an empty error message, so the "errMsg" key is present after this constructor too.
     */
    public AccountResult(int errorCode, AccountInfo accountInfo) {
        this(errorCode, accountInfo, "");
    }

    public AccountResult(int errorCode, AccountInfo accountInfo, String errMsg) {
        setResultCode(errorCode);
        setAccountInfo(accountInfo);
        setErrMsg(errMsg);
    }

    public AccountResult() {
    }

    public AccountResult(Bundle bundle) {
        super(bundle);
    }

    public int getResultCode() {
        return bundle.getInt("resultCode");
    }

    public void setResultCode(int errorCode) {
        bundle.putInt("resultCode", errorCode);
    }

    /**
     * The cast expects an AccountInfo under "accountInfo" and gives null when the key is absent.
     */
    public AccountInfo getAccountInfo() {
        return (AccountInfo) bundle.getParcelable("accountInfo");
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        bundle.putParcelable("accountInfo", accountInfo);
    }

    public void setErrMsg(String errMsg) {
        bundle.putString("errMsg", errMsg);
    }
}
