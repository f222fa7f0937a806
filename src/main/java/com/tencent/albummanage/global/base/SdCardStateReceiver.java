/*
 * Receives storage media broadcasts and keeps StorageUtil's external card path in step. A mounted
 * intent that carries a data URI hands that URI's path to onStorageMounted, and every other case
 * clears the stored path.
 */
package com.tencent.albummanage.global.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.StorageUtil;

/**
 * SD卡有变化的时候的监听
 */
class SdCardStateReceiver extends BroadcastReceiver {
    final BusinessBaseApplication app;
    
    SdCardStateReceiver(BusinessBaseApplication baseApplication) {
    	super();
    	app = baseApplication;
    }

    public void onReceive(Context context, Intent intent) {
    	// Both start empty, so any case that does not assign a path falls through to clearing the
    	// stored path below.
    	String action = "";
    	String path = "";
    	action = intent.getAction();
        if (action != null) {
            if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
            	if (intent.getData() != null) {
                	path = intent.getData().getPath();
                }
            } else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
            	path = "";
            }
        }
        
        Logger.i("BusinessBaseApplication", "sdCard path on receive : action -> " + action + ", path -> " + path);
        
        // A null action, an unrelated action, an unmounted event, or a mounted intent without data
        // all leave the path empty. For example, ACTION_MEDIA_UNMOUNTED sets it to "" and reaches
        // clearExtSdCardPath.
        if (TextUtils.isEmpty(path)) {
        	StorageUtil.clearExtSdCardPath();
        } else {
        	StorageUtil.onStorageMounted(path);
        }
    }
}
