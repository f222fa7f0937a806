/*
 * Runs one-time app startup work from the first activity that calls start. start queues
 * StartupStatsTask on the UI thread after 10 seconds and, at the same moment, launches a
 * background thread running DataPreloadTask. The package-private methods are the steps those tasks
 * call. DataPreloadTask uses isPreloadNeeded, preloadData and startBackEndServices, and
 * StartupStatsTask uses updateLastVersion, the shortcut methods, checkForUpdate, initConfig and
 * checkDiskSpace. The activity given to start serves as the context for toasts, services,
 * broadcasts and update dialogs.
 */
package com.tencent.albummanage.module.bootstrap;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.apk_update.ApkUpdateChecker;
import com.tencent.albummanage.business.database.DataBaseManagerService;
import com.tencent.albummanage.business.photo.GlobalConstants;
import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.global.config.BlackListConfigFetcher;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.service.ImageLoadingService;
import com.tencent.albummanage.module.splash.SplashActivity;
import com.tencent.albummanage.util.AppSettings;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.SettingUtil;
import com.tencent.albummanage.util.StorageUtil;
import com.tencent.component.app.BaseActivity;

public class AppBootstrap {
    /**
     * Static, so only the first start call in the process runs the bootstrap; later calls are
     * ignored.
     */
    private static boolean initialized = false;
    /**
     * This is the activity from the first start call; activities passed to later calls never
     * replace it.
     */
    BaseActivity activity;

    private AppBootstrap(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The flag is set before anything is scheduled, so a second call returns at once even while
     * the first bootstrap is still running.
     */
    public static void start(BaseActivity activity) {
        if (!initialized) {
            initialized = true;
            AppBootstrap bootstrap = new AppBootstrap(activity);
            bootstrap.scheduleInit();
        }
    }

    /**
     * The stats task is queued 10000 ms ahead while the preload thread starts right away, so
     * preload and service startup are not held back by it.
     */
    private void scheduleInit() {
        activity.postToUiThreadDelayed(new StartupStatsTask(this), 10000);
        this.startAppDataInit();
    }

    final void initConfig() {

        // The fetch is asynchronous; ConfigCallbackAdapter stores the result in AppConfig when it
        // arrives.
        BlackListConfigFetcher.fetchDirBlackList(new ConfigCallbackAdapter(this));

    }

    final void checkDiskSpace() {
        Logger.debug(TAG, "initDiskSpaceCheck");
        // Free bytes are compared against GlobalConstants.MIN_DISK_SPACE. Low space only produces
        // a long toast, and startup carries on either way.
        long freeSpace = StorageUtil.getAllAvailableBytes();

        if (freeSpace < GlobalConstants.MIN_DISK_SPACE) {
            Logger.error(TAG, "disk low space !");
            Toast.makeText(
                    activity,
                    "检测到您的手机剩余磁盘空间不足,会导致异常情况,请清理空间后再使用本应用",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 启动app的数据初始化相关流程 包括显示环境，数据库升级,数据导入，相册扫描
     */
    private void startAppDataInit() {
        // 初始相册列表数据
        Global.getInstance().getProfiler("initAppDATA").start();
        // The initAppDATA profiler started above is ended only inside preloadData, so its timing
        // is logged only when a preload actually runs.
        Thread t = new Thread(new DataPreloadTask(this), "preloadData");
        t.start();
    }

    /**
     * Preload runs only on a launch that is not the first and whose stored database_version
     * setting is exactly 67. A first launch, or any other value, skips it.
     */
    final boolean isPreloadNeeded() {
        boolean firstRunApp = AppSettings.getInstance().isFirstTimeLaunch();
        int currentDataBase = SettingUtil.getInstance().getIntSetting(
                "database_version");

        return !firstRunApp && 67 == currentDataBase;
    }

    final void preloadData() {
        Logger.debug(TAG, " preloadData ");
        Global.getInstance().getProfiler("preloadData").start();
        PhotoListDataHelper.preloadPhotoEntities();
        Global.getInstance().getProfiler("preloadData").end();

        Logger.info(TAG, "[initData][" + Global.getInstance().getProfiler("initAppDATA").end() + "]");
    }

    private static final String TAG = "Bootstrap";

    /**
     * Called on the preload thread after any preload. It starts DataBaseManagerService and then
     * ImageLoadingService.
     */
    final void startBackEndServices() {
        Logger.debug(TAG, "startBackEndService");
        // 启动后台服务
        Intent intent = new Intent(activity, DataBaseManagerService.class);
        activity.startService(intent);
        Intent intent2 = new Intent(activity, ImageLoadingService.class);
        activity.startService(intent2);
    }

    /**
     * Reports a "new version used" event when the stored lastVersion differs from the build
     * string, then saves the current build. For example, with 100 stored and build 101, it reports
     * and saves 101; the next launch sees 101 and does not report.
     */
    final void updateLastVersion() {
        // 处理版本升级的相关行为
        String lastVersion = SettingUtil.getInstance().getStringSetting(
                "lastVersion");

        String curVersion = BusinessBaseApplication.getAppContext()
                .getResources().getString(R.string.build);
        if (!lastVersion.equals(curVersion)) {
            // 说明和上次上报时不一样，就是升级过了
            CompassReport.report(ReportConfig.ACTION_LOCAL,
                    ReportConfig.SUBACTION_USE, ReportConfig.RESERVES_USE_NEW);
        }

        SettingUtil.getInstance().setStringSetting("lastVersion",
                curVersion);
    }

    /**
     * Looks up launcher favorites titled with the given string resource, querying the launcher
     * settings provider below SDK 8 and the launcher2 provider otherwise. It returns false when
     * the resolver or cursor is null, and true only when at least one row matches.
     */
    private static boolean hasLauncherShortcut(Context context, int resId) {

        String authority = getSdkVersion() < 8 ? "content://com.android.launcher.settings/favorites?notify=true"
                : "content://com.android.launcher2.settings/favorites?notify=true";
        ContentResolver resolver = context.getContentResolver();

        if (resolver == null) {
            return false;
        }

        Cursor c = resolver.query(Uri.parse(authority), null, "title=?",
                new String[] {context.getString(resId)}, null);
        if (c == null) {

            return false;
        }

        if (c.getCount() > 0) {

            c.close();
            return true;
        }

        c.close();
        return false;
    }

    private static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Builds a launcher intent for MainActivity carrying the app name and icon. INSTALL_SHORTCUT
     * is broadcast only when no launcher entry with the app name is found.
     */
    final void createShortcut() {
        Logger.debug(TAG, "createShortcut");
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setClassName(activity, MainActivity.class.getName());
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        Intent shortcut = new Intent();
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getResources()
                .getString(R.string.app_name));

        final Intent.ShortcutIconResource shortcutIconRes = Intent.ShortcutIconResource
                .fromContext(activity.getApplicationContext(), R.drawable.icon);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                shortcutIconRes);

        // duplicate=false asks the launcher not to add a second icon with the same name.
        shortcut.putExtra("duplicate", false);

        if (!hasLauncherShortcut(activity, R.string.app_name)) {
            shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            activity.sendOrderedBroadcast(shortcut, null);
        }
    }

    /**
     * Targets SplashActivity with the app name. StartupStatsTask calls this just before
     * createShortcut on the first launch.
     */
    final void removeShortcut() {
        Logger.debug(TAG, "removeShortcut");
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setClassName(activity, SplashActivity.class.getName());
        Intent shortcut = new Intent(
                "com.android.launcher.action.UNINSTALL_SHORTCUT");
        // 设置名称
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getResources()
                .getString(R.string.app_name));
        // 设置意图
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        // 发送广播
        activity.sendOrderedBroadcast(shortcut, null);
    }

    /**
     * The check is asynchronous; on success, UpdateCheckCallback posts the prompt to the UI thread
     * one second later.
     */
    final void checkForUpdate() {
        ApkUpdateChecker.checkUpdate(new UpdateCheckCallback(this));
    }
}
