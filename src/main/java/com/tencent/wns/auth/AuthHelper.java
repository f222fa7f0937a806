/*
 * Base for the login handlers: each subclass implements handleRequest, and the helpers here build
 * and submit protocol requests and report the outcome over IPC. buildSecretChannel submits a
 * NoUinRequest only when OpenSSLNative reports it is available. It returns whether it did, so a
 * caller can fall back to sendRequest, which submits a GetUidByBusiIdRequest to the
 * SessionManager. onAuthSucceeded reads the account that the callback stored in AuthManager under
 * the uin and packs it, its A2 ticket and user info into an AuthResult bundle. onAuthFailed sends
 * only the error code and its mapped message.
 */
package com.tencent.wns.auth;

import android.os.RemoteException;

import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.ErrorCodes;
import com.tencent.wns.data.UserInfoObj;
import com.tencent.wns.data.protocol.GetUidByBusiIdRequest;
import com.tencent.wns.data.protocol.NoUinRequest;
import com.tencent.wns.data.protocol.RequestCallback;
import com.tencent.wns.ipc.AuthRequest;
import com.tencent.wns.ipc.AuthResult;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.openssl.OpenSSLNative;
import com.tencent.wns.service.ServantSession;
import com.tencent.wns.session.SessionManager;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.ticket.TicketManager2;

public abstract class AuthHelper {
    /**
     * Called from AuthManager.dispatchRequest. The subclasses shown return 0 once a request is
     * submitted, and -1 after answering a rejected request through the callback.
     */
    public abstract int handleRequest(AuthRequest authRequest, final IRemoteCallback callback) throws RemoteException;

    /**
     * Derives a numeric id from the string's hashCode, and values below 20000 are raised by 20000.
     * Null counts as hash 0 and gives 20000. A hash of -7 gives abs 7 and then 20007, 12345
     * becomes 32345, and 50000 stays 50000.
     */
    public static long hashToId(String str) {
        int uid = Math.abs(str == null ? 0 : str.hashCode());
        if (uid < 20000) {
            uid += 20000;
        }
        return (long) uid;
    }

    /**
     * Returns true as soon as the request is queued, not when the channel exists; the real outcome
     * arrives later in callback. When the native OpenSSL library is unavailable, nothing is
     * submitted and false is returned, so the caller sends its business request directly.
     */
    protected boolean buildSecretChannel(String str, long uin, RequestCallback callback) {
        WnsLog.info("AuthHelper", "buildSecretChannel with id=" + str);
        boolean result = false;
        if (OpenSSLNative.isAvailable()) {
            // The timeout comes from the service config key "RequestTimeout", with 60000 as the
            // default, and the long is narrowed to int.
            int reqTimeout = (int) ConfigManager.getInstance().getServiceConfig().getLong("RequestTimeout", 60000);
            NoUinRequest req = new NoUinRequest(str, uin);
            req.setTimeout(reqTimeout);
            req.setCallback(callback);
            SessionManager.getInstance().submit(req);
            result = true;
        }
        return result;
    }

    /**
     * The handlers shown pass protocol login type 0 on the WeChat path and 1 on both QQ paths. The
     * timeout is read the same way as in buildSecretChannel.
     */
    protected void sendRequest(int loginType, String openId, long uid, RequestCallback callback, int bizCode, byte[] busiBuff) {
        GetUidByBusiIdRequest req = new GetUidByBusiIdRequest(loginType, openId, uid, bizCode, busiBuff);
        int reqTimeout = (int) ConfigManager.getInstance().getServiceConfig().getLong("RequestTimeout", 60000);
        req.setTimeout(reqTimeout);
        req.setCallback(callback);
        SessionManager.getInstance().submit(req);
    }

    /**
     * The account must already be in AuthManager under the uin's decimal string (findClient
     * matches a uin string). Each callback ensures this by calling updateClient first. If no
     * account is found, result code 581 is sent instead. Nothing is sent when iIPCCallback is
     * null, and a RemoteException from the callback is only logged.
     */
    protected void onAuthSucceeded(IRemoteCallback iIPCCallback, long uin, int resultCode, Object busiBuff, int bizCode) {
        try {
            if (iIPCCallback != null) {
                AccountInfo accountInfo = AuthManager.getInstance().getAccountInfoByName(String.valueOf(uin));
                AuthResult result = new AuthResult();
                if (accountInfo != null) {
                    result.setBizResultCode(bizCode);
                    result.setAccountInfo(accountInfo);
                    result.setResultCode(resultCode);
                    // The A2 ticket is looked up by the uid of the account's UserId, not by the
                    // uin argument.
                    A2Ticket a2 = TicketManager2.getA2Ticket(accountInfo.getUserId().uid);
                    if (a2 == null && accountInfo.getOpenId() != null) {
                        // A QQ or WeChat sign-in gets no A2 from wtlogin: its openid stands for it.
                        a2 = new A2Ticket();
                        a2.setA2(accountInfo.getOpenId().getBytes());
                        a2.setOpenId(accountInfo.getOpenId().getBytes());
                        TicketManager2.saveA2Ticket(accountInfo.getUserId().uid, a2);
                    }
                    result.setTicket(a2);
                    WnsLog.info("AuthHelper", "auth result:" + accountInfo.toString());
                    UserInfoObj userInfo = AuthManager.getInstance().getUserInfo(String.valueOf(uin));
                    result.setExtra(userInfo);
                    // busiBuff is cast straight to byte[], so a caller must pass a byte array or
                    // null.
                    result.setBizBuffer(busiBuff == null ? null : (byte[]) busiBuff);
                    // Hands the account's uin and session token to the servant session once the
                    // result is assembled.
                    ServantSession.instance.updateAccount(accountInfo.getUin(), accountInfo.getSessionToken());
                    WnsLog.info("AuthHelper", "auth result userInfo:" + (userInfo != null ? userInfo.toString() + ",bizCode=" + bizCode : null));
                } else {
                    result.setResultCode(581);
                    result.setErrorMessage("wtf");
                }
                iIPCCallback.onCallback(result.toBundle());
            }
        } catch (RemoteException e) {
            WnsLog.error("AuthHelper", "", e);
        }
    }

    /**
     * uin and errMsg only reach the log. The message sent over IPC comes from ErrorCodes for
     * errCode, and nothing is sent when iIPCCallback is null.
     */
    protected void onAuthFailed(IRemoteCallback iIPCCallback, long uin, int errCode, String errMsg) {
        if (iIPCCallback != null) {
            try {
                WnsLog.warn("AuthHelper", "auth failed, errCode=" + errCode + ", errMsg=" + errMsg);
                AuthResult result = new AuthResult();
                result.setResultCode(errCode);
                result.setErrorMessage(ErrorCodes.getErrorMessage(errCode));
                iIPCCallback.onCallback(result.toBundle());
            } catch (RemoteException e) {
                WnsLog.error("AuthHelper", "", e);
            }
        }
    }
}
