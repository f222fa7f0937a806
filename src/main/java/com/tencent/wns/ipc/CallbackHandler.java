package com.tencent.wns.ipc;

import android.os.Bundle;

/**
 * IPC调用的回调接口，wns将会在有数据返回时，通过调用此接口中的{@link #onRemoteCallback}方法实现回调。
 * @see #onRemoteCallback(IpcPayload, Bundle)
 */
public abstract class CallbackHandler
{
	/**
	 * 表示请求是不是已经全部收完。
	 * @return true，是; false，否; 默认返回true
	 */
	public boolean isFinished()
	{
		// By default the handler reports itself finished without looking at any reply.
		return true;
	}

	/**
	 * 回调方法。
	 * @param req 请求的参数
	 * @param response 请求的回复
	 */
	public abstract boolean onRemoteCallback(IpcPayload req, final Bundle response);

	/**
	 * 当IPC调用超时时回调此方法。
	 * @param req 请求的参数
	 * @param errCode 错误码
	 */
	public abstract void onTimeout(IpcPayload req, final int errCode);
}
