/*
 * Receives the end of a login task: logs the time since the task's create time, turns the result
 * into a VerifyArgs bundle for the remote callback, then hands task, result and both times to
 * AuthHelper2.reportAuthResult. The report step runs after the callback whether or not a callback
 * was given or the remote call failed.
 */
package com.tencent.wns.auth;

import android.os.RemoteException;

import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ipc.VerifyArgs;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.login.LoginTaskListener;
import com.tencent.wns.login.WtLoginResult;
import com.tencent.wns.login.WtLoginTask;

class AuthCallback extends LoginTaskListener {
  final AuthHelper2 outer;
  final IRemoteCallback callback;

  AuthCallback(AuthHelper2 outer, IRemoteCallback callback) {
    super();
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public void handleResult(WtLoginTask task, WtLoginResult result) {
    long createTime = task.getCreateTime();
    long endTime = System.currentTimeMillis();
    WnsLog.info("WnsAuthHelper", "END Auth => " + task.getTaskKey() + " => " + result + ", timeCost = " + (endTime - createTime));
    if (callback != null) {
      VerifyArgs args = new VerifyArgs();
      if (result != null) {
        args.setResultCode(result.getErrCode());
        args.setTicket(result.getA2Ticket());
        args.setAccountInfo(result.getAccountInfo());
        args.setErrorMessage(result.getErrMsg());
        args.setVerifyCode(result.getVerifyCodeImage());
      } else {
        // A missing result still answers the caller, with code 525 and no ticket or account.
        args.setResultCode(525);
      }
      try {
        callback.onCallback(args.getBundle());
      } catch (RemoteException e) {
        WnsLog.error("WnsAuthHelper", "callback failed", e);
      }
    }
    outer.reportAuthResult(task, result, createTime, endTime);
  }
}
