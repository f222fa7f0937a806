/*
 * Reports a failed update check on the UI thread. Error code 519 shows the network-error message,
 * any other code shows the general failure text, and then the waiting indicator is hidden.
 */
package com.tencent.albummanage.module.setting;

import android.widget.Toast;

import com.tencent.albummanage.global.base.BusinessBaseApplication;

class ShowUpdateFailTask implements Runnable {
    final UpdateCheckCallback callback;
    final int errorCode;

    ShowUpdateFailTask(UpdateCheckCallback callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        Toast.makeText(BusinessBaseApplication.getAppContext(), this.errorCode == 519?"网络异常，检查失败":"检测更新失败", Toast.LENGTH_SHORT).show();
        this.callback.activity.setWaitingVisible(false);
    }
}
