/*
 * Typed view over an IpcPayload bundle for a network transfer request. Each getter or setter reads
 * or writes one key of the inherited bundle, so values set here travel when that bundle is sent.
 * Getters for absent keys return the Bundle defaults: 0, false or null.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

/**
 * 传输网络请求参数
 * 
 */
public final class TransferArgs extends IpcPayload
{
	public TransferArgs()
	{
		super();
	}

	public TransferArgs(Bundle pkg)
	{
		super(pkg);
	}
	
	@Override
	public String toString()
	{
		// bizData is printed only as true or false for presence, so its bytes are never written
		// into the string.
		return new StringBuilder()
			.append("TransferArgs [uin=").append(getUin())
			.append(", command=").append(getCommand())
			.append(", needCompress=").append(isNeedCompress())
			.append(", timeout=").append(getTimeout())
			.append(", retryFlag=").append(getRetryFlag())
			.append(", retryCount=").append(getRetryCount())
			.append(", retryPkgId=").append(getRetryPkgId())
			.append(", isTlv=").append(isTlv())
			.append(",priority=").append(getPriority())
			.append(", bizData=").append(getBizData() != null)
			.append("]")
			.toString();
	}

	/**
	 * 获取账号UIN
	 */
	public long getUin()
	{
		// For example, a bundle without "accountUin" yields 0 here.
		return bundle.getLong("accountUin");
	}

	/**
	 * 设置账号UIN
	 */
	public void setUin(long uin)
	{
		bundle.putLong("accountUin", uin);
	}

	/**
	 * 获取请求命令
	 */
	public String getCommand()
	{
		return bundle.getString("command");
	}

	/**
	 * 设置请求命令
	 */
	public void setCommand(String command)
	{
		bundle.putString("command", command);
	}
	
	public boolean isNeedCompress()
	{
		return bundle.getBoolean("needCompress");
	}
	
	public int getTimeout()
	{
		return bundle.getInt("timeout");
	}
	
	public void setTimeout(int secs)
	{
		bundle.putInt("timeout", secs);
	}
	

	/**
	 * 获取断点重传标志位
	 */
	public int getRetryFlag() {
		return bundle.getInt("retryFlag");
	}
	
	/**
	 * 获取断点重传次数
	 */
	public int getRetryCount() {
		return bundle.getInt("retryCount");
	}
		
	/**
	 * 获取需要继续重传的pkgId
	 */
	public long getRetryPkgId(){
		return bundle.getLong("retryPkgId");
	}
	
	public boolean isTlv()
	{
		return bundle.getBoolean("tlvFlag");
	}
	
	public byte[] getBizData()
	{
		// Read from "busiData", the same key that setBizData writes and getBusiData reads through
		// this method.
		return bundle.getByteArray("busiData");
	}
	
	/**
	 * Alias that returns exactly what getBizData returns.
	 */
	public byte[] getBusiData()
	{
		return getBizData();
	}

	/**
	 * Whether the request may only go over the long connection; read from "onlyLongConn".
	 */
	public boolean isOnlyLongConn()
	{
		return bundle.getBoolean("onlyLongConn");
	}
	
	public void setBizData(byte[] data)
	{
		bundle.putByteArray("busiData", data);
	}
	
	/**
	 * 获取优先级
	 */
	public byte getPriority() {
		// Bundle.getByte returns 0 when "priority" is absent.
		return bundle.getByte("priority");
	}
	
	public String getUid()
	{
		return bundle.getString("uid");
	}
	
	public void setUid(String uid)
	{
		bundle.putString("uid", uid);
	}
}
