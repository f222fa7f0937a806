/*
 * Runs session events for the SessionManager on the given Looper. message.what picks the event,
 * arg1 carries a result, reason or type, arg2 a session number, and obj the session, request or
 * packet involved. Each case reads and rewrites the manager's shared fields: state, the master,
 * slaver and temp session slots, the trying and abandoned sets, pendingRequests, needReconnect and
 * heartbeatRetry. Two cases feed themselves: detect (4) ends by calling scheduleDetect, and
 * overload (13) posts a delayed close (14) to this queue.
 */
package com.tencent.wns.session;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.base.os.NetworkState;
import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.config.ConfigUtil;
import com.tencent.wns.data.protocol.BaseRequest;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.service.WnsGlobal.RuntimeState;
import com.tencent.wns.speedtest.SpeedTest;

class SessionHandler extends Handler
{
	final SessionManager sessionManager;

	SessionHandler(final SessionManager sessionManager, final Looper looper)
	{
		super(looper);

		this.sessionManager = sessionManager;
	}

	@Override
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 1: // open session success
		{
			final Session session = (Session) message.obj;
			// A session abandoned while it was still opening is closed even on success, so it
			// never takes a working slot.
			if (sessionManager.isAbandonedSession(session))
			{
				// 清理有错误状态时遗弃的会话
				WnsLog.d("SessionManager", "handleMessage MSG_TYPE_OPEN_SESSION_SUCCESS is AbandonSession");
				sessionManager.abandonedSessions.remove(session);

				session.close();
			}
			else if (sessionManager.isTryingSession(session) || (session == sessionManager.masterSession)
					|| (session == sessionManager.slaverSession) || (session == sessionManager.tempSession))
			{
				// The order is master readiness first, then handleSessionOpened with arg1, and
				// only then is the pending queue flushed.
				if (session == sessionManager.masterSession)
				{
					sessionManager.onMasterSessionReady();
				}
				
				sessionManager.handleSessionOpened(session, message.arg1);
				sessionManager.sendPendingRequests();
			}
			else
			{
				session.close();
				WnsLog.e("SessionManager", "handleMessage MSG_TYPE_OPEN_SESSION_SUCCESS is unknown session");
			}

			break;
		}
		case 2: // open session fail
		{
			final Session session = (Session) message.obj;
			if (sessionManager.isAbandonedSession(session))
			{
				// 清理有错误状态时遗弃的会话
				WnsLog.d("SessionManager", "handleMessage MSG_TYPE_OPEN_SESSION_FAIL is AbandonSession");
				sessionManager.abandonedSessions.remove(session);

				session.close();
			}
			else if (session == sessionManager.masterSession)
			{
				WnsLog.d("SessionManager",
						"handleMessage MSG_TYPE_OPEN_SESSION_FAIL is mMasterSession,mState = "
								+ sessionManager.state);
				// In state 4 a failed master is replaced by the slaver, and the manager returns to
				// state 3 and resends a heartbeat. Otherwise the master is dropped, state falls to
				// 0, and a new connect starts only when requests are waiting and the network is
				// up.
				if (sessionManager.state == 4)
				{
					sessionManager.masterSession.close();
					sessionManager.setMasterSession(sessionManager.slaverSession);
					sessionManager.slaverSession = null;
					sessionManager.setState(3);
					sessionManager.callback.sendHeartBeat();
				}
				else
				{
					sessionManager.setState(0);

					sessionManager.masterSession.close();
					sessionManager.setMasterSession(null);

					if (!sessionManager.pendingRequests.isEmpty() && NetworkState.isAvailable())
					{
						sessionManager.connect();
					}
				}
			}
			else if (session == sessionManager.slaverSession)
			{
				WnsLog.d("SessionManager",
						"handleMessage MSG_TYPE_OPEN_SESSION_FAIL is mSlaverSession,mState = "
								+ sessionManager.state);
				
				sessionManager.slaverSession.close();
				sessionManager.slaverSession = null;

				sessionManager.setState(3);
			}
			else
			{
				// This check is not exclusive: a failed temp session is cleared and state 2 falls
				// back to 1, then the same session goes through the trying check below.
				if (session == sessionManager.tempSession)
				{
					WnsLog.d("SessionManager",
							"handleMessage MSG_TYPE_OPEN_SESSION_FAIL is mTempSession,mState = " + sessionManager.state);
					sessionManager.tempSession.close();
					sessionManager.tempSession = null;

					if (sessionManager.state == 2)
					{
						sessionManager.setState(1);
					}
				}

				if (sessionManager.isTryingSession(session))
				{
					WnsLog.d("SessionManager",
							"handleMessage MSG_TYPE_OPEN_SESSION_FAIL is isTryingSession,mState = "
									+ sessionManager.state);
					sessionManager.handleSessionOpenFailed(session, message.arg1);
				}
				else
				{
					WnsLog.e("SessionManager", "handleMessage MSG_TYPE_OPEN_SESSION_FAIL is unknown session");
					session.close();
				}
			}
			
			break;
		}
		case 3: // connect
		{
			sessionManager.connect();
			break;
		}
		case 4: // detect
		{
			// 关闭已经超时的session
			sessionManager.closeTimeoutSessions();
			
			// After timeouts, every held session (temp, master, slaver, trying and abandoned) is
			// polled with isSendReady, and then refreshSessions runs.
			sessionManager.checkSendTimeout();
			
			if(sessionManager.tempSession != null){
				sessionManager.tempSession.isSendReady();
			}
			
            if (sessionManager.masterSession != null){
            	sessionManager.masterSession.isSendReady();
            }

            if (sessionManager.slaverSession != null){
                sessionManager.slaverSession.isSendReady();
            }
            
            for (Session session : sessionManager.tryingSessions)
            {
                if (session != null){
                    session.isSendReady();
                }
            }
            for (Session session : sessionManager.abandonedSessions)
            {
                if (session != null){
                    session.isSendReady();
                }
            }

            sessionManager.refreshSessions();

            // needReconnect is honoured only once the working session's send buffer is empty, so a
            // deferred reconnect waits for queued data to drain; the flag is then cleared so the
            // connect runs once.
            Session session = sessionManager.getWorkingSession();
            if (session != null
                    && session.isSendBufferEmpty()
                    && sessionManager.needReconnect)
            {
                sessionManager.connect();
                sessionManager.needReconnect = false;
            }

            // Called at the end of every detect pass, whatever happened above.
            sessionManager.scheduleDetect();
            break;
		}
		case 5: // dispatch
		{
			// arg1 0 means obj is a BaseRequest and 1 means a SessionPacket; other types, and any
			// message while requestCallback is null, are dropped.
			final int type = message.arg1;
			if (sessionManager.requestCallback != null)
			{
				if (type == 0)
				{
					final BaseRequest request = (BaseRequest) message.obj;
					sessionManager.requestCallback.dispatchRequest(request);
				}
				else if (type == 1)
				{
					final SessionPacket sessionPacket = (SessionPacket) message.obj;
					if (sessionPacket != null)
					{
						sessionManager.requestCallback.dispatchPacket(sessionPacket.getRequest(),
								sessionPacket.isLast(), sessionPacket.getData());
					}
				}
			}
			break;
		}
		case 6: // session error
		{
			final Session session = (Session) message.obj;
			final int reason = message.arg1;
            WnsLog.e("SessionManager", "MSG_TYPE_SESSION_ERROR reason = " + reason);

			// 562 is reported as kicked offline, with no reconnect attempt.
			if (reason == 562)
			{
				if (sessionManager.callback != null)
				{
					sessionManager.callback.onKickedOffline(562, null, null);
				}
			}
			else
			{
				// 网络不通不需要尝试连接
				if (NetworkState.isAvailable() && ((sessionManager.runtimeState == RuntimeState.Foreground)
						|| !session.isSendBufferEmpty()))
				{
					// Reached only with a network and either a foreground app or unsent data, in
					// which case the same session reconnects to its own server profile; otherwise,
					// for example in the background with an empty buffer, all sessions close.
					sessionManager.prepareReconnect();
					session.connect(sessionManager.uin, session.getServerProfile(), false);
				}
				else
				{
					sessionManager.closeAllSessions();
				}
			}
			
			break;
		}
		case 7: // speed test
		{
            ConfigUtil configUtil = ConfigManager.getInstance().getReportConfig();
            if (configUtil != null)
            {
                // The speed test starts only when a report config exists, using its speed-test
                // settings and the manager's uin.
                SpeedTest.getInstance().start(sessionManager.uin, configUtil.getSpeedTestConfig());
            }
			break;
		}
		case 8: // login at other place
		{
			// Sessions close before the callback hears of the kick; arg1 is the code, the bundle's
			// ERROR_MSG is the text, and obj is passed through as is.
			sessionManager.closeAllSessions();
			
			sessionManager.callback.onKickedOffline(message.arg1, message.getData().getString("ERROR_MSG"),
					message.obj);

			break;
		}
	    case 9: // pending request
	    {
	        final BaseRequest pendingRequest = (BaseRequest) message.obj;
	        if (pendingRequest != null)
	        {
	            // A null obj is skipped.
	            sessionManager.pendingRequests.add(pendingRequest);
	        }
	        break;
	    }
	    case 10:
	    {
	        sessionManager.onInitComplete();
	        break;
	    }
			
	    case 11:
	    {
	        sessionManager.onProfilesChanged();
	        break;
	    }
	    case 12: // heartbeat back
		{
            // arg1 is the heartbeat result and arg2 the session number it was sent on; 548 and 0
            // are treated as success.
            int result = message.arg1;
            
            if (result == 548 || result == 0)
            {
                // 连接恢复，恢复状态
                if (sessionManager.state == 5) {
                    WnsLog.d("SessionManager", "send heartbeat success under detect_seesion_state");
                    sessionManager.setState(3);
                    sessionManager.notifySessionStateChange(551);
                    sessionManager.sendPendingRequests();
                }
                // Any success re-arms the single background retry used below.
                sessionManager.heartbeatRetry = true;
                
                if(sessionManager.masterSession != null){
                    // A success from another session while the master is already released triggers
                    // another sendHeartBeat; a success on the master's own number marks the master
                    // released, the first time only.
                    if (sessionManager.masterSession.getSessionNo() != message.arg2 
                            && sessionManager.masterSession.isReleased())
                    {
                        if (sessionManager.callback != null)
                        {
                            WnsLog.info("SessionManager", "heartbeat back but its not on master session ,and master session hb has  back, send hb via master session again");
                            sessionManager.callback.sendHeartBeat();
                        }
                    }
                    else if (sessionManager.masterSession.getSessionNo() == message.arg2 && !sessionManager.masterSession.isReleased())
                    {
                        WnsLog.info("SessionManager", "first heartbeat on session no:" + sessionManager.masterSession.getSessionNo() + " back");
                        sessionManager.masterSession.setReleased(true);
                    }
                }
            }
            else
            {
                // In state 5 a failed heartbeat retires the master to abandonedSessions and
                // promotes the slaver, returning to state 3 and notifying 553.
                if (sessionManager.state == 5)
                {
                    WnsLog.d("SessionManager", "send heartbeat fail under detect_seesion_state");
                    sessionManager.abandonedSessions.add(sessionManager.masterSession);

                    sessionManager.setMasterSession(sessionManager.slaverSession);
                    sessionManager.slaverSession = null;
                    sessionManager.setState(3);
                    sessionManager.notifySessionStateChange(553);
                }
            
                // In the background, result 515 gets one retry. With two 515s in a row, the first
                // clears heartbeatRetry and schedules connect (message 3) after 1000 ms if the
                // network is up; the second closes all sessions and sets the flag again. A success
                // in between restarts the count.
                if (sessionManager.runtimeState != RuntimeState.Foreground
                        && result == 515)
                {
                    if (sessionManager.heartbeatRetry)
                    {
                        WnsLog.d("SessionManager", "send heartbeat fail,so try once again");
                        sessionManager.heartbeatRetry = false;
                        if (NetworkState.isAvailable())
                            sendMessageDelayed(obtainMessage(3), 1000L);
                    }
                    else
                    {
                        WnsLog.d("SessionManager", "send heartbeat fail,so close session");
                        sessionManager.heartbeatRetry = true;
                        sessionManager.closeAllSessions();
                    }
                }
			}
			break;
		}
		case 13: // server overload
		{
			WnsLog.d("SessionManager", "server is overload!!!");
			
			// A pending 14 is removed first, so each overload report restarts the 30-second window
			// and sessions close only 30 s after the latest report.
			removeMessages(14);
			// 30秒后关闭会话
			sendMessageDelayed(Message.obtain(SessionManager.handler, 14), 30000L);
			break;
		}

		case 14:
		{
			WnsLog.d("SessionManager", "overload more than 30s,so close sessions");
			sessionManager.closeAllSessions();
			break;
		}
			
		default:
            WnsLog.e("SessionManager", "handleMessage unknown msgid = " + message.what);
			break;
		}
	}
}
