package com.tencent.wns.ipc;

import android.os.Bundle;

/**
 * 网络请求回调结果
 * 
 */
public final class TransferResult extends IpcPayload
{
	public TransferResult()
	{
		super();
	}

	public TransferResult(Bundle pkg)
	{
		super(pkg);
	}
	
	@Override
	public String toString()
	{
		// bizBuffer is shown only as present or absent.
		return new StringBuilder()
			.append("TransferResult [wnsCode=").append(getWnsCode())
			.append(", bizCode=").append(getBizCode())
			.append(", bizMsg=").append(getBizMsg())
			.append(", bizBuffer=").append(getBizBuffer() != null)
			.append(", isTlv=").append(isTlv())
			.append(", hasNext=").append(hasNext())
			.append("]").toString();
	}

	/**
	 * 获取错误码
	 */
	public int getWnsCode()
	{
		// An absent code reads as 0, so 0 cannot tell "not set" apart from a zero code.
		return bundle.getInt("wnsCode");
	}
	
	/**
	 * 设置wns错误码
	 * @param wnsCode
	 */
	public void setWnsCode(int wnsCode)
	{
		bundle.putInt("wnsCode", wnsCode);
	}

	/**
	 * 获取业务返回码
	 */
	public int getBizCode()
	{
		return bundle.getInt("bizCode");
	}
	
	public void setBizCode(int bizCode)
	{
		bundle.putInt("bizCode", bizCode);
	}

	/**
	 * 获取业务错误信息
	 */
	public String getBizMsg() 
	{
		return bundle.getString("bizMsg");
	}

	public void setBizMsg(String bizMsg)
	{
		bundle.putString("bizMsg", bizMsg);
	}
	
	public byte[] getBizBuffer()
	{
		return bundle.getByteArray("bizBuffer");
	}
	
	public void setBizBuffer(byte[] bizBuffer)
	{
		bundle.putByteArray("bizBuffer", bizBuffer);
	}
	
	public boolean isTlv()
	{
		// The key is "tlv", unlike TransferArgs's "tlvFlag".
		return bundle.getBoolean("tlv");
	}
	
	public void setTlv(boolean tlv)
	{
		bundle.putBoolean("tlv", tlv);
	}
	
	public boolean hasNext()
	{
		return bundle.getBoolean("hasNext");
	}
	
	public void setHasNext(boolean hasNext)
	{
		bundle.putBoolean("hasNext", hasNext);
	}

	/**
	 * The older names of the service side: busiBuff is the business buffer, the error message the
	 * business message, "last" the end of a stream (no next part) and "complete" marks a result
	 * whose stream state counts (tlv).
	 */
	public void setBusiBuff(byte[] busiBuff)
	{
		setBizBuffer(busiBuff);
	}

	public void setErrorMessage(String message)
	{
		setBizMsg(message);
	}

	public void setLast(boolean last)
	{
		setHasNext(!last);
	}

	public void setComplete(boolean complete)
	{
		setTlv(complete);
	}

	public Bundle pack()
	{
		return getBundle();
	}

}
