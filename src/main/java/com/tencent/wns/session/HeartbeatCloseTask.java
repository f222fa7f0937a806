/*
 * Runs later against the shared SessionManager: if state is still 4 when it fires, it sets state 3
 * and moves the slaver session into abandonedSessions, emptying the slaver slot; in any other
 * state it does nothing.
 */
package com.tencent.wns.session;

import com.tencent.wns.log.WnsLog;

class HeartbeatCloseTask implements Runnable
{
	final SessionManager sessionManager;

	HeartbeatCloseTask(final SessionManager sessionManager)
	{
		this.sessionManager = sessionManager;
	}

	@Override
	public void run()
	{
		// 4: sending heartbeat under background
		if (sessionManager.state == 4)
		{
			WnsLog.d("SessionManager", "sendHeartBeat under background to close SlaverSession");
			sessionManager.setState(3);

			sessionManager.abandonedSessions.add(sessionManager.slaverSession);
			sessionManager.slaverSession = null;
		}
	}
}
