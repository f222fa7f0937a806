/*
 * Builds a "GroupService.PushAck" request whose body, a serialized PushAckReq, is fixed at
 * construction from the target id, sequence, push time, key and notify status. It is neither
 * retried nor acknowledged, and replies and failures are only logged.
 */
package com.tencent.wns.data.protocol;

import com.tencent.wns.jce.PUSHAPI.PushAckReq;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.util.JceCodec;
import com.tencent.wns.log.WnsLog;

/**
 * 推送确认请求
 */

public class PushAckRequest extends BaseRequest {

    byte[] pushAckData;

    public PushAckRequest(long customizeUin, String toId, final int seq, final long pushTime, String sKey, byte notifyStatus) {
        super(customizeUin);
        setRetryable(false);
        setNeedAck(false);
        setCommand("GroupService.PushAck");
        // Serialized once here, so buildBusiData returns this same array on every call.
        pushAckData = JceCodec.serialize(new PushAckReq(toId, seq, pushTime, sKey, notifyStatus));
    }

    @Override
    void onSuccess(QmfDownstream downstream) {
        WnsLog.info("PushAck",
                String.format("[S:%d] ", this.getSeqNo()) + "requestSuccess");

    }

    @Override
    void onFailure(int errCode, String message) {
        WnsLog.error("PushAck", String.format("[S:%d] ", this.getSeqNo())
                + "requestFailed errCode = " + errCode);
    }

    @Override
    byte[] buildBusiData() {
        return pushAckData;
    }
}
