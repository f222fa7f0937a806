/*
 * Hosts upload control as an Android service. Binding initializes the upload service and returns
 * the binder of a static Messenger, whose handler runs on its own HandlerThread. A start command
 * carrying a non-empty mark extra initializes uploads, then pauses or continues all of them
 * according to the stop extra. onCreate registers a NetworkingReceiver that handles pause and
 * resume broadcasts until onDestroy unregisters it.
 */
package com.tencent.albummanage.module.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Messenger;
import android.text.TextUtils;

import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.util.Logger;

/**
 * 上传相关
 * 
 */
public class NetworkingService extends Service {
    /**
     * Static, so it outlives a single service instance: onCreate builds it with its HandlerThread
     * only while it is still null, and onBind returns its binder.
     */
    private static Messenger messenger;
    
    private final BroadcastReceiver receiver = new NetworkingReceiver(this);
    
    
    @Override
    public IBinder onBind(Intent intent) {
        // The upload service is initialized on every bind, before the binder is returned.
        initUpload();
        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String qzoneMark = bundle.getString("QZONE_MARK");
                boolean isStop = bundle.getBoolean("QZONE_STOP");
                // Extras without a non-empty mark are ignored. A missing stop flag reads as false,
                // so that case continues all tasks.
                if (!TextUtils.isEmpty(qzoneMark)) {
                    // Sets the application-wide start flag before the uploads are initialized.
                    BusinessBaseApplication.Start_For_Qzone = true;
                    initUpload();
                    if (isStop) {
                        UploadManager.getInstance().pauseAll();
                        Logger.info("NetworkingService", "isStop : pauseAllTasks");
                    } else {
                        UploadManager.getInstance().continueAll();
                        Logger.info("NetworkingService", "isStop : continueAllTasks");
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
    
    
    @Override
    public void onCreate() {
        super.onCreate();
        if (messenger == null) {
            HandlerThread thread = new HandlerThread("NetworkingService");
            thread.start();
            messenger = new Messenger(new NetworkingHandler(this, thread.getLooper()));
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.albummanage.backup.pause");
        filter.addAction("com.tencent.albummanage.backup.resume");
        // A registration failure is logged instead of thrown, so onCreate still completes.
        try {
            registerReceiver(receiver, filter);
        } catch (Exception tr) {
            Logger.error("NetworkingService", "register service failed", tr);
        }
    }
    
    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
    
    
    private void initUpload()
    {
        UploadManager.getInstance().initUploadService();
    }
}
