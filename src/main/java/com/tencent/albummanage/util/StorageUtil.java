/*
 * Measures total and available space with StatFs on the internal data partition, the primary
 * external storage and a secondary SD card, returning -1 when a query fails. The SD card path is
 * taken from the second entry of StorageVolumes.getVolumePaths and cached in a static field
 * guarded by lock. clearExtSdCardPath and onStorageMounted reset that cache so the next lookup
 * queries again. isOnExternalStorage tries the API 19 getExternalFilesDirs check first. Only if
 * that call throws does it fall back to a cached probe-file write test and then a root-prefix
 * comparison.
 */
package com.tencent.albummanage.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.albummanage.global.base.BusinessBaseApplication;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorageUtil {
    private static String extSdCardPath = "";
    /**
     * 1024 × 1024 × 100 = 104,857,600 bytes.
     */
    private static long minFreeBytes = 1024 * 1024 * 100;
    /**
     * Maps a path to its Boolean writability result from isPathWritable. Nothing in this class
     * removes entries, so a result stays cached for the life of the process.
     */
    private static final Map writableCache = Collections.synchronizedMap(new HashMap());
    /**
     * Guards reads and writes of extSdCardPath.
     */
    private static final Object lock = new Object();

    /**
     * @return The total number of bytes in external storage, -1 if we cannot
     * access it.
     */
    public static long getExternalTotalBytes() {
        long totalBytes = -1;

        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState())) {
                String path = Environment.getExternalStorageDirectory()
                        .getPath();
                StatFs stat = new StatFs(path);
                long blockSize = stat.getBlockSize();
                long totalBlocks = stat.getBlockCount();
                // The block count and size are longs, so the product does not overflow int. For
                // example, 1,000,000 blocks of 4096 bytes gives 4,096,000,000 bytes.
                totalBytes = totalBlocks * blockSize;
            } else {
                // When primary external storage is not mounted, the SD card is measured instead.
                // Any exception there is caught below, and -1 is returned.
                totalBytes = getExtSdCardTotalBytes();
            }
        } catch (Exception e) {
            Logger.d("StorageUtil", e.getMessage());
        }

        return totalBytes;
    }

    /**
     * Has no try block, so StatFs failures propagate to the caller's catch.
     */
    private static long getExtSdCardTotalBytes() {
        String path = getExtSdCardPath();
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long totalBytes = totalBlocks * blockSize;

        return totalBytes;
    }

    /**
     * @return The number of available bytes in external storage, -1 if we
     * cannot access it.
     */
    public static long getExternalAvailableBytes() {
        long availableBytes = -1;

        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState())) {
                String path = Environment.getExternalStorageDirectory()
                        .getPath();
                StatFs stat = new StatFs(path);
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                availableBytes = availableBlocks * blockSize;
            } else {
                availableBytes = getExtSdCardAvailableBytes();
            }
        } catch (Exception e) {
            Logger.d("StorageUtil", e.getMessage());
        }

        return availableBytes;
    }

    /**
     * @return The number of available bytes in internal storage, -1 if we
     * cannot access it.
     */
    public static long getInternalAvailableBytes() {
        long availableBytes = -1;

        try {
            String path = Environment.getDataDirectory().getPath();
            StatFs stat = new StatFs(path);
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            availableBytes = availableBlocks * blockSize;

        } catch (Exception e) {
            Logger.d("StorageUtil", e.getMessage());
        }
        return availableBytes;
    }

    public static long getInternalTotalBytes() {
        long totalBytes = -1;
        try {
            String path = Environment.getDataDirectory().getPath();
            StatFs stat = new StatFs(path);
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            totalBytes = totalBlocks * blockSize;
        } catch (Exception e) {
            Logger.d("StorageUtil", e.getMessage());
        }
        return totalBytes;
    }

    public static long getAllAvailableBytes() {
        long allAvailableBytes = -1;
        try {
            // Each part returns -1 on failure, and that -1 is added in rather than making the sum
            // -1. For example, 5000 internal plus a failed external gives 4999.
            allAvailableBytes = getInternalAvailableBytes() + getExternalAvailableBytes();
            Logger.d("StorageUtil", "allAvailableBytes " + allAvailableBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allAvailableBytes;
    }

    public static long getAllTotalBytes() {
        long allTotalBytes = -1;
        // Both callees catch their own exceptions, so the same summing rule applies here without a
        // try block.
        allTotalBytes = getInternalTotalBytes() + getExternalTotalBytes();
        Logger.d("StorageUtil", "allAvailableBytes " + allTotalBytes);
        return allTotalBytes;
    }

    public static long getExtSdCardAvailableBytes() {
        long availableBytes = -1;

        try {
            String path = getExtSdCardPath();
            StatFs stat = new StatFs(path);
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            availableBytes = availableBlocks * blockSize;
        } catch (Exception e) {
            // Any failure, including an unusable cached path, returns -1.
            Logger.d("StorageUtil", "getExtSdCardAvailBytes ERR!");
        }

        return availableBytes;
    }

    /**
     * Returns the cached external SD card path, looking it up from the
     * second storage volume when not cached yet.
     */
    public static String getExtSdCardPath() {

        String path = "";
        try {
            // The cache is read under the lock, but the volume lookup runs outside it. Concurrent
            // callers may therefore each query the volumes, and the last write wins.
            synchronized(lock) {
                path = extSdCardPath;
            }
            if(TextUtils.isEmpty(path)) {
                List<String> volumePaths = StorageVolumes.getVolumePaths();
                // Only the second entry is used. With fewer than two volumes, or a null second
                // entry, path stays empty.
                if(volumePaths.size() > 1 && volumePaths.get(1) != null) {
                    path = volumePaths.get(1);
                }
            }
            // The cache is written only for a non-empty path that differs from the cached one, so
            // an empty result never overwrites a cached path.
            if(!TextUtils.isEmpty(path) && !extSdCardPath.equals(path)) {
                synchronized(lock) {
                    extSdCardPath = path;
                }
                Logger.info("StorageUtil", "find ext sdcard " + path);
            } else if(TextUtils.isEmpty(path)) {
                Logger.info("StorageUtil", "not find ext sdcard");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("StorageUtil", "getExtStorageDir ERROR");
        }

        // Returns "" when no SD card path was found or the lookup threw.
        return path;
    }
    public static void clearExtSdCardPath() {
        synchronized(lock) {
            extSdCardPath = "";
        }
    }

    public static boolean isOnExternalStorage(String path) {
        boolean result = false;

        boolean success = true;
        //先使用4.4 API进行判断
        try {
            // Throwable is caught so that a missing API on older platforms sends control to the
            // fallback below.
            result = isInExternalFilesDirs(path);
        } catch(Throwable e) {
            Logger.info("StorageUtil", "use 4.4 API to check failed "+e.getMessage());
            success = false;
        }

        // The fallback runs only when the API call threw. A plain false from it is returned as is.
        if (!success) {
            //进行文件写判断
            result = isPathWritable(path);

            if(!result){
                //判断路径是否以外部存储根目录开头
                File rootF = Environment.getExternalStorageDirectory();
                String rootPath = rootF.getParent();
                String [] tmpPath = rootPath.split("/");
                if(tmpPath.length > 1)
                {
                    // Keeps only the first segment of the external root's parent. For example,
                    // "/storage/emulated/0" has parent "/storage/emulated", which splits into "",
                    // "storage", "emulated", so rootPath becomes "/storage".
                    rootPath = "/" + tmpPath[1];
                }
                result = path.startsWith(rootPath);
            }


        }
        return result;
    }
    
    /**
     * A path that does not exist returns false and is not cached. An existing path is probed once,
     * and its result is cached.
     */
    public static boolean isPathWritable(String path) {
        File dir = new File(path);
        boolean result = false;
        if (dir.exists()) {

            if(writableCache.containsKey(path)){
                result = (Boolean)(writableCache.get(path));
            }else{
                long threadId = Thread.currentThread().getId();
                // Putting the thread id in the probe name gives concurrent probes from different
                // threads separate files.
                File tmpFile = new File(path + "/qz" + threadId);
            
                try {
                    // A leftover probe file is deleted first. If that deletion fails, the result
                    // stays false.
                    if (tmpFile.exists()) {
                        if (tmpFile.delete()) {
                            result = tmpFile.createNewFile();
                        }
                    } else {
                        result = tmpFile.createNewFile();
                    }
                } catch (Throwable e) {
            
                } finally {
                    // The probe file is removed whatever happened. Errors from creating or
                    // deleting it are swallowed, leaving the result false.
                    try {
                        tmpFile.delete();
                    } catch (Throwable e) {
            
                    }
                }
                writableCache.put(path, Boolean.valueOf(result));
            }
        }

        return result;
    }

    @TargetApi(19)
    private static boolean isInExternalFilesDirs(String path) {
        boolean result = false;
        final Context context = BusinessBaseApplication.getAppContext();
        if (context != null) {
            File[] files = context.getExternalFilesDirs(null);
            for (File file : files) {
                // A match means the app's external files directory starts with the given path, so
                // the path is that directory or one of its ancestors. Null entries, one per
                // unavailable volume, are skipped.
                if (file != null && file.getAbsolutePath().indexOf(path) == 0) {
                    Logger.info("StorageUtil", "check path exits " + path);
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Only a MEDIA_MOUNTED state clears the cached SD path, forcing the next getExtSdCardPath to
     * query the volumes again. Any other state is just logged.
     */
    public static void onStorageMounted(String path){
        String state = Environment.getExternalStorageState();
        if(Environment.MEDIA_MOUNTED.equals(state)){
        	synchronized (lock) {
        		extSdCardPath = "";
			}
            // Called for its effect; the returned directory is discarded.
            PathUtil.getPhotoDownloadDir();
        }else{
            Logger.e("StorageUtil", "insertSDCard, but state is "+state);
        }
    }
}
