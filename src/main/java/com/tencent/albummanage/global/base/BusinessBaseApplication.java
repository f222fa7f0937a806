/*
 * Application class that holds the state shared by the upload and download pipeline: the messenger
 * to the networking service with a queue for messages sent before binding, a weak reference to the
 * current activity, the background flag, and the two cloud-task dialogs. onCreate does quick setup
 * only in the main process and posts the rest to AppInitializer. The helper classes in this
 * package call back into its package-private methods: network and battery listeners pause or
 * resume tasks, and showCloudTaskErrorDialog either shows a dialog or stores the reason in
 * pendingErrorType until the app returns to the foreground.
 */
package com.tencent.albummanage.global.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.android.gallery3d.app.GalleryAppImpl;
import com.android.gallery3d.app.Log;
import com.tencent.albummanage.business.account.initialize.LoginInitializer;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.backup.ILoginObserver;
import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.business.photo.GlobalConstants;
import com.tencent.albummanage.module.service.NetworkingService;
import com.tencent.albummanage.util.BatteryLevelListener;
import com.tencent.albummanage.util.BatteryLevelManager;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.WifiUtil;
import com.tencent.albummanage.util.network.NetworkChangeListener;
import com.tencent.albummanage.util.network.NetworkManager;
import com.tencent.albummanage.widget.dialog.ConfirmDialog;
import com.tencent.albummanage.widget.dialog.NetworkChangeDialog;
import com.tencent.component.cache.key.ImageCacheManager;
import com.tencent.component.network.ImageDownloaderFactory;
import com.tencent.component.network.downloader.ImageDownloader;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;
import com.tencent.wnshelper.Config;
import com.tencent.wnshelper.component.WnsRequestDispatcher;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BusinessBaseApplication extends GalleryAppImpl {

    /**
     * Set in onCreate, so getApplication returns null before that.
     */
    private static BusinessBaseApplication instance;
    static Context appContext;
    Messenger networkingServiceMessenger;
    /**
     * Held weakly so that a finished activity can be garbage collected. getCurrentActivity then
     * yields null.
     */
    private WeakReference currentActivityRef;
    boolean isServiceBound;
    /**
     * Holds messages sent while the service is not bound. NetworkingServiceConnection sends them
     * and clears the list once it connects.
     */
    LinkedList pendingMessages;
    /**
     * Zero means no dialog is waiting. Otherwise it holds NetworkFailReason or PowerFailReason,
     * which PendingErrorDialogRunnable shows once the app is back in the foreground.
     */
    int pendingErrorType;
    private ConfirmDialog cloudTaskErrorDialog;
    private NetworkChangeDialog cloudTaskSureDialog;

    private ServiceConnection networkingServiceConnection;

    BatteryLevelListener batteryListener;

    public NetworkChangeListener mNetStatusListener;

    ILoginObserver loginObserver;

    final BroadcastReceiver screenReceiver;
    WifiManager wifiManager;
    BroadcastReceiver mediaReceiver;
    BroadcastReceiver backupReceiver;

    /**
     * Written by updateBackgroundState: 0 on entering the background and the current time on
     * entering the foreground. It is not read in this class.
     */
    private long backgroundEnterTime;

    public static String DEFAULT_UIN = "100000001";
    public static boolean Start_For_Qzone = false;
    public static boolean Auto_Auth_QQ_From_Qzone = false;
    public static String Start_For_Qzone_Uin = null;
    public static byte[] Start_For_Qzone_Buff = null;

    /**
     * 标记environment是否已经初始化完成
     */
    boolean envInitialized = false;
    /**
     * Compared with the name of the running process. Listeners and onCreate skip their work in any
     * process with a different name.
     */
    String mainProcessName = "com.tencent.albummanage";
    private boolean inBackground;
    /**
     * 标记app是否在后台运行
     */
    static boolean appRunInBackground = false;

    /**
     * Reasons passed to showCloudTaskErrorDialog. A value equal to NetworkFailReason selects the
     * Wi-Fi texts, and any other value selects the low-power texts.
     */
    int NetworkFailReason = 1;
    int PowerFailReason = 2;

    /**
     * Every listener and receiver is created here but registered later, by AppInitializer, by
     * initNetworkChangedListener, or by the handlers that add loginObserver.
     */
    public BusinessBaseApplication() {
        wifiManager = null;
        networkingServiceMessenger = null;
        currentActivityRef = null;
        isServiceBound = false;
        pendingMessages = new LinkedList();
        pendingErrorType = 0;
        cloudTaskErrorDialog = null;
        cloudTaskSureDialog = null;
        networkingServiceConnection = new NetworkingServiceConnection(this);
        batteryListener = new BatteryStateListener(this);
        mNetStatusListener = new NetworkStateListener(this);
        loginObserver = new BusinessLoginObserver(this);

        // The app counts as being in the background until applicationEnterForeground clears this
        // flag, so isForeground is false at start.
        inBackground = true;
        screenReceiver = new ScreenStateReceiver(this);
        mediaReceiver = new SdCardStateReceiver(this);
        backupReceiver = new BackupBroadcastReceiver(this);
    }

    /**
     * When the service is bound, the message goes straight through the messenger; otherwise it is
     * added to pendingMessages. If the send throws RemoteException, the message is sent once more,
     * and a second failure is only printed, not queued.
     */
    public void sendMessageToNetWorkingService(Message message) {
        try {
            if (isServiceBound) {
                networkingServiceMessenger.send(message);
            } else {
                pendingMessages.add(message);
                Logger.info("BusinessBaseApplication", "sendMessageToNetWorkingService, but not bind to service ");
            }
        } catch (RemoteException remoteException) {
            Logger.error("BusinessBaseApplication", (new StringBuilder()).append("sendMessageToNetWorkingService : ").append(remoteException.getMessage()).toString());
            try {
                networkingServiceMessenger.send(message);
            } catch (RemoteException retryException) {
                retryException.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // getCurrentProcessName can return null, which TextUtils.isEmpty treats as empty, so such
        // a process skips all the setup below.
        String processName = getCurrentProcessName(this);
        boolean is_main_process =
                !TextUtils.isEmpty(processName) &&
                        processName.equalsIgnoreCase(mainProcessName);

        if (is_main_process) {

            Config.init(this);
            // Account setup runs now, while AppInitializer is posted with a 5000 ms delay on a
            // Handler of the calling thread.
            initAccountAndCallbacks();
            (new Handler()).postDelayed(new AppInitializer(this), 5000L);

            //1.init image downloader
            BusinessBaseApplication.initImageDownloader(this);
        }
    }

    public Activity getCurrentActivity() {
        return currentActivityRef != null ? (Activity) currentActivityRef.get() : null;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivityRef = new WeakReference(activity);
    }

    /**
     * Called by AppInitializer right after NetworkManager.init.
     */
    final void initNetworkChangedListener() {
        Logger.debug("BusinessBaseApplication", "initNetworkChangedListener");
        NetworkManager.addListener(mNetStatusListener);
    }

    public boolean isPowerEnough() {
        return BatteryLevelManager.isBatteryOk(appContext);
    }

    /**
     * Does nothing when there are no download tasks. A change to "wifi" resumes all downloads and
     * hides both dialogs, but only if the battery is okay. A change away from "wifi", or to
     * "none", pauses all downloads. For example, "wifi" to "none" pauses them, while a change
     * between two non-wifi types other than "none" does nothing.
     */
    void handleDownloadNetworkChanged(String oldNetWork, String newNetWork) {

        Logger.debug("BusinessBaseApplication", "handlerDownloadNetworkChanged");
        DownloadManager downloadManager = DownloadManager.getInstance();
        if ((downloadManager == null) || (!downloadManager.hasDownloadTasks())) {

            Logger.debug("BusinessBaseApplication", "handlerDownloadNetworkChanged but task num is zero");
        } else {

            if ("wifi".equals(newNetWork)) {

                if (isPowerEnough()) {

                    DownloadManager.getInstance().continueAllTasks();
                    hideCloudTaskDialogs();

                }
            } else if ("wifi".equals(oldNetWork) || "none".equals(newNetWork)) {

                Logger.debug("BusinessBaseApplication", "handlerDownloadNetworkChanged pause");
                // The check reads the upload state, so the network dialog is skipped whenever
                // uploads are all paused, whatever state the downloads are in.
                boolean is_pause = UploadManager.getInstance().isAllTaskPause();
                DownloadManager.getInstance().pauseAllTasks();

                Logger.debug("BusinessBaseApplication", "show download dialog , pause state" + is_pause);
                if (!is_pause) {
                    showCloudTaskErrorDialog(NetworkFailReason);
                }
            }
        }

    }

    /**
     * On "wifi", a backup list thread is started when no upload task exists, and uploads continue
     * only if a user is logged in and the battery is okay; otherwise loginObserver is registered.
     * The hide broadcast is then always sent. Leaving wifi, or losing the network, with uploads
     * present pauses them, sets PauseType to 1, and shows the network dialog unless the uploads
     * were already all paused.
     */
    final void handleBackupNetworkChanged(String oldNetWork, String newNetWork) {

        Logger.debug("BusinessBaseApplication", "handlerBackupNetworkChanged " + newNetWork);
        if ("wifi".equals(newNetWork)) {

            if (!UploadManager.getInstance().hasUploadTask()) {
                startBackupThread();
            }

            long current_uin = AlbumLoginManager.getInstance().getCurrentUin();
            // A logged-in user on low battery also takes the else branch, so loginObserver is
            // registered in that case too.
            if (current_uin > 10000L && isPowerEnough()) {
                UploadManager.getInstance().continueAll();
                Logger.debug("BusinessBaseApplication", "handlerBackupNetworkChanged continue " + current_uin);
            } else {
                AlbumLoginManager.getInstance().addObserver(loginObserver);
                Logger.debug("BusinessBaseApplication", "handlerBackupNetworkChanged login");
            }


            sendBackupBroadcast("broadcast.upload.networkhide");
        } else if (("wifi".equals(oldNetWork) || "none".equals(newNetWork)) && UploadManager.getInstance().hasUploadTask()) {

            boolean is_pause = UploadManager.getInstance().isAllTaskPause();
            UploadManager.getInstance().pauseAll();
            GlobalConstants.PauseType = 1;

            Logger.debug("BusinessBaseApplication", "show backup dialog , pause state" + is_pause);
            if (!is_pause) {
                showCloudTaskErrorDialog(NetworkFailReason);
            }
        }
    }

    /**
     * The broadcast stays inside the app through LocalBroadcastManager. BackupBroadcastReceiver,
     * registered by AppInitializer, turns it into a dialog change.
     */
    void sendBackupBroadcast(String str) {
        Intent intent = new Intent();
        intent.setAction(str);
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
        Logger.debug("BusinessBaseApplication", "sendBackupBroadcast " + str);
    }


    @Override
    public void onTerminate() {
        // The screen receiver is registered by AppInitializer, which also sets envInitialized.
        if (envInitialized) {
            appContext.unregisterReceiver(screenReceiver);
        }
        // isServiceBound becomes true only in onServiceConnected and false again in
        // onServiceDisconnected.
        if (isServiceBound) {
            unbindService(networkingServiceConnection);
        }

        super.onTerminate();

    }

    /**
     * Looks up this process's pid in the list of running processes. It returns null when no entry
     * matches or when the lookup throws; the Throwable catch also covers errors.
     */
    String getCurrentProcessName(Context context) {
        int my_pid = android.os.Process.myPid();
        String ret = null;
        try {
            List runningApps = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
            Iterator iterator = runningApps.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                android.app.ActivityManager.RunningAppProcessInfo appInfo = (android.app.ActivityManager.RunningAppProcessInfo) iterator.next();
                if (appInfo.pid != my_pid) {
                    continue;
                }
                ret = appInfo.processName;
                break;
            } while (true);
        } catch (Exception e) {
            Logger.error("BusinessBaseApplication", (new StringBuilder()).append("getCurProcessName error:").append(e).toString());

        } catch (Throwable e) {
            Logger.error("BusinessBaseApplication", (new StringBuilder()).append("getCurProcessName error:").append(e).toString());

        }
        return ret;
    }

    /**
     * Each call starts a new thread that runs BackupListUploader.
     */
    final void startBackupThread() {
        (new Thread(new BackupListUploader(this))).start();
    }

    private void initAccountAndCallbacks() {
        Logger.error("BusinessBaseApplication", "BusinessApplication.[init]");
        LoginInitializer.initialize();

        AlbumLoginManager.getInstance().initObserver();
        registerApplicationCallbacks(new AppForegroundListener(this));
    }

    /**
     * 1、初始化图片下载器
     */
    private static void initImageDownloader(Application application) {
        // A downloader from the component NetworkManager is preferred. If getting it throws or
        // returns null, ImageDownloaderFactory creates one instead.
        ImageDownloader imageDownloader = null;

        try {
            imageDownloader = com.tencent.component.network.NetworkManager.getImageDownloader(application);
        } catch (Throwable e) {
            Logger.info("ApplicationInitializer", "getImageDownloader exception." + e);
        }

        if (imageDownloader == null) {
            imageDownloader = ImageDownloaderFactory.create(application);
        }

        // 设置图片下载器
        ImageCacheManager.getInstance(application).setImageDownloader(imageDownloader);
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. NetworkingServiceConnection
     * receives the connect and disconnect callbacks.
     */
    final void bindNetworkingService() {
        Intent intent = new Intent(this, NetworkingService.class);
        BusinessBaseApplication.this.bindService(intent, networkingServiceConnection, BIND_AUTO_CREATE);
    }

    public boolean isEnvInitialized() {
        return envInitialized;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    public static BusinessBaseApplication getApplication() {
        return instance;
    }

    /**
     * 通过任务栈判断
     */
    public static boolean isInBackground() {

        // Only the top task is examined. The method returns true when that task's top activity
        // belongs to another package, and false when the list is null or empty or the top activity
        // is in this package.
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        boolean ret = tasksInfo == null || tasksInfo.isEmpty();
        if (!ret) {
            ComponentName topActivity = tasksInfo.get(0).topActivity;
            if (topActivity != null
                    && appContext != null
                    && topActivity.getPackageName() != null
                    && !topActivity.getPackageName().equals(appContext.getPackageName())) {
                Logger.debug("BusinessBaseApplication", "BusinessBaseApplication isInBackground");

                return true;
            }
        }
        return false;
    }


    /**
     * 判断app是否在后台
     */
    public static boolean isInBackgroundLite() {
        return getApplication().inBackground;
    }


    /**
     * Swaps in the new state under the object lock and returns the old flag, so callers act only
     * on a real transition. For example, entering the background while already there returns true,
     * and applicationEnterBackground then does nothing.
     */
    synchronized private boolean updateBackgroundState(boolean inBackground, long backgroundEnterTime) {
        boolean origin = this.inBackground;
        this.inBackground = inBackground;
        this.backgroundEnterTime = backgroundEnterTime;
        return origin;
    }

    synchronized final boolean isInBackgroundFlag() {
        return inBackground;
    }


    public boolean isLockScreen() {
        KeyguardManager km = (KeyguardManager) BusinessBaseApplication.getAppContext().getSystemService(
                BusinessBaseApplication.this.getAppContext().KEYGUARD_SERVICE);
        // inKeyguardRestrictedInputMode is true while the keyguard screen is shown.
        return km.inKeyguardRestrictedInputMode();
    }

    final void hideCloudTaskDialogs() {
        hideCloudTaskErrorDialog();
        hideCloudTaskSureDialog();
    }

    /**
     * dismiss can throw a RuntimeException, which is only logged. pendingErrorType is reset even
     * when no dialog exists, so hiding also cancels a dialog that is waiting for the foreground.
     */
    private void hideCloudTaskErrorDialog() {
        if (cloudTaskErrorDialog != null) {
            if (cloudTaskErrorDialog.isShowing()) {
                try {
                    cloudTaskErrorDialog.dismiss();
                } catch (RuntimeException e) {
                    Logger.error("BusinessBaseApplication", "RuntimeException at hideCloudTaskErrorDialog " + e.getMessage());
                }
            }
        }
        pendingErrorType = 0;
    }

    private void hideCloudTaskSureDialog() {
        if (cloudTaskSureDialog != null) {
            if (cloudTaskSureDialog.isShowing()) {
                try {
                    cloudTaskSureDialog.dismiss();
                } catch (RuntimeException e) {
                    Logger.error("BusinessBaseApplication", "RuntimeException at hideCloudTaskSureDialog " + e.getMessage());
                }
            }
        }
        pendingErrorType = 0;
    }

    /**
     * In the background, only the reason is stored for later. In the foreground, the task word
     * depends on the pending work: both uploads and downloads, downloads only, or backup
     * otherwise. On a mobile network, a dialog offering to continue on mobile data or low battery
     * replaces any error dialog. On other networks, an error dialog replaces any continue dialog.
     * A dialog of the wanted kind that is already showing is left alone.
     */
    void showCloudTaskErrorDialog(int errorType) {

        Logger.debug("BusinessBaseApplication", "showCloudTaskErrorDialog " + errorType + " " + isForeground());
        if (!isForeground()) {
            pendingErrorType = errorType;
        } else {
            boolean hasUpload = UploadManager.getInstance().hasUploadTask();
            boolean hasDownload = DownloadManager.getInstance().hasDownloadTasks();
            String taskName = "备份";
            if (hasUpload && hasDownload) {
                taskName = "执行任务";
            } else if (hasDownload) {
                taskName = "下载";
            }

            boolean isNotWifi = WifiUtil.isMobileNetwork();
            if (isNotWifi) {

                if (cloudTaskErrorDialog != null && cloudTaskErrorDialog.isShowing()) {

                    Logger.debug("BusinessBaseApplication", "showCloudTaskErrorDialog is showing");
                    hideCloudTaskErrorDialog();
                }
                if (cloudTaskSureDialog != null && cloudTaskSureDialog.isShowing()) {

                    Logger.debug("BusinessBaseApplication", "showCloudTaskSureDialog is showing");
                } else {
                    // Built on getCurrentActivity, which isForeground has just found non-null.
                    cloudTaskSureDialog = new NetworkChangeDialog(getCurrentActivity());

                    SpannableStringBuilder text0 = new SpannableStringBuilder("您当前处于" + (errorType == NetworkFailReason ? "非Wifi" : "低电量") + "环境");
                    SpannableStringBuilder text1 = new SpannableStringBuilder("继续" + taskName + "会使用您的" + (errorType == NetworkFailReason ? "流量" : "电量"));
                    SpannableStringBuilder text2 = new SpannableStringBuilder("取消");
                    SpannableStringBuilder text3 = new SpannableStringBuilder("继续");
                    cloudTaskSureDialog.setTexts(text0, text1, text2, text3);
                    // Choosing continue calls the resume-all methods of both task managers through
                    // DialogContinueListener.
                    cloudTaskSureDialog.setListener(new DialogContinueListener(this));
                    try {
                        cloudTaskSureDialog.show();
                    } catch (Exception e) {
                        Logger.debug("BusinessBaseApplication", "mCloudTaskSureDialog.show() failed " + e.getMessage());
                    }
                }


            } else {

                if (cloudTaskErrorDialog != null && cloudTaskErrorDialog.isShowing()) {

                    Logger.debug("BusinessBaseApplication", "showCloudTaskErrorDialog is showing");
                } else {
                    if (cloudTaskSureDialog != null && cloudTaskSureDialog.isShowing()) {

                        Logger.debug("BusinessBaseApplication", "showCloudTaskSureDialog is showing");
                        hideCloudTaskSureDialog();
                    }

                    cloudTaskErrorDialog = new ConfirmDialog(getCurrentActivity());

                    if (errorType == NetworkFailReason) {

                        cloudTaskErrorDialog.setTexts(new SpannableStringBuilder("Wifi中断，任务已暂停"), new SpannableStringBuilder("检查WiFi连接"));

                        cloudTaskErrorDialog.setOpenWifiSettingsOnConfirm(true);
                    } else {

                        cloudTaskErrorDialog.setTexts(new SpannableStringBuilder("电量过低，任务已暂停"), new SpannableStringBuilder("确定"));
                        cloudTaskErrorDialog.setOpenWifiSettingsOnConfirm(false);
                    }

                    try {
                        cloudTaskErrorDialog.show();
                    } catch (Throwable e) {

                        // After a failed show, two collections are requested and the show is
                        // retried once. A second failure is only logged.
                        System.gc();
                        System.gc();
                        try {
                            cloudTaskErrorDialog.show();
                        } catch (Throwable e2) {
                            Logger.error("BusinessBaseApplication", "mCloudTaskErrorDialog.show() failed " + e2.getMessage());
                        }
                    }

                }
            }
        }
    }

    /**
     * True only when the background flag is clear and a current activity is still referenced.
     */
    public boolean isForeground() {
        boolean in_background = isInBackgroundFlag();
        Activity activity = getCurrentActivity();
        if (!in_background && activity != null) {
            return true;
        } else {
            return false;
        }
    }

    public void onEnterForeground() {
        applicationEnterForeground();
    }

    public void onEnterBackground() {
        applicationEnterBackground();
    }

    public void onScreenOn() {
    }

    public void onScreenOff() {
    }

    private void applicationEnterBackground() {
        // updateBackgroundState returns the previous flag, so the work below runs once per change
        // from foreground to background.
        boolean background = updateBackgroundState(true, 0L);
        if (!background) {
            Logger.info("BusinessBaseApplication", "applicationEnterBackground");

            WnsRequestDispatcher.getWnsClient().setBackgroundMode(true);

            UploadManager.getInstance().setBackgroundMode(true);
            EventBus.instance.post(new NamedEvent("user_action"),
                    36865, Event.EventRank.NORMAL);
        }
    }

    private void applicationEnterForeground() {
        boolean background = updateBackgroundState(false, System.currentTimeMillis());
        if (background) {
            Logger.info("BusinessBaseApplication", "applicationEnterForeground");

            WnsRequestDispatcher.getWnsClient().setBackgroundMode(false);

            UploadManager.getInstance().setBackgroundMode(false);
            // A reason stored while in the background is shown two seconds after returning to the
            // foreground. PendingErrorDialogRunnable checks it again and then clears it.
            if (pendingErrorType > 0) {
                (new Handler()).postDelayed(new PendingErrorDialogRunnable(this), 2000);
            }
        }
    }

    /**
     * appRunInBackground starts false and is not written in this class.
     */
    public static boolean isAppRunInBackGround() {
        return appRunInBackground;
    }

    static void doNothing() {
    }

    /**
     * Sent as a global broadcast on the app context, not through LocalBroadcastManager.
     */
    static void broadcastStopCreateThumb() {
        Log.d("BusinessBaseApplication", "startTaskWhileInForeGround");
        Intent intent = new Intent();
        intent.setAction("broadcast.stop.create.thumb");
        getAppContext().sendBroadcast(intent);
    }
}
