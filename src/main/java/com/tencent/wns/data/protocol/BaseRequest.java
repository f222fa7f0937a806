package com.tencent.wns.data.protocol;

import com.qq.jce.wup.UniAttribute;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.Client;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfTokenInfo;
import com.tencent.wns.jce.QMF_PROTOCAL.RetryInfo;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.report.ReportItem;
import com.tencent.wns.report.ReportManager;
import com.tencent.wns.service.WnsGlobal;
import com.tencent.wns.session.ConnectionConst;
import com.tencent.wns.ticket.TicketManager2;
import com.tencent.wns.util.DeviceInfo;
import com.tencent.wns.util.crypto.Cryptor;
import com.tencent.wns.util.crypto.FallbackCryptor;
import com.tencent.wns.util.crypto.PlainCipher;
import com.tencent.wns.util.crypto.TicketCryptor;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One request to the access server. encode builds its packet: the body (buildBody, by default
 * buildBusiData) goes into a QmfUpstream, which is encrypted with the request's cipher and framed by
 * UpstreamPacker. The header names the B2 ticket whose key encrypts the body.
 * <p>
 * The request manager matches the answer by sequence number and calls onRequestSuccess or
 * onRequestFailed; by default these go on to onSuccess / onFailure and then onResponse / onError,
 * the hook names the subclasses use. Likewise createCryptor goes on to createTransferStrategy and
 * createCipher, whose default is the B2 session key of the account, or plain without a ticket.
 */
public abstract class BaseRequest {

	private static final AtomicInteger SEQUENCE = new AtomicInteger(1);
	private static final String SALT = "wns.session.salt";

	/** Header versions: 3 carries the sequence number in the header. */
	static final char HEADER_VERSION = 3;

	protected RequestCallback callback;
	protected int requestFlags = 0;
	protected int retryCount = 0;
	protected RetryInfo retryInfo = null;
	protected boolean notifyClient = false;
	protected boolean extraFlag = false;
	protected boolean protocolFlag = false;
	protected AccountInfo sessionInfo = new AccountInfo();
	protected A2Ticket a2Ticket;
	protected B2Ticket b2Ticket;
	protected B2Ticket ticketManager;
	protected B2Ticket altTicketManager;
	protected Cryptor cipher;

	private final int seq;
	private final long createTime = System.currentTimeMillis();
	private String command = "";
	private int timeout = 60000;
	private byte priority = 0;
	private boolean tracked = true;
	private boolean retryable = true;
	private boolean needCompress = false;
	private int ticketType = 0;
	private long sessionId = 0;
	private int sessionNo = 0;
	private String serverIP;
	private int serverPort;
	private int connectionType;
	private volatile long sendTime = 0;
	private volatile long lastTouch = 0;
	private volatile long endTime = 0;
	private volatile long costTime = 0;
	private volatile boolean active = false;
	private volatile boolean timeoutExtended = false;
	private volatile boolean hasMore = false;
	private volatile boolean done = false;
	private volatile int result = 0;
	private volatile boolean resultSet = false;
	private volatile QmfDownstream response;
	private volatile int recvSize = 0;

	public BaseRequest(long uin) {
		this.seq = SEQUENCE.getAndIncrement();
		setUin(uin);
	}

	public static int getAppId() {
		Client client = WnsGlobal.getClient();
		return client == null ? 0 : client.getServiceId();
	}

	public static String getSalt() {
		return SALT;
	}

	/** The client's QUA, sent while the session hash is new. */
	public static String getSessionString() {
		Client client = WnsGlobal.getClient();
		return client == null || client.getQua() == null ? PacketHeader.getClientVersion() : client.getQua();
	}

	// ------------------------------------------------------------------ identity

	public int getSeq() {
		return seq;
	}

	public int getSeqNo() {
		return seq;
	}

	/** The id results are reported under: the account's uin. */
	public long getRequestId() {
		return getUin();
	}

	public long getUin() {
		return sessionInfo.getUin();
	}

	public void setUin(long uin) {
		sessionInfo.setUin(uin);
	}

	public void updateSession(long uin) {
		setUin(uin);
		b2Ticket = null;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getServiceCmd() {
		return command;
	}

	public void setServiceCmd(String command) {
		this.command = command;
	}

	public void setCallback(RequestCallback callback) {
		this.callback = callback;
	}

	public void setTicketType(int ticketType) {
		this.ticketType = ticketType;
	}

	/** The login type whose ticket keys this request (wns.getuid). */
	public int getTicketType() {
		return ticketType;
	}

	public void setPriority(byte priority) {
		this.priority = priority;
	}

	public byte getPriority() {
		return priority;
	}

	public void setTracked(boolean tracked) {
		this.tracked = tracked;
	}

	/** Whether an answer is waited for; untracked requests are sent and forgotten. */
	public boolean isTracked() {
		return tracked;
	}

	public void setNeedAck(boolean needAck) {
		setTracked(needAck);
	}

	public void setRetryable(boolean retryable) {
		this.retryable = retryable;
	}

	/** Whether the request may be sent again on a new connection when the old one broke. */
	public boolean isRetryable() {
		return retryable;
	}

	public void setNeedCompress(boolean needCompress) {
		this.needCompress = needCompress;
	}

	public long getSessionId() {
		return sessionId;
	}

	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}

	public int getSessionNo() {
		return sessionNo;
	}

	public void setSessionNo(int sessionNo) {
		this.sessionNo = sessionNo;
	}

	public void setServerIP(String ip) {
		this.serverIP = ip;
	}

	public void setServerPort(int port) {
		this.serverPort = port;
	}

	public void setConnectionType(int type) {
		this.connectionType = type;
	}

	public String getProtocol() {
		return ConnectionConst.getProtocolName(connectionType);
	}

	// ------------------------------------------------------------------ time

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public int getTimeout() {
		return timeout;
	}

	public void addTimeout(long extra) {
		this.timeout += (int) extra;
	}

	public boolean isTimedOut() {
		return System.currentTimeMillis() - createTime > timeout;
	}

	/** What is left of the timeout for the packet to be sent at all. */
	public int getSendTimeout() {
		return (int) Math.max(1, timeout - (System.currentTimeMillis() - createTime));
	}

	public boolean isTimeoutExtended() {
		return timeoutExtended;
	}

	public void setTimeoutExtended(boolean extended) {
		this.timeoutExtended = extended;
	}

	public void setSendTime(long time) {
		this.sendTime = time;
	}

	public long getSendTime() {
		return sendTime;
	}

	public void setLastTouch(long time) {
		this.lastTouch = time;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setCostTime(long start) {
		this.costTime = System.currentTimeMillis() - start;
	}

	public void setEndTime(long time) {
		this.endTime = time;
	}

	// ------------------------------------------------------------------ result

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public void markReceived(long time) {
		this.endTime = time;
		this.done = true;
	}

	public void setRecvSize(int size) {
		this.recvSize += size;
	}

	public void setResult(int code) {
		this.result = code;
		this.resultSet = true;
	}

	public void setResult(QmfDownstream downstream) {
		this.response = downstream;
		this.resultSet = true;
		if (downstream != null) {
			this.result = downstream.WnsCode;
		}
	}

	public boolean hasResult() {
		return resultSet;
	}

	public void setResponse(QmfDownstream downstream) {
		this.response = downstream;
	}

	public QmfDownstream getDownstream() {
		return response;
	}

	public boolean isDone() {
		return done;
	}

	/** Fails the request: it is done, and onRequestFailed reports the code. */
	public void markFailed(int code, String message) {
		done = true;
		setResult(code);
		onRequestFailed(code, message);
	}

	/** A part of a streamed answer follows; the request stays open until the last part. */
	public void prepareDelivery() {
		active = true;
	}

	/** Hands a streamed part (or, when success is false, a failure) to the callback. */
	public void deliver(boolean success, byte[] data) {
		if (callback == null) {
			return;
		}
		if (success) {
			callback.onPush(getRequestId(), !hasMore, data);
		} else {
			callback.onError(getRequestId(), result, data == null ? null : new String(data));
		}
	}

	// ------------------------------------------------------------------ hooks

	void onRequestSuccess(QmfDownstream downstream) {
		onSuccess(downstream);
	}

	void onSuccess(QmfDownstream downstream) {
		onResponse(downstream);
	}

	void onResponse(QmfDownstream downstream) {
	}

	void onRequestFailed(int errCode, String errMsg) {
		onFailure(errCode, errMsg);
	}

	void onFailure(int errCode, String errMsg) {
		onError(errCode, errMsg);
	}

	void onError(int errCode, String errMsg) {
	}

	byte[] buildBody() {
		return buildBusiData();
	}

	byte[] buildBusiData() {
		return null;
	}

	/** Values sent beside the body (QmfUpstream.Extra). */
	protected void fillExtra(UniAttribute attr) {
	}

	/** A request that is a bare header (ping) returns it here; others return null. */
	public byte[] buildHeader(long uin, boolean hasUin) {
		return null;
	}

	protected Cryptor createCryptor() {
		return createTransferStrategy();
	}

	protected Cryptor createTransferStrategy() {
		return createCipher();
	}

	protected Cryptor createCipher() {
		B2Ticket ticket = TicketManager2.getB2Ticket(getUin());
		if (ticket != null && ticket.getB2() != null && ticket.getKey() != null) {
			b2Ticket = ticket;
			return new TicketCryptor((byte) 1, ticket.getKey());
		}
		return new PlainCipher();
	}

	// ------------------------------------------------------------------ packet

	public byte[] toBytes(int sessionId, boolean refSync) {
		return encode(sessionId, refSync);
	}

	/**
	 * The packet of this request, or null when it cannot be built. refSync false means the server
	 * already knows the session hash, so the QUA and device info are left out.
	 */
	public byte[] encode(long sessionId, boolean refSync) {
		byte[] header = buildHeader(getUin(), true);
		if (header != null) {
			return header;
		}
		try {
			cipher = createCryptor();
			byte[] busi = buildBody();
			UniAttribute extra = new UniAttribute();
			extra.setEncodeName("UTF-8");
			fillExtra(extra);
			byte[] ticket = headerTicket();
			QmfTokenInfo token = new QmfTokenInfo();
			token.Type = ticketType;
			token.Key = ticket;
			token.ext_key = new HashMap<Integer, String>();

			UpstreamPacker packer = new UpstreamPacker();
			packer.setSequence(seq);
			packer.setCommand(command);
			packer.setUin(getUin());
			byte[] upstream = packer.encode(busi, needCompress, extra, retryInfo, DeviceInfo.getInstance().getInfo(false), sessionId, refSync,
					token, null);
			if (upstream == null) {
				return null;
			}
			byte[] body = cipher.encrypt(upstream);
			if (body == null) {
				WnsLog.error("BaseRequest", "[S:" + seq + "] encrypt failed");
				return null;
			}
			packer.setHeaderVersion(HEADER_VERSION);
			packer.setEncryptType(encryptType(cipher));
			packer.setFlags(requestFlags);
			packer.setTicket(ticket);
			packer.setBody(body);
			return packer.pack();
		} catch (Exception e) {
			WnsLog.error("BaseRequest", "[S:" + seq + "] [C:" + command + "] encode failed", e);
			return null;
		}
	}

	/** The ticket named in the header: the one whose key encrypts the body, if any. */
	private byte[] headerTicket() {
		B2Ticket ticket = b2Ticket != null ? b2Ticket : altTicketManager != null ? altTicketManager : ticketManager;
		if (ticket == null && a2Ticket != null && cipher instanceof TicketCryptor && ((TicketCryptor) cipher).getType() == 3) {
			return a2Ticket.getA2();
		}
		if (ticket == null) {
			ticket = TicketManager2.getB2Ticket(getUin());
		}
		return ticket == null ? null : ticket.getB2();
	}

	/** 1 B2 session key, 3 login key, 2 plain, 0 the application key. */
	static byte encryptType(Cryptor cryptor) {
		if (cryptor instanceof TicketCryptor) {
			return ((TicketCryptor) cryptor).getType();
		}
		if (cryptor instanceof FallbackCryptor) {
			return 0;
		}
		return 2;
	}

	// ------------------------------------------------------------------ report

	public void reportEvent(Object event, QmfDownstream downstream, String detail) {
		reportEvent(event, downstream == null ? 0 : downstream.WnsCode, detail);
	}

	public void reportEvent(Object event, int code, String detail) {
		ReportItem item = ReportManager.getInstance().createReport();
		item.put(9, Long.valueOf(getUin()));
		item.put(10, String.valueOf(event));
		item.put(11, Integer.valueOf(code));
		item.put(12, Long.valueOf(endTime > 0 && sendTime > 0 ? endTime - sendTime : costTime));
		item.put(15, serverIP);
		item.put(16, Integer.valueOf(serverPort));
		item.put(17, "[S:" + seq + "] " + detail);
		ReportManager.getInstance().submit(item);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[seq=" + seq + ", cmd=" + command + ", uin=" + getUin() + "]";
	}
}
