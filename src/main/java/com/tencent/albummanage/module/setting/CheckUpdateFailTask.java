package com.tencent.albummanage.module.setting;

import com.tencent.component.utils.ToastUtils;

class CheckUpdateFailTask implements Runnable {
    final AboutActivity activity;

    CheckUpdateFailTask(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Acts only for the latest check and while still waiting, so it does nothing once a result
        // has hidden the indicator or a later check has started.
        if(this.activity.checkUpdateFailTask == this && this.activity.isWaiting()) {
            this.activity.setWaitingVisible(false);
            ToastUtils.show(2000, this.activity, "检查更新失败，请检查网络");
        }

    }
}
