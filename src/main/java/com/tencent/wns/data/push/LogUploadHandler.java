/*
 * Handles log-upload pushes: the payload is decoded into a WnsCmdLogUploadReq, SessionManager is
 * told which Uin received it, and then the optional listener set through setLogListener gets the
 * Uin and the request. dispatchPush does nothing here.
 */
package com.tencent.wns.data.push;

import com.tencent.wns.log.WnsLog;
import com.tencent.wns.jce.QMF_LOG.WnsCmdLogUploadReq;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.session.SessionManager;
import com.tencent.wns.util.JceCodec;

public class LogUploadHandler implements PushHandler {
    LogUploadListener logListener;
    private static LogUploadHandler instance = new LogUploadHandler();
    private static final String TAG = LogUploadHandler.class.getName();

    private LogUploadHandler() {
        logListener = null;
    }

    public static LogUploadHandler getInstance() {
        return instance;
    }


    @Override
    public boolean handlePush(QmfDownstream stream) {
        if (stream == null)
            return false;
        // A payload that cannot be decoded yields null, which is logged and stops handling before
        // any notification.
        WnsCmdLogUploadReq wnsCmdLogUploadReq = (WnsCmdLogUploadReq) JceCodec.deserialize(
                WnsCmdLogUploadReq.class, stream.BusiBuff);

        if (wnsCmdLogUploadReq == null) {
            WnsLog.error(TAG, "WnsCmdLogUploadReq == null");
            return false;
        }

        SessionManager.getInstance().onLogUploadPush(stream.Uin);

        if (logListener != null) {
            logListener.onLogUpload(stream.Uin, wnsCmdLogUploadReq);
        }

        // Returns false even after notifying SessionManager and the listener.
        return false;
    }

    @Override
    public void dispatchPush(QmfDownstream downstream, PushCallback callback) {
    }

    public void setLogListener(LogUploadListener listener) {
        logListener = listener;
    }
}
