package com.tencent.wns.auth2;

/**
 * A token and the time (ms since the epoch) it was issued and runs out.
 */
public class TimedToken {
	private final String token;
	private final long issuedAt;
	private final long expiresAt;

	/** lifeMs: how long the token lives from now. */
	public TimedToken(String token, long lifeMs) {
		this(token, System.currentTimeMillis(), System.currentTimeMillis() + lifeMs);
	}

	TimedToken(String token, long issuedAt, long expiresAt) {
		this.token = token;
		this.issuedAt = issuedAt;
		this.expiresAt = expiresAt;
	}

	public String getToken() {
		return token;
	}

	public boolean isExpired() {
		return System.currentTimeMillis() >= expiresAt;
	}

	/** Whether the token is older than ttl ms, whatever its own expiry says. */
	public boolean isExpiredAfter(long ttl) {
		return System.currentTimeMillis() - issuedAt >= ttl;
	}

	long getIssuedAt() {
		return issuedAt;
	}

	long getExpiresAt() {
		return expiresAt;
	}

	@Override
	public String toString() {
		return token;
	}
}
