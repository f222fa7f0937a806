/*
 * An Android Service that runs network diagnoses on its own HandlerThread and reports to clients
 * registered in a RemoteCallbackList. Diagnoses and tasks wait in concurrent queues, and the state
 * field (0 idle, 1 running, 4 zipping) decides whether a timeout acts. Results are shared through
 * static volatile fields, and progress is posted to the service handler as messages with what 3.
 * When a run ends, LogZipThread zips the logs, and finishReport returns the service to idle and
 * sends the clients the archive paths.
 */
package com.tencent.wns.diagnosis.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.tencent.base.AppContext;
import com.tencent.wns.diagnosis.core.task.CheckDiagnosisTask;
import com.tencent.wns.diagnosis.log.DiagLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The network diagnosis service (binder: ServiceControlListener). Diagnoses run one at a time on
 * the service's thread (ServiceHandler); clients follow them through IDiagnosisCallback and get the
 * zipped logs at the end. States: 0 idle, 1 running, 4 zipping the logs.
 */
public class DiagnosisService extends Service {

    /** Hands the diagnosis logs to the clients. */
    final class LogUploader {
        /**
         * Flushes the buffered lines to the file first, so the path handed to the clients holds
         * everything logged so far, including this line.
         */
        void upload(long uin, String info, boolean success) throws RemoteException {
            DiagLog.info("DiagnosisService", "logs of " + uin + " (" + info + ", success=" + success + ")");
            DiagLog.instance.prepareLogs();
            notifyLogs(new String[] { DiagLog.instance.logFile });
        }
    }

    public static volatile float progress = 0F;
    public static volatile String result = "";
    public static volatile String localDns;
    private static volatile int errorCode = 0;
    private static volatile String errorInfo = "";

    /**
     * Must be iterated between beginBroadcast and finishBroadcast, as notifyLogs does; the list
     * drops callbacks whose client process died.
     */
    final RemoteCallbackList<IDiagnosisCallback> callbacks = new RemoteCallbackList<IDiagnosisCallback>();
    final Queue<Diagnosable> pendingDiagnosables = new ConcurrentLinkedQueue<Diagnosable>();
    final Queue<CheckDiagnosisTask> pendingTasks = new ConcurrentLinkedQueue<CheckDiagnosisTask>();
    final DiagnosisCallback reportCallback = new ResultReportCallback(this);
    final DiagnosisCallback notifyCallback = new ResultNotifyCallback(this);
    final LogUploader logUploader = new LogUploader();
    /**
     * onTimeout calls stop on this when a run overruns.
     */
    volatile Diagnosable currentDiagnosable;
    volatile CheckDiagnosisTask currentTask;
    volatile DiagnosisReport lastReport;
    volatile int state = 0;
    volatile boolean wnsLogEnabled = false;
    ServiceHandler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialized here when it is still unset, because getNetworkType, getWifiInfo, getSsid
        // and getBlockedApps all read AppContext.
        if (AppContext.getContext() == null) {
            AppContext.init(getApplicationContext());
        }
        HandlerThread thread = new HandlerThread("Wns.Diagnosis");
        thread.start();
        // The handler runs on the Wns.Diagnosis thread, so the messages it handles stay off the
        // main thread.
        handler = new ServiceHandler(this, thread.getLooper());
    }

    @Override
    public void onDestroy() {
        // Quitting the looper ends the Wns.Diagnosis thread, and messages still queued are
        // dropped.
        handler.getLooper().quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceControlListener(this);
    }

    void startLogZip(DiagnosisReport report) {
        new LogZipThread(this, report).start();
    }

    /** The logs are zipped: the service is free again and the clients get the archives. */
    void finishReport(DiagnosisReport report) {
        // Setting state back to 0 here is what lets a later onTimeout be ignored and a new run
        // start.
        lastReport = report;
        state = 0;
        String dir = DiagLog.instance.logDir;
        List<String> files = new ArrayList<String>();
        // Only archives that exist are sent; if neither was written, the clients get an empty
        // array.
        for (String name : new String[] { "test_log.zip", "wns_log.zip" }) {
            File f = new File(dir, name);
            if (f.isFile()) {
                files.add(f.getAbsolutePath());
            }
        }
        notifyLogs(files.toArray(new String[files.size()]));
    }

    private void notifyLogs(String[] files) {
        int n = callbacks.beginBroadcast();
        for (int i = 0; i < n; i++) {
            // A client failing with RemoteException is skipped, so the remaining clients still get
            // the paths.
            try {
                callbacks.getBroadcastItem(i).onLogsReady(files);
            } catch (RemoteException ignored) {
            }
        }
        callbacks.finishBroadcast();
    }

    /** A diagnosis that did not end in time is stopped and reported as failed. */
    public void onTimeout(String tag) {
        // A timeout that arrives after the run finished, or while logs are zipping (state 4), is
        // ignored.
        if (state != 1) {
            return;
        }
        DiagLog.warn("DiagnosisService", tag);
        if (currentDiagnosable != null) {
            currentDiagnosable.stop();
        }
        state = 0;
        setErrorInfo("网络连接超时，请手动刷新");
        // Reports type 3 (ended) at 100 percent, after the state and error text are set, so the
        // receiver reads them already updated.
        sendStateMessage(handler, 3, 100);
    }

    // ------------------------------------------------------------------ shared results

    public static int getErrorCode() {
        return errorCode;
    }

    public static void setErrorCode(int code) {
        errorCode = code;
    }

    public static String getErrorInfo() {
        return errorInfo;
    }

    public static void setErrorInfo(String info) {
        errorInfo = info;
    }

    public static void resetResult() {
        // Clears the shared result fields before a new run; progress and localDns are not touched
        // here.
        result = "";
        errorCode = 0;
        errorInfo = "";
    }

    /** Progress message: type (1 running, 2 busy, 3 ended) and percent. */
    public static void sendStateMessage(Handler handler, int type, float percent) {
        if (handler != null) {
            // The message's what is 3 for every state message; the float percent is truncated into
            // arg2, for example 99.7 becomes 99.
            Message.obtain(handler, 3, type, (int) percent).sendToTarget();
        }
    }

    public static synchronized void updateProgress(Handler handler, int type, int delta) {
        // Synchronized so that concurrent reporters do not lose increments of the shared progress;
        // the cap means 95 plus 10 gives 100.
        progress = Math.min(100F, progress + delta);
        sendStateMessage(handler, type, progress);
    }

    /** ConnectivityManager type of the active network, -1 without one. */
    public static int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Also -1 when the connectivity service itself is unavailable.
        return info == null ? -1 : info.getType();
    }

    public static WifiInfo getWifiInfo() {
        WifiManager wm = (WifiManager) AppContext.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    public static String getSsid() {
        WifiInfo info = getWifiInfo();
        return info == null ? null : info.getSSID();
    }

    /** Apps that keep this application off the network: itself when data saver blocks it. */
    public static List<String> getBlockedApps() {
        List<String> apps = new ArrayList<String>();
        ConnectivityManager cm = (ConnectivityManager) AppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getRestrictBackgroundStatus exists only from API 24 (N), so on older devices the list is
        // always empty.
        if (cm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && cm.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED) {
            apps.add(AppContext.getPackageName());
        }
        return apps;
    }
}
