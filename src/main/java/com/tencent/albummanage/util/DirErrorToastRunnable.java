/*
 * Runnable showing the same fixed short toast text as CropFailToastRunnable; posted when no
 * wallpaper output URI is available.
 */
package com.tencent.albummanage.util;

import android.app.Activity;
import android.widget.Toast;

final class DirErrorToastRunnable implements Runnable {
    final Activity activity;

    DirErrorToastRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "设置壁纸失败", Toast.LENGTH_SHORT).show();
    }
}
