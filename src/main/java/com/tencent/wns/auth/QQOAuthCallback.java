/*
 * Completes a QQ OAuth login. It carries the session key and refresh token from the provisional
 * token into the server's ExtAuthToken, saves its B2 ticket, sets the uin from the openid,
 * registers it and reports success with the server's business code. Any exception on that path is
 * caught and reported as failure code 601.
 */
package com.tencent.wns.auth;

import com.tencent.wns.log.WnsLog;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.protocol.RequestCallback;
import com.tencent.wns.auth2.ExtAuthToken;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ticket.TicketManager2;

class QQOAuthCallback implements RequestCallback {
    final QQOAuthHelper owner;
    final ExtAuthToken session;
    final int bizCode;
    final IRemoteCallback ipcCallback;

    QQOAuthCallback(QQOAuthHelper owner, ExtAuthToken session, int bizCode, IRemoteCallback ipcCallback) {
        this.owner = owner;
        this.session = session;
        this.bizCode = bizCode;
        this.ipcCallback = ipcCallback;
    }

    @Override
    public void onResult(long uin, int resultCode, Object obj, boolean fromDB) {
        try {
            ExtAuthToken result = (ExtAuthToken) obj;
            // Taking these from the token built in QQOAuthHelper keeps the request's openid as the
            // registry key and keeps its refresh token for isTokenValid.
            result.sessionKey = session.sessionKey;
            result.refreshToken = session.getRefreshToken();
            B2Ticket b2Ticket = (B2Ticket) result.getExtra("b2ticket");
            WnsLog.debug("QQOAuthHelper", "b2ticket=" + b2Ticket.toLogString());
            TicketManager2.saveTicket(uin, (B2Ticket) result.getExtra("b2ticket"), bizCode);
            if (result.valid) {
                TicketManager2.saveTicket(result.getUin(), (B2Ticket) result.getExtra("b2ticket"), bizCode);
            } else {
                // A token not marked valid gets hashToId of its session key as openid. For
                // example, a key hashing to 12345 gives openid "32345", and the ticket is saved
                // under 32345.
                result.setOpenId(String.valueOf(AuthHelper.hashToId(result.sessionKey)));
                TicketManager2.saveTicket(Long.valueOf(result.getOpenId()), (B2Ticket) result.getExtra("b2ticket"), bizCode);
            }
            // The uin is parsed from the openid, so a valid token's openid must be numeric, or
            // Long.valueOf throws and the catch reports 601.
            result.setUin(Long.valueOf(result.getOpenId()));
            result.setType(bizCode);
            AuthManager.getInstance().updateClient(result.sessionKey, result);

            // The "extraBusiCode" extra must exist and its toString must parse as an integer;
            // otherwise the catch path reports 601.
            owner.onAuthSucceeded(ipcCallback, result.getUin(), resultCode, result.getExtra("extraBusiBuff"), Integer.valueOf(result.getExtra("extraBusiCode").toString()));
        } catch (Exception ex) {
            WnsLog.info("QQOAuthHelper", "auth failed", ex);
            owner.onAuthFailed(ipcCallback, uin, 601, "");
        }
    }

    @Override
    public void onPush(long uin, boolean fromDB, byte[] pushData) {

    }

    @Override
    public void onError(long errCode, int reason, String msg) {
        // errCode fills the uin argument, which onAuthFailed only logs; reason becomes the result
        // code.
        owner.onAuthFailed(ipcCallback, errCode, reason, msg);
    }
}
