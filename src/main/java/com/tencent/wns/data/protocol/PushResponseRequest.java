/*
 * Sends a "wns.pushrsp" reply to a push, carrying the B2 ticket captured at construction, the uin
 * and token from the given PushInfo, and the result flag as byte 1 or 0. It is not retried, and
 * replies and failures are only logged.
 */
package com.tencent.wns.data.protocol;

import com.tencent.base.data.Base64Codec;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.jce.PUSHAPI.PushRsp;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.ticket.TicketManager2;
import com.tencent.wns.util.JceCodec;
import com.tencent.wns.log.WnsLog;

public class PushResponseRequest extends BaseRequest {

    /**
     * Null when no ticket is stored for the uin; it is sent raw and Base64-encoded.
     */
    byte[] ticketBytes = null;

    boolean resultFlag = false;

    PushInfo pushInfo = null;

    public PushResponseRequest(long uin, PushInfo pushInfo, byte[] busiBuff,
            boolean flag) {
        super(uin);
        this.setRetryable(false);
        this.setCommand("wns.pushrsp");
        B2Ticket ticket1 = TicketManager2.getTicket(uin);
        if (ticket1 != null) {
            ticketBytes = ticket1.getB2();
        } else {
            ticketBytes = null;
        }
        this.pushInfo = pushInfo;
        resultFlag = flag;
    }

    @Override
    void onSuccess(QmfDownstream downstream) {
        WnsLog.info("PushResponseAck",
                String.format("[S:%d] ", this.getSeqNo()) + "requestSuccess");

    }

    @Override
    void onFailure(int errCode, String message) {
        WnsLog.error("PushResponseAck", String.format("[S:%d] ", this.getSeqNo())
                + "requestFailed errCode = " + errCode);
    }

    @Override
    byte[] buildBusiData() {
        // pushInfo is read here rather than in the constructor, so changes made through its
        // setters before sending appear in the body.
        return JceCodec.serialize(new PushRsp(ticketBytes, pushInfo.uin,
                pushInfo.token, (resultFlag == true ? (byte) 1 : (byte) 0),
                Base64Codec.encode(ticketBytes)));
    }

}
