/*
 * Stand-in for the QQ sign-in SDK (wlogin): the basic profile of an account, as WtloginHelper
 * knows it from the sign-in (the uin and the account text as nickname).
 */
package oicq.wlogin_sdk.sharemem;

public class WloginSimpleInfo {
	public long _uin;
	public byte[] _nick = new byte[0];
	public byte[] _face = new byte[0];
	public int[] _age = { 0 };
	public int[] _gander = { 0 };
}
