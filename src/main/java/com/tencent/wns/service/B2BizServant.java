/*
 * Servant that relies on a B2 ticket rather than a VKey: every VKey is accepted and ticket expiry
 * is ignored. Its login check does nothing once the servant is stopped. Otherwise it opens the
 * session if it is closed, then checks the B2 ticket for the account and uin, and tells the client
 * to log in again when none is available.
 */
package com.tencent.wns.service;

import com.tencent.wns.auth.AuthManager;
import com.tencent.wns.data.ErrorCodes;
import com.tencent.wns.ticket.TicketManager2;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.session.SessionManager;

/**
 * B2认证服务，非VKey认证
 * 
 */
public class B2BizServant extends AbstractBizServant {

	public B2BizServant(ServantSession session, String[] pushArgs) {
		super(session, pushArgs);
	}

	public B2BizServant(ServantSession session, String uin, boolean hasPushFlag, boolean pushOpen, int type) {
		super(session, uin, hasPushFlag, pushOpen, type);
	}

	public B2BizServant(ServantSession session, String uin, boolean logseq) {
		super(session, uin, logseq);
	}

	@Override
	public void setAccount(String account) {
		super.setAccount(account);
		// Keeps the uin in step with the account by looking it up each time the account changes.
		setUin(AuthManager.getInstance().getUin(account));
	}

	@Override
	protected void ensureB2Login() {
		if (!stopped) {
			if (!SessionManager.getInstance().isSessionOpened()) {
				WnsLog.info(tag, "BEGIN OpenSession For It's not opened");
				SessionManager.getInstance().openSession(getUin());
			}

			boolean b2Available = TicketManager2.isB2Available(getAccount(), getUin());
			if (!b2Available) {
				WnsLog.warn(tag, "ensureB2Login failed,b2Available=" + b2Available);
				WnsLog.warn(tag, "notify client to relogin");
				// Nothing is retried or thrown here; the caller carries on, and only the client is
				// told, through event 7 with code 585 and its message.
				PushSender.sendEvent(7, 585,
						getUin(), ErrorCodes.getErrorMessage(585));
			}
		}
	}

	@Override
	protected boolean isVKeyValid(String key) {
		return true;
	}

	@Override
	protected void onTicketExpired(int mask) {
	}
	
	@Override
	public String toString() {
		return account + ";" + guestMode + ";" + pushFlag + ";" + pushArgs + ";" + AuthManager.getInstance().getLoginType(account);
	}
}
