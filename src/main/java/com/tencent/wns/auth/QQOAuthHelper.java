/*
 * Handles QQ OAuth logins that bring a refresh token. It validates the token and expiry, then
 * registers a provisional ExtAuthToken keyed by openid with a hashed uin and a TimedToken. It
 * first tries to build a secret channel and sends the uid request directly only if that isn't
 * possible. Both routes end in QQOAuthCallback, reached through SecretChannelCallback when the
 * channel is used.
 */
package com.tencent.wns.auth;

import android.os.RemoteException;

import com.tencent.base.os.info.NetworkInfo2;
import com.tencent.wns.data.UserId;
import com.tencent.wns.auth2.ExtAuthToken;
import com.tencent.wns.auth2.TimedToken;
import com.tencent.wns.ipc.AuthRequest;
import com.tencent.wns.ipc.AuthResult;
import com.tencent.wns.ipc.IRemoteCallback;

public class QQOAuthHelper extends AuthHelper {

    private static final AuthHelper instance = new QQOAuthHelper();

    public static AuthHelper getInstance() {
        return instance;
    }

    @Override
    public int handleRequest(AuthRequest request, final IRemoteCallback iIPCCallback) throws RemoteException {
        int rst = -1;
        // Requires a non-empty token and a positive expire time, otherwise 522 is sent; no network
        // gives 519, and both return -1. The openid field itself isn't checked here.
        if (request == null || request.getToken() == null || request.getToken().length() < 1 || request.getExpireTtime() <= 0) {
            AuthResult ret = new AuthResult();
            ret.setResultCode(522);
            if (iIPCCallback != null) {
                iIPCCallback.onCallback(ret.toBundle());
            }
            return rst;
        }
        if (!NetworkInfo2.isNetworkAvailable()) {
            AuthResult ret = new AuthResult();
            ret.setResultCode(519);
            if (iIPCCallback != null) {
                iIPCCallback.onCallback(ret.toBundle());
            }
            return rst;
        }

        String openId = request.getOpenid();
        int loginType = request.getLoginType();
        ExtAuthToken session = new ExtAuthToken();
        session.setSessionKey(openId);
        session.setType(loginType);
        // A provisional uin from hashToId; QQOAuthCallback later sets the final uin from the
        // openid.
        long uin = AuthHelper.hashToId(openId);
        session.setUserId(new UserId(openId, uin));
        String refreshToken = request.getToken();
        // The expire time is scaled by 1000 before going into the TimedToken, so 7200 becomes
        // 7200000.
        long expires = request.getExpireTtime() * 1000L;
        session.setRefreshToken(new TimedToken(refreshToken, expires));
        AuthManager.getInstance().updateClient(openId, session);

        QQOAuthCallback realCallback = new QQOAuthCallback(this, session, loginType, iIPCCallback);
        byte[] buffer = request.getBusiBuff();
        // buildSecretChannel returns false only when OpenSSL is unavailable, and then the same
        // realCallback receives the direct request's result. Either way 0 is returned, since the
        // outcome is reported asynchronously.
        if (!buildSecretChannel(openId, uin, new SecretChannelCallback(this, openId, uin, realCallback, loginType, buffer, iIPCCallback))) {
            sendRequest(1, openId, uin, realCallback, loginType, buffer);
        }
        rst = 0;
        return rst;
    }
}
