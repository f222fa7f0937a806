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

    /**
     * Plays the video whose url comes as the intent's "url" extra through the local media server.
     */
    private void setup() {
        ExMediaView view = new ExMediaView(this, null);
        setContentView(view);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            view.setVideoPath(MediaManager.getInstance().getProxyUrl(url));
        }
    }
}
