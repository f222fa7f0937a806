/*
 * Plain result holder on top of BaseResult. Each field has a getter and a setter that store or
 * return the value without checks or copies. RegisterTask.run sets only the inherited error code,
 * so a response from it leaves these fields at 0 or null.
 */
package com.tencent.wns.login;

public class WnsResponse
	extends BaseResult
{
	private int code;
	
	private int subCode;
	
	private int flags;
	
	private String message;
	
	private int state;
	
	private int type;
	
	private long time;
	
	/**
	 * The array reference is stored as given, so later changes the caller makes show through
	 * getData.
	 */
	private byte[] data;
	
	private String account;
	
	private String token;
	
	/**
	 * Shared like data: setSignature keeps the caller's array, not a copy.
	 */
	private byte[] signature;

	public int getCode()
	{
		return code;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	public int getSubCode()
	{
		return subCode;
	}

	public void setSubCode(int subCode)
	{
		this.subCode = subCode;
	}

	public int getFlags()
	{
		return flags;
	}

	public void setFlags(int flags)
	{
		this.flags = flags;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public int getState()
	{
		return state;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public long getTime()
	{
		return time;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	public byte[] getData()
	{
		return data;
	}

	public void setData(byte[] data)
	{
		this.data = data;
	}

	public String getAccount()
	{
		return account;
	}

	public void setAccount(String account)
	{
		this.account = account;
	}

	public String getToken()
	{
		return token;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public byte[] getSignature()
	{
		return signature;
	}

	public void setSignature(byte[] signature)
	{
		this.signature = signature;
	}
}
