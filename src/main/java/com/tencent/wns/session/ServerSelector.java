package com.tencent.wns.session;

/**
 * Chooses the access servers a session tries. Two generations of names stand for the same four
 * operations; each pair calls through to the other, and a selector writes one of them.
 */
public abstract class ServerSelector {

	/** The servers to try first; in the background several are tried in parallel. */
	public ServerProfile[] getServers(boolean isBackground) {
		return getServerProfiles(isBackground);
	}

	public ServerProfile[] getServerProfiles(boolean isBackground) {
		return null;
	}

	/** What to try after the server failed for reason; null when nothing is left. */
	public ServerProfile[] getNext(ServerProfile failed, int reason) {
		return getNextServers(failed, reason);
	}

	public ServerProfile[] getNextServers(ServerProfile failed, int reason) {
		return null;
	}

	/** Remembers a server that worked. */
	public boolean save(ServerProfile server) {
		return saveRecentServer(server);
	}

	public boolean saveRecentServer(ServerProfile server) {
		return false;
	}

	/** Whether the list follows the network and configuration (false for a fixed debug server). */
	public boolean isDynamic() {
		return true;
	}

	/** Whether it is time to look for a better server than the one in use. */
	public boolean isRetryDue() {
		return false;
	}
}
