/*
 * Runs the secret channel step of a WeChat login. On a result it saves the returned B2 ticket
 * under the server's uin, then sends the held-back uid request with WeChatOAuthCallback. Channel
 * errors go to onAuthFailed.
 */
package com.tencent.wns.auth;

import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.protocol.RequestCallback;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ticket.TicketManager2;

class WeChatSecretCallback implements RequestCallback {
    final WeChatAuthHelper owner;
    final String userId;
    final long uid;
    final RequestCallback callback;
    final int bizCode;
    final byte[] body;
    final IRemoteCallback ipcCallback;

    WeChatSecretCallback(WeChatAuthHelper owner, String userId, long uid, RequestCallback callback, int bizCode, byte[] body, IRemoteCallback ipcCallback) {
        this.owner = owner;
        this.userId = userId;
        this.uid = uid;
        this.callback = callback;
        this.bizCode = bizCode;
        this.body = body;
        this.ipcCallback = ipcCallback;
    }

    @Override
    public void onResult(long ssoUin, int flag, Object extra, boolean fromDb) {
        // extra must be a B2Ticket, and it is saved before the follow-up request goes out.
        // Protocol login type 0 matches the direct path in WeChatAuthHelper.
        TicketManager2.saveTicket(ssoUin, (B2Ticket) extra, true);
        owner.sendRequest(0, userId, uid, callback, bizCode, body);
    }

    @Override
    public void onPush(long uin, boolean fromDB, byte[] pushData) {

    }

    @Override
    public void onError(long errCode, int reason, String msg) {
        // errCode fills the uin argument of onAuthFailed; reason becomes the result code.
        owner.onAuthFailed(ipcCallback, errCode, reason, msg);
    }
}
