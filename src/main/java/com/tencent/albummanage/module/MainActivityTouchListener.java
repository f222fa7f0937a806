/*
 * Touch listener that consumes every touch event, so touches on the view it is attached to never
 * reach the views underneath.
 */
package com.tencent.albummanage.module;

import android.view.MotionEvent;
import android.view.View;

/**
 * touch事件监听，防透传
 */
class MainActivityTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    MainActivityTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 防止事件透传过去
        return true;
    }
}
