/*
 * Android service that watches the screenshot and camera directories for image files coming and
 * going. On each start command it submits a StartWatchTask to a shared executor, but only while
 * its watcher list is empty. That task calls startWatchers, which builds one FileWatcher per
 * directory with a logging listener and an image filter, records it and starts it. The watchers
 * list holds the live observers and also serves as the already-running check.
 */
package com.tencent.albummanage.module.filewatcher;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.PathUtil;
import com.tencent.component.thread.ThreadManager;
import com.tencent.component.thread.TaskExecutor;

import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileWatchService extends Service {
    private final String TAG = "FileWatchService";

    /**
     * Executor that runs StartWatchTask, so creating and starting the watchers happens off the
     * main thread that delivers onStartCommand.
     */
    private TaskExecutor executor = ThreadManager.getDefaultExecutor();

    /**
     * Holds the FileWatcher instances made by startWatchers; a non-empty list means watching has
     * begun, and keeping references matters because a FileObserver that is no longer referenced
     * stops delivering events.
     */
    private List watchers = new ArrayList();

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("FileWatchService", "oncreate");
    }

    @Override
    public ComponentName startService(Intent service) {
        Logger.debug("FileWatchService", "startService");
        return super.startService(service);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A repeat start while watchers exist only logs, so the same directories are not watched
        // twice.
        if (watchers.size() <= 0) {
            executor.submit(new StartWatchTask(this));
        } else {
            Logger.debug("FileWatchService", "FileWatchService is running!");
        }
        // Asks the system to recreate the service and redeliver the last intent if the process is
        // killed; that runs this method again and restarts the watchers.
        return START_REDELIVER_INTENT;
    }

    private FileChangeListener createFileChangeListener(Context context) {
        return new FileAddLogger(this);
    }

    private FileFilter createFileFilter() {
        return new MediaFileFilter(this);
    }

    /**
     * Returns the screenshot directory, then the camera directory, exactly as PathUtil gives them;
     * each entry becomes one FileWatcher.
     */
    private List getWatchPaths() {
        List pathList = new ArrayList();
        String screenShot = PathUtil.getScreenshotDir();
        String camera = PathUtil.getCameraPath();
        pathList.add(screenShot);
        pathList.add(camera);
        return pathList;
    }

    /**
     * Called on the executor thread by StartWatchTask; each watcher gets its own listener and
     * filter instance and is added to watchers before startWatching is called.
     */
    final void startWatchers() {
        List paths = getWatchPaths();
        Iterator iterator = paths.iterator();
        while (iterator.hasNext()) {
            String dirPath = (String) iterator.next();
            FileWatcher watcher = new FileWatcher(dirPath, this.createFileChangeListener(this),
                this.createFileFilter());
            watchers.add(watcher);
            watcher.startWatching();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("FileWatchService", "ON destroy");
    }

    /**
     * Each bind gets a new ServiceBinder that carries only a reference to this service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug("FileWatchService", "service onbind");
        ServiceBinder binder = new ServiceBinder(this);
        return binder;
    }
}
