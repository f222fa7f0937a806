/*
 * Sends a "wns.ping" request with no body and a fixed 32-byte header that ignores the uin and
 * hasUin arguments. Success is ignored; failures are logged with ErrorCodes' message and forwarded
 * to onError.
 */
package com.tencent.wns.data.protocol;

import com.tencent.wns.data.ErrorCodes;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;

public class PingRequest extends BaseRequest {

    public PingRequest(long uin) {
        super(uin);
        this.setCommand("wns.ping");
    }

    @Override
    void onSuccess(QmfDownstream downstream) {
    }

    @Override
    void onFailure(int errCode, String message) {
        WnsLog.error(
                "PingRequest",
                String.format("[S:%d] ", this.getSeqNo())
                        + String.format("[C:%s] ", this.getCommand())
                        + "requestFailed errCode = " + errCode
                        + ErrorCodes.getMessage(errCode));
        if (callback != null) {
            callback.onError(getRequestId(), errCode, message);
        }
    }

    @Override
    byte[] buildBusiData() {
        // The ping has no body.
        return null;
    }

    /**
     * A fresh array is built on each call, so a caller that changes it does not affect later
     * pings.
     */
    @Override
    public byte[] buildHeader(long uin, boolean hasUin) {
        // fixed header of the ping packet
        return new byte[] { 0x77, 0x6E, 0x73, 0x00, 0x00, 0x00, 0x00, 0x20,
                (byte) 0x02, 0x00, 0x00, 0x00, (byte) 0x01, 0x00, 0x00,
                (byte) 0x01, 0x00, (byte) 0x02, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
    }

}
