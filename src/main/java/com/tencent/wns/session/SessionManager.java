package com.tencent.wns.session;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.base.AppContext;
import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.config.Operator;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.protocol.BaseRequest;
import com.tencent.wns.data.protocol.GetConfigRequest;
import com.tencent.wns.data.protocol.GetTestSpeedIpListRequest;
import com.tencent.wns.data.protocol.HeartBeatRequest;
import com.tencent.wns.data.protocol.LoginRequest;
import com.tencent.wns.data.protocol.LogUploadRequest;
import com.tencent.wns.data.protocol.LogoffRequest;
import com.tencent.wns.data.protocol.PingRequest;
import com.tencent.wns.data.protocol.PushInfo;
import com.tencent.wns.data.protocol.PushRegisterRequest;
import com.tencent.wns.data.protocol.PushResponseRequest;
import com.tencent.wns.data.protocol.RequestCallback;
import com.tencent.wns.data.protocol.ResponseManager;
import com.tencent.wns.data.protocol.SpeedTestReportRequest;
import com.tencent.wns.data.protocol.TransferRequest;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.jce.QMF_PROTOCAL.RetryInfo;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.service.TraceUploader;
import com.tencent.wns.service.WnsGlobal;
import com.tencent.wns.ticket.TicketManager2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The sessions of the WNS service and the requests waiting for them. All state changes run on the
 * manager's own thread (handler, messages of SessionHandler).
 * <p>
 * States: 0 no session, 1 connecting (tryingSessions), 3 the master session is open, 4 a
 * heartbeat in the background runs on a second (slaver) session, 5 a new session is being tried
 * beside the master. A request goes out on the master session when it is open, else it waits in
 * pendingRequests, which are sent once a session opens and fail when their timeout passes.
 */
public class SessionManager {

	/** What the service is told: heartbeats, tickets, push registration, being kicked off. */
	public interface SessionCallback {
		void sendHeartBeat();

		void onKickedOffline(int code, String message, Object extra);

		void onHeartBeatResult(long uin, int code, byte[] message, byte type);

		void onTicketResult(long uin, int code, B2Ticket ticket);

		void onPushRegistered(long uin, int code, byte[] data, PushRegisterRequest request);
	}

	/** Delivers answers on the manager's thread (SessionHandler message 5). */
	final class RequestDispatcher {
		void dispatchRequest(BaseRequest request) {
			responseManager.requestComplete(request);
		}

		void dispatchPacket(BaseRequest request, boolean last, byte[] data) {
			request.setHasMore(!last);
			responseManager.notifyResult(request, true, data);
		}

		boolean isSeqAlive(int seq) {
			Session session = getWorkingSession();
			return session != null && session.connection != null && session.connection.isSendDone(seq);
		}

		void onResponse(long uin, int code, byte[] data, PushRegisterRequest request) {
			if (callback != null) {
				callback.onPushRegistered(uin, code, data, request);
			}
		}
	}

	static Handler handler;
	private static SessionManager instance;

	volatile Session masterSession;
	volatile Session slaverSession;
	volatile Session tempSession;
	volatile Session pendingSession;
	final List<Session> tryingSessions = new CopyOnWriteArrayList<Session>();
	final List<Session> abandonedSessions = new CopyOnWriteArrayList<Session>();
	final ConcurrentLinkedQueue<BaseRequest> pendingRequests = new ConcurrentLinkedQueue<BaseRequest>();
	volatile int state = 0;
	volatile boolean heartbeatRetry = true;
	volatile boolean needReconnect = false;
	volatile boolean powerSaving = false;
	volatile boolean pendingReconnect = false;
	ConnectivityManager connectivityManager;
	volatile WnsGlobal.RuntimeState runtimeState = WnsGlobal.RuntimeState.Foreground;
	volatile ServerSelector serverManager;
	volatile String serverConfig;
	volatile SessionCallback callback;
	final RequestDispatcher requestCallback = new RequestDispatcher();
	volatile long uin;

	private final ResponseManager responseManager = new ResponseManager();
	private final Map<Long, PushInfo> pushInfos = new ConcurrentHashMap<Long, PushInfo>();
	private volatile boolean firstConnect = true;
	private volatile long lastHeartbeat = 0;

	public static synchronized SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	private SessionManager() {
		HandlerThread thread = new HandlerThread("Wns.SessionManager");
		thread.start();
		handler = new SessionHandler(this, thread.getLooper());
		serverManager = ServerManager.getInstance();
		WnsGlobal.addListener(new SessionRuntimeStateListener(this));
		try {
			AppContext.getContext().registerReceiver(new NetworkChangeReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		} catch (Exception e) {
			WnsLog.warn("SessionManager", "no network receiver", e);
		}
	}

	public void setCallback(SessionCallback callback) {
		this.callback = callback;
	}

	// ------------------------------------------------------------------ server choice

	/**
	 * Connects to the given "host:port" (or per-network JSON) from now on; null or empty goes back
	 * to the normal server lists.
	 */
	public void setDebugServer(String server) {
		WnsLog.info("SessionManager", "debug server => " + server);
		if (server == null || server.trim().length() == 0) {
			serverConfig = null;
			serverManager = ServerManager.getInstance();
			handler.post(new ReinitTask(this));
		} else if (!server.trim().equals(serverConfig) || !isOpened()) {
			// The same server with an open session keeps the session (the client repeats its
			// setting on every bind).
			serverConfig = server.trim();
			handler.post(new SessionResetTask(this));
		}
	}

	// ------------------------------------------------------------------ state

	void setState(int newState) {
		if (state != newState) {
			WnsLog.info("SessionManager", "state " + state + " => " + newState);
			state = newState;
			if (newState != 1 && newState != 2 && pendingReconnect) {
				pendingReconnect = false;
				handler.post(new SessionResetTask(this));
			}
		}
	}

	void setMasterSession(Session session) {
		masterSession = session;
	}

	Session getSession() {
		return masterSession;
	}

	Session getWorkingSession() {
		Session session = masterSession;
		return session != null && session.isStateConnected() ? session : null;
	}

	public boolean isOpened() {
		return getWorkingSession() != null;
	}

	public boolean isSessionOpened() {
		return isOpened();
	}

	public boolean isFirstConnect() {
		return firstConnect;
	}

	boolean isTryingSession(Session session) {
		return tryingSessions.contains(session);
	}

	boolean isAbandonedSession(Session session) {
		return abandonedSessions.contains(session);
	}

	void notifySessionStateChange(int code) {
		WnsLog.info("SessionManager", "session state change " + code);
	}

	// ------------------------------------------------------------------ connecting

	/** Opens a session for uin unless one is open or being opened. */
	public void openSession(long uin) {
		if (uin != 0) {
			this.uin = uin;
		}
		handler.sendEmptyMessage(3);
	}

	/** Runs on the manager's thread (message 3): starts connecting when nothing is open or tried. */
	void connect() {
		if (getWorkingSession() == null && tryingSessions.isEmpty() && state != 4 && state != 5) {
			initSession();
		}
	}

	/** Closes everything and tries the servers the selector gives now. */
	void initSession() {
		closeAllSessions();
		ServerProfile[] servers = serverManager.getServers(runtimeState != WnsGlobal.RuntimeState.Foreground);
		if (servers == null || servers.length == 0) {
			WnsLog.error("SessionManager", "no server to connect");
			return;
		}
		setState(1);
		for (ServerProfile profile : servers) {
			tryConnect(profile);
		}
		scheduleDetect();
	}

	private void tryConnect(ServerProfile profile) {
		if (profile == null) {
			return;
		}
		Session session = new Session();
		tryingSessions.add(session);
		if (!session.connect(uin, profile, true)) {
			tryingSessions.remove(session);
		}
	}

	void handleSessionOpened(Session session, int result) {
		boolean trying = tryingSessions.remove(session);
		if (session == masterSession) {
			setState(3);
			return;
		}
		if (!trying) {
			return;
		}
		if (getWorkingSession() == null) {
			WnsLog.info("SessionManager", "session opened: " + session.getServerProfile());
			setMasterSession(session);
			firstConnect = false;
			serverManager.save(session.getServerProfile());
			for (Session other : tryingSessions) {
				abandonedSessions.add(other);
			}
			tryingSessions.clear();
			setState(3);
			notifySessionStateChange(551);
		} else {
			abandonedSessions.add(session);
		}
	}

	void handleSessionOpenFailed(Session session, int reason) {
		tryingSessions.remove(session);
		session.close();
		ServerProfile[] next = serverManager.getNext(session.getServerProfile(), reason);
		if (next != null) {
			for (ServerProfile profile : next) {
				tryConnect(profile);
			}
		}
		if (tryingSessions.isEmpty() && getWorkingSession() == null) {
			WnsLog.error("SessionManager", "no server could be opened");
			setState(0);
		}
	}

	void onMasterSessionReady() {
		WnsLog.info("SessionManager", "master session ready");
	}

	void prepareReconnect() {
		WnsLog.info("SessionManager", "reconnect");
		setState(1);
	}

	void closeAllSessions() {
		close(tempSession);
		close(masterSession);
		close(slaverSession);
		tempSession = null;
		masterSession = null;
		slaverSession = null;
		pendingSession = null;
		for (Session s : tryingSessions) {
			close(s);
		}
		for (Session s : abandonedSessions) {
			close(s);
		}
		tryingSessions.clear();
		abandonedSessions.clear();
		setState(0);
	}

	private static void close(Session session) {
		if (session != null) {
			session.close();
		}
	}

	/** Closes the sessions of the client's own choice (network change, logout). */
	public void disconnect(boolean all) {
		handler.post(new CloseTask(this, all ? 0 : 1));
	}

	/** Runs on the manager's thread: 0 closes every session, other reasons only the abandoned ones. */
	void closeSession(int reason) {
		if (reason == 0) {
			closeAllSessions();
		} else {
			closeTimeoutSessions();
		}
	}

	/** Abandoned sessions are closed once nothing waits on them. */
	void closeTimeoutSessions() {
		for (Session s : abandonedSessions) {
			if (s.isSendBufferEmpty()) {
				s.close();
				abandonedSessions.remove(s);
			}
		}
	}

	void onInitComplete() {
		connect();
	}

	void onProfilesChanged() {
		handler.post(new ReinitTask(this));
	}

	/** A heartbeat is tried on the master while a second session connects (state 5). */
	void connectWithTimeout(long uin, Session session, int timeout, boolean isPush, byte heartbeatType) {
		HeartBeatRequest request = newHeartbeat(uin, heartbeatType);
		request.setTimeout(timeout);
		session.handleRequest(request);
	}

	void startTimeoutWatch() {
		handler.postDelayed(new HeartbeatCloseTask(this), 10000L);
	}

	void enterPowerSaving() {
		handler.post(new PowerSavingTask(this));
	}

	void exitPowerSaving() {
		handler.sendEmptyMessage(3);
	}

	// ------------------------------------------------------------------ events from sessions

	void onSessionOpened(Session session, int listenerId) {
		handler.obtainMessage(1, listenerId, 0, session).sendToTarget();
	}

	void onSessionOpenFailed(Session session, int listenerId) {
		handler.obtainMessage(2, listenerId, 0, session).sendToTarget();
	}

	public void onSessionError(Session session, int reason) {
		handler.obtainMessage(6, reason, 0, session).sendToTarget();
	}

	void onSendDone() {
		if (!pendingRequests.isEmpty()) {
			sendPendingRequests();
		}
	}

	void onHeartBeatBack(int code, int sessionNo) {
		handler.obtainMessage(12, code, sessionNo).sendToTarget();
	}

	/** The server asked to be sent the queued requests again (flag 64). */
	public void flush() {
		sendPendingRequests();
	}

	// ------------------------------------------------------------------ requests

	/**
	 * Sends request on the open session, or keeps it until one opens: the connect that follows it
	 * on the manager's thread opens one if the session closed in between.
	 */
	public void submit(BaseRequest request) {
		handler.post(new RequestTask(this, request));
		handler.sendEmptyMessage(3);
	}

	void sendPendingRequests() {
		Session session = getWorkingSession();
		if (session == null) {
			return;
		}
		BaseRequest request;
		while ((request = pendingRequests.poll()) != null) {
			handler.post(new PendingRequestTask(this, session, request));
		}
	}

	/** A request of a broken connection that was never sent goes out again if it may. */
	public void requeue(BaseRequest request) {
		if (request.isRetryable() && !request.isTimedOut()) {
			pendingRequests.add(request);
			handler.sendEmptyMessage(3);
		} else {
			request.markFailed(532, "send done but network broken");
		}
	}

	/** Fails the waiting requests whose time is up. */
	void checkSendTimeout() {
		for (Iterator<BaseRequest> it = pendingRequests.iterator(); it.hasNext();) {
			BaseRequest request = it.next();
			if (request.isTimedOut()) {
				it.remove();
				request.markFailed(515, "no session before timeout");
			}
		}
		if (!pendingRequests.isEmpty() && getWorkingSession() == null && tryingSessions.isEmpty()) {
			connect();
		}
	}

	/** Keeps the master session alive: a heartbeat once HeartbeatInterval passed without one. */
	void refreshSessions() {
		if (getWorkingSession() == null) {
			return;
		}
		long interval = ConfigManager.getInstance().getServiceConfig().getLong("HeartbeatInterval", 180000L);
		if (System.currentTimeMillis() - lastHeartbeat >= interval) {
			lastHeartbeat = System.currentTimeMillis();
			if (callback != null) {
				callback.sendHeartBeat();
			}
		}
		if (state == 3 && serverManager.isDynamic() && serverManager.isRetryDue()) {
			pendingSession = masterSession;
			handler.post(new ConnectTask(this));
		}
	}

	/** Runs the detect pass (message 4) every DetectInterval while a session exists or is wanted. */
	void scheduleDetect() {
		handler.removeMessages(4);
		if (state == 0 && pendingRequests.isEmpty() && masterSession == null) {
			return;
		}
		handler.sendEmptyMessageDelayed(4, ConfigManager.getInstance().getServiceConfig().getLong("DetectInterval", 5000L));
	}

	public void enqueue(BaseRequest request, int type) {
		handler.obtainMessage(5, type, 0, request).sendToTarget();
	}

	public void dispatchPacket(SessionPacket packet, int type) {
		handler.obtainMessage(5, type, 0, packet).sendToTarget();
	}

	public void transfer(long uin, String command, byte[] busiData, boolean needCompress, int timeout, int cryptoType, byte priority,
			RetryInfo retryInfo, boolean onlyLongConn, RequestCallback callback) {
		TransferRequest request = new TransferRequest(uin, busiData, command, false, true, cryptoType, 0, retryInfo, callback);
		request.setNeedCompress(needCompress);
		if (timeout > 0) {
			request.setTimeout(timeout);
		}
		request.setPriority(priority);
		if (uin != 0 && this.uin == 0) {
			this.uin = uin;
		}
		submit(request);
	}

	// ------------------------------------------------------------------ session commands

	private HeartBeatRequest newHeartbeat(long uin, byte type) {
		Session session = getWorkingSession();
		byte connType = (byte) (session == null || session.getServerProfile() == null ? 1 : session.getServerProfile().getProtocol());
		HeartBeatRequest request = new HeartBeatRequest(uin, connType, Operator.Unknown.operatorCode(),
				(byte) (runtimeState == WnsGlobal.RuntimeState.Foreground ? 0 : 1), false, type);
		request.setCallback(new ConfigResponseListener(this, request, type));
		request.setTimeout((int) ConfigManager.getInstance().getServiceConfig().getLong("HandshakeTimeout", 20000L));
		return request;
	}

	public void sendHeartbeat(long uin, byte type) {
		lastHeartbeat = System.currentTimeMillis();
		submit(newHeartbeat(uin, type));
	}

	public void sendPing(long uin) {
		PingRequest request = new PingRequest(uin);
		Session session = getWorkingSession();
		if (session != null) {
			session.handleRequest(request);
		}
	}

	public void registerPush(long uin, boolean pushOn, int pushFlag, short scene) {
		PushRegisterRequest request = new PushRegisterRequest(uin, pushOn, pushFlag, null, scene);
		request.setCallback(new ResponseForwarder(this, request));
		submit(request);
	}

	/** Exchanges the account's login ticket (A2) for a B2 ticket (wns.login). */
	public void b2Login(long uin) {
		LoginRequest request = new LoginRequest(uin);
		A2Ticket a2 = TicketManager2.getA2Ticket(uin);
		request.setLoginBuff(a2 == null ? null : a2.getA2());
		request.setCallback(new TicketListener(this));
		submit(request);
	}

	/** Asks the configuration (wns.getconfig). */
	public void refreshSession(long uin) {
		GetConfigRequest request = new GetConfigRequest(uin);
		request.setCallback(new ConfigResponseHandler(this));
		submit(request);
	}

	public void logoutIm(long uin, boolean tellServer) {
		logoutSimple(uin, tellServer);
	}

	/**
	 * Tells the server when asked: the logoff goes out with the account's ticket, which is forgotten
	 * (with the push state) once the logoff was answered, and the sessions then close
	 * (SessionCloseListener). Otherwise they are forgotten at once.
	 */
	public void logoutSimple(long uin, boolean tellServer) {
		if (tellServer && getWorkingSession() != null) {
			LogoffRequest request = new LogoffRequest(uin);
			request.setCallback(new SessionCloseListener(this, uin));
			request.setTimeout(5000);
			submit(request);
		} else {
			forget(uin);
		}
	}

	void forget(long uin) {
		pushInfos.remove(uin);
		TicketManager2.removeTicket(uin);
	}

	public void setOffline(long uin) {
		pushInfos.remove(uin);
		if (this.uin == uin) {
			disconnect(true);
		}
	}

	public void setPushInfo(long uin, PushInfo info) {
		pushInfos.put(uin, info);
	}

	/** Answers a push whose attachment the client was given (wns.pushrsp). */
	public void dispatchPushAttach(long uin, String command, int seq, long time, String attach) {
		PushInfo info = pushInfos.get(uin);
		if (info == null) {
			info = new PushInfo(uin, "");
		}
		PushResponseRequest request = new PushResponseRequest(uin, info, attach == null ? null : attach.getBytes(), false);
		submit(request);
	}

	/** The server refused the client (e.g. 1915); the sessions are closed and the client is told. */
	public void reportError(int code, String message, String url) {
		Message msg = handler.obtainMessage(8, code, 0, url);
		msg.getData().putString("ERROR_MSG", message);
		msg.sendToTarget();
	}

	/** The server asks for the account's log: acknowledged, then uploaded over HTTP to the same server. */
	public void onLogUploadPush(long uin) {
		LogUploadRequest ack = new LogUploadRequest(uin, 0, 0);
		submit(ack);
		Session session = getWorkingSession();
		if (session != null && session.getServerProfile() != null) {
			ServerProfile p = session.getServerProfile();
			TraceUploader.startUpload(uin, "http://" + p.getServerIP() + ":" + p.getServerPort() + "/", null, -1, -1, 0);
		}
	}

	public void reportSpeedTestResult(long reportId, ArrayList results) {
		SpeedTestReportRequest request = new SpeedTestReportRequest(uin, results);
		request.setCallback(new SpeedTestDoneHandler(this));
		submit(request);
	}

	/** Asks the list of addresses to test (wns.gettestip); the answer starts the test. */
	public void requestSpeedTestList(long uin, byte operator) {
		GetTestSpeedIpListRequest request = new GetTestSpeedIpListRequest(uin, operator);
		request.setCallback(new SpeedTestListHandler(this));
		submit(request);
	}
}
