/*
 * Runs each download on the shared download pool. The private loop makes up to the strategy's
 * number of tries through StrategySelector and streams each 200 response into a .tmp file beside
 * the target. Only a complete file is renamed over the target. Every try is reported to
 * DownloadGlobalStrategy, which picks the way of connecting for later tries. Cancellation is
 * checked through the task's volatile flag between tries and between buffers.
 */
package com.tencent.component.network.downloader;

import android.content.Context;

import com.tencent.component.network.downloader.impl.DownloadThreadPool;
import com.tencent.component.network.downloader.strategy.DownloadAttempt;
import com.tencent.component.network.downloader.strategy.DownloadGlobalStrategy;
import com.tencent.component.network.downloader.strategy.DownloadStrategy;
import com.tencent.component.network.downloader.strategy.StrategySelector;
import com.tencent.component.thread.Priority;
import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadTask;
import com.tencent.component.utils.FileUtils;
import com.tencent.component.utils.LogUtil;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads urls into files on the download pool, with the tries and ways of connecting that the
 * download strategies choose. The file appears under its path only once complete.
 */
public class ImageDownloader {

    public interface DownloadListener {
        void onDownloadSucceed(String url, DownloadResult result);

        void onDownloadFailed(String url, DownloadResult result);

        /** total is the expected size in bytes (-1 unknown), progress the fraction done. */
        void onDownloadProgress(String url, long total, float progress);
    }

    private static final String TAG = "ImageDownloader";
    private final Context context;

    public ImageDownloader(Context context) {
        this.context = context;
    }

    /**
     * Returns at once. The listener is called later on a pool thread, and not at all if the task
     * was cancelled before the result was ready.
     */
    public DownloadTask download(final String url, final String path, final DownloadListener listener) {
        final DownloadTask task = new DownloadTask(url, path);
        // The future is kept on the task so DownloadTask.cancel can also cancel the pooled work.
        task.future = DownloadThreadPool.getInstance().submit(new ThreadTask() {
            @Override
            public Object run(ThreadContext threadContext) {
                DownloadResult result = download(task, listener);
                if (listener != null && !task.isCancelled()) {
                    if (result.getStatus().isSucceed()) {
                        listener.onDownloadSucceed(url, result);
                    } else {
                        listener.onDownloadFailed(url, result);
                    }
                }
                return result;
            }
        }, null, Priority.NORMAL);
        return task;
    }

    private DownloadResult download(DownloadTask task, DownloadListener listener) {
        DownloadResult result = new DownloadResult(task.url);
        DownloadStrategy strategy = StrategySelector.getStrategy(task.url);
        File target = new File(task.path);
        File temp = new File(task.path + ".tmp");
        // With three tries, retry runs 0, 1 and 2. A cancel stops further tries but does not stop
        // the try already running.
        for (int retry = 0; retry < strategy.getRetryCount() && !task.isCancelled(); retry++) {
            DownloadRecord record = new DownloadRecord();
            record.url = task.url;
            record.retryTimes = retry;
            record.startTime = System.currentTimeMillis();
            // Each try gets a fresh record, so the result keeps only the last try's record.
            result.setRecord(record);
            // No preparer and no previous request are passed. When the try throws, the attempt has
            // no response and execute has already marked the status failed.
            DownloadAttempt attempt = StrategySelector.execute(task.url, strategy, retry, null, null, result, record);
            boolean succeed = false;
            try {
                if (attempt.response != null) {
                    int status = attempt.response.getStatusLine().getStatusCode();
                    result.getStatus().httpStatus = record.httpStatus = status;
                    HttpEntity entity = attempt.response.getEntity();
                    if (status == HttpStatus.SC_OK && entity != null) {
                        record.contentLength = entity.getContentLength();
                        // The rename runs only after a complete save, so a partial file never
                        // lands under the target path.
                        succeed = save(task, entity.getContent(), temp, record, listener) && rename(temp, target);
                        // A cancelled try gets no failure of its own, since the listener will not
                        // hear of it anyway.
                        if (!succeed && !task.isCancelled()) {
                            result.getStatus().setFailed(new IOException("incomplete download of " + task.url));
                        }
                    } else {
                        result.getStatus().setFailed(new IOException("http status " + status + " for " + task.url));
                    }
                }
            } catch (IOException e) {
                result.getStatus().setFailed(e);
            } finally {
                // Released in finally so the connection goes back to the pool whatever happened
                // while reading.
                if (attempt.request != null) {
                    attempt.request.releaseConnection();
                }
                record.endTime = System.currentTimeMillis();
                record.duration = record.endTime - record.startTime;
                record.exception = result.getStatus().getFailException();
            }
            // Every try is reported, failed ones included, so a way that failed is forgotten for
            // the host.
            DownloadGlobalStrategy.getInstance(context).report(context, task.url, attempt.strategy, succeed);
            // setSucceed also clears any failure that an earlier try left.
            if (succeed) {
                result.getStatus().setSucceed();
                result.setPath(task.path);
                break;
            }
            LogUtil.w(TAG, "try " + retry + " of " + task.url + " via " + attempt.strategy + " failed", result.getStatus().getFailException());
        }
        // Deleted on every exit. After a success the rename has already moved the file, so this
        // only removes what failed or cancelled tries left.
        FileUtils.delete(temp);
        return result;
    }

    /**
     * Creates the temp file's folder first, then streams into it and returns whether all expected
     * bytes arrived. Both streams are closed on every exit, cancellation included.
     */
    private boolean save(DownloadTask task, InputStream in, File temp, DownloadRecord record, DownloadListener listener) throws IOException {
        File parent = temp.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        OutputStream out = new FileOutputStream(temp);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                if (task.isCancelled()) {
                    return false;
                }
                out.write(buffer, 0, count);
                record.downloadedSize += count;
                // Progress is reported only when the length is known. For example, 4096 of 8192
                // bytes gives 0.5.
                if (listener != null && record.contentLength > 0) {
                    listener.onDownloadProgress(task.url, record.contentLength, record.downloadedSize / (float) record.contentLength);
                }
            }
        } finally {
            out.close();
            in.close();
        }
        // An unknown length (-1) counts as complete. Otherwise, for example, 800 of 1000 bytes
        // returns false.
        return record.contentLength < 0 || record.downloadedSize == record.contentLength;
    }

    private static boolean rename(File temp, File target) {
        // An existing target is deleted first. The result is false when that delete or the rename
        // fails, which leaves temp for the caller to delete.
        return (!target.exists() || target.delete()) && temp.renameTo(target);
    }
}
