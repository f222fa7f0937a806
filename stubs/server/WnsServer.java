/*
 * The backend's stand-in server: a small program that speaks the long connection of the
 * application (com.tencent.wns) on 127.0.0.1 at the port it is given. It answers the session
 * commands (SessionCommands), hands business commands to the handlers of Handlers, and pushes to
 * connected clients. Run: java -cp <compiled classes> server.WnsServer <port> [data dir]; then
 * lines on standard input: "push <uin> <type> <text>", "logs <uin>", "quit".
 */
package server;

import com.qq.jce.wup.UniAttribute;
import com.tencent.wns.jce.PUSHAPI.Push;
import com.tencent.wns.jce.PUSHAPI.STMsg;
import com.tencent.wns.jce.QMF_LOG.WnsCmdLogUploadReq;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class WnsServer {

	private final ServerSocket serverSocket;
	private final ServerState state;
	private final List<Connection> connections = new CopyOnWriteArrayList<Connection>();
	private final AtomicLong lastPushTime = new AtomicLong(0);
	private volatile boolean running = true;

	private WnsServer(int port, File dataDir) throws IOException {
		serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		state = new ServerState(dataDir);
		UniAttribute settings = new UniAttribute();
		settings.put("HeartbeatInterval", Long.valueOf(180000L));
		settings.put("RequestTimeout", Long.valueOf(60000L));
		state.setConfig("WNSSettting", settings.encode());
	}

	/** Starts a server on 127.0.0.1:port (0 picks a free port) that keeps its files in dataDir. */
	public static WnsServer start(int port, File dataDir) throws IOException {
		final WnsServer server = new WnsServer(port, dataDir);
		Thread acceptor = new Thread(new Runnable() {
			@Override
			public void run() {
				server.accept();
			}
		}, "wns-server-accept");
		acceptor.setDaemon(true);
		acceptor.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("usage: server.WnsServer <port> [data dir]");
			System.exit(2);
		}
		File dir = new File(args.length > 1 ? args[1] : "wns-server-data");
		WnsServer server = start(Integer.parseInt(args[0]), dir);
		System.out.println("WNS stand-in server on 127.0.0.1:" + server.getPort() + ", data in " + dir.getAbsolutePath());
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = console.readLine()) != null) {
			String[] w = line.trim().split("\\s+", 4);
			if (w[0].equals("quit")) {
				break;
			} else if (w[0].equals("push") && w.length == 4) {
				System.out.println("pushed to " + server.push(Long.parseLong(w[1]), w[2], w[3]) + " connection(s)");
			} else if (w[0].equals("logs") && w.length == 2) {
				System.out.println("asked " + server.requestLogs(Long.parseLong(w[1])) + " connection(s)");
			} else if (w[0].length() > 0) {
				System.out.println("commands: push <uin> <type> <text> | logs <uin> | quit");
			}
		}
		server.stop();
	}

	private void accept() {
		while (running) {
			try {
				Socket socket = serverSocket.accept();
				socket.setTcpNoDelay(true);
				Connection conn = new Connection(this, socket);
				connections.add(conn);
				Thread t = new Thread(conn, "wns-server-" + socket.getPort());
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				if (running) {
					log("accept failed: " + e);
				}
			}
		}
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	public ServerState state() {
		return state;
	}

	public void stop() {
		running = false;
		try {
			serverSocket.close();
		} catch (IOException ignored) {
		}
		for (Connection c : connections) {
			c.close();
		}
	}

	void closed(Connection conn) {
		connections.remove(conn);
	}

	/**
	 * Pushes a message of the given type to the connections of uin, if the account registered for
	 * push: value (a String or a JCE struct) is put under "data" in a UniAttribute, whose Base64
	 * text goes under type in the message. Returns how many connections it went to.
	 */
	public int push(long uin, String type, Object value) {
		ServerState.Account account = state.account(uin);
		if (account == null || !account.pushOn) {
			return 0;
		}
		UniAttribute payload = new UniAttribute();
		payload.setEncodeName("utf-8");
		payload.put("data", value);
		UniAttribute message = new UniAttribute();
		message.setEncodeName("utf-8");
		message.put(type, Base64.getEncoder().encodeToString(payload.encode()));
		long now = nextPushTime();
		STMsg msg = new STMsg();
		msg.AddTime = now;
		msg.Data = message.encode();
		Push push = new Push();
		push.ptime = now;
		push.Mark = type;
		push.vecMsg = new ArrayList<STMsg>();
		push.vecMsg.add(msg);
		return sendToAccount(uin, "wns.push", Connection.jce(push));
	}

	/** Asks the clients of uin for their logs (they upload them as wns.reportlog). */
	public int requestLogs(long uin) {
		WnsCmdLogUploadReq req = new WnsCmdLogUploadReq();
		req.time = (int) (System.currentTimeMillis() / 1000);
		return sendToAccount(uin, "wns.logupload", Connection.jce(req));
	}

	private int sendToAccount(long uin, String cmd, byte[] busi) {
		int sent = 0;
		for (Connection c : connections) {
			if (c.uin == uin && c.push(cmd, busi)) {
				sent++;
			}
		}
		return sent;
	}

	/** Push times only grow, so a client never takes a push for one it already had. */
	private long nextPushTime() {
		while (true) {
			long last = lastPushTime.get();
			long now = Math.max(System.currentTimeMillis(), last + 1);
			if (lastPushTime.compareAndSet(last, now)) {
				return now;
			}
		}
	}

	static void log(String msg) {
		System.out.println("[wns-server] " + msg);
	}
}
