/*
 * Runs a background service that builds photo thumbnails on request by broadcast. onCreate
 * registers an ImageLoadingReceiver for two actions, and the receiver calls handleBroadcast, which
 * either starts a thumbnail pass or stops one. The first start request queues a ThumbCreateTask on
 * a single-thread executor; that task creates the ThumbProcessor kept in the processor field.
 * Later start requests reuse that processor through a ThumbRegenerateTask on a new thread. When a
 * pass reaches every photo in its list, the task calls sendSaveThumbBroadcast.
 */
package com.tencent.albummanage.module.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.tencent.albummanage.util.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载服务
 * 接收广播后为照片生成缩略图
 */
public class ImageLoadingService extends Service {
    
    private final Object lock = new Object();
    
    private final ExecutorService executor = Executors.newFixedThreadPool(1);
    
    private BroadcastReceiver receiver = new ImageLoadingReceiver(this);
    
    /**
     * Set by the first ThumbCreateTask and then read by the stop path and by regenerate tasks; it
     * stays null until that task runs, so every use here checks it first.
     */
    ThumbProcessor processor;
    
    
    final void handleBroadcast(Intent intent)
    {
        Logger.debug("ImageLoadingService", "ImageLoadingService onReceiveBroadcast");
        if (intent != null) {
            String action = intent.getAction();
            Logger.debug("ImageLoadingService" + "action --->", action);
            if (action != null) {
                if (action.equals("broadcast.image.create.thumb")) {
                    generateThumbs(intent);
                } else if (action.equals("broadcast.stop.create.thumb")) {
                    stopGenerateThumbs();
                }
            }
        }
    }
    
    
    private void stopGenerateThumbs()
    {
        Logger.debug("ImageLoadingService", "ImageLoadingService stopGenerateThumbs");
        // Stopping only acts in the middle of a pass: with no processor yet, or after a completed
        // pass, nothing is cancelled. shutdownNow interrupts the executor thread, which
        // createThumbs checks between photos. requestStop sets the flag that a pass on a
        // regenerate thread also checks.
        if (processor != null && !processor.allProcessed()) {
            executor.shutdownNow();
            processor.requestStop();
        }
    }
    
    
    private void generateThumbs(Intent intent)
    {
        // A missing "new" extra reads as false.
        boolean isNewPhotos = intent.getBooleanExtra("new", false);
        Logger.debug("ImageLoadingService", "ImageLoadingService generateThumbs isNewPhotos: " + isNewPhotos);
        // With no processor, the first full pass is queued on the executor. Otherwise a pass
        // starts only for new photos or to rerun a stopped pass. Example: a pass stopped at 40 of
        // 100 photos gives allProcessed false and isStopRequested true, so a new pass starts.
        if (processor == null) {
            executor.submit(new ThumbCreateTask(this));
        } else {
            if (isNewPhotos || (!processor.allProcessed() && processor.isStopRequested())) {
                new Thread(new ThumbRegenerateTask(this)).start();
            }
        }
    }

    
    final void sendSaveThumbBroadcast()
    {
        Intent intent = new Intent();
        intent.setAction("broadcast.iamge.thumb.save");
        sendBroadcast(intent);
        Logger.debug("ImageLoadingService", "sendBroadcast to save thumb");
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(receiver, createIntentFilter());
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
    
    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        executor.shutdown();
        super.onDestroy();
    }
    
    
    /**
     * The filter holds exactly the two actions that handleBroadcast acts on.
     */
    private IntentFilter createIntentFilter()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("broadcast.image.create.thumb");
        filter.addAction("broadcast.stop.create.thumb");
        return filter;
    }
}
