/*
 * Completes a WeChat login. It saves the B2 ticket from the server's ExtAuthToken, sets the uin
 * from the openid, registers the token with AuthManager under its own session key and reports
 * success with the server's business code. Any exception on that path becomes failure code 601.
 */
package com.tencent.wns.auth;

import com.tencent.wns.log.WnsLog;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.protocol.RequestCallback;
import com.tencent.wns.auth2.ExtAuthToken;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ticket.TicketManager2;

class WeChatOAuthCallback implements RequestCallback {
    final WeChatAuthHelper owner;
    final int bizCode;
    final IRemoteCallback ipcCallback;

    WeChatOAuthCallback(WeChatAuthHelper owner, int bizCode, IRemoteCallback ipcCallback) {
        this.owner = owner;
        this.bizCode = bizCode;
        this.ipcCallback = ipcCallback;
    }

    @Override
    public void onResult(long uin, int resultCode, Object obj, boolean fromDB) {
        try {
            // No session key is copied in here, unlike QQOAuthCallback. The token's own sessionKey
            // is used for hashing and as the registry key.
            ExtAuthToken session = (ExtAuthToken) obj;
            B2Ticket b2Ticket = (B2Ticket) session.getExtra("b2ticket");
            WnsLog.debug("WeChatOAuthHelper", "b2ticket=" + b2Ticket.toLogString());
            // The ticket is saved under the callback's uin first, then again under the token's uin
            // or hashed openid below.
            TicketManager2.saveTicket(uin, b2Ticket, bizCode);
            if (session.valid) {
                TicketManager2.saveTicket(session.getUin(), (B2Ticket) session.getExtra("b2ticket"), bizCode);
            } else {
                // A token not marked valid gets hashToId of its session key as openid, so a key
                // hashing to 12345 gives "32345".
                session.setOpenId(String.valueOf(AuthHelper.hashToId(session.sessionKey)));
                TicketManager2.saveTicket(Long.valueOf(session.getOpenId()), (B2Ticket) session.getExtra("b2ticket"), bizCode);
            }
            // The uin is parsed from the openid, so a non-numeric openid throws here and the catch
            // reports 601.
            session.setUin(Long.valueOf(session.getOpenId()));
            session.setType(bizCode);
            AuthManager.getInstance().updateClient(session.sessionKey, session);

            // The "extraBusiCode" extra must exist and parse as an integer, or the failure path
            // runs.
            owner.onAuthSucceeded(ipcCallback, session.getUin(), resultCode, session.getExtra("extraBusiBuff"), Integer.valueOf(session.getExtra("extraBusiCode").toString()));
        } catch (Exception ex) {
            WnsLog.info("WeChatOAuthHelper", "auth failed", ex);
            owner.onAuthFailed(ipcCallback, uin, 601, "");
        }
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
