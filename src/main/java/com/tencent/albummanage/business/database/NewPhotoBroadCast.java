/*
 * Turns media changes into an EventBus post with code 7 on the "database" channel. Triggers come
 * from this receiver's broadcasts and from MediaStore image observers on internal and external
 * storage, which each instance registers in its constructor. Each trigger goes through a named
 * DelayHandler. While a download runs, observer changes use a separate handler with a longer delay
 * and carry a fromDownload extra. The static ignoreContentChange flag silences both paths.
 */
package com.tencent.albummanage.business.database;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.MediaStore;

import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.delay.DelayCallback;
import com.tencent.albummanage.widget.delay.DelayHandler;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

public class NewPhotoBroadCast extends BroadcastReceiver {

    private static final String TAG = "NewPhotoBroadCast";

    /**
     * While true, both onReceive and observer changes are dropped, not queued. Set through
     * setIgnoreContentChange.
     */
    static boolean ignoreContentChange = false;

    public NewPhotoBroadCast() {
        // Failures while registering the observers are printed and swallowed, so the receiver can
        // still be constructed.
        try {
            initContentObserver();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * receive the broadcast, just trigger the event
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug(TAG, "ContentObserver onReceive");
        if (!ignoreContentChange) {
            // Broadcasts pass true for ignoreBackground, so they post even while the app is in the
            // background.
            handleNewPhotoBroadCast(intent, 500, true);
        } else {
            Logger.debug(TAG, "ignoreContentChange!!!!");
        }
    }

    /**
     * trigger new photo
     * 
     * @param intent intent passed along with the event
     * @param delay delay before the event is fired
     * @param ignoreBackground fire the event even when the app is in the background
     */
    public static void handleNewPhotoBroadCast(final Intent intent, long delay, final boolean ignoreBackground) {
        // Gets the DelayHandler named TAG with this delay, replaces its callback with one bound to
        // this intent, and triggers it. The background check is made when the callback fires, not
        // when it is triggered.
        DelayHandler.getInstance(TAG, delay).setCallback(new DelayCallback() {
            @Override
            public void fire(Object... args) {
                Logger.debug(TAG, "EVENT_DATABASE_NEW_PHOTO_TAKEN " + String.valueOf(intent));
                if (!ignoreBackground && BusinessBaseApplication.isInBackgroundLite()) {
                    Logger.debug(TAG, "app is in the background mode, ignore the event");
                } else {
                    EventBus.instance.post(new NamedEvent("database"),
                            7, Event.EventRank.CORE,
                            intent);
                }
            }
        }).trigger();
    }

    static void handleContentChangeBroadCast(final Intent intent, long delay) {
        // Uses a separate DelayHandler named "contentChange". The delay passed in goes to
        // getInstance, then setDelayTime sets 5000 ms on it before the trigger.
        DelayHandler dh = DelayHandler.getInstance("contentChange", delay)
                .setCallback(new DelayCallback() {
                    @Override
                    public void fire(Object... args) {
                        EventBus.instance.post(new NamedEvent("database"),
                                7, Event.EventRank.CORE, intent);
                    };
                });
        dh.setDelayTime(5000);
        dh.trigger();
    }

    private static void initContentObserver() {
        Logger.warn(TAG, "initContentObserver");
        // new Handler() takes the constructing thread's Looper, so onChange runs on that thread.
        // On a thread with no Looper this throws, and the constructor's catch absorbs it.
        ContentObserver co = new android.database.ContentObserver(new Handler()) {

            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                Logger.debug(TAG, "ContentObserver onChange");
                if (!ignoreContentChange) {
                    // During a download, changes go to the contentChange handler with fromDownload
                    // set. Otherwise they use a 500 ms trigger that is skipped if the app is in
                    // the background when it fires.
                    if (DownloadManager.getInstance().isDownloading()) {
                        Intent intent = new Intent();
                        intent.putExtra("fromDownload", true);
                        handleContentChangeBroadCast(intent, 10000L);
                    } else {
                        handleNewPhotoBroadCast(new Intent(), 500, false);
                    }
                } else {
                    Logger.debug(TAG, "ignoreContentChange!!!!");
                }
            }
        };
        Context ctx = BusinessBaseApplication.getAppContext();
        // notifyForDescendants is true, so changes to single image rows under these URIs also
        // reach onChange.
        ctx.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, co);
        ctx.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, co);
    }

    public static void setIgnoreContentChange(boolean ignore) {
        NewPhotoBroadCast.ignoreContentChange = ignore;
    }
}
