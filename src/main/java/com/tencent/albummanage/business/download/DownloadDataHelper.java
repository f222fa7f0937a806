package com.tencent.albummanage.business.download;

import android.text.TextUtils;

import com.tencent.albummanage.model.DownloadProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.FileHashUtil;
import com.tencent.albummanage.util.Logger;

import java.io.File;
import java.util.List;

/**
 * The download table (DownloadProvider) as DownloadManager uses it, and the count of the running
 * batch.
 */
public class DownloadDataHelper {
    private static final String TAG = "DownloadDataHelper";
    private static DownloadDataHelper sInstance;

    private int succeeded = 0;
    private int failed = 0;

    /** Whether a photo is on the device already, and where the download goes. */
    public static class CheckResult {
        private final boolean exist;
        private final String localUri;

        CheckResult(boolean exist, String localUri) {
            this.exist = exist;
            this.localUri = localUri;
        }

        public boolean isExist() {
            return exist;
        }

        public String getLocalUri() {
            return localUri;
        }
    }

    public static synchronized DownloadDataHelper getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadDataHelper();
        }
        return sInstance;
    }

    public void createDownloadTask(String url, String md5, long uploadTime) {
        DownloadProvider.getInstance().addDownload(url, md5, uploadTime);
    }

    /**
     * The photo is there when a photo of the download folder has its md5, or the file it would be
     * downloaded to exists with that md5.
     */
    public CheckResult checkPhotoExist(String url, String md5, List photosInDownloadDir) {
        String localUri = DownloadManager.getInstance().getLocalPath(url);
        if (!TextUtils.isEmpty(md5)) {
            for (Object o : photosInDownloadDir) {
                if (md5.equals(((Photo) o).getMd5())) {
                    return new CheckResult(true, ((Photo) o).getUri());
                }
            }
            File file = new File(localUri);
            if (file.isFile() && md5.equals(FileHashUtil.getMd5(file))) {
                return new CheckResult(true, localUri);
            }
        }
        return new CheckResult(false, localUri);
    }

    public List getAllDownloadUrls() {
        return DownloadProvider.getInstance().getDownloads();
    }

    public void removeDownloadTask(String url) {
        DownloadProvider.getInstance().removeDownload(url);
    }

    public void removeAllDownloadTask() {
        DownloadProvider.getInstance().clearDownloads();
        succeeded = 0;
        failed = 0;
    }

    /** One photo of a batch of batchSize arrived. */
    public synchronized void updateDownloadState(String url, int batchSize) {
        succeeded++;
        batchDone(batchSize);
    }

    /** One photo of a batch of batchSize failed. */
    public synchronized void updateDownloadState(int batchSize, boolean isError) {
        if (isError) {
            failed++;
        }
        batchDone(batchSize);
    }

    private void batchDone(int batchSize) {
        Logger.info(TAG, "batch of " + batchSize + ": " + succeeded + " downloaded, " + failed + " failed");
        if (succeeded + failed >= batchSize) {
            succeeded = 0;
            failed = 0;
        }
    }
}
