/*
 * Sends a "wns.logupload" request whose body is a WnsCmdLogUploadRsp stamped with the current time
 * in seconds; replies and failures are ignored.
 */
package com.tencent.wns.data.protocol;

import com.tencent.wns.jce.QMF_LOG.WnsCmdLogUploadRsp;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.util.JceCodec;

/**
 * 上报日志请求
 */

public class LogUploadRequest extends BaseRequest {
    int logSeq = 0;
    int logFlag = 0;

    public LogUploadRequest(long uin, int seq, int flag) {
        super(uin);
        // Marked as not retryable.
        setRetryable(false);
        setCommand("wns.logupload");
        logSeq = seq;
        logFlag = flag;

    }

    @Override
    void onSuccess(QmfDownstream downstream) {

    }

    @Override
    void onFailure(int errCode, String message) {

    }

    @Override
    byte[] buildBusiData() {
        // Milliseconds are divided by 1000 and cast to int, so 5,123 ms becomes 5.
        return JceCodec
                .serialize(new WnsCmdLogUploadRsp((int) (System
                        .currentTimeMillis() / 1000), 0));
    }

}
