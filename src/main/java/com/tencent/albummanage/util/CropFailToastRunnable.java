/*
 * Runnable that shows a fixed short toast on the held Activity; WallpaperUtil posts it when the
 * crop activity cannot be started.
 */
package com.tencent.albummanage.util;

import android.app.Activity;
import android.widget.Toast;

final class CropFailToastRunnable implements Runnable {
    final Activity activity;

    CropFailToastRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "设置壁纸失败", Toast.LENGTH_SHORT).show();
    }
}
