/*
 * Forwards the outcome of a RegisterTask to a remote IRemoteCallback as a SecurityCheckArgs
 * bundle, logging the result first. Nothing happens when no callback was supplied, and a
 * RemoteException from the remote side is silently dropped.
 */
package com.tencent.wns.service;

import android.os.RemoteException;

import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ipc.SecurityCheckArgs;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.login.RegTaskListener;
import com.tencent.wns.login.RegisterTask;
import com.tencent.wns.login.WnsResponse;

class RegisterCallback extends RegTaskListener {
    final ServantSession service;
    final IRemoteCallback callback;

    RegisterCallback(ServantSession service, IRemoteCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void handleResult(RegisterTask task, WnsResponse result) {
        if (callback != null) {
            WnsLog.info("WnsBinder", "END Register => " + task.getId() + " => " + result);
            try {
                SecurityCheckArgs args;
                if (result != null) {
                    // Every response field is copied over, with the time narrowed to int and the
                    // uin resolved from the account through TicketManager2.
                    args = new SecurityCheckArgs(result.getSubCode(), result.getCode(), result.getErrCode(),
                            result.getType(), result.getMessage(), result.getState(), (int) result.getTime(),
                            com.tencent.wns.ticket.TicketManager2.getUin(result.getAccount()), result.getSignature(),
                            result.getAccount(), result.getToken(), result.getData());
                } else {
                    // A null response still produces a reply: empty args flagged with error 525.
                    args = new SecurityCheckArgs();
                    args.setHasError(525);
                }
                callback.onCallback(args.toBundle());
            } catch (RemoteException e) {
                // 应该是远程调用失败, 把异常吞掉.
            }
        }
    }

}
