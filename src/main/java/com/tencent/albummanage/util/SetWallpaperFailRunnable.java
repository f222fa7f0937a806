/*
 * Runnable that shows a fixed short toast; WallpaperUtil posts it when the wallpaper bitmap could
 * not be set.
 */
package com.tencent.albummanage.util;

import android.app.Activity;
import android.widget.Toast;

final class SetWallpaperFailRunnable implements Runnable {
    final Activity activity;

    SetWallpaperFailRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "设置失败", Toast.LENGTH_SHORT).show();
    }
}
