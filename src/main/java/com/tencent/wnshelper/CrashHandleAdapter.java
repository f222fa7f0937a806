/*
 * Bridges crash-reporting callbacks to debug logging: each crash event is written to WnsLogger
 * under the CrashReportUtility tag, with thread name and full stack trace for Java crashes, and
 * the extra text attached to a report comes from CrashReportHelper.buildExtraMessage.
 */
package com.tencent.wnshelper;

import android.util.Log;

import com.tencent.feedback.eup.CrashHandleListener;
import com.tencent.wns.client.WnsLogger;

/**
 * 适配器
 * 负责处理崩溃消息
 */
final class CrashHandleAdapter implements CrashHandleListener {

    @Override
    public void onNativeCrash(int sig, int code, String info) {
        WnsLogger.debug("CrashReportUtility", "onNativeCrash,arg0:" + sig + ",arg1:" + code + ",arg2:" + info);
    }

    @Override
    public void onCrashHappen(final Thread thread, final Throwable throwable) {
        WnsLogger.debug("CrashReportUtility", "onCrashHappen,thread:" + thread.getName() + ",crash:" + Log.getStackTraceString(throwable));
    }

    @Override
    public boolean onCrashFinished(final Thread thread, final Throwable throwable) {
        WnsLogger.debug("CrashReportUtility", "onCrashFinished,thread:" + thread.getName() + ",crash:" + Log.getStackTraceString(throwable));
        return true;
    }

    @Override
    public String getCrashExtraMessage() {
        return CrashReportHelper.buildExtraMessage();
    }

    @Override
    public byte[] getCrashExtraData() {
        // No binary data is attached to reports.
        return null;
    }

}
