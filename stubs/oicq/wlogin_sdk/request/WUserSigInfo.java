/*
 * Stand-in for the QQ sign-in SDK (wlogin): the signatures of a signed-in account. Holds the
 * ticket shapes WtloginHelper makes from what the user typed; no real account is involved.
 */
package oicq.wlogin_sdk.request;

public class WUserSigInfo {
	public byte[] _A2;
	public byte[] _sKey;
	public byte[] _vkey;
	public byte[] _userSt_Key;
	public byte[] _userStSig;
	public byte[] _openid;
	public byte[] _openkey;
	public byte[] _sid;
	/** The A1 a login by A1 brings in (instead of a password). */
	public byte[] _userPasswdSig;
}
