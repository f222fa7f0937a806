/*
 * Runnable that CloudTaskNumIcon posts with a task count taken at post time. A positive count sets
 * the number text and shows it with the icon, and zero or less hides both.
 */
package com.tencent.albummanage.widget.backup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.albummanage.R;

class TaskNumUpdater implements Runnable {
    final CloudTaskNumIcon icon;
    final int taskNum;

    TaskNumUpdater(final CloudTaskNumIcon icon, final int taskNum) {
        this.icon = icon;
        this.taskNum = taskNum;
    }

    @Override
    public void run() {
        TextView numView = (TextView) icon.findViewById(R.id.cloud_title_task_num);
        // This local shadows the icon field: this.icon is the CloudTaskNumIcon, and the local is
        // the image inside it.
        ImageView icon = (ImageView) this.icon.findViewById(R.id.cloud_title_task_icon);


        if (taskNum > 0) {
            numView.setText(Integer.toString(taskNum));
            icon.setVisibility(View.VISIBLE);
            numView.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
            numView.setVisibility(View.GONE);
        }
    }
}
