/*
 * Asks the server for the directory blacklist by building a GetApkLastVersion request. It carries
 * the build task name "DirBlackList", the device MAC address, the QUA string and the blacklist
 * version stored in AppSettings. The request is submitted with a BlackListResponseHandler that
 * reports the result to the given listener.
 */
package com.tencent.albummanage.global.config;

import com.tencent.albummanage.util.AppSettings;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.WifiUtil;
import com.tencent.wnshelper.Config;
import com.tencent.wnshelper.transfer.Request;

import upp.stGetApkLastVersionReq;
import upp.stReqComm;

public class BlackListConfigFetcher {

	public static void fetchDirBlackList(final BlackListConfigListener listener) {
		try {
			stGetApkLastVersionReq req = new stGetApkLastVersionReq();
			req.setReqComm(new stReqComm());
			req.setSMac(WifiUtil.getMacAddress());
			req.setSVer(AppSettings.getInstance().getDirBlackVersion());
			req.setSQua(Config.getQUA());
			req.setSbuildTaskName("DirBlackList");
			Request request = new Request("GetApkLastVersion", req,
					false);
			request.setListener(new BlackListResponseHandler(listener));
			request.submit();

		} catch (Exception e) {
			Logger.e("BlackListConfig", "getDirBlackList error.", e);
		}

	}
}
