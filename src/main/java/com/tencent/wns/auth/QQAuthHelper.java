/*
 * Handles QQ code logins (login type 4 in AuthManager.dispatchRequest). It validates the request
 * and registers a provisional token keyed by the code as openid, using the uin TicketManager2
 * holds for it. It then submits the uid request directly, and QQAuthCallback completes the login.
 */
package com.tencent.wns.auth;

import android.os.RemoteException;

import com.tencent.base.os.info.NetworkInfo2;
import com.tencent.wns.data.UserId;
import com.tencent.wns.auth2.ExtAuthToken;
import com.tencent.wns.ipc.AuthRequest;
import com.tencent.wns.ipc.AuthResult;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ticket.TicketManager2;

public class QQAuthHelper extends AuthHelper {

	private static final AuthHelper instance = new QQAuthHelper();
	
	public static AuthHelper getInstance(){
		return instance;
	}
	
	@Override
	public int handleRequest(AuthRequest request, final IRemoteCallback iIPCCallback) throws RemoteException {
		int rst = -1;
		// A missing or empty code is answered with result code 522, and no network with 519. Both
		// return -1 before anything is registered.
		if(request == null || request.getCode() == null || request.getCode().length() < 1){
			AuthResult ret = new AuthResult();
			ret.setResultCode(522);
			if(iIPCCallback != null){
				iIPCCallback.onCallback(ret.toBundle());
			}
			return rst;
		}
		if (!NetworkInfo2.isNetworkAvailable()) {
			AuthResult ret = new AuthResult();
			ret.setResultCode(519);
			if(iIPCCallback != null){
				iIPCCallback.onCallback(ret.toBundle());
			}
			return rst;
		}
		
		String openId = request.getCode();
		// Unlike the OAuth handlers, the uin comes from TicketManager2 and not from hashToId.
		long uin = TicketManager2.getUin(openId);
		int loginType = request.getLoginType();
		ExtAuthToken session = new ExtAuthToken();
		session.setSessionKey(openId);
		session.setType(loginType);
		session.setUserId(new UserId(openId, uin));
		// Registered before sending, so the account exists under the openid while the request is
		// in flight; the callback later replaces it.
		AuthManager.getInstance().updateClient(openId, session);

		// No secret channel step here. The uid request goes out at once with protocol login type
		// 1, and rst becomes 0 because the result arrives asynchronously.
		sendRequest(1, openId, uin, new QQAuthCallback(this, openId, loginType, iIPCCallback), loginType, request.getBusiBuff());
		rst = 0;
		return rst;
	}

}
