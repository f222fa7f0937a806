/*
 * Handles an auth request from the remote side. A request with an account name, made while the
 * network is available, becomes a WtLoginTask that is submitted with an AuthCallback; anything
 * else is answered at once with an error code. When the task ends, AuthCallback calls
 * reportAuthResult, which turns chosen login actions into one ReportItem and sends it through
 * ReportManager.
 */
package com.tencent.wns.auth;

import android.os.RemoteException;

import com.tencent.base.os.NetworkState;
import com.tencent.wns.ipc.AuthRequest;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ipc.VerifyArgs;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.login.LoginManager2;
import com.tencent.wns.login.WtLoginResult;
import com.tencent.wns.login.WtLoginTask;
import com.tencent.wns.report.ReportItem;
import com.tencent.wns.report.ReportManager;

public class AuthHelper2 extends AuthHelper {
  private static final AuthHelper instance = new AuthHelper2();

  public static AuthHelper getInstance() {
    return instance;
  }

  @Override
  public int handleRequest(AuthRequest request, IRemoteCallback callback) throws RemoteException {
    int code = -1;
    // Returns 0 only when the task is submitted. A null request or a null or empty account name
    // gets code 522, and no network gets code 519; in each case the callback, if any, is told and
    // -1 is returned.
    if (request != null && request.getNameAccount() != null && request.getNameAccount().length() >= 1) {
      if (!NetworkState.isAvailable()) {
        VerifyArgs args = new VerifyArgs();
        args.setResultCode(519);
        if (callback != null) {
          callback.onCallback(args.getBundle());
        }
        return code;
      }
      try {
        WtLoginTask task = new WtLoginTask(request.getNameAccount(), request.getAction(), request.getData(), request.getSrcAppId(), request.getAppId(), request.getSubAppId());
        // The create time stamped here is what AuthCallback subtracts from the end time, so the
        // cost covers submit to result.
        task.setCreateTime(System.currentTimeMillis());
        WnsLog.info("WnsAuthHelper", "BEGIN Auth => " + task);
        task.setCallback(new AuthCallback(this, callback));
        task.submit();
        code = 0;
        return code;
      } catch (Exception e) {
        // Any failure building or submitting the task reaches the caller as an unchecked Error
        // rather than as a return code.
        throw new Error(e);
      }
    } else {
      VerifyArgs args = new VerifyArgs();
      args.setResultCode(522);
      if (callback != null) {
        callback.onCallback(args.getBundle());
      }
      return code;
    }
  }

  void reportAuthResult(WtLoginTask task, WtLoginResult result, long createTime, long endTime) {
    String event = null;
    String extra = null;
    // Code 519 is never reported. Only actions 100, 101 and 105 (plain event) and 103 (event with
    // the task's extra put before the log JSON) produce a report; every other action returns
    // without one.
    switch (result.getErrCode()) {
      case 519:
        return;
      default:
        switch (task.getAction()) {
          case 100:
          case 101:
          case 105:
            event = "wns.internal.login.wt";
            extra = LoginManager2.getInstance().getLogJson();
            break;
          case 103:
            event = "wns.internal.login.wt.qq";
            extra = "{" + task.getExtra() + "}, " + LoginManager2.getInstance().getLogJson();
            break;
          default:
            return;
        }
        WnsLog.verbose("WnsAuthHelper", "WTLOGIN-DETAIL: " + extra);
        long cost = endTime - createTime;
        // Out-of-range durations are reported with a marker value
        if (cost < 1 || cost > 3600000) {
          // For example, a result 2500 ms after creation reports 2500, while 0 ms, a negative span
          // from a clock change, or 3600001 ms reports 1234567.
          cost = 1234567;
        }
        ReportItem report = ReportManager.getInstance().newItem();
        report.put(9, task.getName());
        report.put(10, event);
        report.put(12, Long.valueOf(cost));
        report.put(11, Integer.valueOf(result.getErrCode()));
        report.put(17, extra);
        report.put(13, Integer.valueOf(0));
        report.put(14, Integer.valueOf(0));
        report.put(15, "N/A");
        report.put(16, "0");
        report.put(18, Integer.valueOf(0));
        // Each report is added, flushed and uploaded at once instead of waiting for other items.
        ReportManager.getInstance().add(report);
        ReportManager.getInstance().flush();
        ReportManager.getInstance().upload();
        return;
    }
  }
}
