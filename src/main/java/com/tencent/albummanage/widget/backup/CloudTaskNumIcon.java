/*
 * Title-bar icon that shows how many upload and download tasks are pending in total. Construction
 * inflates the layout into this view, makes a tap open the task overview screen, subscribes to
 * event-bus notifications and computes a first count. Each notification sums the two managers'
 * counts again and posts a TaskNumUpdater, which shows or hides the badge.
 */
package com.tencent.albummanage.widget.backup;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.module.cloud.overview.TaskOverViewActivity;
import com.tencent.albummanage.util.ClickGuard;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.EventListener;

public class CloudTaskNumIcon extends RelativeLayout implements View.OnClickListener,EventListener{

    View contentView;

    public CloudTaskNumIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, inflate returns this layout itself, so the click listener
        // set in init covers the whole icon.
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_cloud_task_num_icon, this, true);
        init();
    }

    private void init() {
        contentView.setOnClickListener(this);
        registerEvents();
        updateTaskNum();
    }

    /**
     * Subscribes to four backup and four download event codes. onNotify ignores which event
     * arrived and simply recounts.
     */
    private void registerEvents() {
        EventBus.instance.register(this, "backup", 20480);
        EventBus.instance.register(this, "backup", 20484);
        EventBus.instance.register(this, "backup", 20481);
        EventBus.instance.register(this, "backup", 20487);
        EventBus.instance.register(this, "download", 20740);
        EventBus.instance.register(this, "download", 20736);
        EventBus.instance.register(this, "download", 20741);
        EventBus.instance.register(this, "download", 20742);

    }

    @Override
    public void onClick(View view) {
        // ClickGuard drops rapid repeat taps, so a double tap opens only one overview activity.
        if (!ClickGuard.isFastDoubleClick()) {
            Intent intent = new Intent(getContext(), TaskOverViewActivity.class);
            intent.putExtra("FROM_MAIN", true);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onNotify(Event event) {
        this.updateTaskNum();
    }

    private void updateTaskNum() {
        int taskNum = UploadManager.getInstance().getTaskSize() + DownloadManager.getInstance().getDownloadTasksCount();
        // The count is captured now, and the view change is posted to the view's message queue,
        // even with zero delay, so it runs there whichever thread delivered the event.
        postDelayed(new TaskNumUpdater(this, taskNum), 0L);
    }

}
