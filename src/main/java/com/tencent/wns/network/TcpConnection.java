/*
 * Runs a TCP client link on one daemon thread. Other threads only enqueue session events and
 * outgoing packets into one bounded FIFO; the thread drains the queue, writes packets, then reads
 * for up to POLL_MS before checking the queue again. Events run on their own listener, while
 * connect, send and read results go to the IConnectionCallback. The socket field is the shared
 * link state: null means not connected, and closeSocket nulls it before closing so the reader can
 * tell a deliberate close from a broken link. Subclasses change the wire framing by overriding
 * write.
 */
package com.tencent.wns.network;

import com.tencent.wns.log.WnsLog;
import com.tencent.wns.session.SessionEventListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The long connection over one TCP socket. One thread runs the posted session events, writes the
 * queued packets and reads what arrives, so the session sees all its callbacks on that thread.
 */
public class TcpConnection implements IConnection {

	/**
	 * Capacity of the shared queue; once 256 events and packets are waiting, PostMessage and
	 * SendData return false.
	 */
	static final int MAX_QUEUE = 256;
	/** How long a read waits before the thread looks at its queues again. */
	static final int POLL_MS = 20;

	protected IConnectionCallback callback;
	/**
	 * Holds Event and Packet items in one FIFO, so a send queued after an event is handled after
	 * it.
	 */
	private final LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<Object>(MAX_QUEUE);
	/**
	 * Sequence numbers whose packet was fully written since the last connect; isSendDone reads it
	 * from other threads.
	 */
	private final Set<Integer> sentSeqs = Collections.synchronizedSet(new HashSet<Integer>());
	private volatile Thread thread;
	private volatile boolean running;
	protected volatile Socket socket;
	protected String serverIP;
	protected int serverPort;

	public TcpConnection(IConnectionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void setCallback(IConnectionCallback cb) {
		this.callback = cb;
	}

	@Override
	public synchronized boolean start() {
		// Idempotent while running: a second call starts no second thread.
		if (running) {
			return true;
		}
		running = true;
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				loop();
			}
		}, getClass().getSimpleName());
		// Daemon, so this thread does not keep the process alive.
		thread.setDaemon(true);
		thread.start();
		return true;
	}

	@Override
	public boolean stop() {
		// The loop sees running as false after its current step and exits. Cleared items get no
		// callback, so dropped packets are not reported as timed out.
		running = false;
		queue.clear();
		closeSocket();
		return true;
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public void wakeUp() {
		// The thread looks at its queue at least every POLL_MS.
	}

	@Override
	public boolean PostMessage(int type, Object data, int requestId, SessionEventListener listener) {
		return running && queue.offer(new Event(type, data, requestId, listener));
	}

	/** Queues the packet of request seqNo; timeouts are watched by the session's request manager. */
	@Override
	public boolean SendData(byte[] data, int seqNo, int sendTimeout, int timeout) {
		// The deadline is absolute: a packet queued at 1000 with sendTimeout 500 must be handled
		// by 1500. A sendTimeout of 0 or less becomes 1 ms.
		return running && queue.offer(new Packet(data, seqNo, System.currentTimeMillis() + Math.max(sendTimeout, 1)));
	}

	@Override
	public boolean isSendDone(int seqNo) {
		return sentSeqs.contains(seqNo);
	}

	@Override
	public void removeSendData(int seqNo) {
		// Drops every queued packet with this seqNo and fires no callback; a packet that was
		// already written stays sent.
		for (Iterator<Object> it = queue.iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof Packet && ((Packet) o).seqNo == seqNo) {
				it.remove();
			}
		}
	}

	@Override
	public void removeAllSendData() {
		for (Iterator<Object> it = queue.iterator(); it.hasNext();) {
			// Only packets are removed; queued session events still run.
			if (it.next() instanceof Packet) {
				it.remove();
			}
		}
	}

	@Override
	public int getConnectionType() {
		return 1;
	}

	@Override
	public String getServerIP() {
		return serverIP;
	}

	@Override
	public int getServerPort() {
		return serverPort;
	}

	/** Runs on the connection thread (session event 1). */
	@Override
	public boolean connect(String serverIP, int serverPort, String proxyIP, int proxyPort, int connectTimeout, int retry) {
		// Any old socket is closed without OnDisconnect, and the sent set is reset for the new
		// link.
		closeSocket();
		this.serverIP = serverIP;
		this.serverPort = serverPort;
		sentSeqs.clear();
		Socket s = new Socket();
		try {
			// A connectTimeout of zero or less means 20 seconds.
			s.connect(new InetSocketAddress(serverIP, serverPort), connectTimeout > 0 ? connectTimeout : 20000);
			s.setTcpNoDelay(true);
			// Reads return after POLL_MS, so the loop can serve the queue while the link is idle.
			s.setSoTimeout(POLL_MS);
			// Published only once connected, so the loop never reads from a half-opened socket.
			socket = s;
		} catch (Exception e) {
			WnsLog.warn("TcpConnection", "connect " + serverIP + ":" + serverPort + " failed: " + e);
			try {
				s.close();
			} catch (IOException ignored) {
			}
			// A failed connect is reported as 516, and socket stays null.
			callback.OnConnect(false, 516);
			return false;
		}
		callback.OnConnect(true, 0);
		return true;
	}

	@Override
	public boolean disconnect() {
		boolean wasOpen = socket != null;
		closeSocket();
		// OnDisconnect fires only when a socket was open, so repeated calls report it once.
		if (wasOpen) {
			callback.OnDisconnect();
		}
		return true;
	}

	private void closeSocket() {
		Socket s = socket;
		// Cleared before closing, so a read failing on this socket sees socket != s and reports no
		// break.
		socket = null;
		if (s != null) {
			try {
				s.close();
			} catch (IOException ignored) {
			}
		}
	}

	private void loop() {
		callback.onStart();
		byte[] buf = new byte[16 * 1024];
		while (running) {
			try {
				// With no socket, wait up to POLL_MS for work so the loop does not spin; with one,
				// do not wait, since the read below already blocks up to POLL_MS.
				Object item = socket == null ? queue.poll(POLL_MS, TimeUnit.MILLISECONDS) : queue.poll();
				// Drains all queued items before each read; an item taken just as running turned
				// false is dropped.
				while (item != null && running) {
					handle(item);
					item = queue.poll();
				}
				Socket s = socket;
				if (s != null && running) {
					read(s, buf);
				}
			} catch (InterruptedException e) {
				break;
			} catch (Exception e) {
				// Any other failure, such as a listener throwing, is logged and the loop goes on.
				WnsLog.error("TcpConnection", "connection loop", e);
			}
		}
		// Once the loop ends, the socket is closed without OnDisconnect.
		closeSocket();
	}

	private void handle(Object item) {
		if (item instanceof Event) {
			Event e = (Event) item;
			// Events run on the listener given with them, not on callback; arg carries the
			// requestId.
			e.listener.onEvent(e.type, e.data, e.arg);
			return;
		}
		Packet p = (Packet) item;
		Socket s = socket;
		// With no link, the packet times out at once with 527.
		if (s == null) {
			callback.OnTimeOut(p.seqNo, 527);
			return;
		}
		// Example: a deadline of 1500 handled at 1600 gives OnTimeOut(seqNo, 527).
		if (System.currentTimeMillis() > p.sendDeadline) {
			callback.OnTimeOut(p.seqNo, 527);
			return;
		}
		// onSendBegin comes before the write; if the write fails, the packet is neither marked
		// sent nor timed out here.
		callback.onSendBegin(p.seqNo);
		try {
			write(s.getOutputStream(), p.data);
		} catch (IOException e) {
			WnsLog.warn("TcpConnection", "send seq " + p.seqNo + " failed: " + e);
			broken(516);
			return;
		}
		sentSeqs.add(p.seqNo);
		callback.onSendEnd(p.seqNo);
	}

	protected void write(OutputStream out, byte[] packet) throws IOException {
		out.write(packet);
		out.flush();
	}

	private void read(Socket s, byte[] buf) {
		try {
			InputStream in = s.getInputStream();
			// Blocks at most POLL_MS. The timeout is caught before IOException, its superclass, so
			// an idle link is not taken as broken.
			int n = in.read(buf);
			if (n < 0) {
				WnsLog.warn("TcpConnection", "closed by " + serverIP + ":" + serverPort);
				broken(516);
				return;
			}
			// Copied to the exact length so the callback owns the data while buf is reused. A
			// chunk may hold part of a packet or several packets, so framing is left to the
			// callback.
			byte[] data = new byte[n];
			System.arraycopy(buf, 0, data, 0, n);
			callback.OnRecv(data);
		} catch (SocketTimeoutException e) {
			// nothing arrived within POLL_MS
		} catch (IOException e) {
			// Only the current socket counts as broken; one closed by stop, disconnect or connect
			// ends quietly.
			if (socket == s) {
				WnsLog.warn("TcpConnection", "read failed: " + e);
				broken(516);
			}
		}
	}

	private void broken(int reason) {
		// Order: the socket closes first, then OnDisconnect, then onError with the reason.
		closeSocket();
		callback.OnDisconnect();
		callback.onError(reason);
	}

	static final class Event {
		final int type;
		final Object data;
		final int arg;
		final SessionEventListener listener;

		Event(int type, Object data, int arg, SessionEventListener listener) {
			this.type = type;
			this.data = data;
			this.arg = arg;
			this.listener = listener;
		}
	}

	static final class Packet {
		final byte[] data;
		final int seqNo;
		/**
		 * Absolute time in milliseconds, set by SendData.
		 */
		final long sendDeadline;

		Packet(byte[] data, int seqNo, long sendDeadline) {
			this.data = data;
			this.seqNo = seqNo;
			this.sendDeadline = sendDeadline;
		}
	}
}
