/*
 * Transfer callback that turns the GetApkLastVersion response into listener calls. On success it
 * reads the URL and last-version fields; if the URL is non-empty and a listener exists, it stores
 * the version in AppSettings and passes the URL text to onBlackListUpdated. On failure it forwards
 * the WNS error code and message to onUpdateFailed. Any exception while unpacking either response
 * is reported as onUpdateFailed with code 0.
 */
package com.tencent.albummanage.global.config;

import com.tencent.albummanage.util.AppSettings;
import com.tencent.albummanage.util.Logger;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wnshelper.transfer.ResponseData;

import upp.stGetApkLastVersionRsp;

final class BlackListResponseHandler extends TransferCallback {

	final BlackListConfigListener listener;

	BlackListResponseHandler(BlackListConfigListener listener) {
		this.listener = listener;
	}

	@Override
	public void onFail(Object data) {
		handleFailResponse((FailData) data);
	}

	@Override
	public void onSuccess(Object data) {
		// The cast assumes the transfer layer delivers ResponseData, and a mismatch is not caught
		// here.
		handleSuccessResponse((ResponseData) data);
	}

	public void handleSuccessResponse(ResponseData data) {
		try {
			stGetApkLastVersionRsp rsp = (stGetApkLastVersionRsp) data.getData();
			String result = rsp.getSUrl();
			String vesrion = rsp.getSLastVer();
			Logger.v("BlackListConfig", "getDirBlackList version:" + vesrion);
			Logger.v("BlackListConfig", "getDirBlackList list:" + result);
			// A null or empty URL means no update, and neither listener callback fires.
			if (null != result && !result.isEmpty()) {
				if (null != listener) {
					// 更新列表的版本号
					AppSettings.getInstance().setDirBlackVersion(vesrion);
					// 更新列表
					listener.onBlackListUpdated(result);
				}
			}
		} catch (Exception e) {
			listener.onUpdateFailed(0, "onSuccess but something wrong with jce.");
			Logger.i("BlackListConfig", "onSuccess but something wrong with jce.");

		}
	}

	public void handleFailResponse(FailData data) {
		try {
			FailData.ErrorJceStruct errorstruct = data.getErrorStruct();
			int wnsCode = errorstruct.getWnsCode();
			int code = errorstruct.getCode();
			String message = errorstruct.getMessage();
			Logger.i("BlackListConfig", "check update fail : wnsCode : " + wnsCode + " ;Code : " + code
					+ " ;message : " + message);
			// Only wnsCode reaches the listener, while code is logged and dropped.
			listener.onUpdateFailed(wnsCode, message);
		} catch (Exception e) {
			listener.onUpdateFailed(0, "onFail and something wrong with jce.");
			Logger.i("BlackListConfig", "onFail and something wrong with jce.");

		}

	}

}
