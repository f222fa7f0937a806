package com.tencent.wns.auth2;

import com.tencent.base.data.Base64Codec;
import com.tencent.wns.data.UserId;
import com.tencent.wns.data.UserInfoObj;

/**
 * A client signed in through QQ or WeChat as AuthManager keeps it: the login type, the key it was
 * signed in with (the code or openid), the openid, the uid and uin the access server gave it, the
 * refresh token and the profile. toString is the stored form AuthManager persists and parse reads.
 */
public class AuthToken {
	public int type;
	public String sessionKey;
	public boolean valid;
	public UserInfoObj userInfo;
	public TimedToken refreshToken;
	protected String openId;
	protected UserId userId = new UserId();

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getSessionKey() {
		return sessionKey == null ? "" : sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public UserId getUserId() {
		return userId;
	}

	public void setUserId(UserId userId) {
		this.userId = userId;
	}

	public long getUin() {
		return userId == null ? 0 : userId.uin;
	}

	public void setUin(long uin) {
		if (userId == null) {
			userId = new UserId();
		}
		userId.uin = uin;
	}

	public TimedToken getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(TimedToken refreshToken) {
		this.refreshToken = refreshToken;
	}

	/** For logs. */
	public String toFullString() {
		return "AuthToken[type=" + type + ", key=" + sessionKey + ", openId=" + openId + ", " + userId + ", valid=" + valid + "]";
	}

	/**
	 * type|sessionKey|openId|uid|uin|token|issued|expires|valid|profile, each text Base64 so that
	 * neither '|' nor ';' appears.
	 */
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append(type).append('|').append(enc(sessionKey)).append('|').append(enc(openId)).append('|');
		b.append(enc(userId == null ? null : userId.uid)).append('|').append(getUin()).append('|');
		b.append(enc(refreshToken == null ? null : refreshToken.getToken())).append('|');
		b.append(refreshToken == null ? 0 : refreshToken.getIssuedAt()).append('|');
		b.append(refreshToken == null ? 0 : refreshToken.getExpiresAt()).append('|');
		b.append(valid ? 1 : 0).append('|').append(enc(userInfo == null ? null : userInfo.serialize()));
		return b.toString();
	}

	/** The token of toString's fields, or null when they are not such a token. */
	public static AuthToken parse(String[] f) {
		if (f == null || f.length < 10) {
			return null;
		}
		try {
			ExtAuthToken t = new ExtAuthToken();
			t.type = Integer.parseInt(f[0]);
			t.sessionKey = dec(f[1]);
			t.openId = dec(f[2]);
			t.userId = new UserId(dec(f[3]), Long.parseLong(f[4]));
			String token = dec(f[5]);
			if (token != null) {
				t.refreshToken = new TimedToken(token, Long.parseLong(f[6]), Long.parseLong(f[7]));
			}
			t.valid = "1".equals(f[8]);
			String profile = dec(f[9]);
			t.userInfo = profile == null ? null : UserInfoObj.parseEncoded(profile);
			return t;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String enc(String s) {
		return s == null ? "-" : Base64Codec.encode(s.getBytes());
	}

	private static String dec(String s) {
		return s == null || "-".equals(s) ? null : new String(Base64Codec.decode(s));
	}
}
