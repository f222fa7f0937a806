/*
 * Runnable that shows a fixed short toast; WallpaperUtil posts it after WallpaperManager accepted
 * the bitmap.
 */
package com.tencent.albummanage.util;

import android.app.Activity;
import android.widget.Toast;

final class SetWallpaperSuccessRunnable implements Runnable {
    final Activity activity;

    SetWallpaperSuccessRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "设置壁纸成功", Toast.LENGTH_SHORT).show();
    }
}
