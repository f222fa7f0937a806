/*
 * Keeps the photo database in step with the device, doing its work on one background
 * HandlerThread. On creation the service registers a receiver for the thumb-save and config-update
 * broadcasts. It then posts an init task to the worker thread. That task subscribes to EventBus
 * codes, either builds the initial data or starts a scan, and registers for network and content
 * changes. Scans, fresh-update events and network callbacks are posted onto the same handler, so
 * their PhotosProcessor and GeoUtil work runs in turn on that thread. onDestroy undoes the
 * receiver, EventBus and network registrations but does not stop the shared worker thread.
 */
package com.tencent.albummanage.business.database;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.global.config.AppConfig;
import com.tencent.albummanage.model.BlackListProvider;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.module.filewatcher.FileWatchService;
import com.tencent.albummanage.util.CollectionUtil;
import com.tencent.albummanage.util.FileUtil;
import com.tencent.albummanage.util.GeoUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.Matcher;
import com.tencent.albummanage.util.SettingUtil;
import com.tencent.albummanage.widget.report.SpeedReport;
import com.tencent.albummanage.widget.thumb.ThumbGenerator;
import com.tencent.base.os.info.NetworkInfo2;
import com.tencent.base.os.info.NetworkStateListener;
import com.tencent.base.os.info.NetworkStatus;
import com.tencent.base.os.info.NetworkType;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.EventListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements NetworkStateListener so connectivity changes reach onNetworkStateChanged, and
 * EventListener so EventBus delivers onNotify. onBind returns null, so the service can only be
 * started, not bound.
 */
public final class DataBaseManagerService extends Service implements NetworkStateListener, EventListener {

    private static final boolean DEBUG = true;

    private static final String TAG = "DataBaseManagerServiceNew";

    /**
     * The receiver matches actions with equals, so senders must use these constants exactly.
     */
    public static final String BROADCAST_PHOTO_THUMB_SAVE = "broadcast.iamge.thumb.save";
    public static final String BROADCAST_CONFIG_UPDATE = "broadcast.config.update";

    private static final int MSG_SCAN_INIT = 0;
    private static final int MSG_REGISTER_UPDATED_MD5 = 4;

    /**
     * Runs on the shared worker looper and also carries the Runnables this service posts. It is
     * passed to PhotosProcessor.startScanTask, so messages may come from there as well.
     */
    class DataBaseManageHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_REGISTER_UPDATED_MD5:
                    // obj must be a List of Photo; any other object fails this cast on the worker
                    // thread.
                    List<Photo> photos = (List<Photo>)message.obj;
                    FileUtil.registerMd5ForPhotos(photos);
                    break;
                default:
                    break;
            }
        }

        DataBaseManageHandler(Looper looper) {
            super(looper);
        }
    }

    /**
     * Registered without a Handler, so onReceive, and the saveThumb work it starts, run on the
     * main thread.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (BROADCAST_PHOTO_THUMB_SAVE.equals(action)) {
                    saveThumb();
                } else if (BROADCAST_CONFIG_UPDATE.equals(action)) {
                    BlackListProvider.getInstance().updateBlackListFromIntent(intent);
                }
            }
        };
    };

    private Context mContext;

    /**
     * Set in init. initPhotoScanner, updateWhenFresh and onNetworkStateChanged all post to it, so
     * they need init to have run first.
     */
    DataBaseManageHandler handler;

    /**
     * The worker thread, started by the first instance and kept for later ones: the scanner keeps
     * the handler it was first given.
     */
    private static HandlerThread thread;

    /**
     * Android creates services through this public no-arg constructor, before a base context is
     * attached, so the application context is taken instead of this.
     */
    public DataBaseManagerService() {
        Logger.debug(TAG, "DataBaseManagerService no arg constructor");
        Logger.debug(TAG, "current thread name " + Thread.currentThread().getName() + " id " + Thread.currentThread().getId());
        mContext = BusinessBaseApplication.getAppContext();
    }

    private DataBaseManagerService(Context context) {
        Logger.debug(TAG, "DataBaseManagerService constructor");
        mContext = BusinessBaseApplication.getAppContext();
    }

    /**
     * Reads the uri and thumb columns of every photo and keeps the photos whose stored thumb is
     * empty or gone from disk and that have a generated path. It writes those paths back in one
     * batch. For example, with three photos (one with an existing thumb file, one with none and a
     * generated path, one with none and an empty generated path), only the second is updated.
     * Synchronized, so overlapping broadcasts to this instance run one pass at a time.
     */
    final synchronized void saveThumb() {
        Logger.debug(TAG, "onReceiveBroadcast to save thumb");

        String[] columns = {"uri", "thumb"};
        List<Photo> photos = (List<Photo>) (DataProvider.getInstance().getColumnValuesByFields(columns, false));
        List<Photo> photosWithoutThumb = new ArrayList<Photo>();

        if (photos != null && !photos.isEmpty()) {
            Logger.warn(TAG, "onReceiveBroadcast photos size " + photos.size());
            for (Photo p : photos) {
                String thumb = ThumbGenerator.getThumbPath(p);
                // A stored thumb whose file still exists is left untouched.
                if (!TextUtils.isEmpty(p.getThumb()) && new File(p.getThumb()).exists()) {
                    continue;
                }
                // A photo with no generated path keeps its stored value and is not written.
                if (!TextUtils.isEmpty(thumb)) {
                    p.setThumb(thumb);
                    photosWithoutThumb.add(p);
                }
            }

            if (!photosWithoutThumb.isEmpty()) {
                DataProvider.getInstance().updatePhotoThumbValues(photosWithoutThumb);
            }
            Logger.warn(TAG, "onReceiveBroadcast photosWithoutThumb size " + photosWithoutThumb.size());
        } else {
            Logger.error(TAG, "wtf!! onReceiveBroadcast to save thumb photos is empty from database!!!");
        }
    }

    private IntentFilter getBroadcastIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_PHOTO_THUMB_SAVE);
        intentFilter.addAction(BROADCAST_CONFIG_UPDATE);
        return intentFilter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(TAG, "DataBaseManagerService onCreate ");
        // From API 33 on, a runtime receiver must declare its export flag. NOT_EXPORTED limits
        // these actions to senders inside this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, getBroadcastIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, getBroadcastIntentFilter());
        }
        init();
        // The camera and screenshot folders are watched beside the media store.
        startService(new Intent(this, FileWatchService.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.error(TAG, "DataBaseManagerService destroy!!!");
        unregisterReceiver(mBroadcastReceiver);
        EventBus.instance.unregister(this);
        NetworkInfo2.removeListener(this);
    }

    /**
     * Moves setup off the main thread. The posted task runs in this order: EventBus subscription,
     * then the database build or scan, then the network listener and content observer.
     */
    private void init() {
        SpeedReport.resetBaseTime();
        Logger.debug(TAG, "DataGeneratorTask init");
        Runnable initTask = new Runnable() {
            @Override
            public void run() {
                bindEvent();
                
                initDataBase();

                NetworkInfo2.addListener(DataBaseManagerService.this);
                PhotosProcessor.getInstance().initContentObserver();
            }
        };
        if (thread == null) {
            thread = new HandlerThread("DataBaseManagerService");
            thread.start();
        }
        // A fresh handler for each service instance, always on the one shared looper.
        handler = new DataBaseManageHandler(thread.getLooper());
        handler.post(initTask);
    }

    /**
     * When settings call for an upgrade, createInitialData builds the data and no scan is posted
     * from here; otherwise a scan is queued. Exceptions from the build are logged and swallowed,
     * so the init task still goes on to register its listeners.
     */
    final void initDataBase() {
        Logger.debug(TAG, "initDataBase");
        if (SettingUtil.getInstance(mContext).needsDatabaseUpgrade()) {
            Logger.debug(TAG, "not set Data initDataBase");
            try {
                Global.getInstance().getProfiler("createInitialData").start();
                PhotosProcessor.getInstance().createInitialData(null);
                Global.getInstance().getProfiler("createInitialData").stop();
            } catch (Exception e) {
                Logger.error(TAG, "init database error!!!!");
                e.printStackTrace();
            }
        } else {
            Logger.debug(TAG, "database is created just start to scan!");
            initPhotoScanner();
        }
    }

    /**
     * Posting instead of calling directly puts the scan behind whatever is already queued, such as
     * the rest of the running init task.
     */
    private void initPhotoScanner() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                PhotosProcessor.getInstance().startScanTask(handler);
            }
        });
    }

    /**
     * Registers this service for the photo, database, config and app events.
     */
    final void bindEvent() {
        Logger.debug(TAG, "bindEvent");
        // onNotify switches on these same codes: 16384 from "photo", 5 and 10 from "database",
        // 12290 from the AppConfig class name and 12291 from "app".
        EventBus.instance.register(this, "photo", 16384);
        EventBus.instance.register(this, "database", 5);
        EventBus.instance.register(this, "database", 10);
        EventBus.instance.register(this, AppConfig.getInstance().getClass().getName(), 12290);
        EventBus.instance.register(this, "app", 12291);
    }

    @Override
    public void onNotify(Event event) {
        Logger.debug(TAG, " onNotify event what " + event.what);
        if (event == null) {
            return;
        }
        // Only codes 16384 and 5 are moved onto the worker here. Codes 10, 12290 and 12291 run on
        // whichever thread delivers the event.
        switch (event.what) {
            case 16384:
                if (DEBUG) {
                    Logger.debug(TAG, "start to scan photo ");
                }
                initPhotoScanner();
                break;
            case 10:
                if (event.params != null) {
                    // For code 10, event.params must be a List of String. A null or empty list is
                    // ignored.
                    List<String> uris = (List<String>) event.params;
                    if (!uris.isEmpty()) {
                        Logger.warn(TAG, "notifyNewPhotoByUris before filter: " + uris.size());
                        PhotosProcessor.getInstance().notifyNewPhotoByUris(uris, true);
                    }
                }
                break;
            case 5:
                updateWhenFresh(event);
                break;
            case 12290: {
                BlackListProvider.getInstance().reloadBlackList();
            }
                break;
            case 12291: {
                if (DEBUG) {
                    Logger.debug(TAG, "EVENT_APP_BLACK_LIST_CONFIG_UPDATE");
                }
                PhotosProcessor.getInstance().updateBlackList();
            }
                break;
            default:
                break;
        }
    }

    /**
     * filter all uris which already in the database
     * 
     * @param allUris uris to check
     * @return the uris not yet in the database
     */
    public static final List<String> filterNewPhotoUris(List<String> allUris) {
        // Loads every stored uri into a map once, then keeps the entries of allUris that have no
        // mapping. For example, a, b and c with only b stored gives a and c.
        final HashMap<String, Photo> uris = DataProvider.getInstance().getAllUris(false);
        List<String> ret = CollectionUtil.filter(allUris, new Matcher<String>() {

            @Override
            public boolean match(String uri) {
                if (uris.get(uri) != null) {
                    Logger.debug(TAG, "uri exists :" + uri);
                }
                return uris.get(uri) == null;
            }
        });
        return ret;
    }

    /**
     * Queues the update on the worker so it runs in turn with scans.
     */
    private void updateWhenFresh(final Event event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                PhotosProcessor.getInstance().updateWhenFresh(event);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onNetworkStateChanged(final NetworkStatus networkStateOld, final NetworkStatus networkStateNew) {
        // Runs on the worker. Photos without a location are fetched only on a move from no
        // connection (null, NONE or OTHERS) to WIFI, MOBILE_3G or MOBILE_2G. For example, NONE to
        // WIFI fetches, WIFI to MOBILE_3G does not, and a new type outside those three never
        // fetches.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.info(TAG, "onNetworkStateChanged networkStateOld " + networkStateOld + " networkStateNew " + networkStateNew);

                boolean hasDisconnected = networkStateOld == null
                        || networkStateOld.getType() == NetworkType.NONE || networkStateOld.getType() == NetworkType.OTHERS;
                boolean hasConnected = networkStateNew != null
                        && (networkStateNew.getType() == NetworkType.WIFI
                        || networkStateNew.getType() == NetworkType.MOBILE_3G || networkStateNew.getType() == NetworkType.MOBILE_2G);

                if (hasDisconnected && hasConnected) {
                    GeoUtil.fetchPhotosWithoutLocation();
                }
            }
        });
    }
}
