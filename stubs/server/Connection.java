/*
 * Part of the backend's stand-in server (see WnsServer): one client connection.
 */
package server;

import com.qq.jce.wup.UniAttribute;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfBusiControl;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfUpstream;
import com.tencent.wns.util.compress.CompressionFactory;
import com.tencent.wns.util.crypto.Cryptor;
import com.tencent.wns.util.crypto.FallbackCryptor;
import com.tencent.wns.util.crypto.PlainCipher;
import com.tencent.wns.util.crypto.TicketCryptor;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;

/**
 * Reads the client's packets (raw, or as bodies of HTTP POSTs), checks and decrypts them, has
 * SessionCommands or the business handlers answer, and writes the encrypted answers. Pushes for
 * the connection's account are written from other threads (push).
 * <p>
 * A packet: "wns\0", total length, header version (3 adds the sequence number), encrypt type,
 * flags (0x100 ping), app id, uin (8 bytes), the B2 ticket (2-byte length), then the encrypted
 * JCE body. Encrypt types: 2 plain, 1 the B2 session key, 3 a key that is the B2 itself (answered
 * with type 1), 0 the application key. A ticket the server did not issue to that uin is refused
 * with WNS code 1903 in a plain answer.
 */
final class Connection implements Runnable {

	static final byte[] MAGIC = { 'w', 'n', 's', 0 };
	static final int FLAG_PING = 0x100;
	static final int COMPRESS_OVER = 4096;

	/** A decoded client packet. */
	static final class Packet {
		int version;
		int encType;
		int flags;
		int appId;
		long uin;
		byte[] b2;
		int seq;
		byte[] body;
	}

	private final WnsServer server;
	private final Socket socket;
	private final DataInputStream in;
	private final OutputStream out;
	private boolean http = false;
	volatile long uin = 0;

	Connection(WnsServer server, Socket socket) throws IOException {
		this.server = server;
		this.socket = socket;
		this.in = new DataInputStream(socket.getInputStream());
		this.out = socket.getOutputStream();
	}

	@Override
	public void run() {
		try {
			while (true) {
				byte[] raw = readPacket();
				if (raw == null) {
					break;
				}
				byte[] reply = handle(raw);
				if (reply != null) {
					write(reply);
				}
			}
		} catch (EOFException e) {
			// closed by the client
		} catch (IOException e) {
			WnsServer.log("connection " + socket.getRemoteSocketAddress() + " broke: " + e);
		} finally {
			server.closed(this);
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
	}

	void close() {
		try {
			socket.close();
		} catch (IOException ignored) {
		}
	}

	String clientAddress() {
		return socket.getInetAddress().getHostAddress();
	}

	// ------------------------------------------------------------------ framing

	/** The next packet, unwrapped from its HTTP request when the client speaks HTTP; null at the end. */
	private byte[] readPacket() throws IOException {
		byte[] head = new byte[8];
		try {
			in.readFully(head, 0, 4);
		} catch (EOFException e) {
			return null;
		}
		if (head[0] == 'P' && head[1] == 'O' && head[2] == 'S' && head[3] == 'T') {
			http = true;
			return readHttpBody();
		}
		in.readFully(head, 4, 4);
		return readRest(head);
	}

	private byte[] readRest(byte[] head) throws IOException {
		for (int i = 0; i < 4; i++) {
			if (head[i] != MAGIC[i]) {
				throw new IOException("no wns head");
			}
		}
		int length = ByteBuffer.wrap(head, 4, 4).getInt();
		if (length < 28 || length > 16 * 1024 * 1024) {
			throw new IOException("bad packet length " + length);
		}
		byte[] packet = new byte[length];
		System.arraycopy(head, 0, packet, 0, 8);
		in.readFully(packet, 8, length - 8);
		return packet;
	}

	private byte[] readHttpBody() throws IOException {
		int contentLength = -1;
		String line;
		while ((line = readLine()).length() > 0) {
			int colon = line.indexOf(':');
			if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
				contentLength = Integer.parseInt(line.substring(colon + 1).trim());
			}
		}
		if (contentLength < 8) {
			throw new IOException("HTTP request without a packet");
		}
		byte[] head = new byte[8];
		in.readFully(head);
		byte[] packet = readRest(head);
		if (packet.length != contentLength) {
			throw new IOException("HTTP body is not one packet");
		}
		return packet;
	}

	private String readLine() throws IOException {
		StringBuilder sb = new StringBuilder();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r') {
				sb.append((char) c);
			}
		}
		if (c == -1) {
			throw new EOFException();
		}
		return sb.toString();
	}

	synchronized void write(byte[] packet) throws IOException {
		if (http) {
			String header = "HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + packet.length
					+ "\r\nConnection: Keep-Alive\r\n\r\n";
			out.write(header.getBytes("US-ASCII"));
		}
		out.write(packet);
		out.flush();
	}

	static Packet parse(byte[] raw) throws IOException {
		ByteBuffer b = ByteBuffer.wrap(raw);
		Packet p = new Packet();
		b.position(8);
		p.version = b.get();
		p.encType = b.get();
		p.flags = b.getInt();
		p.appId = b.getInt();
		p.uin = b.getLong();
		int n = b.getShort() & 0xffff;
		p.b2 = new byte[n];
		b.get(p.b2);
		if (p.version == 2) {
			b.getInt();
		} else if (p.version >= 3) {
			b.getInt();
			p.seq = b.getInt();
		}
		p.body = new byte[b.remaining()];
		b.get(p.body);
		return p;
	}

	/** An answer packet: header version 3, the given ticket bytes, body encrypted with cipher. */
	static byte[] frame(int encType, int flags, long uin, byte[] b2, int seq, byte[] body) {
		if (b2 == null) {
			b2 = new byte[0];
		}
		int length = 28 + b2.length + 8 + body.length;
		ByteBuffer b = ByteBuffer.allocate(length);
		b.put(MAGIC).putInt(length).put((byte) 3).put((byte) encType).putInt(flags).putInt(0x10002).putLong(uin);
		b.putShort((short) b2.length).put(b2).putInt(0).putInt(seq).put(body);
		return b.array();
	}

	// ------------------------------------------------------------------ one request

	private byte[] handle(byte[] raw) throws IOException {
		Packet p = parse(raw);
		if ((p.flags & FLAG_PING) != 0) {
			return frame(2, FLAG_PING, p.uin, null, 0, new byte[0]);
		}
		ServerState.Ticket ticket = null;
		Cryptor cipher;
		switch (p.encType) {
		case 2:
			cipher = new PlainCipher();
			break;
		case 1:
		case 3:
			ticket = server.state().ticket(p.b2);
			if (ticket == null || ticket.uin != p.uin) {
				return refuse(p, p.encType == 1 ? 1903 : 1906, "ticket not issued to " + p.uin);
			}
			cipher = new TicketCryptor((byte) p.encType, p.encType == 1 ? ticket.key : ticket.b2);
			break;
		default:
			cipher = new FallbackCryptor();
			break;
		}
		byte[] plain = cipher.decrypt(p.body);
		if (plain == null) {
			return refuse(p, p.encType == 1 ? 1903 : 554, "body does not decrypt");
		}
		QmfUpstream up = new QmfUpstream();
		JceInputStream is = new JceInputStream(plain);
		is.setServerEncoding("UTF-8");
		up.readFrom(is);
		byte[] busi = up.BusiBuff;
		if (up.BusiControl != null && up.BusiControl.compFlag == 1 && busi != null) {
			busi = CompressionFactory.create(CompressionFactory.METHOD.ZIP).decompress(busi);
		}
		if (ticket != null) {
			uin = ticket.uin;
		} else if (uin == 0) {
			uin = p.uin;
		}

		QmfDownstream down = new QmfDownstream();
		down.Seq = up.Seq;
		down.Uin = p.uin;
		down.ServiceCmd = up.ServiceCmd;
		UniAttribute extra = new UniAttribute();
		extra.setEncodeName("UTF-8");
		Reply reply = new Reply();
		try {
			String cmd = up.ServiceCmd == null ? "" : up.ServiceCmd;
			if (cmd.startsWith("wns.") || cmd.equals("GroupService.PushAck")) {
				SessionCommands.handle(server, this, cmd, p, ticket, busi, decodeExtra(up.Extra), reply);
			} else {
				business(cmd, ticket, busi, reply);
			}
		} catch (RuntimeException e) {
			WnsServer.log("request " + up.ServiceCmd + " failed: " + e);
			reply.wnsCode = 526;
			reply.message = "bad request: " + e;
		}
		down.WnsCode = reply.wnsCode;
		down.WnsErrorMsg = reply.message;
		down.BizCode = (short) reply.bizCode;
		byte[] answer = reply.busi;
		if (answer != null && answer.length > COMPRESS_OVER) {
			QmfBusiControl ctl = new QmfBusiControl();
			ctl.compFlag = 1;
			ctl.lenBeforeComp = answer.length;
			extra.put("busiCompCtl", ctl);
			answer = CompressionFactory.create(CompressionFactory.METHOD.ZIP).compress(answer);
		}
		if (reply.config != null) {
			extra.put("conf_info_rsp", reply.config);
		}
		down.BusiBuff = answer == null ? new byte[0] : answer;
		down.Extra = extra.encode();
		down.uid = ticket == null ? "" : new String(ticket.uid);

		// An answer to a ticket's key-3 request goes back under its session key (type 1).
		int encType = p.encType == 3 ? 1 : p.encType;
		byte[] body = encrypt(encType, ticket, jce(down));
		byte[] packet = frame(encType, 0, p.uin, p.b2, up.Seq, body);
		if (reply.after != null) {
			reply.after.run();
		}
		return packet;
	}

	/** What a command answers. */
	static final class Reply {
		int wnsCode = 0;
		String message = "";
		int bizCode = 0;
		byte[] busi;
		JceStruct config;
		/** Runs after the answer is encrypted (e.g. a sign-out that revokes its key). */
		Runnable after;
	}

	private void business(String cmd, ServerState.Ticket ticket, byte[] busi, Reply reply) {
		int dot = cmd.indexOf('.');
		CommandHandler handler = Handlers.get(cmd);
		if (dot < 0 || handler == null) {
			reply.wnsCode = 2103;
			reply.message = "no such command: " + cmd;
			return;
		}
		UniAttribute attr = new UniAttribute();
		attr.setEncodeName("utf-8");
		attr.decode(busi);
		String command = cmd.substring(dot + 1);
		Call call = new Call(cmd.substring(0, dot), command, ticket == null ? 0 : ticket.uin, attr);
		UniAttribute answer = new UniAttribute();
		answer.setEncodeName("utf-8");
		try {
			JceStruct rsp = handler.handle(call, server.state());
			if (rsp != null) {
				answer.put(command, rsp);
			}
		} catch (CommandHandler.Failure f) {
			reply.bizCode = f.code;
			reply.message = f.getMessage();
		}
		reply.busi = answer.encode();
	}

	private byte[] refuse(Packet p, int code, String message) {
		WnsServer.log("refused seq " + p.seq + " of " + p.uin + ": " + code + " " + message);
		QmfDownstream down = new QmfDownstream();
		down.Seq = p.seq;
		down.Uin = p.uin;
		down.WnsCode = code;
		down.WnsErrorMsg = message;
		down.ServiceCmd = "";
		down.BusiBuff = new byte[0];
		UniAttribute extra = new UniAttribute();
		down.Extra = extra.encode();
		return frame(2, 0, p.uin, p.b2, p.seq, jce(down));
	}

	/** Sends a server push (command cmd, body busi) to this connection's account. */
	boolean push(String cmd, byte[] busi) {
		ServerState.Ticket ticket = server.state().currentTicket(uin);
		QmfDownstream down = new QmfDownstream();
		down.Seq = 0;
		down.Uin = uin;
		down.ServiceCmd = cmd;
		down.BusiBuff = busi;
		down.Extra = new UniAttribute().encode();
		down.uid = ticket == null ? "" : new String(ticket.uid);
		int encType = ticket == null ? 2 : 1;
		try {
			write(frame(encType, 0, uin, ticket == null ? null : ticket.b2, 0, encrypt(encType, ticket, jce(down))));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static byte[] encrypt(int encType, ServerState.Ticket ticket, byte[] plain) {
		switch (encType) {
		case 1:
			return new TicketCryptor((byte) 1, ticket.key).encrypt(plain);
		case 2:
			return plain;
		default:
			return new FallbackCryptor().encrypt(plain);
		}
	}

	private static UniAttribute decodeExtra(byte[] extra) {
		UniAttribute attr = new UniAttribute();
		attr.setEncodeName("UTF-8");
		if (extra != null && extra.length > 0) {
			attr.decode(extra);
		}
		return attr;
	}

	static byte[] jce(JceStruct struct) {
		JceOutputStream os = new JceOutputStream();
		os.setServerEncoding("UTF-8");
		struct.writeTo(os);
		return os.toByteArray();
	}

	static <T extends JceStruct> T read(T struct, byte[] data) {
		JceInputStream is = new JceInputStream(data == null ? new byte[0] : data);
		is.setServerEncoding("UTF-8");
		struct.readFrom(is);
		return struct;
	}
}
