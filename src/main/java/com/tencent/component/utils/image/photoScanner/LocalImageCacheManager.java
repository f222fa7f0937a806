/*
 * Keeps a database cache of image directories and their images in step with the file system. The
 * public start methods queue a message to a dedicated ScanWorker thread, where ScanHandler calls
 * dispatchMessage to run a full recursive scan, an incremental update or a single-directory
 * update. Each piece of work is wrapped in start and end runnables posted to the main thread.
 * Those runnables call beginScan and endScan, which flip scanState, notify weakly held listeners
 * and drop them after the end. dirMap, the changed/missing/removed lists and updatedPaths are
 * shared by the passes, and callers read the results from them afterwards.
 */
package com.tencent.component.utils.image.photoScanner;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tencent.albummanage.util.Logger;
import com.tencent.component.debug.TimeTracer;
import com.tencent.component.debug.TimeTracer.TimeRecord;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LocalImageCacheManager {

    /**
     * Database layer for bucket (directory) rows and image rows; every cache read and write goes
     * through it.
     */
    private LocalImageDirCache dbHelper;

    /**
     * Known directories keyed by absolute path. The update pass uses it to tell new subdirectories
     * from known ones.
     */
    private HashMap dirMap = new HashMap();

    /**
     * Directories whose modified time moved since the last pass; updateImageDirs consumes this
     * list and then clears it.
     */
    private ArrayList changedDirs = new ArrayList();

    /**
     * Directories whose path no longer exists, later joined by directories that lost all their
     * images; their image rows are removed.
     */
    private ArrayList missingDirs = new ArrayList();

    /**
     * Posts the start and end runnables, so beginScan, endScan and every listener callback run on
     * the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler scanHandler;
    private final ArrayList listeners = new ArrayList();
    /**
     * 0 when idle and 1 while a scan runs. Only beginScan and endScan write it, and the start
     * methods read it to reject a new request.
     */
    private int scanState = 0;
    private HandlerThread scanThread;
    private ArrayList updatedPaths = new ArrayList();
    /**
     * Vanished directories plus emptied ones. collectChangedDirs clears this list but
     * updateImageDir does not, and getChangedDirPaths reads it.
     */
    private ArrayList removedDirs = new ArrayList();

    /**
     * Message codes for dispatchMessage. DIRS_START carries a directory path String as its obj,
     * and the other two carry an ArrayList.
     */
    private static final int SCAN_START = 0;
    private static final int UPDATE_START = 1;
    private static final int DIRS_START = 2;

    private static LocalImageCacheManager instance;

    /**
     * Lazily creates the shared instance, checking again inside the class lock so two racing
     * callers do not both construct one. Once the instance exists, the context argument is
     * ignored.
     */
    public static LocalImageCacheManager getInstance(Context context) {
        if (instance != null) {
            return instance;
        } else {
            synchronized (LocalImageCacheManager.class) {
                if (instance != null) {
                    return instance;
                } else {
                    instance = new LocalImageCacheManager(context);
                    return instance;
                }
            }
        }
    }

    /**
     * Starts the ScanWorker thread; scanHandler delivers queued messages to dispatchMessage on
     * that thread.
     */
    public LocalImageCacheManager(Context context) {
        dbHelper = new LocalImageDirCache(context);
        scanThread = new HandlerThread("ScanWorker");
        scanThread.start();
        scanHandler = new ScanHandler(this, scanThread.getLooper());
    }

    public boolean isCacheReady() {
        return !dbHelper.needsForceScan();
    }

    /**
     * Returns false while scanState is 1, so the database is not prepared under a running scan.
     */
    public boolean loadCache(boolean reset) {
        if (scanState == 1) {
            return false;
        } else {
            return dbHelper.prepareDatabase(reset);
        }
    }

    public Cursor queryImagesInDir(String dirHash) {
        return dbHelper.queryImagesByBucket(dirHash);
    }

    public Cursor queryImagePage(int pageSize, int minSize) {
        return dbHelper.queryImagesBySize(pageSize, minSize);
    }

    public void startScan(ArrayList dirList, ImageScanListener listener) {

        Logger.i("LocalImageCacheManager", "startAllScan");
        // The listener is registered before the busy check. A caller turned away during a running
        // scan therefore still receives that scan's onImageScanEnd, though not its begin.
        addListener(listener);
        if (scanState == 1) {
            Logger.w("LocalImageCacheManager", "startScan isScanning");
            return;
        } else {
            Message msg = scanHandler.obtainMessage();
            msg.what = SCAN_START;
            msg.obj = dirList;
            scanHandler.sendMessage(msg);
            return;
        }
    }

    public void startUpdateScan(ArrayList dirList, ImageScanListener listener) {
        // The list is replaced before the busy check, so a fresh list is in place even when the
        // call is rejected.
        updatedPaths = new ArrayList();
        addListener(listener);
        if (scanState == 1) {
            Logger.w("LocalImageCacheManager", "startScan isScanning");
            return;
        } else {
            Message msg = scanHandler.obtainMessage();
            msg.what = UPDATE_START;
            msg.obj = dirList;
            scanHandler.sendMessage(msg);
            return;
        }

    }

    @SuppressWarnings("unused")
    void dispatchMessage(int message, Object data) {
        switch (message) {
            case SCAN_START:
                mainHandler.post(new FullScanStartRunnable(this));
                TimeRecord tr = TimeTracer.startRecord("scan_all_dir");
                scanDirsAndSave((ArrayList) data);
                TimeTracer.printRecord(tr);
                // A full scan reports success even when scanning a root threw.
                mainHandler.post(new FullScanEndRunnable(this));
                break;
            case UPDATE_START:
                mainHandler.post(new UpdateScanStartRunnable(this));
                ArrayList dirList = (ArrayList) data;
                tr = TimeTracer.startRecord("update_all_dir");
                boolean isSuccess = updateChangedDirs();
                TimeTracer.printRecord(tr);
                mainHandler.post(new UpdateScanEndRunnable(this, isSuccess));
                break;
            case DIRS_START:
                mainHandler.post(new DirUpdateStartRunnable(this));
                boolean isDirSuccess = false;
                isDirSuccess = updateImageDir((String) data);
                mainHandler
                        .post(new DirUpdateEndRunnable(this, isDirSuccess));
                break;
            default:
                break;
        }
    }

    /**
     * Scans each root recursively. A root whose scan throws is logged and skipped, so the
     * remaining roots are still cached.
     */
    private void scanDirsAndSave(ArrayList dirList) {
        Logger.i("LocalImageCacheManager", "scanDirAndSaveToDb dirs " + dirList);
        Logger.i("LocalImageCacheManager", "");
        ArrayList list;
        for (int i = 0; i < dirList.size(); i++) {
            list = null;
            try {
                list = PicScannerJni.scanImageDirs((String) dirList.get(i),
                        true);
            } catch (Exception e) {
                Logger.e("LocalImageCacheManager",
                        "scanDirAndSaveToDb error " + e.getMessage());
                e.printStackTrace();
            }
            if (list != null) {
                Logger.i("LocalImageCacheManager", "Scan dir-->"
                        + (String) dirList.get(i) + " size:" + list.size());
                // This call must come before insertBuckets, because it fills in each directory's
                // image count and thumbnail path, which the bucket rows then store.
                preHandleNewDirs(list);
                dbHelper.insertBuckets(list);
            }
        }
    }

    /**
     * Adds every directory to dirMap. For a directory holding images, it also stores the image
     * rows under hashDirPath(path) and sets the count and the thumbnail from the entry at
     * indexOfLatest. Example: a directory with 3 images gets count 3 and that entry's path as its
     * thumbnail.
     */
    private void preHandleNewDirs(ArrayList dirs) {
        Logger.i("LocalImageCacheManager", "preHandleNewDirs");
        if (dirs != null) {
            for (FileInfo info : (ArrayList<FileInfo>) dirs) {
                if (info.getType() == FileInfo.HAS_IMAGE_TYPE) {
                    ArrayList pics = PicScannerJni.scanImages(info
                            .getFilePath());
                    if (pics != null) {
                        int latestIndex = LocalImageUtils
                                .indexOfLatest(pics);
                        // A negative index leaves count and thumbnail unset, but the images are
                        // still inserted below.
                        if (latestIndex >= 0) {
                            info.setImageCount(pics.size());
                            info.setThumbPath(((FileInfo) pics
                                    .get(latestIndex)).getFilePath());
                        }
                        dbHelper.insertDirImages(pics,
                                LocalImageUtils.hashDirPath(info
                                        .getFilePath()));
                    } else {
                        Logger.e("LocalImageCacheManager",
                                "pics is null!!!");
                    }
                }
                // Directories without images are kept too, so later passes can notice when images
                // appear in them.
                dirMap.put(info.getFilePath(), info);
            }
        }
    }

    private void collectChangedDirs() {
        Logger.i("LocalImageCacheManager", "getAllChangedDirs");
        TimeRecord tr = TimeTracer.startRecord("getAllChangedDirs");
        // An empty map is refilled from the stored bucket rows, so an update pass has a baseline
        // without a prior full scan.
        if (dirMap.isEmpty()) {
            dirMap = dbHelper.loadBuckets();
        }
        changedDirs.clear();
        missingDirs.clear();
        removedDirs.clear();

        long lastModTime;
        for (Iterator iterator = dirMap.entrySet().iterator(); iterator
                .hasNext();) {
            FileInfo fi = (FileInfo) ((Map.Entry) iterator.next())
                    .getValue();
            lastModTime = PicScannerJni.getFileLastModifiedTime(fi.getFilePath());
            // -1 means the path is gone; iterator.remove drops the entry from dirMap without a
            // ConcurrentModificationException.
            if (lastModTime == -1) {
                missingDirs.add(fi);
                removedDirs.add(fi);
                iterator.remove();
                continue;
            } else if (lastModTime == fi.getLastModTime()) {
                continue;
            }
            // Example: stored time 1000, disk time 2000; the entry now holds 2000 and is queued,
            // and updateBuckets persists that time later.
            fi.setModTime(lastModTime);
            Logger.d("LocalImageCacheManager", "dir change!!! " + fi);
            changedDirs.add(fi);
        }
        TimeTracer.printRecord(tr);
        Logger.i("LocalImageCacheManager",
                "mAllChangedMap size " + changedDirs.size());
    }

    /**
     * An unknown path gets a fresh FileInfo with type 0 and is processed. A known path returns
     * false without work when it has vanished or its time is unchanged.
     */
    private boolean updateImageDir(String dir) {
        Logger.i("LocalImageCacheManager", "updateImageDir");

        try {
            FileInfo info = (FileInfo) dirMap.get(dir);
            if (info == null) {
                info = new FileInfo();
                info.setFilePath(dir);
            } else {
                long lastModefyTime = PicScannerJni.getFileLastModifiedTime(dir);
                if (lastModefyTime == -1) {
                    return false;
                }
                if (lastModefyTime == info.getLastModTime()) {
                    return false;
                }
                info.setModTime(lastModefyTime);
            }
            // Only this directory is processed, because the shared lists are cleared first.
            changedDirs.clear();
            missingDirs.clear();
            changedDirs.add(info);
            return updateImageDirs();

        } catch (Exception e) {
            // Any exception from scanning or the database is logged and reported as false.
            Logger.d("LocalImageCacheManager", "updateImageDir ERROR");
            e.printStackTrace();
        }
        return false;
    }

    private boolean updateChangedDirs() {
        boolean flag = false;
        try {
            collectChangedDirs();
            flag = updateImageDirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Returns false only when both lists are empty. Otherwise it returns true: flag is reset to
     * true at the end, whatever the per-directory results were.
     */
    private boolean updateImageDirs() {
        boolean flag = false;
        Logger.i("LocalImageCacheManager", "updateImageDirs");
        if (changedDirs.isEmpty() && missingDirs.isEmpty()) {
            Logger.i("LocalImageCacheManager",
                    "updateImageDirs mAllChangedMap is empty!");
        } else {
            ArrayList newList = new ArrayList();
            ArrayList toBeDeleteList = new ArrayList();
            ArrayList imgChangedDelList = new ArrayList();
            Iterator iterator = changedDirs.iterator();
            FileInfo info;
            String dir;
            ArrayList list;
            int oldType;
            while (iterator.hasNext()) {
                info = (FileInfo) iterator.next();
                dir = info.getFilePath();
                // The non-recursive scan returns dir itself plus its direct subdirectories. Any
                // entry missing from dirMap is rescanned one level and queued in newList as new,
                // and this includes dir itself when updateImageDir passed an unknown path.
                list = PicScannerJni.scanImageDirs(dir, false);
                if (list != null && list.size() > 0) {
                    FileInfo subDir;
                    for (Iterator it = list.iterator(); it.hasNext(); ) {
                        subDir = (FileInfo) it.next();
                        String path = subDir.getFilePath();
                        if (!dirMap.containsKey(path)) {
                            ArrayList dirs = PicScannerJni.scanImageDirs(path,
                                    false);
                            if (dirs != null && dirs.size() > 0) {
                                newList.addAll(dirs);
                            }
                        }
                    }
                }
                // Captured before setType, so flag records whether the directory gained or lost
                // images.
                oldType = info.getType();
                list = PicScannerJni.scanImages(dir);
                boolean hasPic = list != null && list.size() != 0;
                info.setType(hasPic ? FileInfo.HAS_IMAGE_TYPE : FileInfo.NO_IMAGE_TYPE);
                if (hasPic) {
                    int latestIndex = LocalImageUtils.indexOfLatest(list);
                    info.setImageCount(list.size());
                    info.setThumbPath(((FileInfo) list.get(latestIndex))
                            .getFilePath());
                } else {
                    info.setImageCount(0);
                    info.setThumbPath("");
                }
                // Four cases follow. A directory that gained images has all of them inserted, and
                // one that lost them is queued for image removal. One that still has images is
                // merged with the stored rows, and one still empty only has its bucket row
                // updated.
                flag = (hasPic ? FileInfo.HAS_IMAGE_TYPE : FileInfo.NO_IMAGE_TYPE) != oldType;
                if (flag
                        && hasPic) {
                    dbHelper.insertDirImages(list,
                            LocalImageUtils.hashDirPath(dir));
                }
                if (flag
                        && !hasPic) {
                    imgChangedDelList.add(info);
                }
                if (!flag
                        && hasPic) {
                    HashMap remote = new HashMap();
                    FileInfo fileInfo;
                    // The loop's update clause does the put after each next(), mapping disk images
                    // by path.
                    for (Iterator pics = list.iterator(); pics.hasNext(); remote
                            .put(fileInfo.getFilePath(), fileInfo)) {
                        fileInfo = (FileInfo) pics.next();
                    }
                    Cursor cursor = queryImagesInDir(LocalImageUtils
                            .hashDirPath(dir));
                    if (cursor != null) {
                        String path;
                        long lastModTime;
                        try {
                            // Column 0 is read as the stored image path. A path whose file is gone
                            // is queued for deletion, and one still on disk is dropped from
                            // remote, so remote ends up holding only unstored images. Example:
                            // disk {a,b,c}, stored {a,d} with d deleted gives d deleted and b, c
                            // inserted.
                            while (cursor.moveToNext()) {
                                path = cursor.getString(0);
                                lastModTime = PicScannerJni.getFileLastModifiedTime(path);
                                if (lastModTime == -1) {
                                    toBeDeleteList.add(path);
                                } else if (remote.containsKey(path)) {
                                    remote.remove(path);
                                }
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                    dbHelper.insertImagesFromMap(remote,
                            LocalImageUtils.hashDirPath(info.getFilePath()));
                }
            }

            // This runs before the emptied directories are appended, so those keep their bucket
            // row while losing their images below.
            dbHelper.deleteBuckets(missingDirs);
            missingDirs.addAll(imgChangedDelList);
            removedDirs.addAll(imgChangedDelList);
            if (missingDirs.size() > 0) {
                // The paths that removeBucketImages returns are recorded for getUpdatedPaths
                // callers.
                updatedPaths.addAll(dbHelper.removeBucketImages(missingDirs));
            }
            if (toBeDeleteList.size() > 0) {
                dbHelper.deleteImagesByPath(toBeDeleteList);
                updatedPaths.addAll(toBeDeleteList);
            }
            // Persists the new times, types, counts and thumbnails set on each changed directory.
            dbHelper.updateBuckets(changedDirs);
            // New directories get their images inserted and join dirMap before their bucket rows
            // are written.
            preHandleNewDirs(newList);
            dbHelper.insertBuckets(newList);

            // Cleared so the next pass starts empty; removedDirs and updatedPaths are kept for
            // callers.
            changedDirs.clear();
            missingDirs.clear();
            Logger.e("LocalImageCacheManager", "needupdate ");
            flag = true;
        }
        return flag;
    }

    void beginScan(boolean full) {
        scanState = 1;
        notifyScanBegin(full);
    }

    /**
     * Listeners are cleared after the notification, so each registration covers one scan.
     */
    void endScan(boolean success) {
        scanState = 0;
        notifyScanEnd(success);
        synchronized (listeners) {
            listeners.clear();
        }
    }

    void notifyScanBegin(boolean full) {

        // Callbacks run over a snapshot taken under the lock, so a callback that adds a listener
        // does not disturb this loop.
        List listeners = getAliveListeners();
        if (listeners == null)
            return;
        Iterator iterator = listeners.iterator();
        do {
            if (!iterator.hasNext())
                break;
            Object next = iterator.next();
            if (next != null)
                ((ImageScanListener) next).onImageScanBegin(full);
        } while (true);
    }

    void notifyScanEnd(boolean success) {
        List listeners = getAliveListeners();
        if (listeners == null)
            return;
        Iterator iterator = listeners.iterator();
        do {
            if (!iterator.hasNext())
                break;
            Object next = iterator.next();
            if (next != null)
                ((ImageScanListener) next).onImageScanEnd(success);
        } while (true);
    }

    /**
     * Held through a WeakReference, so the manager does not keep a listener alive. A listener with
     * no other strong reference may be collected and then silently skipped.
     */
    public void addListener(ImageScanListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.add(new WeakReference(listener));
            }
        }
    }

    private List getAliveListeners() {
        synchronized (listeners) {
            if (listeners.size() <= 0) {
                // 当listeners为空时，也应返回null
                return null;
            }
            List ret = new ArrayList();
            ImageScanListener listener;
            // Cleared references are skipped but stay in the list until endScan clears it.
            for (Iterator it = listeners.iterator(); it.hasNext(); ) {
                WeakReference reference = (WeakReference) it.next();
                listener = reference == null ? null
                        : (ImageScanListener) reference.get();
                if (listener != null) {
                    ret.add(listener);
                }
            }
            return ret;
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList getUpdatedPaths() {
        return updatedPaths;
    }

    public void addUpdatedPath(String path) {
        updatedPaths.add(path);
    }

    /**
     * Builds a new list of the paths in removedDirs: directories that vanished or lost all their
     * images.
     */
    public List getChangedDirPaths() {
        List paths = new ArrayList();
        for (FileInfo dir : (List<FileInfo>)removedDirs) {
            paths.add(dir.getFilePath());
        }
        return paths;
    }
}
