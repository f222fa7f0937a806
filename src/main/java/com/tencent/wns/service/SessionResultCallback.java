/*
 * Turns session replies for one transfer into packed TransferResult objects sent to the task's
 * remote callback. Responses, pushes and errors each map to a wns code, business buffer, biz code,
 * message and last/complete flags. Nothing is sent when the task has no callback, and a
 * RemoteException from the remote side is only logged.
 */
package com.tencent.wns.service;

import android.os.RemoteException;

import com.tencent.wns.data.protocol.RequestCallback;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ipc.TransferResult;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.log.WnsLog;

/**
 * 会话结果回调
 * 
 */
class SessionResultCallback implements RequestCallback {
	final SessionRetryTask task;

	SessionResultCallback(SessionRetryTask task) {
		this.task = task;
	}

	@Override
	public void onResult(long cmdId, int retCode, Object response, boolean lastResponse) {
		IRemoteCallback callback = task.callback;
		try {
			if (callback != null) {
				QmfDownstream rsp = (QmfDownstream) response;
				// A reply with no data is reported as error 539 through onError, so the client
				// sees a failed, incomplete result.
				if (rsp == null) {
					onError(cmdId, 539, "Success But No Data !?");
				} else {
					TransferResult result = new TransferResult();
					result.setWnsCode(rsp.getWnsCode());
					result.setBusiBuff(rsp.getBusiBuff());
					result.setBizCode(rsp.getBizCode());
					result.setErrorMessage(rsp.getWnsErrorMsg());
					result.setLast(lastResponse);
					// Complete mirrors lastResponse, so a reply that arrives in several parts
					// stays incomplete until its final part.
					result.setComplete(lastResponse);

					WnsLog.info(task.servant.tag, "END Transfer(S) => " + result);

					task.callback.onCallback(result.pack());
				}
			}
		} catch (RemoteException ex) {
			WnsLog.info(task.servant.tag, "透传回调远端异常", ex);
		}
	}

	@Override
	public void onPush(long cmdId, boolean lastPush, byte[] pushData) {
		if (task.callback != null) {
			try {
				TransferResult result = new TransferResult();
				result.setWnsCode(0);
				result.setBusiBuff(pushData);
				result.setBizCode(0);
				result.setErrorMessage((String) null);
				result.setLast(lastPush);
				// Every push counts as complete, while last follows lastPush.
				result.setComplete(true);

				WnsLog.info(task.servant.tag, "END Transfer(V) => " + result);

				task.callback.onCallback(result.pack());

			} catch (RemoteException e) {
				WnsLog.info(task.servant.tag, "透传回调远端异常", e);
			}
		}
	}

	@Override
	public void onError(long cmdId, int errorCode, String errorText) {
		if (task.callback != null) {
			try {
				TransferResult result = new TransferResult();
				result.setWnsCode(errorCode);
				result.setBusiBuff((byte[]) null);
				result.setBizCode(0);
				result.setErrorMessage(errorText);
				// Errors are marked neither last nor complete.
				result.setLast(false);
				result.setComplete(false);

				WnsLog.warn(task.servant.tag, "END Transfer(F) => " + result);

				task.callback.onCallback(result.pack());

			} catch (RemoteException e) {
				WnsLog.info(task.servant.tag, "透传回调远端异常", e);
			}
		}
	}
}
