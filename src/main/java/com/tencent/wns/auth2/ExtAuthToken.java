package com.tencent.wns.auth2;

import com.tencent.wns.data.UserId;

import java.util.HashMap;
import java.util.Map;

/**
 * An AuthToken with the extras a sign-in answer brings along (the B2 ticket, the business buffer
 * and code); extras are not stored.
 */
public class ExtAuthToken extends AuthToken {

	private final Map<String, Object> extras = new HashMap<String, Object>();

	public ExtAuthToken() {
	}

	/** A token the access server answered with; valid tells whether the account is registered. */
	public ExtAuthToken(String openId, UserId userId, TimedToken refreshToken, boolean valid) {
		this.openId = openId;
		this.sessionKey = openId;
		this.userId = userId;
		this.refreshToken = refreshToken;
		this.valid = valid;
	}

	public Object getExtra(String key) {
		return extras.get(key);
	}

	public void putExtra(String key, Object value) {
		extras.put(key, value);
	}
}
