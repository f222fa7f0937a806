/*
 * Handles WeChat logins (login type 1 in AuthManager.dispatchRequest). It validates the code,
 * registers a provisional token keyed by the code with a hashed uid, then tries a secret channel
 * and falls back to the uid request with protocol login type 0. WeChatOAuthCallback completes the
 * login, reached through WeChatSecretCallback when the channel is used.
 */
package com.tencent.wns.auth;

import android.os.RemoteException;

import com.tencent.base.os.info.NetworkInfo2;
import com.tencent.wns.data.UserId;
import com.tencent.wns.auth2.ExtAuthToken;
import com.tencent.wns.ipc.AuthRequest;
import com.tencent.wns.ipc.AuthResult;
import com.tencent.wns.ipc.IRemoteCallback;

public class WeChatAuthHelper extends AuthHelper {

    private static final AuthHelper instance = new WeChatAuthHelper();

    public static AuthHelper getInstance() {
        return instance;
    }

    @Override
    public int handleRequest(AuthRequest request, final IRemoteCallback iIPCCallback) throws RemoteException {
        int rst = -1;
        // A missing or empty code is answered with 522, and no network with 519. Both return -1
        // before anything is registered.
        if (request == null || request.getCode() == null || request.getCode().length() < 1) {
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

        // The code itself serves as openid and session key, where QQOAuthHelper reads a separate
        // openid field.
        String openId = request.getCode();
        int loginType = request.getLoginType();

        ExtAuthToken session = new ExtAuthToken();
        session.setSessionKey(openId);
        session.setType(loginType);
        // hashToId gives the provisional uid; for example, a code hashing to 12345 yields 32345.
        long uid = AuthHelper.hashToId(openId);
        session.setUserId(new UserId(openId, uid));
        AuthManager.getInstance().updateClient(openId, session);

        WeChatOAuthCallback oauthCallback = new WeChatOAuthCallback(this, loginType, iIPCCallback);
        byte[] buffer = request.getBusiBuff();
        // The direct request is sent only when buildSecretChannel returns false, meaning OpenSSL
        // is unavailable. In both cases 0 is returned, since the result arrives asynchronously.
        if (!this.buildSecretChannel(openId, uid, new WeChatSecretCallback(this, openId, uid, oauthCallback, loginType, buffer, iIPCCallback))) {
            sendRequest(0, openId, uid, oauthCallback, loginType, buffer);
        }

        rst = 0;
        return rst;
    }

}
