/*
 * Write-only payload for a verification reply: result code, A2Ticket, account info, verify code
 * bytes and error message.
 */
package com.tencent.wns.ipc;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;

public final class VerifyArgs extends IpcPayload {

    public VerifyArgs() {
    }

    public void setResultCode(int resultCode) {
        bundle.putInt("resultCode", resultCode);
    }

    public void setTicket(A2Ticket ticket) {
        bundle.putParcelable("ticket", ticket);
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        bundle.putParcelable("accountInfo", accountInfo);
    }

    public void setVerifyCode(byte[] verifyCode) {
        bundle.putByteArray("verifyCode", verifyCode);
    }

    /**
     * Uses the same "errorMessage" key as AuthResult, while AccountResult uses "errMsg".
     */
    public void setErrorMessage(String errMsg) {
        bundle.putString("errorMessage", errMsg);
    }

}
