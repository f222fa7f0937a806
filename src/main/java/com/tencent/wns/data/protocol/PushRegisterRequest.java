/*
 * Turns push on or off for a user with "wns.push.register". The constructor captures the B2
 * ticket, the on/off switch, the flag and the scene, and buildBusiData serializes them into a
 * WnsCmdPushRegisterReq. A successful reply's BusiBuff is decoded into a WnsCmdPushRegisterRsp,
 * whose UID goes to the callback with code 0; failures go to onError.
 */
package com.tencent.wns.data.protocol;

import com.tencent.base.data.Base64Codec;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdPushRegisterReq;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdPushRegisterRsp;
import com.tencent.wns.ticket.TicketManager2;
import com.tencent.wns.util.JceCodec;
import com.tencent.wns.log.WnsLog;

/**
 * 推送注册请求
 */

public class PushRegisterRequest extends BaseRequest {
    public boolean pushOn = true;// 打开推送为true;关闭推送为false

    public int pushFlag = 1;// 默认发消息flag设置为1.

    /**
     * Null when TicketManager2 holds no ticket for the uin; it is sent raw and Base64-encoded.
     */
    byte[] ticketBytes = null;

    private short scene = 0;// 接口调用场景

    public PushRegisterRequest(long uin, boolean on, int flag, byte[] token, short selnums) {
        super(uin);
        this.setCommand("wns.push.register");
        B2Ticket ticket1 = TicketManager2.getTicket(uin);
        if (ticket1 != null) {
            ticketBytes = ticket1.getB2();
        } else {
            ticketBytes = null;
        }
        pushOn = on;
        pushFlag = flag;
        // The selnums argument becomes the scene sent in the request body.
        this.scene = selnums;
        WnsLog.info("PushRegisterRequest", "PUSH-REGISTER init, with ON-OFF = " + pushOn + " & flag = " + pushFlag + ",scene=" + scene);
    }

    @Override
    void onSuccess(QmfDownstream downstream) {
        if (downstream == null)
            return;

        WnsLog.info("PushRegisterRequest",
                String.format("[S:%d] ", this.getSeqNo())
                        + "PushRegisterRequest Success");

        // An empty BusiBuff or a failed decode ends without any callback; a decode failure is only
        // logged.
        if (downstream.BusiBuff != null && downstream.BusiBuff.length > 0) {
            WnsCmdPushRegisterRsp rsp = (WnsCmdPushRegisterRsp) JceCodec
                    .deserialize(WnsCmdPushRegisterRsp.class,
                            downstream.getBusiBuff());
            if (rsp == null) {
                WnsLog.error("PushRegisterRequest", "WnsCmdPushRegisterRsp null");
            } else {
                if (callback != null) {
                    callback.onResult(this.getRequestId(), 0, rsp.UID, false);
                }
            }
        }

    }

    @Override
    void onFailure(int errCode, String message) {
        WnsLog.error(
                "PushRegisterRequest",
                String.format("[S:%d] ", this.getSeqNo())
                        + "PUSH-REGISTER Request Failed errCode = " + errCode);
        if (callback != null) {
            callback.onError(getRequestId(), errCode, message);
        }
    }

    @Override
    byte[] buildBusiData() {
        WnsLog.info("PushRegisterRequest", "PUSH-REGISTER buildBusiData");
        // The token slot is null, the two shorts are 0 and the string is empty, so only the
        // ticket, switch, flag and scene vary between requests.
        byte[] bb = JceCodec
                .serialize(new WnsCmdPushRegisterReq(ticketBytes, null,
                        pushOn, false, (short) 0, (short) 0, Base64Codec
                                .encode(ticketBytes), pushFlag, "",
                        scene));
        // 直接发一个空的长度过去
        if (bb.length == 0) {
            // When serialization yields zero bytes, the single byte 0x20 is sent in place of an
            // empty body.
            return new byte[] { 0x20 };
        }
        return bb;
    }
}
