/*
 * Sends a caller-supplied log payload unchanged as the request body, under "wns.forceReportLog"
 * when forced and "wns.reportlog" otherwise. Success and failure are only logged, and no callback
 * is called.
 */
package com.tencent.wns.data.protocol;

import com.tencent.wns.log.WnsLog;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;

public class LogReportRequest extends BaseRequest {

    byte[] logData = null;

    public LogReportRequest(long uin, byte[] report, boolean sync,
            boolean forceReport) {
        super(uin);
        // The sync argument decides, through setNeedAck, whether this request asks for an
        // acknowledgement.
        this.setNeedAck(sync);
        this.setCommand(forceReport ? "wns.forceReportLog" : "wns.reportlog");
        logData = report;
    }

    @Override
    void onSuccess(QmfDownstream downstream) {
        WnsLog.info("LogReportRequest",
                String.format("[S:%d] ", this.getSeqNo())
                        + "LogReportRequest success");

    }

    @Override
    void onFailure(int errCode, String message) {
        WnsLog.error("LogReportRequest",
                String.format("[S:%d] ", this.getSeqNo())
                        + "LogReportRequest Failed errCode = " + errCode);
    }

    @Override
    byte[] buildBusiData() {
        return logData;
    }

}
