/*
 * Runs one client connection to a server. connect picks a TcpConnection or HttpConnection from the
 * profile's protocol and queues event 1 through postMessage. The connection hands queued events
 * back to onEvent, where event 1 resolves the address and connects, 2 encodes and sends a request,
 * 3 checks timeouts and 4 closes the socket. OnConnect then sends a handshake, and the state field
 * moves from 0 to 1 in connect, to 2 once the handshake succeeds, and back to 0 on close or
 * failure. Incoming bytes pass through receiveBuffer and SessionDataCallback to the
 * RequestManager, which calls back through SessionRequestCallback. Outcomes go to the
 * SessionManager singleton, and connect results and route details are submitted as reports.
 */
package com.tencent.wns.session;

import com.tencent.base.AppContext;
import com.tencent.base.os.NetworkState;
import com.tencent.base.os.TelephonyInfo;
import com.tencent.base.os.info.NetworkInfo2;
import com.tencent.base.os.info.ServiceProvider;
import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.config.ConfigUtil;
import com.tencent.wns.config.Operator;
import com.tencent.wns.data.protocol.BaseRequest;
import com.tencent.wns.data.protocol.HandShakeRequest;
import com.tencent.wns.data.protocol.RequestCallback2;
import com.tencent.wns.data.protocol.RequestManager;
import com.tencent.wns.network.DomainManager;
import com.tencent.wns.network.HttpConnection;
import com.tencent.wns.network.IConnection;
import com.tencent.wns.network.IConnectionCallback;
import com.tencent.wns.network.TcpConnection;
import com.tencent.wns.service.WakeLockManager;
import com.tencent.wns.service.WnsGlobal;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.report.ReportItem;
import com.tencent.wns.report.ReportManager;

import java.util.regex.PatternSyntaxException;

public class Session
  implements IConnectionCallback, SessionEventListener
{
  /**
   * Null until connect builds one, and null again after close or closeWithReason; it is replaced
   * only when the protocol of the new profile differs from the current one.
   */
  IConnection connection = null;
  /**
   * The profile from the latest connect; onEvent reads the address, port and proxy from it, and
   * its protocol chooses the connection class and whether session ids are sent.
   */
  ServerProfile serverProfile = null;
  /**
   * Redirect target used by onHandShakeDone when the handshake result is 1; it is cleared before
   * reconnecting, so a redirect is followed once.
   */
  ServerProfile backupProfile = null;
  /**
   * Passed into every handshake; connect forces it to false for server type 7.
   */
  private boolean isPush = true;

  RequestManager requestManager = null;
  /**
   * Collects raw bytes from OnRecv and reports decoded packets to bufferCallback; OnDisconnect
   * resets it, so a partial packet never carries over into the next connection.
   */
  private TcpPacketBuffer receiveBuffer = null;
  private long uin = 0L;

  /**
   * Read timeouts since the last decoded packet or TLV; SessionDataCallback sets it back to 0, and
   * check_read_timeout_more forces a reconnect once it reaches TimeoutRetryThreshold.
   */
  int readTimeoutCount = 0;

  private long connectStartTime = 0L;

  /**
   * 0 after construction, close or failure; 1 from connect through the handshake; 2 from
   * postConnectState on. noRequestsQueued, allRequestsDone and isStateConnected branch on it.
   */
  private int state = 0;
  /**
   * Taken from ConnectionConst.nextSequence once per session, stamped on each request in
   * handleRequest and printed in every log line.
   */
  int sessionNo = 0;
  private long lastActiveTime = 0L;
  /**
   * Time between the start of event 1 and the start of the socket connect, which covers any
   * DomainManager lookup.
   */
  private long connectCost = 0L;

  boolean ready = false;
  /**
   * Built in field initializers, which run before the constructor body, so both callbacks already
   * exist when the constructor hands them to RequestManager and TcpPacketBuffer.
   */
  private PacketListener bufferCallback = new SessionDataCallback(this);

  private RequestCallback2 protocolCallback = new SessionRequestCallback(this);
  private boolean released;

  // Package-level entry to reportRouteInfo for helper classes of this session.
  static void reportRouteInfo(Session session, String routeInfo)
  {
    session.reportRouteInfo(routeInfo);
  }

  /**
   * Leaves the session at state 0 with no connection; connect must run before any event can be
   * posted.
   */
  public Session()
  {
    this.connection = null;
    this.serverProfile = null;
    this.readTimeoutCount = 0;

    this.requestManager = new RequestManager(this.protocolCallback);
    this.receiveBuffer = new TcpPacketBuffer(this.bufferCallback, 65536);
    this.state = 0;

    this.sessionNo = ConnectionConst.nextSequence();
  }

  /**
   * Returns false and changes nothing when sp is null or its protocol is 0. Otherwise it records
   * uin and the push mode, sets state 1, queues event 1 and returns true, even when starting a new
   * connection failed.
   */
  public boolean connect(long uin, ServerProfile sp, boolean isPush)
  {
    if ((sp == null) || (sp.getProtocol() == 0)) {
      return false;
    }

    this.uin = uin;
    this.isPush = isPush;
    this.readTimeoutCount = 0;
    // Only a change of protocol replaces the connection; with the same protocol the running
    // connection is kept and not restarted, and the new address is used when event 1 runs.
    if (this.serverProfile != null) {
      if (this.serverProfile.getProtocol() != sp.getProtocol()) {
        if (this.connection != null) {
          this.connection.stop();
        }
        if (sp.getProtocol() == 1) {
          this.connection = new TcpConnection(this);
        } else if (sp.getProtocol() == 2) {
          this.connection = new HttpConnection(this);
        }

        this.serverProfile = sp;
        this.connection.start();
      }
    } else {
      if (sp.getProtocol() == 1) {
        this.connection = new TcpConnection(this);
      } else if (sp.getProtocol() == 2) {
        this.connection = new HttpConnection(this);
      }

      this.serverProfile = sp;
      // The start result is checked only on this first-connection path; a failure reports 562 to
      // SessionManager, but connect still sets state 1 and queues event 1.
      boolean success = this.connection.start();
      if (!success)
      {
        SessionManager.getInstance().onSessionError(this, 562);
      }
    }

    // Assigned again here because the same-protocol path skips both inner assignments and still
    // has to take the new profile.
    this.serverProfile = sp;
    if (this.serverProfile.getServerType() == 7) {
      this.isPush = false;
    }

    this.state = 1;
    // The post result is ignored; with no connection, postMessage only logs, and the session stays
    // at state 1.
    postMessage(1, null, 0);

    return true;
  }

  /**
   * Drops the pending handshake and times out every request with 515, but unlike close it keeps
   * the state and the connection.
   */
  public void forceTimeout()
  {
    if (this.requestManager != null) {
      this.requestManager.removeHandshake();
      this.requestManager.forceAllTimeout(515, "forceAllTImeout");
    }
  }

  /**
   * Acts at once rather than through the queue. Once connection is null, postMessage and
   * handleRequest fail until connect builds a new one; the session no longer reads as connected,
   * so a request already handed to it (PendingRequestTask) waits for the next session instead.
   */
  public void close() {
    this.state = 0;
    if (this.requestManager != null) {
      this.requestManager.removeHandshake();
      this.requestManager.forceAllTimeout(515, "close session");
    }
    if (this.connection != null) {
      this.connection.stop();
      this.connection = null;
    }
  }

  /**
   * Same as close, except that pending requests time out with the caller's reason instead of 515.
   */
  public void closeWithReason(int reason) {
    this.state = 0;
    if (this.requestManager != null) {
      this.requestManager.removeHandshake();
      this.requestManager.forceAllTimeout(reason, "close session");
    }
    if (this.connection != null) {
      this.connection.stop();
      this.connection = null;
    }
  }

  /**
   * Queued as event 4, so the socket closes when that event runs; state is not changed here.
   */
  public void disconnect() {
    postMessage(4, null, 0);
  }

  public ServerProfile getServerProfile()
  {
    return this.serverProfile;
  }

  public ServerProfile getBackupProfile()
  {
    return this.backupProfile;
  }

  /**
   * True at once when no requests are held; otherwise it queues a timeout check (event 3) and
   * returns whether that post was accepted.
   */
  public boolean isSendReady() {
    if (this.requestManager.isEmpty()) {
      return true;
    }
    return postMessage(3, null, 0);
  }

  public boolean isSendBufferEmpty() {
    return this.requestManager.isEmpty();
  }

  public int getSendCount() {
    return this.requestManager.getRequestCount();
  }

  /**
   * State 1 always reports work pending, state 2 asks for the request count, and any other state
   * reports nothing queued.
   */
  public boolean noRequestsQueued() {
    switch (this.state) {
    case 1:
      return false;
    case 2:
      return (this.requestManager.getRequestCount() == 0);
    }
    return true;
  }

  /**
   * Like noRequestsQueued, but when connected it asks whether all requests are done.
   */
  public boolean allRequestsDone() {
    switch (this.state) {
    case 1:
      return false;
    case 2:
      return this.requestManager.allRequestsDone();
    }
    return true;
  }

  public boolean isStateConnected()
  {
    switch (this.state) {
    case 2:
      return true;
    }
    return false;
  }

  public boolean isReady()
  {
    return this.ready;
  }

  public long getActiveDuration()
  {
    return this.lastActiveTime - this.connectStartTime;
  }

  public long getConnectCost()
  {
    return this.connectCost;
  }

  /**
   * Marks the session open and passes listenerID on to SessionManager; onHandShakeDone passes the
   * handshake result as this ID.
   */
  public void postConnectState(int listenerID)
  {
    this.lastActiveTime = System.currentTimeMillis();
    this.state = 2;
    SessionManager.getInstance().onSessionOpened(this, listenerID);
  }

  /**
   * Returns to state 0 and reports a failed open. Callers pass 1 for connect or lookup failures, 2
   * or 3 for socket errors while connecting, or a handshake listener's ID.
   */
  public void setDisconnectState(int listenerID)
  {
    this.lastActiveTime = System.currentTimeMillis();
    this.state = 0;
    SessionManager.getInstance().onSessionOpenFailed(this, listenerID);
  }

  @Override
  public boolean onStart()
  {
    // Names the thread that runs onStart after the protocol of the current profile; other
    // protocols leave the name unchanged.
    if ((this.serverProfile != null) && (this.serverProfile.getProtocol() == 1))
    {
      Thread.currentThread().setName("TcpSession");
    } else if ((this.serverProfile != null) && (this.serverProfile.getProtocol() == 2))
    {
      Thread.currentThread().setName("HttpSession");
    }

    return true;
  }

  @Override
  public boolean OnConnect(boolean success, int reason) {
    if (success) {
      reportConnectResult(reason);
      sendHandShake();
    } else {
      reportConnectResult(reason);
      setDisconnectState(1);
    }

    return true;
  }

  @Override
  public boolean OnDisconnect() {
    WnsLog.info("Session", String.format("[Session No:%d] ", new Object[] { Integer.valueOf(this.sessionNo) }) + "OnDisconnect");

    this.receiveBuffer.reset();
    if (this.requestManager != null) {
      this.requestManager.removeHandshake();
      this.requestManager.handleRemainRequests();
    }

    return true;
  }

  @Override
  public boolean onError(int reason) {
    WnsLog.error("Session", String.format("[Session No:%d] ", new Object[] { Integer.valueOf(this.sessionNo) }) + "onError socketStatus " + reason);

    // While connecting, an error is a failed open, with reason 526 sent as listener ID 3 and any
    // other reason as 2. While open, it ends the session, hands leftover requests back and reports
    // the reason as a session error. In any other state it is only logged.
    switch (this.state) {
    case 1:
      this.requestManager.removeHandshake();

      if (reason == 526)
        setDisconnectState(3);
      else {
        setDisconnectState(2);
      }

      break;
    case 2:
      this.state = 0;
      this.requestManager.handleRemainRequests();
      SessionManager.getInstance().onSessionError(this, reason);
      break;
    default:
      WnsLog.error("Session", String.format("[Session No:%d] ", new Object[] { Integer.valueOf(this.sessionNo) }) + "onError wrong state = " + this.state);
    }

    return true;
  }

  @Override
  public boolean OnTimeOut(int seqNo, int reason) {
    WnsLog.debug("Session", String.format("[Session No:%d] ", new Object[] { Integer.valueOf(this.sessionNo) }) + "OnTimeOut seqNo = " + seqNo + ",reason = " + reason);

    if (reason == 514) {
      // State drops to 0 before the queued disconnect runs, so the session stops reading as
      // connected at once.
      this.state = 0;
      disconnect();
      SessionManager.getInstance().onSessionError(this, 514);
    }
    else if ((reason == 527) || (reason == 515)) {
      this.requestManager.onReadTimeout(seqNo);
      this.readTimeoutCount += 1;
      check_read_timeout_more();
    }
    else if (reason == 530) {
      this.requestManager.extendTimeout(seqNo);
    }
    return true;
  }

  @Override
  public boolean OnRecv(byte[] data) {
    if (this.receiveBuffer != null) {
      int wid = -1;
      try {
        // Outside the foreground, a wake lock lasting WakeLockOnRecvLife ms (1000 by default) is
        // held while the bytes are appended and decoded; finally releases wid, which stays -1 when
        // no lock was taken.
        if (!WnsGlobal.isForeground()) {
          wid = WakeLockManager.getInstance().acquire(AppContext.getContext(), ConfigManager.getInstance().getServiceConfig().getLong("WakeLockOnRecvLife", 1000L));
        }
        this.receiveBuffer.append(data);
      }
      catch (WnsSocketExecption ex) {
        WnsLog.info("Session", String.format("[Session No:%d] ", new Object[] { Integer.valueOf(this.sessionNo) }) + "OnRecv", ex);
        disconnect();
        onError(ex.errCode);
        return false;
      }
      catch (Exception ex) {
        WnsLog.info("Session", String.format("[Session No:%d] ", new Object[] { Integer.valueOf(this.sessionNo) }) + "OnRecv", ex);
        return false;
      }
      finally {
        WakeLockManager.getInstance().release(wid);
      }
    }
    return true;
  }

  @Override
  public boolean onSendBegin(int seqNo) {
    return this.requestManager.touchRequest(seqNo);
  }

  @Override
  public boolean onSendEnd(int seqNo) {
    // allRequestsDone is false in state 1 and true in state 0 as well as when all requests are
    // done in state 2, so SessionManager can also get the notice after the session has closed.
    boolean ok = this.requestManager.markRequestActive(seqNo);

    if (allRequestsDone()) {
      SessionManager.getInstance().onSendDone();
    }

    return ok;
  }

  @Override
  public void onEvent(int event, Object data, int code)
  {
    switch (event) {
    case 1:
      if (this.serverProfile == null) {
        WnsLog.error("Session", String.format("[Session No:%d] ", new Object[] { Integer.valueOf(this.sessionNo) }) + "OnMsgProc mServerProfile == null!!!");
        setDisconnectState(1);
      }
      else
      {
        long resolveStart = System.currentTimeMillis();
        String serverIP = this.serverProfile.getServerIP();
        // These host names are resolved through DomainManager instead of being used directly
        if ((!"primary-host.example".equals(serverIP)) && (!"backup-host.example".equals(serverIP)))
        {
          serverIP = this.serverProfile.getServerIP();
        } else {
          // A failed lookup ends the attempt as a failed open with listener ID 1.
          serverIP = DomainManager.Instance().getDomainIP(serverIP);
          if (serverIP == null) {
            setDisconnectState(1);
            return;
          }
        }

        WnsLog.info("Session", String.format("[Session No:%d] ", new Object[] { Integer.valueOf(this.sessionNo) }) + "connect " + this.serverProfile);
        this.connectStartTime = System.currentTimeMillis();
        // For example, resolveStart at 1000 and a connect start at 1040 give a cost of 40 ms.
        this.connectCost = (this.connectStartTime - resolveStart);

        int connectTimeout = (int)ConfigManager.getInstance().getServiceConfig().getLong("ConnectTimeout");
        // close clears the field outside the queue, so it can be null by the time this event runs;
        // in that case no connect is attempted.
        if (this.connection != null)
          this.connection.connect(serverIP, this.serverProfile.getServerPort(), this.serverProfile.getProxyIP(), this.serverProfile.getPorxyPort(), connectTimeout, 0);
      }
      break;
    case 2:
      BaseRequest request = (BaseRequest)data;
      if (request != null)
      {
        // Requests on protocol 2 are encoded with session ids turned off.
        if ((this.serverProfile != null) && (this.serverProfile.getProtocol() == 2))
        {
          this.requestManager.setSessionIdEnabled(false);
        }
        byte[] packet = this.requestManager.encodeRequest(request);
        // A null packet means the request could not be encoded. For a handshake, a fresh
        // HandShakeRequest with the session id reset to 0 is encoded once more; any other request
        // fails with 526.
        if (packet == null) {
          if ("wns.handshake".equals(request.getCommand())) {
            int handshakeTimeout = (int)ConfigManager.getInstance().getServiceConfig().getLong("HandshakeTimeout");

            byte provider = Operator.Unknown.operatorCode();
            if (NetworkInfo2.isMobile()) {
              provider = Operator.getProviderCode(NetworkInfo2.getCurrent().getProvider().getName());
            }
            else if (NetworkInfo2.isWifi()) {
              provider = Operator.WIFI.operatorCode();
            }

            // The resent packet carries the fresh handshake, but the send below still reads seqNo
            // and timeouts from the original request.
            HandShakeRequest hs = new HandShakeRequest(this.uin, this.isPush, new HandShakeListener(this), (byte)this.serverProfile.getServerType(), provider, (byte)0);

            hs.setTimeout(handshakeTimeout);

            if (this.requestManager != null) {
              this.requestManager.setSessionId(0L);
            }
            packet = this.requestManager.encodeRequest(hs);

            if (packet == null)
              request.markFailed(526, "wns package error");
          }
          else
          {
            request.markFailed(526, "wns package error");
          }
        }
        // Read once, so the null check and the calls below use the same object even if close
        // clears the field in the meantime.
        IConnection conn = this.connection;
        // A null packet here means the request was already marked failed above, so it falls
        // through with nothing sent.
        if ((packet != null) && (conn == null)) {
          request.markFailed(520, "wns not ready");
        }
        else if (packet != null)
        {
          request.setServerIP(conn.getServerIP());
          request.setServerPort(conn.getServerPort());
          request.setSendTime(System.currentTimeMillis());
          request.setConnectionType(conn.getConnectionType());

          conn.SendData(packet, request.getSeqNo(), request.getSendTimeout(), request.getTimeout());
        }
      }
      break;
    case 3:
      // checkTimeouts returns how many requests timed out, and that count is added before the
      // threshold check.
      this.readTimeoutCount += this.requestManager.checkTimeouts();
      check_read_timeout_more();
      break;
    case 4:
      if (this.connection != null)
        this.connection.disconnect();
      break;
    default:
      WnsLog.error("Session", String.format("[Session No:%d] ", new Object[] { Integer.valueOf(this.sessionNo) }) + "OnMsgProc unknow uMsgID = " + event);
    }
  }

  /**
   * Returns false when there is no connection, when the connection rejects the event (logged as a
   * full queue) or when a NullPointerException is thrown during the post, which is swallowed.
   */
  private boolean postMessage(int event, Object data, int arg) {
    boolean success = false;
    if (this.connection == null) {
      WnsLog.error("Session", String.format("[Session No:%d] ", new Object[] { Integer.valueOf(this.sessionNo) }) + "postMessage " + event + " mConn == null!!!!");
    }
    else
    {
      try {
        success = this.connection.PostMessage(event, data, arg, this);
        if (!success) {
          WnsLog.error("Session", String.format("[Session No:%d] ", new Object[] { Integer.valueOf(this.sessionNo) }) + "mMessage must be full!!!!uMsg = " + event);
        }
      }
      catch (NullPointerException ne)
      {
      }
    }
    return success;
  }

  /**
   * Fires once readTimeoutCount reaches TimeoutRetryThreshold: it queues a disconnect, hands
   * leftover requests back, resets the count and reports 515 to SessionManager. With a threshold
   * of 3, the third read timeout with no decoded data in between triggers it.
   */
  private void check_read_timeout_more() {
    if (this.readTimeoutCount >= ConfigManager.getInstance().getServiceConfig().getLong("TimeoutRetryThreshold")) {
      WnsLog.error("Session", String.format("[Session No:%d] ", new Object[] { Integer.valueOf(this.sessionNo) }) + "checkIsReadTimeOutTooMany mReadTimeoutCount = " + this.readTimeoutCount + ",force reconnect");

      disconnect();
      this.requestManager.handleRemainRequests();
      this.readTimeoutCount = 0;
      SessionManager.getInstance().onSessionError(this, 515);
    }
  }

  /**
   * Skipped with no network available, and for protocol 2 whenever status is nonzero. A status of
   * 0 is replaced by a code chosen by server type, 1 to 6 giving 541 to 546 and others 0; so
   * server type 3 reports 543. A nonzero status becomes 564, 565 or 566 by runtime state, or is
   * kept when none matches.
   */
  private void reportConnectResult(int status)
  {
    if (!NetworkState.isAvailable()) {
      return;
    }
    if ((this.serverProfile != null) && (this.serverProfile.getProtocol() == 2) && (status != 0))
    {
      return;
    }

    String strSignalStrength = "";
    if (NetworkState.isWifi())
      strSignalStrength = "signalStrength = " + NetworkState.getWifiSignalStrength();
    else {
      strSignalStrength = "signalStrength = " + TelephonyInfo.getSignalStrength();
    }
    String strLog = "connect result:" + this.serverProfile + ", " + strSignalStrength;

    // A local that shadows the field: it measures from connectStartTime to now, so it includes the
    // socket connect itself.
    long connectCost = System.currentTimeMillis() - this.connectStartTime;

    if (status == 0) {
      int type = this.serverProfile.getServerType();
      switch (type) {
      case 1:
        status = 541;
        break;
      case 2:
        status = 542;
        break;
      case 3:
        status = 543;
        break;
      case 4:
        status = 544;
        break;
      case 5:
        status = 545;
        break;
      case 6:
        status = 546;
        break;
      default:
        status = 0;
      }

    }
    else
    {
      WnsGlobal.RuntimeState runningState = WnsGlobal.getRuntimeState();
      if (runningState == WnsGlobal.RuntimeState.Foreground)
        status = 564;
      else if (runningState == WnsGlobal.RuntimeState.Background)
        status = 565;
      else if (runningState == WnsGlobal.RuntimeState.PowerSaving) {
        status = 566;
      }

    }

    String ip = "";
    int port = 0;
    if (this.connection != null) {
      ip = this.connection.getServerIP();
      port = this.connection.getServerPort();
    }

    ReportItem report = ReportManager.getInstance().createReport();
    report.put(10, "wns.internal.connect");
    report.put(15, ip);
    report.put(16, Integer.valueOf(port));
    report.put(9, Long.valueOf(this.uin));
    report.put(12, Long.valueOf(connectCost));
    report.put(11, Integer.valueOf(status));
    report.put(17, strLog);
    ReportManager.getInstance().submit(report);

    // On the first connect the same fields are also submitted under a second report name.
    if (SessionManager.getInstance().isFirstConnect()) {
      ReportItem firstReport = ReportManager.getInstance().createReport();
      firstReport.put(10, "wns.internal.connect.first");
      firstReport.put(15, ip);
      firstReport.put(16, Integer.valueOf(port));
      firstReport.put(9, Long.valueOf(this.uin));
      firstReport.put(12, Long.valueOf(connectCost));
      firstReport.put(11, Integer.valueOf(status));
      firstReport.put(17, strLog);
      ReportManager.getInstance().submit(firstReport);
    }

    WnsLog.warn("Session", String.format("[Session No:%d] ", new Object[] { Integer.valueOf(this.sessionNo) }) + strLog + ",timecost = " + connectCost + "ms" + ",errorCode = " + status);
  }

  private void reportRouteInfo(String str)
  {
    ConfigUtil cm = ConfigManager.getInstance().getReportConfig();
    if (cm == null) {
      return;
    }
    String[] array = null;
    try {
      array = str.split("/");
    } catch (PatternSyntaxException pe) {
      return;
    }
    if ((array == null) || (array.length < 1)) {
      return;
    }
    ReportManager.getInstance().setClientIp(array[0]);
    String mobile = array[(array.length - 1)];
    int operator = -1;
    try {
      operator = Integer.parseInt(mobile);
    } catch (NumberFormatException ne) {
      return;
    }
    cm.setOperator(operator);

    reportNetMatchInfo(operator);
  }

  /**
   * Skipped on Wi-Fi. The reported operator 3, 5 or 8 maps to an Operator code and anything else
   * stays 0; this is compared with the SIM and route providers from providerToCode. If all three
   * give 1 the flags are 0, and if only the reported value differs they are 2|4 = 6.
   */
  private void reportNetMatchInfo(int reportOperator)
  {
    if (NetworkInfo2.isWifi()) {
      return;
    }

    byte mobile = 0;
    if (reportOperator == 3)
      mobile = Operator.CMCT.operatorCode();
    else if (reportOperator == 5)
      mobile = Operator.Unicom.operatorCode();
    else if (reportOperator == 8) {
      mobile = Operator.CMCC.operatorCode();
    }

    // Bit flags: 1 = SIM and route provider differ, 2 = reported and route differ, 4 = reported and SIM differ
    int operator = 0;
    int simOperator = providerToCode(NetworkInfo2.getSimProvider());
    int routeOperator = providerToCode(NetworkInfo2.getProvider(true));

    if (simOperator != routeOperator) {
      operator |= 1;
    }

    if (mobile != routeOperator) {
      operator |= 2;
    }

    if (mobile != simOperator) {
      operator |= 4;
    }

    String plmn = NetworkInfo2.getSimOperator();

    ReportItem report = ReportManager.getInstance().createReport();
    report.put(10, "wns.internal.netmatchinfo");
    report.put(11, Integer.valueOf(operator));
    report.put(17, mobile + "|" + NetworkInfo2.getApnName() + "|" + plmn);
    report.put(9, Long.valueOf(this.uin));
    ReportManager.getInstance().submit(report);
  }

  /**
   * Null and unlisted providers give 0; China Mobile gives 1, China Unicom 2 and China Telecom 3.
   */
  private int providerToCode(ServiceProvider sp) {
    int i = 0;
    if (sp == null)
      i = 0;
    else if (sp == ServiceProvider.CHINA_MOBILE)
      i = 1;
    else if (sp == ServiceProvider.CHINA_UNICOM)
      i = 2;
    else if (sp == ServiceProvider.CHINA_TELECOM) {
      i = 3;
    }
    return i;
  }

  /**
   * The provider byte comes from the current network's provider name on mobile, is WIFI on Wi-Fi
   * and Unknown otherwise. The handshake gets priority 1 and the HandshakeTimeout value, the
   * session id is reset to 0, and the request is queued like any other; HandShakeListener reports
   * the answer.
   */
  private boolean sendHandShake() {
    WnsLog.debug("Session", String.format("[Session No:%d] ", new Object[] { Integer.valueOf(this.sessionNo) }) + "sendHandShake");

    int timeout = (int)ConfigManager.getInstance().getServiceConfig().getLong("HandshakeTimeout");
    byte provider = Operator.Unknown.operatorCode();

    if (NetworkInfo2.isMobile()) {
      provider = Operator.getProviderCode(NetworkInfo2.getCurrent().getProvider().getName());
    }
    else if (NetworkInfo2.isWifi()) {
      provider = Operator.WIFI.operatorCode();
    }

    HandShakeRequest handshake = new HandShakeRequest(this.uin, this.isPush, new HandShakeListener(this), (byte)this.serverProfile.getServerType(), provider, (byte)0);

    handshake.setTimeout(timeout);

    handshake.setPriority((byte)1);

    if (this.requestManager != null)
    {
      this.requestManager.setSessionId(0L);
    }

    return handleRequest(handshake);
  }

  /**
   * Stamps the session number and queues the request as event 2. A rejected post marks it failed
   * with 520 at once. wakeUp is called whenever a connection exists, even after a failed post.
   */
  public boolean handleRequest(BaseRequest request)
  {
    if (request == null) {
      WnsLog.error("Session", String.format("[Session No:%d] ", new Object[] { Integer.valueOf(this.sessionNo) }) + "handleRequest request == null");
      return false;
    }

    WnsLog.debug(
      "Session", 
      "[S:" + request.getSeqNo() + "] " + "[C:" + request.getCommand() + "] " + String.format(new StringBuilder().append("[Session No:%d] ").append("handleRequest").toString(), new Object[] { Integer.valueOf(this.sessionNo) }));

    request.setSessionNo(this.sessionNo);

    boolean success = postMessage(2, request, 0);

    if (!success) {
      request.markFailed(520, "wns not ready");
    }

    if (this.connection != null) {
      this.connection.wakeUp();
    }
    return success;
  }

  public int getSessionNo()
  {
    return this.sessionNo;
  }

  /**
   * The handshake was answered: 0 opens the session, 1 moves it to the redirect server in
   * backupProfile.
   */
  void onHandShakeDone(int result)
  {
    if ((result == 1) && (this.backupProfile != null)) {
      WnsLog.info("Session", String.format("[Session No:%d] ", Integer.valueOf(this.sessionNo)) + "redirect to " + this.backupProfile);
      // Cleared before connect, so a second result of 1 from the redirect target opens the session
      // instead of redirecting again.
      ServerProfile target = this.backupProfile;
      this.backupProfile = null;
      // connect keeps the connection when the protocol matches, then queues event 1 again, so a
      // fresh handshake with the new server follows.
      connect(this.uin, target, this.isPush);
      return;
    }
    postConnectState(result);
  }

  /**
   * Queues the socket close and reports the failed open at once with the listener's ID.
   */
  void onHandShakeFailed(int listenerID)
  {
    WnsLog.error("Session", String.format("[Session No:%d] ", Integer.valueOf(this.sessionNo)) + "handshake failed");
    disconnect();
    setDisconnectState(listenerID);
  }

  /**
   * The access server's view of this client, "ip/.../operator".
   */
  void updateClientInfo(String clientInfo)
  {
    reportRouteInfo(clientInfo);
  }

  public boolean isReleased() {
    return this.released;
  }

  public void setReleased(boolean released) {
    this.released = released;
  }
}
