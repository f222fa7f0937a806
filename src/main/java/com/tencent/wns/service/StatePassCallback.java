/*
 * Forwards the result of a state-pass QueryTask to a remote IRemoteCallback as a ClientInfoArgs
 * bundle. The result is logged even when no callback is set, and a RemoteException from the remote
 * side is dropped.
 */
package com.tencent.wns.service;

import android.os.RemoteException;

import com.tencent.wns.ipc.ClientInfoArgs;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.login.QueryTask;
import com.tencent.wns.login.ResultHandler;
import com.tencent.wns.login.StatePassResult;

class StatePassCallback extends ResultHandler {
    final ServantSession service;
    final IRemoteCallback callback;

    StatePassCallback(ServantSession service, IRemoteCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void handleResult(QueryTask task, StatePassResult result) {
        WnsLog.info("WnsBinder", "END StatePass => " + task.getId() + " => " + result);
        try {
            if (callback != null) {
                ClientInfoArgs args;
                // Action, account, app name, error message and error code are copied; a null
                // result instead gives empty args with result code 525.
                if (result != null) {
                    args = new ClientInfoArgs(result.getAction(), result.getUserAccount(), result.getAppName(),
                            result.getErrMsg(), result.getErrCode());
                } else {
                    args = new ClientInfoArgs();
                    args.setResultCode(525);
                }
                callback.onCallback(args.toBundle());
            }
        } catch (RemoteException e) {
            // 应该是远程调用失败, 把异常吞掉.
        }
    }

}
