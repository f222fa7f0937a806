package com.tencent.component.cache.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.tencent.component.cache.image.entry.BitmapEntry;
import com.tencent.component.cache.image.entry.BitmapHolder;
import com.tencent.component.cache.image.entry.GifEntry;
import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadFuture;
import com.tencent.component.thread.ThreadManager;
import com.tencent.component.thread.ThreadTask;
import com.tencent.component.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's cache of decoded local images. A file is decoded with the largest power-of-two sample
 * size that keeps it at least as large as the requested width and height, and the result is kept
 * in memory (least recently used first out, within a byte budget), so a second request for the
 * same file and size is answered from memory. Requests for the same decode share one decode.
 * load(path, options) decodes on the caller's thread; load(path, callback, options) on the image
 * pool, answering through the callback.
 */
public class ImageCache {
    private static final String TAG = "ImageCache";
    private static final int DEFAULT_BUDGET = 4 * 1024 * 1024;
    private static volatile ImageCache instance;

    final Context context;
    /** Request to decode key; both are cached so equal requests skip the file-header read. */
    final KeyCache keyCache = new KeyCache();
    final HolderCache holderCache = new HolderCache(DEFAULT_BUDGET);
    /** Decodes in progress. */
    final HashMap<DecodeKey, ThreadFuture> pendingTasks = new HashMap<DecodeKey, ThreadFuture>();
    /** Callbacks of requests not yet handed to a decode. */
    private final HashMap<RequestKey, List<LoadCallback>> activeRequests = new HashMap<RequestKey, List<LoadCallback>>();
    /** Callbacks waiting for a decode. */
    private final HashMap<DecodeKey, List<LoadCallback>> waitingCallbacks = new HashMap<DecodeKey, List<LoadCallback>>();
    private final ThreadManager threadPool = new ThreadManager("ImageCache-ThreadPool", 2);

    private ImageCache(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ImageCache getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageCache.class) {
                if (instance == null) {
                    instance = new ImageCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * Sizes the memory cache for the device: an eighth of the app's memory class.
     */
    public void prepare() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memClass = am == null ? 0 : am.getMemoryClass();
        if (memClass > 0) {
            holderCache.setMaxBytes(memClass * 1024 * 1024 / 8);
        }
    }

    // ---- synchronous use

    /**
     * The image at path decoded for options (null: full size), from memory when it is there; null
     * when the file cannot be decoded.
     */
    public Drawable load(String path, ImageOptions options) {
        if (!isFile(path)) {
            return null;
        }
        RequestKey key = new RequestKey(path, options);
        DecodeKey decodeKey = decodeKeyFor(key, options);
        BitmapHolder holder = holderCache.get(decodeKey);
        if (isHolderValid(holder)) {
            return createResult(decodeKey, holder);
        }
        LoadResult result = decode(decodeKey, null);
        reportError(result.getError());
        holder = createHolder(result.getResult(), decodeKey);
        if (!isHolderValid(holder)) {
            return null;
        }
        if (key.cacheInMemory) {
            holderCache.put(decodeKey, holder);
        }
        releaseHolder(holder);
        return createResult(decodeKey, holder);
    }

    public Drawable loadDrawable(String path, ImageOptions options) {
        return load(path, options);
    }

    public Drawable get(String path, ImageOptions options) {
        return load(path, options);
    }

    /**
     * The image from memory only; null when it has not been decoded for these options.
     */
    public Drawable getCachedDrawable(String path, ImageOptions options) {
        if (path == null || path.length() == 0) {
            return null;
        }
        DecodeKey decodeKey = keyCache.get(new RequestKey(path, options));
        BitmapHolder holder = decodeKey == null ? null : holderCache.get(decodeKey);
        return isHolderValid(holder) ? createResult(decodeKey, holder) : null;
    }

    // ---- asynchronous use

    /**
     * Returns the drawable at once when it is in memory. Otherwise returns null and decodes on the
     * image pool; the callback then gets the drawable or the error.
     */
    public Drawable load(String path, LoadCallback callback, ImageOptions options) {
        Drawable cached = getCachedDrawable(path, options);
        if (cached != null || callback == null) {
            return cached;
        }
        RequestKey key = new RequestKey(path, options);
        synchronized (activeRequests) {
            List<LoadCallback> list = activeRequests.get(key);
            if (list == null) {
                list = new ArrayList<LoadCallback>();
                activeRequests.put(key, list);
            }
            list.add(callback);
        }
        threadPool.submit(new LoadTask(this, key, callback, options, threadPool, true));
        return null;
    }

    /**
     * The callback hears nothing more of that request; a decode nobody waits for any more is
     * cancelled.
     */
    public void cancel(String path, LoadCallback callback, ImageOptions options) {
        RequestKey key = new RequestKey(path, options);
        finishRequest(key, callback);
        DecodeKey decodeKey = keyCache.get(key);
        if (decodeKey != null) {
            takeCallbacks(decodeKey, callback);
            ThreadFuture future;
            synchronized (pendingTasks) {
                synchronized (waitingCallbacks) {
                    future = waitingCallbacks.containsKey(decodeKey) ? null : pendingTasks.get(decodeKey);
                }
            }
            if (future != null) {
                future.cancel();
            }
        }
    }

    // ---- memory

    /**
     * Drops every entry of the file at path, e.g. after the file changed.
     */
    public void remove(String path) {
        if (path == null) {
            return;
        }
        keyCache.removePath(path);
        holderCache.removePath(path);
    }

    public void clear() {
        keyCache.clear();
        holderCache.clear();
    }

    public void clearMemory() {
        holderCache.clear();
    }

    /**
     * Halves the memory in use, dropping the least recently used images.
     */
    public void trim() {
        holderCache.trimTo(holderCache.bytes() / 2);
    }

    // ---- the steps LoadTask and LoadTaskListener take

    boolean isCallbackActive(RequestKey key, LoadCallback callback) {
        synchronized (activeRequests) {
            List<LoadCallback> list = activeRequests.get(key);
            return list != null && list.contains(callback);
        }
    }

    /**
     * The request no longer waits as a request: it has been answered, handed to a decode or
     * cancelled.
     */
    void finishRequest(RequestKey key, LoadCallback callback) {
        synchronized (activeRequests) {
            List<LoadCallback> list = activeRequests.get(key);
            if (list != null) {
                list.remove(callback);
                if (list.isEmpty()) activeRequests.remove(key);
            }
        }
    }

    private DecodeKey decodeKeyFor(RequestKey key, ImageOptions options) {
        DecodeKey decodeKey = keyCache.get(key);
        if (decodeKey == null) {
            decodeKey = createDecodeKey(key.path, options);
            keyCache.put(key, decodeKey);
        }
        return decodeKey;
    }

    DecodeKey createDecodeKey(String path, ImageOptions options) {
        int width = options != null ? options.width : -1;
        int height = options != null ? options.height : -1;
        int sampleSize = 1;
        if (width > 0 || height > 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            sampleSize = computeSampleSize(bounds.outWidth, bounds.outHeight, width, height);
        }
        Bitmap.Config config = options != null ? options.config : ImageOptions.DEFAULT_CONFIG;
        ImageProcessor processor = options != null ? options.processor : ImageOptions.DEFAULT_PROCESSOR;
        DecodeKey decodeKey = new DecodeKey(path, sampleSize, false, false, config, processor);
        decodeKey.applyOptions(options);
        return decodeKey;
    }

    /**
     * The largest power of two that keeps the image at least width by height (a side that is not
     * positive does not count). E.g. 400x300 for 100x100 gives 2 (200x150).
     */
    static int computeSampleSize(int imageWidth, int imageHeight, int width, int height) {
        int sample = 1;
        if (imageWidth <= 0 || imageHeight <= 0) {
            return sample;
        }
        while ((width <= 0 || imageWidth / (sample * 2) >= width) && (height <= 0 || imageHeight / (sample * 2) >= height)) {
            sample *= 2;
        }
        return sample;
    }

    static boolean isFile(String path) {
        return path != null && path.length() > 0 && new File(path).isFile();
    }

    static boolean isHolderValid(BitmapHolder holder) {
        return holder != null && !holder.isRecycled();
    }

    static Drawable createResult(DecodeKey key, BitmapHolder holder) {
        return holder.createDrawable(key);
    }

    void reportError(Throwable error) {
        if (error != null) {
            LogUtil.w(TAG, "decode failed", error);
        }
    }

    /**
     * Registers the callback as waiting for the decode; true when no decode of it is running yet.
     */
    boolean shouldDecode(DecodeKey key, LoadCallback callback) {
        synchronized (pendingTasks) {
            synchronized (waitingCallbacks) {
                List<LoadCallback> list = waitingCallbacks.get(key);
                if (list == null) {
                    list = new ArrayList<LoadCallback>();
                    waitingCallbacks.put(key, list);
                }
                list.add(callback);
            }
            return !pendingTasks.containsKey(key);
        }
    }

    /**
     * Removes and returns the callbacks waiting for the decode: all of them, or only the one given.
     */
    Collection<LoadCallback> takeCallbacks(DecodeKey key, LoadCallback only) {
        synchronized (waitingCallbacks) {
            List<LoadCallback> list = waitingCallbacks.get(key);
            if (list == null) {
                return new ArrayList<LoadCallback>();
            }
            if (only == null) {
                waitingCallbacks.remove(key);
                return list;
            }
            List<LoadCallback> taken = new ArrayList<LoadCallback>();
            if (list.remove(only)) taken.add(only);
            if (list.isEmpty()) waitingCallbacks.remove(key);
            return taken;
        }
    }

    ThreadTask createDecodeTask(final DecodeKey key) {
        return new ThreadTask() {
            @Override
            public Object run(ThreadContext context) {
                return decode(key, context);
            }
        };
    }

    /**
     * GIFs become a GifEntry that decodes its frames while shown; other files a BitmapEntry.
     */
    LoadResult decode(DecodeKey key, ThreadContext context) {
        LoadResult result = new LoadResult();
        try {
            if (isGif(key.path)) {
                result.setResult(new GifEntry(key.path, key.sampleSize));
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = key.sampleSize;
                options.inPreferredConfig = key.config;
                options.inMutable = key.mutable;
                options.inDither = key.dither;
                Bitmap bitmap = BitmapDecoder.decode(context, key.path, options);
                if (bitmap != null) {
                    result.setResult(new BitmapEntry(bitmap));
                } else if (context == null || !context.isCancelled()) {
                    result.setError(new IOException("cannot decode " + key.path));
                }
            }
        } catch (Throwable t) {
            result.setError(t);
        }
        return result;
    }

    private static boolean isGif(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] head = new byte[3];
            return in.read(head) == 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F';
        } catch (IOException e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing more to do
                }
            }
        }
    }

    /**
     * Applies the key's processor to a still bitmap.
     */
    BitmapHolder createHolder(BitmapHolder result, DecodeKey key) {
        if (key.processor != null && result instanceof BitmapEntry) {
            Bitmap processed = key.processor.process(((BitmapEntry) result).getBitmap());
            return processed == null ? null : new BitmapEntry(processed);
        }
        return result;
    }

    /**
     * Hands the holder to the tracker that recycles its bitmap once it is unreachable.
     */
    void releaseHolder(BitmapHolder holder) {
        TrackerManager.getInstance(context).track(holder);
    }

    void notifySuccess(DecodeKey key, LoadCallback callback, Drawable drawable) {
        finishRequests(key.path, callback);
        callback.onImageLoaded(key.path, drawable);
    }

    void notifyFailure(DecodeKey key, LoadCallback callback, Throwable error) {
        finishRequests(key.path, callback);
        callback.onImageFailed(key.path, error);
    }

    /**
     * Each callback gets its own drawable of the decoded image.
     */
    void notifySuccesses(DecodeKey key, Collection<LoadCallback> callbacks, Drawable drawable) {
        for (LoadCallback callback : callbacks) {
            callback.onImageLoaded(key.path, drawable);
            BitmapHolder holder = holderCache.get(key);
            if (isHolderValid(holder)) {
                drawable = createResult(key, holder);
            }
        }
    }

    void notifyFailures(DecodeKey key, Collection<LoadCallback> callbacks, Throwable error) {
        for (LoadCallback callback : callbacks) {
            callback.onImageFailed(key.path, error);
        }
    }

    private void finishRequests(String path, LoadCallback callback) {
        synchronized (activeRequests) {
            Iterator<Map.Entry<RequestKey, List<LoadCallback>>> it = activeRequests.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<RequestKey, List<LoadCallback>> entry = it.next();
                if (entry.getKey().path.equals(path)) {
                    entry.getValue().remove(callback);
                    if (entry.getValue().isEmpty()) it.remove();
                }
            }
        }
    }

    /** Request keys to decode keys, the most recent 256. */
    static final class KeyCache {
        private final LinkedHashMap<RequestKey, DecodeKey> map = new LinkedHashMap<RequestKey, DecodeKey>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<RequestKey, DecodeKey> eldest) {
                return size() > 256;
            }
        };

        synchronized DecodeKey get(RequestKey key) {
            return map.get(key);
        }

        synchronized void put(RequestKey key, DecodeKey value) {
            map.put(key, value);
        }

        synchronized void removePath(String path) {
            Iterator<RequestKey> it = map.keySet().iterator();
            while (it.hasNext()) {
                if (it.next().path.equals(path)) it.remove();
            }
        }

        synchronized void clear() {
            map.clear();
        }
    }

    /** Decoded images by decode key, least recently used first out when over the byte budget. */
    static final class HolderCache {
        private final LinkedHashMap<DecodeKey, BitmapHolder> map = new LinkedHashMap<DecodeKey, BitmapHolder>(16, 0.75f, true);
        /** Sizes as they were when put, so a holder recycled meanwhile still comes off in full. */
        private final HashMap<DecodeKey, Integer> sizes = new HashMap<DecodeKey, Integer>();
        private int maxBytes;
        private int bytes;

        HolderCache(int maxBytes) {
            this.maxBytes = maxBytes;
        }

        synchronized BitmapHolder get(DecodeKey key) {
            return map.get(key);
        }

        synchronized void put(DecodeKey key, BitmapHolder holder) {
            map.put(key, holder);
            Integer old = sizes.put(key, holder.getByteSize());
            bytes += holder.getByteSize() - (old == null ? 0 : old);
            trimTo(maxBytes);
        }

        synchronized int bytes() {
            return bytes;
        }

        synchronized void setMaxBytes(int maxBytes) {
            this.maxBytes = maxBytes;
            trimTo(maxBytes);
        }

        synchronized void trimTo(int size) {
            Iterator<DecodeKey> it = map.keySet().iterator();
            while (bytes > size && it.hasNext()) {
                bytes -= sizes.remove(it.next());
                it.remove();
            }
        }

        synchronized void removePath(String path) {
            Iterator<Map.Entry<DecodeKey, BitmapHolder>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<DecodeKey, BitmapHolder> entry = it.next();
                if (entry.getKey().path.equals(path)) {
                    bytes -= sizes.remove(entry.getKey());
                    it.remove();
                }
            }
        }

        synchronized void clear() {
            map.clear();
            sizes.clear();
            bytes = 0;
        }
    }
}
