/*
 * Long-click listener that shows the global profiler data and returns true, which consumes the
 * long click so no ordinary click follows.
 */
package com.tencent.albummanage.module;

import android.view.View;

import com.tencent.albummanage.business.Global;

class ProfilerLongClickListener implements View.OnLongClickListener {
    final MainActivity activity;

    ProfilerLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        Global.getInstance().showProfilerData();
        return true;
    }
}
