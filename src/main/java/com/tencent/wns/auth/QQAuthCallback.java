/*
 * Completes a QQ code login. On a result it takes the server's ExtAuthToken, sets the login's user
 * id as its session key, saves its B2 ticket under the uin, registers it with AuthManager and
 * reports success over IPC. Errors are passed to onAuthFailed.
 */
package com.tencent.wns.auth;

import com.tencent.wns.log.WnsLog;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.protocol.RequestCallback;
import com.tencent.wns.auth2.ExtAuthToken;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ticket.TicketManager2;

class QQAuthCallback implements RequestCallback {
    final QQAuthHelper owner;
    final String userId;
    final int bizCode;
    final IRemoteCallback ipcCallback;

    QQAuthCallback(QQAuthHelper owner, String userId, int bizCode, IRemoteCallback ipcCallback) {
        this.owner = owner;
        this.userId = userId;
        this.bizCode = bizCode;
        this.ipcCallback = ipcCallback;
    }

    @Override
    public void onResult(long uin, int resultCode, Object obj, boolean fromDB) {
        // obj must be an ExtAuthToken with a "b2ticket" extra, which the log line below
        // dereferences.
        ExtAuthToken session = (ExtAuthToken) obj;
        session.sessionKey = userId;

        B2Ticket b2Ticket = (B2Ticket) session.getExtra("b2ticket");
        WnsLog.debug("QQAuthHelper", "b2ticket=" + b2Ticket.toLogString());
        TicketManager2.saveTicket(uin, (B2Ticket) session.getExtra("b2ticket"), bizCode);
        if (session.valid) {
            TicketManager2.saveTicket(uin, (B2Ticket) session.getExtra("b2ticket"), bizCode);
        } else {
            // A token not marked valid gets the uin's decimal string as its openid, so AuthManager
            // keys it by that number.
            session.setOpenId(String.valueOf(uin));
            TicketManager2.saveTicket(uin, (B2Ticket) session.getExtra("b2ticket"), bizCode);
        }
        // The callback's uin overrides the token's uin before it is stored, so onAuthSucceeded can
        // find the account by that uin.
        session.setUin(uin);
        session.setType(bizCode);
        AuthManager.getInstance().updateClient(session.sessionKey, session);

        // Reports business code 0, whatever the server returned.
        owner.onAuthSucceeded(ipcCallback, session.getUin(), resultCode, session.getExtra("extraBusiBuff"), 0);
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
