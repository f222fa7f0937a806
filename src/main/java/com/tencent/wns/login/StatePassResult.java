/*
 * Holds the fields of a state-pass result on top of the error code that BaseResult provides. The
 * setters store references as given, so the byte arrays stay shared with the caller.
 */
package com.tencent.wns.login;

import java.util.Arrays;

public class StatePassResult
	extends BaseResult
{
	private int action;
	
	private String userAccount;
	
	private byte[] appName;
	
	private byte[] errMsg;
	
	private long time;
	
	private byte[][] fragments;

	@Override
	public String toString()
	{
		// errMsg is decoded with the platform default charset and shown empty when null; appName
		// prints as a list of bytes, and time and fragments are left out.
		return "WtStatePassResult [action=" + action + ", userAccount="
				+ userAccount + ", appName=" + Arrays.toString(appName)
				+ ", errMsg=" + (errMsg == null ? "" : new String(errMsg))
				+ ", ret=" + this.getErrCode() + "]";
	}

	public int getAction()
	{
		return action;
	}

	public void setAction(int action)
	{
		this.action = action;
	}

	public String getUserAccount()
	{
		return userAccount;
	}

	public void setUserAccount(String userAccount)
	{
		this.userAccount = userAccount;
	}

	public byte[] getAppName()
	{
		return appName;
	}

	public void setAppName(byte[] appName)
	{
		this.appName = appName;
	}

	public byte[] getErrMsg()
	{
		return errMsg;
	}

	public void setErrMsg(byte[] errMsg)
	{
		this.errMsg = errMsg;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	public void setFragments(byte[][] fragments)
	{
		this.fragments = fragments;
	}

}
