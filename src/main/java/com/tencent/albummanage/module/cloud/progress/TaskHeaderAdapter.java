/*
 * Supplies a single, non-selectable header row for the backup (taskType 1) or download task list.
 * getView shows a colored speed or pause message, chooses the icon from the speedNormal flag that
 * buildSpeedText sets, and labels the operate button. Clicks on the icon and on the button are
 * routed to a TaskHeaderCallback that is held weakly, so once the callback is collected, clicks
 * are ignored. Speed, pause state and task counts are read live from the upload, download and
 * speed managers each time the row is rendered.
 */
package com.tencent.albummanage.module.cloud.progress;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.business.cloud.SpeedManager;
import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.business.photo.GlobalConstants;
import com.tencent.albummanage.util.FileSizeUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.base.os.info.NetworkInfo2;
import com.tencent.upload.common.UploadConfiguration;

import java.lang.ref.WeakReference;

public class TaskHeaderAdapter extends BaseAdapter implements View.OnClickListener {

    private int taskType = 1;

    private Activity activity;
    /**
     * Weak so the adapter does not keep the callback alive; each handler checks for a cleared
     * reference before calling it.
     */
    private WeakReference callbackRef;

    private boolean showHeader = true;

    public TaskHeaderAdapter(Activity activity, int taskType, TaskHeaderCallback callback) {
        this.activity = activity;
        this.taskType = taskType;
        this.callbackRef = new WeakReference(callback);
    }

    private boolean isBackup() {
        return this.taskType == 1;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    private String getTaskTypeName() {
        return isBackup() ? "备份" : "下载";
    }

    private int getTaskCount() {
        // For backup, the activity must be a CloudTaskActivity, or the cast throws
        // ClassCastException.
        return isBackup() ? ((CloudTaskActivity) activity).getBackupTaskNum() : DownloadManager.getInstance().getDownloadTasksCount();
    }

    private long getSpeed() {
        return isBackup() ? SpeedManager.getBackUpSpeedNum() : SpeedManager.getDownLoadSpeedNum();
    }

    private boolean isMobileNetwork() {
        return UploadConfiguration.getCurrentNetworkCategory() == 3;
    }

    private boolean isWeakNetwork() {
        return UploadConfiguration.getCurrentNetworkCategory() == 2;
    }

    private boolean isAllPaused() {
        return isBackup() ? UploadManager.getInstance().isAllTaskPause() : DownloadManager.getInstance().getIsPauseAllTask();
    }

    /**
     * Written by buildSpeedText and read by getView afterwards, so the speed text must be built
     * before the icon is chosen.
     */
    private boolean speedNormal = true;

    /**
     * 构建速度提示字符串
     */
    private SpannableStringBuilder buildSpeedText() {
        SpannableStringBuilder builder = new SpannableStringBuilder(FileSizeUtil.formatSizeInt(getSpeed()) + "/s");
        long speed = getSpeed();
        // A paused state wins over every speed check. GlobalConstants.PauseType 1, 2 and 3 each
        // pick their own message, and any other value shows the generic paused text.
        if (isAllPaused()) {
            String tip;
            switch (GlobalConstants.PauseType) {
                case 1:
                    tip = " 切换网络已暂停";
                    break;
                case 2:
                    tip = " 低电量已暂停";
                    break;
                case 3:
                    tip = " 网络异常已暂停";
                    break;
                default:
                    tip = " 已暂停";
                    break;
            }
            builder = new SpannableStringBuilder(tip);
            speedNormal = false;
        } else if (speed == 0) {
            builder = new SpannableStringBuilder(FileSizeUtil.formatSizeInt(getSpeed()) + "/s");
            speedNormal = false;
        } else if (isMobileNetwork()) {
            if (speed < 22) {
                builder = new SpannableStringBuilder(FileSizeUtil.formatSizeInt(speed) + "/s 网络不给力,传输速度较慢");
                speedNormal = false;
            } else {
                speedNormal = true;
            }
        } else if (isWeakNetwork()) {
            if (speed < 100) {
                builder = new SpannableStringBuilder(FileSizeUtil.formatSizeInt(speed) + " /s 网络不给力,传输速度较慢");
                speedNormal = false;
            } else {
                speedNormal = true;
            }
        } else {
            if (speed < 50) {
                builder = new SpannableStringBuilder(FileSizeUtil.formatSizeInt(speed) + "/s 网络不给力,传输速度较慢");
                speedNormal = false;
            } else {
                speedNormal = true;
            }
        }


        // Blue when the speed is normal and orange otherwise; the span starts at offset 0 of the
        // text.
        int color = speedNormal ? Color.rgb(0, 121, 255) : Color.rgb(255, 127, 2);
        builder.setSpan(new ForegroundColorSpan(color), 0, (String.valueOf(FileSizeUtil.formatSizeInt(speed * 1024)).length() - 2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private SpannableStringBuilder buildCountText() {
        // Colors the part between the prefix and the trailing " 张". For backup with 7 tasks, the
        // text is 16 characters long, and the span runs from 2 + 10 = 12 to 14, covering " 7".
        SpannableStringBuilder builder = new SpannableStringBuilder(getTaskTypeName() + "进行中     " + "剩余 " + getTaskCount() + " 张");
        builder.setSpan(new ForegroundColorSpan(Color.rgb(255, 98, 56)), getTaskTypeName().length() + 10, builder.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Returns false, so the button always reads the cancel-all label and onClick always takes the
     * cancel branch.
     */
    private boolean isResumable() {
        return false;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * item项
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Logger.i("TaskHeaderAdapter", "showlist getview " + buildCountText());
        TaskHeaderViewHolder holder;
        // A recycled view without a holder tag is inflated again rather than cast, which keeps
        // getTag from returning null here.
        if (view == null || view.getTag() == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            view = inflater.inflate(R.layout.module_cloud_task_header, null);
            holder = new TaskHeaderViewHolder();
            holder.icon = view.findViewById(R.id.cloud_task_header_icon);
            holder.countText = view.findViewById(R.id.cloud_task_header_count);
            holder.operateButton = view.findViewById(R.id.cloud_task_header_operate);
            holder.icon.setOnClickListener(this);
            holder.operateButton.setOnClickListener(this);
            view.setTag(holder);
        } else {
            holder = (TaskHeaderViewHolder) view.getTag();
        }

        // Must come before the icon line, because buildSpeedText updates speedNormal.
        holder.countText.setText(buildSpeedText());
        holder.icon.setImageResource(speedNormal ? R.drawable.wifi_common : R.drawable.wifi_not_common);
        holder.operateButton.setText(isResumable() ? "继续" + getTaskTypeName() : "全部取消");
        return view;
    }

    private void cancelAllTasks() {
        TaskHeaderCallback callback = callbackRef == null ? null : (TaskHeaderCallback) callbackRef.get();
        if (callback != null) {
            callback.onCancelAll();
        }
    }

    private void resumeAllTasks() {
        TaskHeaderCallback callback = callbackRef == null ? null : (TaskHeaderCallback) callbackRef.get();
        if (callback != null) {
            callback.onResumeAll();
        }
    }

    private void openTaskList() {
        Logger.i("TaskHeaderAdapter", "showlist in adapter");
        TaskHeaderCallback callback = callbackRef == null ? null : (TaskHeaderCallback) callbackRef.get();
        if (callback != null) {
            callback.onIconClick();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the icon and operate button IDs are handled; clicks from any other view fall
        // through the switch without any effect.
        switch (v.getId()) {
            case R.id.cloud_task_header_icon:
                openTaskList();
                break;
            case R.id.cloud_task_header_operate:
                if (isResumable()) {
                    if (NetworkInfo2.isNetworkAvailable()) {
                        resumeAllTasks();
                    } else {
                        Toast.makeText(activity, "网络不可用！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    cancelAllTasks();
                }

                break;
        }
    }
}
