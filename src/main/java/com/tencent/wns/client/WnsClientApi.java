/*
 * Public client surface over WnsServiceHost. Each call packs its parameters into an AuthRequest,
 * AccountArgs, UinAccountArgs or TransferArgs and hands it to the host's send methods, which run
 * it as a RemoteCallTask2. Background mode and the debug server are kept locally and also pushed
 * to the service as config entries, so they are sent again after a rebind. Loading the class
 * cancels two alarm broadcasts.
 */
package com.tencent.wns.client;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tencent.base.AppContext;
import com.tencent.wns.data.Client;
import com.tencent.wns.ipc.AccountArgs;
import com.tencent.wns.ipc.AuthCallback;
import com.tencent.wns.ipc.AuthRequest;
import com.tencent.wns.ipc.LoginCallback;
import com.tencent.wns.ipc.LogoutCallback;
import com.tencent.wns.ipc.ResultHandler;
import com.tencent.wns.ipc.TransferArgs;
import com.tencent.wns.ipc.UinAccountArgs;
import com.tencent.wns.report.ReportManager;

public final class WnsClientApi extends WnsServiceHost {
  /**
   * The flag goes to the service as "true" or "false" under idle.timespan through the invoker
   * thread. The field lets onServiceConnected send it again after each new binding.
   */
  public void setBackground(boolean background) {
    this.setRemoteProperty("idle.timespan", String.valueOf(background));
    this.background = background;
  }

  public void setBackgroundMode(boolean background) {
    this.setBackground(background);
  }

  /**
   * Sends a request of a signed-in account; the answer goes to handler.
   */
  public void transfer(TransferArgs args, ResultHandler handler) {
    this.sendTransfer(args, handler);
  }

  /**
   * Sends a request that needs no sign-in.
   */
  public void anonymousTransfer(TransferArgs args, ResultHandler handler) {
    this.sendAnonymousTransfer(args, handler);
  }

  /**
   * The server the settings chose ("host:port"), as setDebugServerAndConnect.
   */
  public void submit(String server) {
    this.setDebugServerAndConnect(server);
  }

  /**
   * The address is always stored. It is pushed now only while bound; otherwise onServiceConnected
   * sends the stored value once the binding arrives.
   */
  public void setDebugServerAndConnect(String ip) {
    WnsLogger.info("WnsClient", "Set Debug Server => " + ip);
    this.setDebugServer(ip);
    if (this.isConnected()) {
      this.setRemoteProperty("wns.debug.ip", ip);
    }

  }

  /**
   * ReportManager receives the same Client that the host sends to the service on connect.
   */
  public WnsClientApi(Client info) {
    super(info);
    ReportManager.getInstance().setClient(info);
  }

  public void sendCommand(String openid, AuthCallback callback, int loginType) {
    this.sendCommand(openid, callback, loginType, null);
  }

  /**
   * The command string goes in as the request code; busiBuff may be null, as the three-argument
   * form passes.
   */
  public void sendCommand(String cmd, AuthCallback callback, int loginType, byte[] busiBuff) {
    AuthRequest request = new AuthRequest();
    request.setCode(cmd);
    request.setLoginType(loginType);
    request.setBusiBuff(busiBuff);
    this.sendRequest(request, callback);
  }

  public void sendDataRequest(String openid, String token, long expireTime, AuthCallback callback) {
    this.sendDataRequest(openid, token, expireTime, callback, null);
  }

  /**
   * Token-based request with the login type fixed at 3; it is sent like sendCommand, as a type-1
   * RemoteCallTask2.
   */
  public void sendDataRequest(String openid, String token, long expireTime, AuthCallback callback, byte[] busiBuff) {
    AuthRequest request = new AuthRequest();
    request.setOpenid(openid);
    request.setExpireTtime(expireTime);
    request.setToken(token);
    request.setLoginType(3);
    request.setBusiBuff(busiBuff);
    this.sendRequest(request, callback);
  }

  /**
   * All options go into one AccountArgs, sent as a type-4 call whose answer reaches the
   * LoginCallback.
   */
  public void sendRequestWithOptions(String nameAccount, String uid, boolean guest, boolean pushEnable, int pushFlag, LoginCallback callback, int clientLoginType) {
    AccountArgs args = new AccountArgs();
    args.setNameAccount(nameAccount);
    args.setUid(uid);
    args.setGuest(guest);
    args.setPushEnable(pushEnable);
    args.setPushFlag(pushFlag);
    args.setLoginType(clientLoginType);
    this.sendRequest(args, callback);
  }

  /**
   * Both go through sendLogoutRequest with uin -1 and differ only in exceptMode: logoutAccount
   * logs out the named account, logoutOtherAccounts every account but the named one (before a new
   * sign-in). Both cancel all pending requests, and tellServer raises the timeout to 20 s.
   */
  public void logoutAccount(String nameAccount, boolean tellServer, LogoutCallback callback) {
    this.sendAccountRequest(-1L, nameAccount, tellServer, false, callback);
  }

  public void logoutOtherAccounts(String nameAccount, boolean tellServer, LogoutCallback callback) {
    this.sendAccountRequest(-1L, nameAccount, tellServer, true, callback);
  }

  /**
   * Callers may pass a real uin; the two logout helpers above pass -1 together with an account
   * name.
   */
  public void sendAccountRequest(long uin, String nameAccount, boolean tellServer, boolean exceptMode, LogoutCallback callback) {
    UinAccountArgs args = new UinAccountArgs();
    args.setUin(uin);
    args.setNameAccount(nameAccount);
    args.setTellServer(tellServer);
    args.setExceptMode(exceptMode);
    this.sendLogoutRequest(args, callback);
  }

  static {
    // Runs once when the class loads: rebuilds the MASTER and SLAVE broadcast PendingIntents with
    // request code 0 and cancels any alarm registered with a matching one.
    AlarmManager am;
    try {
      am = (AlarmManager) AppContext.getSystemService(Context.ALARM_SERVICE);
      if (am != null) {
        Intent master = new Intent("com.tencent.wns.alarm.MASTER");
        Intent slave = new Intent("com.tencent.wns.alarm.SLAVE");
        PendingIntent masterPI = PendingIntent.getBroadcast(AppContext.getContext(), 0, master, 0);
        PendingIntent slavePI = PendingIntent.getBroadcast(AppContext.getContext(), 0, slave, 0);
        am.cancel(masterPI);
        am.cancel(slavePI);
      }
    } catch (Exception e) {
      // Any exception here is only logged, so loading the class still succeeds.
      WnsLogger.warn("WnsBinder", "There\'s Something Happened, Morgan may Know ... ");
    }

  }
}
