/*
 * Shows one summary card for pending photo backups (upload tasks) and one for pending downloads.
 * Each card has the first task's thumbnail, a remaining count, and a failed, paused or running
 * state line. The whole view is rebuilt in onCreate, in onResume, after a cancel-all, and on every
 * observed EventBus event, which is posted through ActivityRefresher. Separately, a Timer fires
 * ProgressTimerTask every 500 ms, so ProgressHandler refreshes only the two state lines. When
 * neither manager has a task, refreshView triggers the back button and schedules FinishRunnable,
 * closing the screen. The timer and the event registrations start once from onCreate and are
 * released in onDestroy.
 */
package com.tencent.albummanage.module.cloud.overview;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.backup.BackupImageUploadTask;
import com.tencent.albummanage.business.backup.CloudBackUpHelper;
import com.tencent.albummanage.business.backup.ITask;
import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.business.cloud.SpeedManager;
import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.business.download.DownloadTask;
import com.tencent.albummanage.global.base.BusinessBaseActivity;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.cloud.progress.CloudTaskActivity;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.ClickGuard;
import com.tencent.albummanage.widget.dialog.ViewFinder;
import com.tencent.albummanage.widget.dialog.SimpleDialog;
import com.tencent.albummanage.widget.dialog.SimpleDialogButton;
import com.tencent.albummanage.widget.dialog.SimpleTipsButton;
import com.tencent.albummanage.widget.thumb.ThumbGenerator;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.EventListener;
import com.tencent.component.utils.eventoriginal.NamedEvent;
import com.tencent.component.widget.AsyncImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TaskOverViewActivity extends BusinessBaseActivity implements View.OnClickListener,
        EventListener {

    /**
     * Type codes passed through showCancelDialog, CancelClickListener and cancelAllTasks; any
     * value other than TYPE_BACKUP is handled as a download.
     */
    public static final int TYPE_BACKUP = 1;
    public static final int TYPE_DOWNLOAD = 2;

    /**
     * Read from the "FROM_MAIN" intent extra, which defaults to false when absent; when false,
     * leaving through the back button first starts MainActivity.
     */
    private boolean fromMain;

    // 标签
    private static final String TAG = "TaskOverViewActivity";
    // 备份任务的容器
    private View backupContainer;

    // 下载任务的容器
    private View downloadContainer;

    private View backButton;

    private View backupDetailButton;

    private View downloadDetailButton;

    private ImageView backupIcon;

    private ImageView downloadIcon;

    private TextView backupCountText;

    private TextView downloadCountText;

    private TextView backupOperateText;

    private TextView downloadOperateText;

    private TextView backupStateText;

    private TextView downloadStateText;

    private TextView backupProgressText;

    private TextView downloadProgressText;

    private TextView emptyText;

    private AsyncImageView backupThumb;

    private AsyncImageView downloadThumb;

    private SimpleDialog dialog;

    /**
     * Drives the periodic state refresh; once cancelled in stopRefreshTimer a Timer cannot
     * schedule again, so it is started only once, from onCreate.
     */
    private final Timer timer = new Timer();

    /**
     * Package-visible like progressHandler so ProgressTimerTask can reach it; a TimerTask can be
     * scheduled only once, which is another reason startRefreshTimer must not run twice.
     */
    TimerTask refreshTimerTask = new ProgressTimerTask(this);

    /**
     * Built during activity construction with the no-argument Handler constructor, so it is bound
     * to the constructing thread's looper; the timer's background ticks are replayed there before
     * any view is touched.
     */
    Handler progressHandler = new ProgressHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_cloud_overview);
        // initialize calls findViewById on every view, so it must follow setContentView or the
        // bound views would be null.
        initialize();
    }

    @Override
    protected void onResume() {
        Logger.info(TAG, "onResume");
        super.onResume();
        // Refreshing on resume picks up task changes made while another screen, such as
        // CloudTaskActivity, was in front.
        refreshView();
    }

    @Override
    protected void onDestroy() {
        Logger.info(TAG, "onDestroy");
        super.onDestroy();
        // Stops the periodic ticks and removes the EventBus observers so neither keeps calling
        // into the destroyed activity.
        stopRefreshTimer();
        unregisterEvents();
    }

    @Override
    public void onClick(View view) {
        // Repeated clicks inside ClickGuard's window are dropped; this check also covers the
        // performClick issued by refreshView, since it routes through here.
        if (ClickGuard.isRepeatedClick()) {
            return;
        }
        Logger.info(TAG, "onclick");
        switch (view.getId()) {
            case R.id.cloud_overview_download_operate:
                showCancelDialog(TYPE_DOWNLOAD);
                break;

            case R.id.cloud_overview_backup_operate:
                showCancelDialog(TYPE_BACKUP);
                break;

            case R.id.cloud_overview_download_detail:
                // The two detail paths differ only in the boolean "IS_BACKUP" extra passed to the
                // same CloudTaskActivity.
                Intent downloadIntent = new Intent(this, CloudTaskActivity.class);
                downloadIntent.putExtra("IS_BACKUP", false);
                startActivity(downloadIntent);
                break;

            case R.id.cloud_overview_backup_detail:
                Intent backupIntent = new Intent(this, CloudTaskActivity.class);
                backupIntent.putExtra("IS_BACKUP", true);
                startActivity(backupIntent);
                break;

            case R.id.cloud_overview_back:
                Logger.info(TAG, "click back");
                // When the screen was not opened from the main page, MainActivity is started
                // before finishing, so back lands there.
                if (!fromMain) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * EventBus的事件通知
     * 
     * @see com.tencent.component.utils.eventoriginal.EventListener
     *      #onNotify(com.tencent.component.utils.eventoriginal.Event)
     */
    @Override
    public void onNotify(Event event) {
        // Every observed event, backup or download, leads to a full refreshView, posted as an
        // ActivityRefresher with zero delay instead of touching views inside the callback.
        postToUiThreadDelayed(new ActivityRefresher(this), 0);
    }

    private void initialize() {
        fromMain = getIntent().getBooleanExtra("FROM_MAIN", false);
        bindViews();
        setListeners();
        // bindViews must precede setListeners, which dereferences the bound views, and the first
        // refresh needs both.
        refreshView();
    }

    private void bindViews() {
        backButton = findViewById(R.id.cloud_overview_back);

        backupContainer = findViewById(R.id.cloud_overview_backup_container);
        downloadContainer = findViewById(R.id.cloud_overview_download_container);

        backupDetailButton = findViewById(R.id.cloud_overview_backup_detail);
        downloadDetailButton = findViewById(R.id.cloud_overview_download_detail);

        backupIcon = ((ImageView) findViewById(R.id.cloud_overview_backup_icon));
        downloadIcon = ((ImageView) findViewById(R.id.cloud_overview_download_icon));

        backupCountText = ((TextView) findViewById(R.id.cloud_overview_backup_count));
        downloadCountText = ((TextView) findViewById(R.id.cloud_overview_download_count));

        backupOperateText = ((TextView) findViewById(R.id.cloud_overview_backup_operate));
        downloadOperateText = ((TextView) findViewById(R.id.cloud_overview_download_operate));

        backupStateText = ((TextView) findViewById(R.id.cloud_overview_backup_state));
        downloadStateText = ((TextView) findViewById(R.id.cloud_overview_download_state));

        backupProgressText = ((TextView) findViewById(R.id.cloud_overview_backup_progress));
        downloadProgressText = ((TextView) findViewById(R.id.cloud_overview_download_progress));

        emptyText = ((TextView) findViewById(R.id.cloud_overview_empty_text));

        backupThumb = ((AsyncImageView) findViewById(R.id.cloud_overview_backup_thumb));
        downloadThumb = ((AsyncImageView) findViewById(R.id.cloud_overview_download_thumb));
    }

    private void setListeners() {
        backButton.setOnClickListener(this);

        backupOperateText.setOnClickListener(this);
        downloadOperateText.setOnClickListener(this);

        backupDetailButton.setOnClickListener(this);
        downloadDetailButton.setOnClickListener(this);

        // Event registration and the timer start are reached only from onCreate, matching the
        // single teardown in onDestroy.
        registerEvents();
        startRefreshTimer();
    }

    private void registerEvents() {
        // Six backup and six download codes are observed; unregisterEvents removes exactly these
        // twelve, so a code added here must also be removed there.
        EventBus.instance.addObserver(this, "backup", 20480);
        EventBus.instance.addObserver(this, "backup", 20484);
        EventBus.instance.addObserver(this, "backup", 20481);
        EventBus.instance.addObserver(this, "backup", 20487);
        EventBus.instance.addObserver(this, "backup", 20496);
        EventBus.instance.addObserver(this, "backup", 20497);

        EventBus.instance.addObserver(this, "download", 20740);
        EventBus.instance.addObserver(this, "download", 20736);
        EventBus.instance.addObserver(this, "download", 20741);
        EventBus.instance.addObserver(this, "download", 20742);
        EventBus.instance.addObserver(this, "download", 20738);
        EventBus.instance.addObserver(this, "download", 20739);
    }

    private void unregisterEvents() {
        // Each removal mirrors one addObserver call, wrapping the group name in a NamedEvent and
        // the code in a one-element array.
        EventBus.instance.removeObserver(this, new NamedEvent("backup"),
                new int[]{20480});
        EventBus.instance.removeObserver(this, new NamedEvent("backup"),
                new int[]{20484});
        EventBus.instance.removeObserver(this, new NamedEvent("backup"),
                new int[]{20481});
        EventBus.instance.removeObserver(this, new NamedEvent("backup"),
                new int[]{20487});
        EventBus.instance.removeObserver(this, new NamedEvent("backup"),
                new int[]{20496});
        EventBus.instance.removeObserver(this, new NamedEvent("backup"),
                new int[]{20497});

        EventBus.instance.removeObserver(this, new NamedEvent("download"),
                new int[]{20740});
        EventBus.instance.removeObserver(this, new NamedEvent("download"),
                new int[]{20736});
        EventBus.instance.removeObserver(this, new NamedEvent("download"),
                new int[]{20741});
        EventBus.instance.removeObserver(this, new NamedEvent("download"),
                new int[]{20742});
        EventBus.instance.removeObserver(this, new NamedEvent("download"),
                new int[]{20738});
        EventBus.instance.removeObserver(this, new NamedEvent("download"),
                new int[]{20739});
    }

    private void startRefreshTimer() {
        // First tick after 500 ms, then every 500 ms; ticks update only the state lines, not the
        // thumbnails or remaining counts.
        timer.schedule(refreshTimerTask, 500, 500);
    }

    private void stopRefreshTimer() {
        // Timer.cancel drops all scheduled ticks and leaves the timer unusable, so this runs only
        // in onDestroy.
        timer.cancel();
        refreshTimerTask.cancel();
    }

    private void showCancelDialog(int cancelType) {
        // Any dialog still showing is dismissed first, so at most one cancel dialog is open.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = SimpleDialog.create(this, R.style.common_dialog);
        String title = getTypeName(cancelType);

        // The tip line says unfinished photos of this type will all be cancelled; only the confirm
        // button carries a listener, which cancels every task of cancelType, while the "返回" (back)
        // button gets null.
        ViewFinder[] buttons = {
                new SimpleTipsButton("未" + title + "成功的照片，将全部取消" + title),
                new SimpleDialogButton("confirm", "取消" + title, new CancelClickListener(this, cancelType),
                        true), new SimpleDialogButton("cancel", "返回", null, false)
        };
        dialog.addButtons(buttons);
        dialog.show();
    }

    private String getTypeName(int type) {
        String title;
        // Returns "备份" (backup) for TYPE_BACKUP and "下载" (download) for every other value; dialog
        // and toast text are built from it.
        if (type == TYPE_BACKUP) {
            title = "备份";
        } else {
            title = "下载";
        }
        return title;
    }

    public void cancelAllTasks(int type) {
        Logger.info(TAG, "cancelAllTasks " + type);
        String typeTitle = getTypeName(type);
        Toast.makeText(this, typeTitle + "已取消...", Toast.LENGTH_SHORT).show();

        // The matching card is hidden at once rather than waiting for refreshView to notice the
        // empty list.
        if (type == TYPE_BACKUP) {
            UploadManager.getInstance().cancelAll();
            backupContainer.setVisibility(View.GONE);
        } else {
            DownloadManager.getInstance().cancelAllTasks();
            downloadContainer.setVisibility(View.GONE);
        }

        // The unbacked-up count is reset for either type; refreshView then redraws, or closes the
        // screen if both task lists are now empty.
        CloudBackUpHelper.resetUnBackUpCount();
        refreshView();
    }

    private BackupImageUploadTask getFirstBackupTask() {
        List<BackupImageUploadTask> backupTasks = UploadManager.getInstance().getTaskList();
        // A null list and an empty list both give null, which refreshView and updateBackupSection
        // read as no backup work.
        if (backupTasks == null || backupTasks.size() < 1) {
            return null;
        } else {
            return backupTasks.get(0);
        }
    }

    private DownloadTask getFirstDownloadTask() {
        // Reads getFixDownloadTasks, while isAllDownloadFailed scans getDownloadTasks and the
        // remaining count comes from getDownloadTasksCount.
        List<DownloadTask> downloadTasks = DownloadManager.getInstance().getFixDownloadTasks();
        if (downloadTasks == null || downloadTasks.size() < 1) {
            return null;
        } else {
            return downloadTasks.get(0);
        }
    }

    // 判断是不是所有的备份都失败了
    private boolean isAllBackupFailed() {
        List<BackupImageUploadTask> allTask = UploadManager.getInstance().getTaskList();
        // Returns false at the first task not in STATE_ERROR, e.g. [error, any other state] stops
        // at the second; an empty list yields true because nothing disproves it.
        for (BackupImageUploadTask task : allTask) {
            if (task.getState() != ITask.TaskState.STATE_ERROR) {
                return false;
            }
        }
        return true;
    }

    // 判断是不是所有的下载都失败了
    private boolean isAllDownloadFailed() {
        List<DownloadTask> allTask = DownloadManager.getInstance().getDownloadTasks();
        // Same rule as isAllBackupFailed: an empty download list counts as all failed.
        for (DownloadTask task : allTask) {
            if (task.getState() != ITask.TaskState.STATE_ERROR) {
                return false;
            }
        }
        return true;
    }

    final void refreshView() {
        // The screen stays open while either first-task lookup finds a task; each section then
        // hides itself if its own list is empty.
        if (getFirstBackupTask() != null || getFirstDownloadTask() != null) {
            updateBackupSection();
            updateDownloadSection();
        } else {
            Logger.info(TAG, "performClick");
            // 没有任务时，返回到主页面
            backButton.performClick();
            // The back click opens MainActivity when needed and finishes; FinishRunnable calls
            // finish again after 500 ms, so the screen still closes if ClickGuard filtered that
            // click.
            postToUiThreadDelayed(new FinishRunnable(this), 500);
        }
    }

    /**
     * 更新备份区域信息
     */
    private void updateBackupSection() {
        Logger.info(TAG, "initBackupData");

        BackupImageUploadTask firstBackupTask = getFirstBackupTask();
        // With no backup task the whole backup card is hidden instead of showing stale data.
        if (firstBackupTask == null) {
            backupContainer.setVisibility(View.GONE);
        } else {
            // The thumbnail is resolved locally from the first task's original path through
            // getThumbPath.
            String thumbPath = getThumbPath(firstBackupTask.getOriginalPath());
            // 显示Thumb
            backupThumb.loadImage(thumbPath);
            // 显示数量信息
            int backupTasksCount = UploadManager.getInstance().getTaskSize();
            // For example, 12 queued uploads show "剩余12张" (12 remaining).
            backupProgressText.setText("剩余" + backupTasksCount + "张");
            // 显示状态信息
            refreshBackupState();
        }
    }

    /**
     * 更新下载区域信息
     */
    private void updateDownloadSection() {
        Logger.info(TAG, "initDownloadData");
        DownloadTask firstDownloadTask = getFirstDownloadTask();
        if (firstDownloadTask == null) {
            downloadContainer.setVisibility(View.GONE);
        } else {
            // 显示Thumb
            String thumbPath = CloudPhoto.getThumbRemoteUrl(firstDownloadTask.getThumbUrl());
            downloadThumb.loadImage(thumbPath);
            // 显示图片数量
            int downloadCount = DownloadManager.getInstance().getDownloadTasksCount();
            // The count comes from DownloadManager directly, e.g. 3 tasks shows "剩余3张".
            downloadProgressText.setText("剩余" + downloadCount + "张");
            // 显示状态
            refreshDownloadState();
        }
    }

    /**
     * 刷新备份状态相关的文字等
     */
    final void refreshBackupState() {
        // Failure takes precedence over pause and pause over running, so a fully failed queue
        // shows failure even if it is also paused.
        if (isAllBackupFailed()) {
            backupStateText.setText("备份失败");
            backupCountText.setText("备份失败");
        } else if (UploadManager.getInstance().isAllTaskPause()) {
            backupStateText.setText("备份已暂停");
            backupCountText.setText("备份已暂停");
        } else {
            backupStateText.setText("备份进行中...");
            // While running, the count line shows the current backup speed text from SpeedManager
            // instead of a fixed label.
            SpannableStringBuilder backupInfo = new SpannableStringBuilder(
                    SpeedManager.getBackupSpeed());
            // Colours all but the last two characters blue (RGB 0, 121, 255); a 7-character speed
            // text gets the span on indices 0 to 4. The text needs at least two characters or the
            // end index would be negative.
            backupInfo.setSpan(new ForegroundColorSpan(Color.rgb(0, 121, 255)), 0,
                    backupInfo.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            backupCountText.setText(backupInfo);
        }
    }

    /**
     * 刷新下载状态相关的文字等
     */
    final void refreshDownloadState() {
        // Same precedence as the backup state: failure, then pause, then running.
        if (isAllDownloadFailed()) {
            downloadStateText.setText("下载失败");
            downloadCountText.setText("下载失败");
        } else if (DownloadManager.getInstance().getIsPauseAllTask()) {
            downloadStateText.setText("下载已暂停");
            downloadCountText.setText("下载已暂停");
        } else {
            downloadStateText.setText("下载进行中...");
            SpannableStringBuilder downloadInfo = new SpannableStringBuilder(
                    SpeedManager.getDownloadSpeed());
            // Same span rule as the backup speed: the last two characters keep the default colour,
            // and at least two characters are required.
            downloadInfo.setSpan(new ForegroundColorSpan(Color.rgb(0, 121, 255)), 0,
                    downloadInfo.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            downloadCountText.setText(downloadInfo);
        }
    }

    private String getThumbPath(String originalPath) {
        // Starts as an empty string, so a path with no matching photo in DataProvider yields "".
        String thumbPath = "";
        Photo photo = DataProvider.getInstance().getPhotoByUri(originalPath);
        if (photo != null) {
            // Lookup order is the generated thumbnail, then the system thumbnail, and only if both
            // are null a new one is created.
            thumbPath = ThumbGenerator.getThumbPath(photo);
            if (thumbPath == null) {
                thumbPath = ThumbGenerator.getSysThumbPath(photo);
            }
            if (thumbPath == null) {
                // Creates a 180-size thumbnail as a last resort; any Throwable is logged, and with
                // both earlier lookups null the method then returns null.
                try {
                    thumbPath = ThumbGenerator.createThumbWithSize(photo, 180);
                } catch (Throwable e) {
                    Logger.error(TAG, "failed in ThumbTask.create " + e);
                }
            }
        }
        return thumbPath;
    }
}
