/*
 * Runs on a background thread and keeps polling the foreground task until its top activity's short
 * class name stops matching the name captured when sharing began. It then flags the panel for
 * refresh and posts a DismissRunnable to close the panel on the UI thread.
 */
package com.tencent.albummanage.widget.dialog;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

class AppSwitchWatcher implements Runnable {
    final SharePanel panel;
    final String targetClass;

    AppSwitchWatcher(SharePanel panel, String clazz) {
        this.panel = panel;
        targetClass = clazz;
    }

    @Override
    public void run() {
        boolean findApp = true;
        ActivityManager am = (ActivityManager)panel.activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Exceptions inside an iteration are swallowed and polling starts again; the only way out
        // is the break after a mismatch is seen.
        while (true) {
            // 循环监控程序启动
            try {
                List<ActivityManager.RunningTaskInfo> runningTasks = null;
                while (true) {
                    // Asks for the topmost task only and retries at once until the call returns a
                    // non-null list.
                    runningTasks = am.getRunningTasks(1);
                    if (runningTasks != null) {
                        break;
                    }
                }

                for (ActivityManager.RunningTaskInfo task : runningTasks) {
                    String currentCls = task.topActivity.getShortClassName();
                    if (!targetClass.equalsIgnoreCase(currentCls)) {
                        findApp = false;
                        break;
                    }
                }
                if (!findApp) {
                    panel.needsRefresh = true;
                    panel.activity.runOnUiThread(new DismissRunnable(this));
                    break;
                }
            } catch (Exception e) {
            }
        }
    }
}
