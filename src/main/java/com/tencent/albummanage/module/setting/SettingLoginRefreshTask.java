/*
 * Runnable that reaches the settings fragment through its login observer and redraws every
 * section; it is run on the UI thread.
 */
package com.tencent.albummanage.module.setting;

class SettingLoginRefreshTask implements Runnable {
    final SettingLoginObserver observer;

    SettingLoginRefreshTask(SettingLoginObserver settingLoginObserver) {
        this.observer = settingLoginObserver;
    }

    @Override
    public void run() {
        this.observer.fragment.refreshAll();
    }
}
