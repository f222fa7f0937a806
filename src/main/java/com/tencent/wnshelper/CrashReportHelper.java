/*
 * Sets up crash reporting once per process and builds the text attached to each report.
 * initCrashReport stores the application context, registers CrashHandleAdapter and
 * CrashUploadAdapter with a fixed storage and upload strategy, enables native crash capture under
 * the private tomb directory, and tags reports with the signed-in user id. buildExtraMessage,
 * called from CrashHandleAdapter, reads the four public log fields, kernel and build data and the
 * package version, so it needs initCrashReport to have stored the context first.
 */
package com.tencent.wnshelper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.component.utils.AppUtils;
import com.tencent.feedback.eup.CrashHandleListener;
import com.tencent.feedback.eup.CrashReport;
import com.tencent.feedback.eup.CrashStrategyBean;
import com.tencent.feedback.upload.UploadHandleListener;
import com.tencent.wns.data.AccountInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 崩溃日志上报
 * 对EUP的崩溃上报二次封装
 */
public class CrashReportHelper {

    static boolean initialized = false;
    private static Context appContext = null;

    /**
     * Free text set by callers, copied verbatim into each report's extra message under the
     * matching onCreate, onResume, onPause and onStop labels.
     */
    public static String createLog = "";
    public static String resumeLog = "";
    public static String pauseLog = "";
    public static String stopLog = "";

    /**
     * The name the application's start uses for initCrashReport.
     */
    public static void init(final Context context, final boolean isDebug) {
        initCrashReport(context, isDebug);
    }

    public static void initCrashReport(final Context context, final boolean isDebug) {
        // A polling delay of 0 means the user id is set during init.
        initCrashReport(context, 0, isDebug);
    }

    /**
     * 初始化崩溃上报
     */
    public static void initCrashReport(final Context context, long pollingDelayChangeToSdk, final boolean isDebug) {
        if (!initialized) {
            appContext = context.getApplicationContext();
            // Set before the SDK calls, so any later call returns at once even if one of them
            // threw.
            initialized = true;

            CrashHandleListener crashHandleListener = createCrashListener();
            UploadHandleListener uploadHandleListener = createUploadListener();
            CrashStrategyBean strategy = buildStrategyBean(appContext);

            CrashReport.initCrashReport(appContext, crashHandleListener, uploadHandleListener, isDebug, strategy);

            // getDir creates the private tomb directory if needed; its absolute path is handed to
            // native crash reporting.
            File baseDir = appContext.getDir("tomb", Context.MODE_PRIVATE);
            CrashReport.initNativeCrashReport(appContext, baseDir.getAbsolutePath(), isDebug);
            // Only with a non-positive delay is the user id attached now; lookup failures, Errors
            // included, are swallowed so init still completes.
            if (pollingDelayChangeToSdk <= 0) {
                try {
                    AccountInfo accountinfo = Helper.getAccountInfo();
                    String aid = accountinfo.getUserId().uid;
                    // An empty or null uid leaves the reporting user id unset.
                    if (!TextUtils.isEmpty(aid)) {
                        CrashReport.setUserId(appContext, aid);
                    }
                } catch (Exception e) {
                } catch (Error e) {
                }
            }

        }

    }

    private static CrashHandleListener createCrashListener() {
        return new CrashHandleAdapter();
    }

    /**
     * 构建额外的异常描述信息
     */
    static String buildExtraMessage() {
        // Any throwable, such as a null context before init or a missing package, discards the
        // whole buffer and returns an empty string.
        String extraMessage = "";
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("onCreate:").append(createLog).append("\r\n");
            buffer.append("onResume:").append(resumeLog).append("\r\n");
            buffer.append("onPause :").append(pauseLog).append("\r\n");
            buffer.append("onStop  :").append(stopLog).append("\r\n\r\n");
            buffer.append("KernelVersion:").append(getKernelVersion()).append("\r\n");
            buffer.append("InternalVersion:").append(getInternalVersion()).append("\r\n");
            buffer.append("ID:").append(Build.ID + "(" + Build.DISPLAY + ")").append("\r\n");
            buffer.append("CPU:").append(Build.ID + "(" + Build.CPU_ABI + ")").append("\r\n");

            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(
                    appContext.getPackageName(), 0);
            buffer.append("versionName:").append(packageInfo.versionName).append("\r\n");
            buffer.append("versionCode:").append(packageInfo.versionCode).append("\r\n");
            extraMessage = buffer.toString();
        } catch (Throwable t) {

        }
        return extraMessage;
    }

    private static UploadHandleListener createUploadListener() {
        return new CrashUploadAdapter();
    }

    public static String getKernelVersion() {
        String strVersion = "";
        InputStream ins = null;
        try {
            // An unreadable /proc/version returns an empty string at once.
            ins = new FileInputStream("/proc/version");
        } catch (Throwable e1) {
            return strVersion;
        }

        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(ins), 8192);
        String content = "";
        String line;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                content += line;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
                ins.close();
            } catch (Throwable t) {
            }
        }

        try {
            if (content != "") {
                // Takes the token after the first "version " up to the next space: "Linux version
                // 4.14.0 (gcc ...)" yields "4.14.0"; with no following space the substring throws
                // inside the try and an empty string is returned.
                String tail = content.substring(content.indexOf("version ") + "version ".length());
                strVersion = tail.substring(0, tail.indexOf(" "));
            }
        } catch (Throwable e) {

        }
        return strVersion;
    }

    public static String getInternalVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    private static CrashStrategyBean buildStrategyBean(Context context) {
        CrashStrategyBean strategy = new CrashStrategyBean();
        // Keeps up to 10 stored crashes, uploads at most 1 over mobile data and 10 over Wi-Fi, and
        // sets a log row limit of 1000 in debuggable builds, 100 otherwise.
        strategy.setMerged(true);
        strategy.setStoreCrashSdcard(true);
        strategy.setCrashSdcardMaxSize(3000);
        strategy.setMaxStoredNum(10);
        strategy.setMaxUploadNum_GPRS(1);
        strategy.setMaxUploadNum_Wifi(10);
        if (AppUtils.isDebuggable(context)) {
            strategy.setMaxLogRow(1000);
        } else {
            strategy.setMaxLogRow(100);
        }
        return strategy;
    }

}
