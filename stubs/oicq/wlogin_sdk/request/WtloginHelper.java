/*
 * Stand-in for the QQ sign-in SDK (wlogin). A user signs in with what they type: an account that
 * is not empty and a password (or the A1 kept from an earlier sign-in). The answer comes on a
 * worker thread through the On... callbacks, as the SDK's does, with ticket shapes (A2, keys,
 * signatures) made from that input. No real account is involved. Registration and phone
 * verification are not offered: those calls answer -1 at once.
 */
package oicq.wlogin_sdk.request;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;

import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.ErrMsg;

public class WtloginHelper {

	/** The answer follows through a callback. */
	static final int PENDING = -1001;
	/** Wrong or missing account or password. */
	static final int WRONG_INPUT = 1;
	/** Not offered by the stand-in. */
	static final int UNSUPPORTED = -1;

	private final SharedPreferences store;
	private volatile ErrMsg lastError;

	public WtloginHelper(Context context) {
		store = context.getSharedPreferences("wlogin_standin", Context.MODE_PRIVATE);
	}

	public void SetTimeOut(int timeout) {
		// Answers come from this device at once.
	}

	public void SetTestHost(int mode, String host) {
		// The stand-in talks to no server.
	}

	public ErrMsg GetLastErrMsg() {
		return lastError;
	}

	// ------------------------------------------------------------------ sign-in

	/** Signs in with a password (plain or MD5) or, without one, with the A1 in userSigInfo. */
	public int GetStWithPasswd(final String account, final long appId, final int sigMap, final long subAppId, long[] subAppIdList,
			boolean md5, String passwd, WUserSigInfo userSigInfo, byte[][] st, int flag) {
		byte[] a1 = null;
		if (account != null && account.trim().length() > 0) {
			// Any non-empty password is accepted here: the A1 is only the MD5 of the account
			// joined to the password's MD5 in hex, worked out on the device, whereas the real SDK
			// has its login server check the password, so a wrong password never fails in this
			// stub.
			if (passwd != null && passwd.length() > 0) {
				byte[] pwdHash;
				try {
					pwdHash = md5 ? passwd.getBytes("ISO-8859-1") : MessageDigest.getInstance("MD5").digest(passwd.getBytes("UTF-8"));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				a1 = digest(account + ":" + hex(pwdHash));
			} else if (passwd == null && userSigInfo != null && java.util.Arrays.equals(userSigInfo._userPasswdSig, localA1(account))) {
				a1 = userSigInfo._userPasswdSig;
			}
		}
		if (a1 == null) {
			lastError = new ErrMsg("account or password is empty or wrong");
			return WRONG_INPUT;
		}
		final byte[] signedA1 = a1;
		store.edit().putString(account, hex(a1)).commit();
		lastError = null;
		post(new Runnable() {
			@Override
			public void run() {
				OnGetStWithPasswd(account, appId, sigMap, subAppId, null, sigOf(account, signedA1), 0);
			}
		});
		return PENDING;
	}

	/** Signs in again with the A1 kept on this device, or with the three signatures given. */
	public int GetStWithoutPasswd(final String account, final long srcAppId, final long appId, long appPri, final int sigMap,
			final long subAppId, long[] subAppIdList, WUserSigInfo userSigInfo, byte[][] newSigs, byte[][] sigKeys, int flag) {
		final byte[] a1 = localA1(account);
		if (a1 == null) {
			lastError = new ErrMsg("sign in with the password first");
			return WRONG_INPUT;
		}
		lastError = null;
		post(new Runnable() {
			@Override
			public void run() {
				OnGetStWithoutPasswd(account, srcAppId, appId, sigMap, subAppId, sigOf(account, a1), 0);
			}
		});
		return PENDING;
	}

	/** No picture is ever asked, so a picture answer signs in like GetStWithoutPasswd. */
	public int CheckPictureAndGetSt(final String account, final byte[] picture, WUserSigInfo userSigInfo, int flag) {
		final byte[] a1 = localA1(account);
		if (a1 == null) {
			lastError = new ErrMsg("sign in with the password first");
			return WRONG_INPUT;
		}
		post(new Runnable() {
			@Override
			public void run() {
				OnCheckPictureAndGetSt(account, picture, sigOf(account, a1), 0);
			}
		});
		return PENDING;
	}

	public int RefreshPictureData(final String account, int flag) {
		post(new Runnable() {
			@Override
			public void run() {
				OnRefreshPictureData(account, null, 0);
			}
		});
		return PENDING;
	}

	public byte[] GetPictureData(String account) {
		return null;
	}

	public byte[] GetPicturePrompt(String account) {
		return null;
	}

	public WUserSigInfo GetLocalSig(String account, long appId) {
		byte[] a1 = localA1(account);
		return a1 == null ? null : sigOf(account, a1);
	}

	public byte[] GetA1ByAccount(String account, long appId) {
		return localA1(account);
	}

	public Boolean IsNeedLoginWithPasswd(String account, long appId) {
		return localA1(account) == null;
	}

	public Boolean GetBasicUserInfo(String account, WloginSimpleInfo info) {
		if (account == null || localA1(account) == null) {
			return false;
		}
		// The uin is the account text read as a number, or for other text a number made from its
		// hash and offset by 10000, not the number the real SDK gets from its server; the nickname
		// is the account text itself, not the profile name.
		info._uin = uinOf(account);
		info._nick = account.getBytes();
		return true;
	}

	// ------------------------------------------------------------------ not offered

	public int RegQueryAccount(int type, byte[] mobile, long appId) {
		return unsupported();
	}

	public int RegSubmitMobile(byte[] country, byte[] mobile, byte[] signature, int appId, int subAppId, int flag, long uin) {
		return unsupported();
	}

	public int RegSubmitMsgChk(String code) {
		return unsupported();
	}

	public int RegRequestServerResendMsg() {
		return unsupported();
	}

	public int RegGetAccount(String nickname, String password, String signature, int resendCount) {
		return unsupported();
	}

	public int VerifyCode(String account, long appId, boolean allow, byte[] code, int[] appIds, int subAppId) {
		return unsupported();
	}

	public int CloseCode(String account, long appId, byte[] code, int sigMap, byte[][] subAppIds) {
		return unsupported();
	}

	private int unsupported() {
		lastError = new ErrMsg("not offered by the sign-in stand-in");
		return UNSUPPORTED;
	}

	// ------------------------------------------------------------------ callbacks

	public void OnException(Exception e, int httpCode) {
	}

	public void OnRegError(int errCode) {
	}

	public void OnGetStWithPasswd(String account, long appId, int sigMap, long subAppId, String pushUin, WUserSigInfo sig, int errCode) {
	}

	public void OnGetStWithPasswd(String account, long appId, int sigMap, long subAppId, long[] subAppIds, String pushUin, WUserSigInfo sig,
			byte[][] extendInfo, int errCode) {
	}

	public void OnGetStWithoutPasswd(String account, long srcAppId, long appId, int sigMap, long subAppId, WUserSigInfo sig, int errCode) {
	}

	public void OnGetStWithoutPasswd(String account, long srcAppId, long appId, int sigMap, long subAppId, long[] subAppIds, WUserSigInfo sig,
			byte[][] extendInfo, int errCode) {
	}

	public void OnCheckPictureAndGetSt(String account, byte[] picture, WUserSigInfo sig, int errCode) {
	}

	public void OnCheckPictureAndGetSt(String account, byte[] picture, WUserSigInfo sig, byte[][] extendInfo, int errCode) {
	}

	public void OnRefreshPictureData(String account, byte[] picture, int errCode) {
	}

	public void OnRegSubmitMsgChk(int errCode) {
	}

	public void OnRegRequestServerResendMsg(int errCode, int countSms, int countVoice) {
	}

	public void OnRegGetAccount(int errCode, long uin, byte[] account) {
	}

	public void OnRegQueryClientSendedMsgStatus(int errCode, int countSms, int countVoice) {
	}

	public void OnRegQueryAccount(int errCode, byte[] account) {
	}

	public void OnRegCheckDownloadMsg(int errCode, String domain) {
	}

	public void OnRegCheckUploadMsg(String a, String b) {
	}

	public void OnRegCheckValidImg(byte[] a, byte[] b) {
	}

	public void OnRegCheckValidUrl(String url) {
	}

	public void OnVerifyCode(String account, byte[] name, long appId, byte[][] appIds, byte[] code, int errCode) {
	}

	public void OnCloseCode(String account, byte[] name, long sigMap, byte[] result, int errCode) {
	}

	// ------------------------------------------------------------------ ticket shapes

	private byte[] localA1(String account) {
		String hex = account == null ? null : store.getString(account, null);
		return hex == null ? null : unhex(hex);
	}

	/** The signatures of account, all derived from its A1. */
	private static WUserSigInfo sigOf(String account, byte[] a1) {
		WUserSigInfo sig = new WUserSigInfo();
		String seed = account + ":" + hex(a1);
		sig._A2 = ("A2|" + account + "|" + hex(digest("a2:" + seed))).getBytes();
		sig._userSt_Key = digest("key:" + seed);
		sig._userStSig = digest("st:" + seed);
		sig._sKey = ("@" + hex(digest("skey:" + seed)).substring(0, 9)).getBytes();
		sig._vkey = digest("vkey:" + seed);
		sig._openid = hex(digest("openid:" + account)).toUpperCase().getBytes();
		sig._openkey = digest("openkey:" + seed);
		sig._sid = digest("sid:" + seed);
		sig._userPasswdSig = a1;
		return sig;
	}

	private static long uinOf(String account) {
		try {
			return Long.parseLong(account.trim());
		} catch (NumberFormatException e) {
			return (account.hashCode() & 0x7fffffffL) + 10000L;
		}
	}

	private static void post(Runnable r) {
		Thread t = new Thread(r, "wlogin.standin");
		t.setDaemon(true);
		t.start();
	}

	private static byte[] digest(String s) {
		try {
			return MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x & 0xff));
		}
		return sb.toString();
	}

	private static byte[] unhex(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}
}
