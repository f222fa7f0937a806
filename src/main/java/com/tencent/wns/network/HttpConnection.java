package com.tencent.wns.network;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The long connection over HTTP: every packet goes out as the body of a POST on one kept-alive
 * socket (through the proxy when one is given), and the answers come back as HTTP responses whose
 * headers TcpPacketBuffer skips.
 */
public class HttpConnection extends TcpConnection {

	private String host;

	public HttpConnection(IConnectionCallback callback) {
		super(callback);
	}

	@Override
	public boolean connect(String serverIP, int serverPort, String proxyIP, int proxyPort, int connectTimeout, int retry) {
		host = serverIP + ":" + serverPort;
		if (proxyIP != null && proxyIP.length() > 0 && proxyPort > 0) {
			return super.connect(proxyIP, proxyPort, null, 0, connectTimeout, retry);
		}
		return super.connect(serverIP, serverPort, null, 0, connectTimeout, retry);
	}

	@Override
	protected void write(OutputStream out, byte[] packet) throws IOException {
		String header = "POST http://" + host + "/ HTTP/1.1\r\nHost: " + host + "\r\nContent-Type: application/octet-stream\r\nContent-Length: "
				+ packet.length + "\r\nConnection: Keep-Alive\r\n\r\n";
		out.write(header.getBytes("US-ASCII"));
		super.write(out, packet);
	}

	@Override
	public int getConnectionType() {
		return 2;
	}
}
