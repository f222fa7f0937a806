/*
 * Sends a "wns.logoff" request carrying the user's B2 ticket, read from TicketManager2 when the
 * request is created, both raw and Base64-encoded. Success reaches the callback as result code 0
 * with no payload, and failure is forwarded to onError with the server's code and message.
 */
package com.tencent.wns.data.protocol;

import com.tencent.base.data.Base64Codec;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginOff;
import com.tencent.wns.ticket.TicketManager2;
import com.tencent.wns.util.JceCodec;
import com.tencent.wns.log.WnsLog;

/**
 * 注销登录请求
 */

public class LogoffRequest extends BaseRequest {

    /**
     * Null when no ticket is stored for the uin, and then serialized as it is.
     */
    byte[] ticketBytes = null;

    public LogoffRequest(long uin) {
        super(uin);
        B2Ticket ticket1 = TicketManager2.getTicket(uin);
        if (ticket1 != null) {
            ticketBytes = ticket1.getB2();
        } else {
            ticketBytes = null;
        }
        this.setCommand("wns.logoff");
    }

    @Override
    byte[] buildBusiData() {
        // The same ticket bytes go in twice, once raw and once Base64-encoded.
        return JceCodec.serialize(new WnsCmdLoginOff(ticketBytes, Base64Codec
                .encode(ticketBytes)));
    }

    @Override
    void onSuccess(QmfDownstream downstream) {
        WnsLog.info("LogoffRequest", String.format("[S:%d] ", this.getSeqNo())
                + "LogoffRequest success");
        if (callback != null) {
            callback.onResult(this.getRequestId(), 0, null, false);
        }

    }

    @Override
    void onFailure(int errCode, String message) {
        WnsLog.error("LogoffRequest", String.format("[S:%d] ", this.getSeqNo())
                + "LogoffRequest Failed errCode = " + errCode);
        if (callback != null) {
            callback.onError(this.getRequestId(), errCode, message);
        }

    }

}
