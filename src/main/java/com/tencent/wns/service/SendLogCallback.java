/*
 * Reports whether a log upload succeeded to a remote IRemoteCallback as a TransferResult whose
 * only set field is the WNS code: 0 on success, 582 on failure. A missing callback skips the
 * report, and a RemoteException is logged as a warning.
 */
package com.tencent.wns.service;

import android.os.RemoteException;

import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ipc.TransferResult;
import com.tencent.wns.log.WnsLog;

class SendLogCallback implements UploadCallback {
    final ServantSession service;
    final IRemoteCallback callback;

    SendLogCallback(ServantSession service, IRemoteCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean succ) {
        try {
            if (callback != null) {
                WnsLog.debug("WnsBinder", "wns send log succ ? " + succ);
                TransferResult tr = new TransferResult();
                tr.setWnsCode(succ ? 0 : 582);
                callback.onCallback(tr.toBundle());
            }
        } catch (RemoteException e) {
            WnsLog.warn("WnsBinder", e.getMessage(), e);
        }
    }
}
