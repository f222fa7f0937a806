/*
 * Relays a ticket request's outcome to the manager's callback: a non-null response is cast to
 * B2Ticket and reported with its command id, and an error reports its code with a null ticket.
 */
package com.tencent.wns.session;

import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.protocol.RequestCallback;

// 获取票据的listener
class TicketListener implements RequestCallback
{
	final SessionManager sessionManager;

	TicketListener(final SessionManager sessionManager)
	{
		this.sessionManager = sessionManager;
	}
	
	@Override
	public void onResult(final long id, final int cmdId, final Object rsp, final boolean isCache)
	{
		if ((rsp != null) && (sessionManager.callback != null))
		{
			sessionManager.callback.onTicketResult(id, cmdId, (B2Ticket) rsp);
		}
		
		// Pending requests are flushed after every result, even a null one; errors do not flush
		// them.
		sessionManager.sendPendingRequests();
	}

	@Override
	public void onError(final long id, final int errorCode, final String errorMessage)
	{
		if (sessionManager.callback != null)
		{
			sessionManager.callback.onTicketResult(id, errorCode, null);
		}
	}

	@Override
	public void onPush(final long id, final boolean isCache, final byte[] push)
	{
	}
}
