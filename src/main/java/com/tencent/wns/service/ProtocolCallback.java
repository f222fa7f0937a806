/*
 * Turns the outcome of a protocol request into a TransferResult bundle and passes it to a remote
 * IRemoteCallback. Normal responses, pushed data and errors each fill the same fields in a
 * different way. A null callback turns every method into a no-op, and a RemoteException from the
 * remote side is logged and swallowed so the caller never sees it. The ServantSession is stored
 * but not read here.
 */
package com.tencent.wns.service;

import android.os.RemoteException;

import com.tencent.wns.data.protocol.RequestCallback;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ipc.TransferResult;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.log.WnsLog;

class ProtocolCallback implements RequestCallback {
    final ServantSession service;
    final IRemoteCallback callback;

    ProtocolCallback(ServantSession service, IRemoteCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResult(long uin, int seq, Object downstream, boolean hasNext) {
        try {
            if (callback != null) {
                // The cast requires downstream to be a QmfDownstream; any other type throws
                // ClassCastException, which the RemoteException handler does not catch.
                QmfDownstream result = (QmfDownstream) downstream;
                if (result == null) {
                    // A successful call with no payload is reported through onError with code 539,
                    // so the remote side receives a failure with hasNext false.
                    onError(uin, 539, "Success But No Data !?");
                } else {
                    TransferResult tr = new TransferResult();
                    tr.setWnsCode(result.getWnsCode());
                    tr.setBizBuffer(result.getBusiBuff());
                    tr.setBizCode(result.getBizCode());
                    tr.setBizMsg(result.getWnsErrorMsg());
                    tr.setHasNext(hasNext);
                    // The tlv flag mirrors hasNext here, whereas pushes always set it true and
                    // errors always set it false.
                    tr.setTlv(hasNext);

                    WnsLog.info("WnsBinder", "END Transfer(S) => " + tr);

                    callback.onCallback(tr.toBundle());
                }
            }
        } catch (RemoteException e) {
            // 应该是远程调用失败, 把异常吞掉.
            WnsLog.info("WnsBinder", "透传回调远端异常", e);
        }
    }

    @Override
    public void onPush(long uin, boolean hasNext, byte[] data) {
        try {
            if (callback != null) {
                TransferResult tr = new TransferResult();
                // Pushes carry no WNS or business code, so both are 0; only the data and the
                // hasNext flag vary.
                tr.setWnsCode(0);
                tr.setBizBuffer(data);
                tr.setBizCode(0);
                tr.setBizMsg(null);
                tr.setHasNext(hasNext);
                tr.setTlv(true);

                WnsLog.info("WnsBinder", "END Transfer(V) => " + tr);

                callback.onCallback(tr.toBundle());
            }
        } catch (RemoteException e) {
            // 应该是远程调用失败, 把异常吞掉.
            WnsLog.info("WnsBinder", "透传回调远端异常", e);
        }
    }

    @Override
    public void onError(long uin, int code, String msg) {
        try {
            if (callback != null) {
                TransferResult tr = new TransferResult();
                tr.setWnsCode(code);
                tr.setBizBuffer(null);
                tr.setBizCode(0);
                tr.setBizMsg(msg);
                tr.setHasNext(false);
                tr.setTlv(false);

                WnsLog.debug("WnsBinder", "END Transfer(F) => " + tr);

                callback.onCallback(tr.toBundle());
            }
        } catch (RemoteException e) {
            // 应该是远程调用失败, 把异常吞掉.
            WnsLog.info("WnsBinder", "透传回调远端异常", e);
        }
    }

}
