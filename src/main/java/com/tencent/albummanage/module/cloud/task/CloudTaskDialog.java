/*
 * Decides how a cloud backup (type 1) or download (type 2) task starts. checkUserPhotoLimit checks
 * network and login and, when the quota allows it or cannot be read, reaches showEnsureDialog with
 * type 1. startCloudTask calls showEnsureDialog with type 2 directly. showEnsureDialog then
 * cancels the task, asks through a NetworkChangeDialog whose TaskDialogListener decides, or starts
 * the task at once with a toast and a report.
 */
package com.tencent.albummanage.module.cloud.task;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.widget.Toast;

import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.business.user.UserInfoNetwork;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.WifiUtil;
import com.tencent.albummanage.widget.dialog.NetworkChangeDialog;
import com.tencent.base.os.info.NetworkInfo2;

public class CloudTaskDialog {

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that first loads
     * this class; the posting paths show their toasts and dialogs there.
     */
    final static Handler uiHandler = new Handler();

    // type 1 is backup, any other type is download
    static void showEnsureDialog(final Context context, final TaskCallback callback, final int type) {
        Logger.info("Cloud-CloudTaskDialog", "showEnsureDialog " + type);
        final String actionText = type == 1 ? "备份" : "下载";
        if (!BusinessBaseApplication.getApplication().isForeground()) {
            Logger.info("Cloud-CloudTaskDialog", "app is not active , task cancel");
            callback.onCancel();
        } else {
            if (!WifiUtil.isNetworkAvailable()) {
                NetworkChangeDialog dialog = new NetworkChangeDialog(context);
                // Without a usable network the user is asked. The texts warn about mobile data use
                // when it is enabled; otherwise they offer to add the task to run later on WiFi.
                if (WifiUtil.isMobileDataEnabled()) {
                    dialog.setTexts(new SpannableStringBuilder("您当前处于非WIFI环境"), new SpannableStringBuilder("继续" + actionText + "会使用您的流量"),
                            new SpannableStringBuilder("取消"), new SpannableStringBuilder("继续"));

                } else {
                    dialog.setTexts(new SpannableStringBuilder("网络不可用，是否添加到任务？"),
                            new SpannableStringBuilder("添加任务后，将在WiFi环境自动" + actionText),
                            new SpannableStringBuilder("否"),
                            new SpannableStringBuilder("是"));
                }
                dialog.setListener(new TaskDialogListener(callback, context, actionText, type));
                // Foreground state is checked again, together with whether an Activity context is
                // finishing, right before show, so the dialog never opens on a closing or hidden
                // screen.
                boolean contextInvaild = false;

                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()) {
                        contextInvaild = true;
                    }
                }

                if (!BusinessBaseApplication.getApplication().isForeground() || contextInvaild) {
                    Logger.info("Cloud-CloudTaskDialog", "app is not active , task cancel " + contextInvaild);
                    callback.onCancel();
                } else {
                    dialog.show();
                }
            } else {
                // Example: type 2 with the network available toasts the download label, calls
                // onStart and sends the download report, with no dialog at all.
                Toast.makeText(context, "开始" + actionText, Toast.LENGTH_SHORT).show();
                callback.onStart();
                reportDialogAction(type);
            }
        }
    }

    public static void checkUserPhotoLimit(final Context context, final TaskCallback callback, final long photoCount, final long videoCount) {
        if (NetworkInfo2.isAvailable()) {
            if (AlbumLoginManager.getInstance().isLogin()) {
                // The reply goes to PhotoLimitCallback, which either shows a quota toast or
                // continues to the ensure dialog.
                UserInfoNetwork.getUserPhotoLimit(new PhotoLimitCallback(photoCount, videoCount, context, callback));
            } else {
                // When not logged in, only AlbumLoginManager.login is called; callback gets
                // neither onStart nor onCancel here.
                AlbumLoginManager.getInstance().login(context, 0);
            }
        } else {
            // Offline, the quota check is skipped and the backup dialog is posted to uiHandler.
            postShowEnsureDialog(context, callback, 1);
        }
    }

    static void postShowEnsureDialog(final Context context, final TaskCallback callback, final int type) {
        uiHandler.post(new ShowDialogRunnable(context, callback, type));
    }

    public static void startCloudTask(final Context context, final TaskCallback callback) {
        showEnsureDialog(context, callback, 2);
    }

    static void reportDialogAction(final int type) {
        if (type == 1) {
            CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_UNBACKUP, ReportConfig.RESERVES_UNBACKUP_ORIGIN);
        } else {
            CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_CLOUDPHOTO, ReportConfig.RESERVES_CLOUDPHOTO_DOWNLOAD);
        }
    }
}
