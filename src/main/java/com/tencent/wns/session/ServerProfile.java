/*
 * Describes one server candidate and converts it to and from the comma record used by
 * RecentServerStore. equals compares address, port, proxy and protocol. hashCode uses address,
 * port and protocol only, a subset of those fields, so profiles that are equal always hash alike.
 */
package com.tencent.wns.session;

/**
 * An access server to try: address, port, optional proxy, protocol (1 TCP, 2 HTTP) and the kind
 * of list it came from (1 operator, 2 redirect, 3 recent, 4 default, 5 backup, 6 CDN, 7 debug).
 */
public class ServerProfile {
	private String serverIP;
	private int serverPort;
	private String proxyIP;
	private int proxyPort;
	private int protocol;
	private int serverType;

	public ServerProfile(String serverIP, int serverPort, int protocol, int serverType) {
		// No proxy: the proxy address is null and its port is 0.
		this(serverIP, serverPort, null, 0, protocol, serverType);
	}

	public ServerProfile(String serverIP, int serverPort, String proxyIP, int proxyPort, int protocol, int serverType) {
		this.serverIP = serverIP;
		this.serverPort = serverPort;
		this.proxyIP = proxyIP;
		this.proxyPort = proxyPort;
		this.protocol = protocol;
		this.serverType = serverType;
	}

	public String getServerIP() {
		return serverIP;
	}

	public void setServerIP(String serverIP) {
		this.serverIP = serverIP;
	}

	public int getServerPort() {
		return serverPort;
	}

	public String getProxyIP() {
		return proxyIP;
	}

	public void setProxyIP(String proxyIP) {
		this.proxyIP = proxyIP;
	}

	public int getPorxyPort() {
		return proxyPort;
	}

	public void setPorxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}

	public int getProtocol() {
		return protocol;
	}

	public int getServerType() {
		return serverType;
	}

	/** Same address, port, proxy and protocol; the list type does not count. */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ServerProfile)) {
			return false;
		}
		ServerProfile p = (ServerProfile) o;
		return eq(serverIP, p.serverIP) && serverPort == p.serverPort && eq(proxyIP, p.proxyIP) && proxyPort == p.proxyPort
				&& protocol == p.protocol;
	}

	private static boolean eq(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode() {
		// Proxy and type are left out, so profiles that differ only by proxy collide but stay
		// unequal; a null address with port 80 and protocol 1 gives 0*31 + 560 + 1 = 561.
		return (serverIP == null ? 0 : serverIP.hashCode()) * 31 + serverPort * 7 + protocol;
	}

	/** Written and read by RecentServerStore: ip,port,proxyIp,proxyPort,protocol,type. */
	String toRecord() {
		return serverIP + "," + serverPort + "," + (proxyIP == null ? "" : proxyIP) + "," + proxyPort + "," + protocol + "," + serverType;
	}

	static ServerProfile fromRecord(String s) {
		// The store writes an empty field for a missing profile, and that field reads back here as
		// null.
		if (s == null || s.length() == 0) {
			return null;
		}
		String[] p = s.split(",", -1);
		if (p.length < 6) {
			return null;
		}
		try {
			// An empty proxy field turns back into null, so a record read back is equal to the
			// profile that wrote it.
			return new ServerProfile(p[0], Integer.parseInt(p[1]), p[2].length() == 0 ? null : p[2], Integer.parseInt(p[3]),
					Integer.parseInt(p[4]), Integer.parseInt(p[5]));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	public String toString() {
		return "ServerProfile[" + serverIP + ":" + serverPort + (proxyIP == null ? "" : " via " + proxyIP + ":" + proxyPort) + ", "
				+ ConnectionConst.getProtocolName(protocol) + ", " + ConnectionConst.getConnTypeName(serverType) + "]";
	}
}
