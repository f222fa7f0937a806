/*
 * Deferred startup work, run on the UI thread ten seconds after bootstrap. It reports the config
 * state along with the photo and favorite counts, and records the build version. On the first
 * launch it replaces the launcher shortcut. It then starts the update check and blacklist fetch,
 * checks disk space, prepares the image cache, creates the encrypted album and reports a start
 * event.
 */
package com.tencent.albummanage.module.bootstrap;

import com.tencent.albummanage.business.album.EncryptAlbumHelper;
import com.tencent.albummanage.business.favorite.FavoriteHelper;
import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.global.config.ConfigState;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.SettingUtil;
import com.tencent.albummanage.util.StatReporter;
import com.tencent.component.cache.image.ImageCache;

class StartupStatsTask implements Runnable {
    final AppBootstrap bootstrap;

    StartupStatsTask(AppBootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    @Override
    public void run() {
        if (ConfigState.enabled) {
            StatReporter.report("177-1-169", 1);
        } else {
            StatReporter.report("177-1-169", "177-1-170", 1);
        }

        StatReporter.report("177-1-171", 0L);
        // The counts are the sizes of the full photo list and the favorite list, fetched here on
        // the UI thread.
        StatReporter.report("177-1-171", 1, PhotoListDataHelper.getAllPhotos()
                .size());
        StatReporter.report("177-1-171", 2,
                FavoriteHelper.getFavoritePhotoList().size());

        StatReporter.report("177-1-171", 1);

        bootstrap.updateLastVersion();

        boolean launched = SettingUtil.getInstance().getBooleanSetting(
                "launched");
        // The launched flag is set after both shortcut attempts, even if either one threw, so a
        // failed shortcut is not retried on later launches.
        if (!launched) {
            // Removal errors are swallowed silently so that creation is still attempted.
            try {
                bootstrap.removeShortcut();
            } catch (Exception e) {
            }

            try {
                bootstrap.createShortcut();
            } catch (Exception e) {
                Logger.error("Bootstrap", "failure in create short cut : " + e);
            }
            SettingUtil.getInstance().setBooleanSetting("launched",
                    true);
        }

        // The update check and blacklist fetch return at once; their results arrive later through
        // callbacks.
        bootstrap.checkForUpdate();

        bootstrap.initConfig();

        bootstrap.checkDiskSpace();

        ImageCache.getInstance(bootstrap.activity).prepare();

        // 创建加密相册
        EncryptAlbumHelper.createEncryptAlbum();

        // 统计启动
        CompassReport.report(ReportConfig.ACTION_LOCAL,
                ReportConfig.SUBACTION_USE, ReportConfig.RESERVES_USE_START);
    }

}
