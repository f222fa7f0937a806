/*
 * Carries an authentication result back over IPC. It holds a transport result code, a separate
 * business result code and buffer, an A2Ticket, account info, an error message and an optional
 * extra parcelable.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;
import android.os.Parcelable;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;

public final class AuthResult extends IpcPayload {

    public AuthResult() {
    }

    public AuthResult(Bundle bundle) {
        super(bundle);
    }

    /**
     * getInt returns 0 when "resultCode" is missing.
     */
    public int getResultCode() {
        return bundle.getInt("resultCode");
    }

    public void setResultCode(int errorCode) {
        bundle.putInt("resultCode", errorCode);
    }

    /**
     * On timeout AuthCallback sets only the result code, so this getter and the others then return
     * 0 or null.
     */
    public int getBizResultCode() {
        return bundle.getInt("bizResultCode");
    }

    public void setBizResultCode(int bizResultCode) {
        bundle.putInt("bizResultCode", bizResultCode);
    }

    /**
     * Reading this parcelable relies on the class loader that IpcPayload sets on incoming bundles.
     */
    public A2Ticket getTicket() {
        return (A2Ticket) bundle.getParcelable("ticket");
    }

    public void setTicket(A2Ticket ticket) {
        bundle.putParcelable("ticket", ticket);
    }

    public AccountInfo getAccountInfo() {
        return (AccountInfo) bundle.getParcelable("accountInfo");
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        bundle.putParcelable("accountInfo", accountInfo);
    }

    public String getErrorMessage() {
        return bundle.getString("errorMessage");
    }

    public void setErrorMessage(String errMsg) {
        bundle.putString("errorMessage", errMsg);
    }

    /**
     * Stored under a capitalised "Extra" key with no getter here; read it back through getBundle.
     */
    public void setExtra(Parcelable extra) {
        bundle.putParcelable("Extra", extra);
    }

    public byte[] getBizBuffer() {
        return bundle.getByteArray("bizBuffer");
    }

    public void setBizBuffer(byte[] bizBuffer) {
        bundle.putByteArray("bizBuffer", bizBuffer);
    }

}
