/*
 * Asks the server for the latest app version, hands the answer to a caller-supplied callback, and
 * can open the returned download page. checkUpdate delegates to InternalWnsHelper, which builds a
 * GetApkLastVersion request from the MAC address, version name, QUA and build task name, then
 * submits it. On a successful reply the parsed ApkUpdateInfo is stored in a static field before
 * the callback runs. As a result, getLastApkUpdateInfo returns the most recent success, or null
 * until one arrives.
 */
package com.tencent.albummanage.business.apk_update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.StringUtils2;
import com.tencent.albummanage.util.WifiUtil;
import com.tencent.albummanage.util.version.VersionInfo;
import com.tencent.wnshelper.Config;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wnshelper.transfer.Request;
import com.tencent.wnshelper.transfer.ResponseData;

import upp.stGetApkLastVersionReq;
import upp.stGetApkLastVersionRsp;
import upp.stReqComm;

public final class ApkUpdateChecker {
    /**
     * Update levels as reported by the server; ApkUpdateInfo and ApkUpdateStrategy compare
     * updateLevel against these values.
     */
    public static final int LEVEL_CAN_UPDATE = 20;
    public static final int LEVEL_FORCE_UPDATE = 40;
    public static final int LEVEL_NO_UPDATE = 10;
    public static final int LEVEL_SUGGEST_UPDATE = 30;
    private static final String TAG = "ApkUpdateChecker";
    static ApkUpdateInfo sApkUpdateInfoCache;

    public static ApkUpdateInfo getLastApkUpdateInfo() {
        return sApkUpdateInfoCache;
    }

    public static void checkUpdate(GetAppUpdateInfoCallback callback) {
        InternalWnsHelper.wnsCheckUpdate(callback);
    }

    /**
     * Any exception, including a null info or no activity able to view the URI, is logged and
     * reported as false instead of being thrown.
     */
    public static boolean tryGotoDownloadPage(Activity activity, ApkUpdateInfo info) {
        try {
            String url = info.downloadPageUrl;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
            return false;
        }
    }

    public interface GetAppUpdateInfoCallback {
        void onFail(int errorCode, String message);

        void onSuccess(ApkUpdateInfo apkUpdateInfo);
    }

    static final class InternalWnsHelper {
        private InternalWnsHelper() {
        }

        public static void wnsCheckUpdate(final GetAppUpdateInfoCallback callback) {
            // Exceptions while building or submitting the request are swallowed, and in that case
            // the callback receives no call at all.
            try {
                stGetApkLastVersionReq req = new stGetApkLastVersionReq();
                req.setReqComm(new stReqComm());
                req.setSMac(WifiUtil.getMacAddress());
                req.setSVer(VersionInfo.getVersionName());
                req.setSQua(Config.getQUA());
                // A single space is sent when the build task name cannot be read.
                String build = " ";
                try {
                    build = VersionInfo.getBuildTaskName();
                } catch (Exception e) {
                }
                req.setSbuildTaskName(build);
                Request request = new Request("GetApkLastVersion", req, false);
                // The untyped callbacks cast their argument and forward it to the typed overloads
                // below.
                request.setListener(new TransferCallback() {
                    @Override
                    public void onFail(Object data) {
                        onFail((FailData) data);
                    }

                    @Override
                    public void onSuccess(Object responseData) {
                        onSuccess((ResponseData) responseData);
                    }

                    // Reports the WNS code and message to the caller; if the error struct cannot
                    // be read, the caller gets code 0 with a fixed message instead.
                    public void onFail(FailData data) {
                        try {
                            FailData.ErrorJceStruct errorStuct = data.getErrorStruct();
                            int wnsCode = errorStuct.getWnsCode();
                            int code = errorStuct.getCode();
                            String message = errorStuct.getMessage();
                            Logger.debug(ApkUpdateChecker.TAG, "check update fail : wnsCode : " + wnsCode + " ;Code : " + code + " ;message : " + message);
                            callback.onFail(wnsCode, message);
                        } catch (Exception e) {
                            callback.onFail(0, "onFail and something wrong with jce.");
                            Logger.debug(ApkUpdateChecker.TAG, "onFail and something wrong with jce.");
                        }
                    }

                    public void onSuccess(ResponseData responseData) {
                        try {
                            stGetApkLastVersionRsp rsp = (stGetApkLastVersionRsp) responseData.getValue();
                            int level = rsp.getIUpdate();
                            String version = rsp.getSLastVer();
                            String url = rsp.getSUrl();
                            if (!StringUtils2.isEmpty(url) && !url.startsWith("http://") && !url.regionMatches(true, 0, "https://", 0, 8)) {
                                url = "http://" + url;
                            }
                            ApkUpdateInfo info = new ApkUpdateInfo(level, version, url);
                            Logger.debug(ApkUpdateChecker.TAG, "check update success : " + info.toString());
                            // The cache is set before the callback runs, so the callback can
                            // already read it through getLastApkUpdateInfo.
                            ApkUpdateChecker.sApkUpdateInfoCache = info;
                            if (callback != null) {
                                callback.onSuccess(info);
                            }
                        } catch (Exception e) {
                            // A cast or read failure on the reply, or an exception thrown by the
                            // caller's own onSuccess, ends here and becomes onFail with code 0.
                            callback.onFail(0, "onSuccess but something wrong with jce.");
                            Logger.debug(ApkUpdateChecker.TAG, "onSuccess but something wrong with jce.");
                        }
                    }
                });
                request.submit();
            } catch (Exception e) {
            }
        }
    }
}
