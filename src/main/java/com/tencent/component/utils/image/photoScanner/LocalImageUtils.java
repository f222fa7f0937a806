/*
 * A static front for the LocalImageCacheManager singleton, which handles readiness checks, cache
 * loading, scans and cursor queries. It also offers helpers to find the newest album and to turn a
 * directory path into the bucket id used in qzone_images.
 */
package com.tencent.component.utils.image.photoScanner;

import android.content.Context;
import android.database.Cursor;

import com.tencent.albummanage.util.CollectionUtil;
import com.tencent.albummanage.util.Logger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class LocalImageUtils {
    public static Comparator modTimeComparator = new FileInfoModTimeComparator();

    /**
     * A force scan is needed exactly when the manager reports its cache as not ready.
     */
    public static boolean isForceScanNeeded(Context context) {
        LocalImageCacheManager cacheManager = LocalImageCacheManager.getInstance(context);
        return !cacheManager.isCacheReady();
    }

    public static boolean prepareLocalDb(Context context, boolean deleteIfExist) {
        LocalImageCacheManager cacheManager = LocalImageCacheManager.getInstance(context);
        return cacheManager.loadCache(deleteIfExist);
    }

    /**
     * Returns false without starting a scan when no scan paths are found.
     */
    public static boolean scanAllDirAsync(Context context, ImageScanListener listener) {
        ArrayList paths = ScanPathProvider.getScanPaths(context);
        boolean ret = false;
        if ((paths != null) && (paths.size() > 0)) {
            Logger.info("LocalImageUtils", "scanAllDirAsync " + CollectionUtil.join(paths));
            LocalImageCacheManager cacheManager = LocalImageCacheManager.getInstance(context);
            cacheManager.startScan(paths, listener);
            ret = true;
        }
        return ret;
    }

    /**
     * Passes the paths on unchecked, even when the list is null or empty.
     */
    public static void refreshAllDirAsync(Context context, ImageScanListener listener) {
        ArrayList paths = ScanPathProvider.getScanPaths(context);
        LocalImageCacheManager cacheManager = LocalImageCacheManager.getInstance(context);
        cacheManager.startUpdateScan(paths, listener);
    }

    /**
     * A null or empty hash returns null without touching the manager.
     */
    public static Cursor queryBucketImages(Context context, String localBucketHash) {
        Cursor ret = null;
        if ((localBucketHash != null) && (localBucketHash.length() > 0)) {
            LocalImageCacheManager cacheManager = LocalImageCacheManager.getInstance(context);
            ret = cacheManager.queryImagesInDir(localBucketHash);
        }
        return ret;
    }

    public static Cursor queryImagesBySize(Context context, int pageSize, int minSize) {
        LocalImageCacheManager cacheManager = LocalImageCacheManager.getInstance(context);

        return cacheManager.queryImagePage(pageSize, minSize);
    }

    /**
     * Returns -1 for null or empty input. The comparison is strict, so ties keep the earliest
     * index, and if no time is above 0 the result is 0. For example, times [5, 9, 9] give 1.
     */
    public static int indexOfLatest(List<FileInfo> albums) {
        int index = -1;
        if ((albums != null) && (!albums.isEmpty())) {
            long modTime = 0L;
            index = 0;
            for (int i = 0; i < albums.size(); i++) {
                FileInfo info = (FileInfo) albums.get(i);
                if (modTime >= info.getLastModTime()) continue;
                modTime = info.getLastModTime();
                index = i;
            }
        }

        return index;
    }

    /**
     * Lowercasing makes "/DCIM" and "/dcim" share one id; the id is the decimal String.hashCode,
     * so "a" gives "97". A null path throws.
     */
    public static String hashDirPath(String path) {
        return String.valueOf(path.toLowerCase().hashCode());
    }
}
