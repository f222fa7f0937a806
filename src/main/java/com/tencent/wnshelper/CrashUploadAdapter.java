/*
 * Logs the start and end of crash uploads to WnsLogger, with bytes sent and received, success flag
 * and message at the end; both callbacks ignore every upload type other than 206.
 */
package com.tencent.wnshelper;

import com.tencent.feedback.upload.UploadHandleListener;
import com.tencent.wns.client.WnsLogger;

/**
 * 上报监听
 */
final class CrashUploadAdapter implements UploadHandleListener {
    @Override
    public void onUploadStart(int type) {
        if (type != 206) {
            return;
        }
        WnsLogger.debug("CrashReportUtility", "begin upLoadCrash,arg0:" + type);

    }

    @Override
    public void onUploadEnd(int type, int theCurrReportUpViewID, long wupSendDataSize, long wupRecvDataSize, boolean isTotalResult, String errorMessage) {
        if (type != 206) {
            return;
        }
        WnsLogger.debug("CrashReportUtility", "上报异常数据结果：\n上行流量：" + wupSendDataSize
                + "\n下行流量：" + wupRecvDataSize + "\n成功与否：" + isTotalResult
                + "\n额外信息：" + errorMessage);
    }
}
