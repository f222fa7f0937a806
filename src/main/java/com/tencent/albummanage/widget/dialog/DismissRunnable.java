/*
 * Posted to the UI thread by the app-switch watcher to dismiss that watcher's share panel.
 */
package com.tencent.albummanage.widget.dialog;

class DismissRunnable implements Runnable {
    final AppSwitchWatcher watcher;

    DismissRunnable(AppSwitchWatcher parent) {
        watcher = parent;
    }

    @Override
    public void run() {
        watcher.panel.dismissPanel();
    }
}
