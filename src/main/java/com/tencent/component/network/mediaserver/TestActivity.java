package com.tencent.component.network.mediaserver;

import android.os.Bundle;

import com.tencent.component.app.BaseActivity;

public class TestActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The local media server is started before any setup work runs.
        MediaManager.getInstance().init();
        setup();
    }

    private void setup() {

    }
}
