/*
 * Holds the last TCP and HTTP servers that worked on one network, with the time stored alongside
 * them. RecentServerStore fills and persists it, and either profile may be null.
 */
package com.tencent.wns.session;

/**
 * The servers that last worked on one network.
 */
public class RecentlyServerData {
	private ServerProfile tcpServer;
	private ServerProfile httpServer;
	/**
	 * Stored and parsed back as a plain long.
	 */
	private long timeStamp;

	public ServerProfile getRecentlyTcpServerProfile() {
		return tcpServer;
	}

	public void setRecentlyTcpServerProfile(ServerProfile profile) {
		this.tcpServer = profile;
	}

	public ServerProfile getRecentlyHttpServerProfile() {
		return httpServer;
	}

	public void setRecentlyHttpServerProfile(ServerProfile profile) {
		this.httpServer = profile;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}
}
