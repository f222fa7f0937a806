/*
 * Turns an image url into a drawable: a url starting with a slash, or one whose file is already in
 * the file cache, is decoded at once through the shared ImageCache, and any other url is first
 * downloaded into the file cache. Concurrent loads of one url share a single download, because the
 * pending map, guarded by its own monitor, holds one entry per url in flight, and later callers
 * only join its listener list. When the download ends, finish takes the entry out and each
 * listener gets its own decode of the file. cancel drops a listener and stops the download once
 * nobody is left.
 */
package com.tencent.component.cache.key;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tencent.component.cache.CacheManager;
import com.tencent.component.cache.file.FileCache;
import com.tencent.component.cache.image.ImageCache;
import com.tencent.component.cache.image.LoadCallback;
import com.tencent.component.network.NetworkManager;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.ImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Images by url: a remote image is downloaded once into the "image" file cache and then decoded
 * through the ImageCache; a local path goes to the ImageCache directly.
 */
public class ImageCacheManager {
    /**
     * Volatile so that the double-checked locking in getInstance never sees a half-built manager.
     */
    private static volatile ImageCacheManager instance;

    private final Context context;
    private final FileCache fileCache;
    private ImageDownloader downloader;
    /** Downloads in progress and who waits for them. */
    private final HashMap<CacheKey, Pending> pending = new HashMap<CacheKey, Pending>();

    /**
     * One download in flight, with its key, its load status and the listeners waiting for it; the
     * list is only changed while holding the pending lock.
     */
    private static final class Pending {
        final CacheKey key;
        final LoadStatus status = new LoadStatus();
        final List<ImageLoadListener> listeners = new ArrayList<ImageLoadListener>();

        Pending(CacheKey key) {
            this.key = key;
        }
    }

    private ImageCacheManager(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.fileCache = CacheManager.getFileCache(this.context, "image", 500, 200);
    }

    /**
     * Only the first caller's context is used; the contexts passed on later calls are ignored.
     */
    public static ImageCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageCacheManager.class) {
                if (instance == null) {
                    instance = new ImageCacheManager(context);
                }
            }
        }
        return instance;
    }

    public synchronized void setImageDownloader(ImageDownloader downloader) {
        this.downloader = downloader;
    }

    /**
     * Lazily falls back to NetworkManager's shared downloader; a downloader set later only affects
     * downloads started after that.
     */
    private synchronized ImageDownloader downloader() {
        if (downloader == null) {
            downloader = NetworkManager.getImageDownloader(context);
        }
        return downloader;
    }

    /**
     * Files are named by the url's hash code, e.g. "abc" has hash code 96354, so its file key is
     * "96354".
     */
    private static String fileKey(String url) {
        return String.valueOf(url.hashCode());
    }

    /**
     * The downloaded file of url, or null when it has not been downloaded.
     */
    public File getCacheFile(String url) {
        return url == null ? null : fileCache.getFile(fileKey(url));
    }

    /**
     * Returns the drawable at once when it is in memory; otherwise null, and the listener hears the
     * rest.
     */
    public Drawable loadImage(final String url, final ImageLoadListener listener) {
        // The listener hears nothing for a null or empty url.
        if (url == null || url.length() == 0) {
            return null;
        }
        final ImageRequest request = new ImageRequest(url);
        // A leading slash marks a local path; here, and for a cached file, onImageStarted is never
        // called.
        if (url.startsWith("/")) {
            return ImageCache.getInstance(context).load(url, callback(url, listener, request), null);
        }
        File file = getCacheFile(url);
        if (file != null) {
            return ImageCache.getInstance(context).load(file.getAbsolutePath(), callback(url, listener, request), null);
        }
        // Lookups with a fresh key depend on CacheKey comparing equal for the same url; filePath
        // and downloadTask are filled in later.
        final CacheKey key = new CacheKey(url, null, null, null);
        synchronized (pending) {
            Pending waiting = pending.get(key);
            // Joins the running download; a joining listener gets no onImageStarted of its own.
            if (waiting != null) {
                if (listener != null) waiting.listeners.add(listener);
                return null;
            }
            waiting = new Pending(key);
            if (listener != null) waiting.listeners.add(listener);
            pending.put(key, waiting);
            waiting.status.resume();
            // Set under the lock and before the download starts, so the success callback can read
            // it.
            key.filePath = fileCache.getPath(fileKey(url));
        }
        if (listener != null) {
            listener.onImageStarted(url, request);
        }
        key.downloadTask = downloader().download(url, key.filePath, new ImageDownloader.DownloadListener() {
            @Override
            public void onDownloadSucceed(String u, DownloadResult result) {
                // Registered before decoding so that later calls find the file through
                // getCacheFile instead of downloading it again.
                fileCache.addFile(fileKey(url));
                for (ImageLoadListener l : finish(key, null)) {
                    Drawable drawable = ImageCache.getInstance(context).load(key.filePath, callback(url, l, request), null);
                    // A drawable returned at once is delivered here; otherwise the callback from
                    // callback() delivers it later.
                    if (drawable != null) {
                        l.onImageLoaded(url, drawable, request);
                    }
                }
            }

            @Override
            public void onDownloadFailed(String u, DownloadResult result) {
                // The failure is recorded on the status, but listeners are told only the url.
                for (ImageLoadListener l : finish(key, result.getStatus().getFailException())) {
                    l.onImageFailed(url, request);
                }
            }

            @Override
            public void onDownloadProgress(String u, long total, float progress) {
                // Works on a copy, so listeners run outside the lock and can call cancel.
                for (ImageLoadListener l : listeners(key)) {
                    l.onImageProgress(url, progress, request);
                }
            }
        });
        return null;
    }

    /**
     * The listener hears nothing more of url; a download nobody waits for any more is cancelled.
     */
    public void cancel(String url, ImageLoadListener listener) {
        if (url == null) {
            return;
        }
        Pending waiting;
        synchronized (pending) {
            waiting = pending.get(new CacheKey(url, null, null, null));
            if (waiting == null) {
                return;
            }
            // An entry with no listeners, e.g. one started with a null listener, is cancelled by
            // any cancel call for its url.
            waiting.listeners.remove(listener);
            if (!waiting.listeners.isEmpty()) {
                return;
            }
            // Removed under the lock, so a download finishing afterwards finds no entry and
            // notifies no one.
            waiting.status.pause();
            pending.remove(waiting.key);
        }
        if (waiting.key.downloadTask != null) {
            waiting.key.downloadTask.cancel();
        }
    }

    private List<ImageLoadListener> listeners(CacheKey key) {
        synchronized (pending) {
            Pending waiting = pending.get(key);
            return waiting == null ? new ArrayList<ImageLoadListener>() : new ArrayList<ImageLoadListener>(waiting.listeners);
        }
    }

    /**
     * Returns the entry's own list, which no other method reaches once the entry is out of the
     * map.
     */
    private List<ImageLoadListener> finish(CacheKey key, Throwable error) {
        synchronized (pending) {
            Pending waiting = pending.remove(key);
            if (waiting == null) {
                return new ArrayList<ImageLoadListener>();
            }
            if (error != null) waiting.status.fail(error);
            return waiting.listeners;
        }
    }

    /**
     * With a null listener, results are dropped; the error is never passed on.
     */
    private static LoadCallback callback(final String url, final ImageLoadListener listener, final ImageRequest request) {
        return new LoadCallback() {
            @Override
            public void onImageLoaded(String path, Drawable drawable) {
                if (listener != null) listener.onImageLoaded(url, drawable, request);
            }

            @Override
            public void onImageFailed(String path, Throwable error) {
                if (listener != null) listener.onImageFailed(url, request);
            }
        };
    }
}
