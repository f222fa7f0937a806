/*
 * Handles one image request on a pool thread. It drops cancelled requests, reuses or creates the
 * DecodeKey cached for the RequestKey, and rejects paths that are not files. A valid holder
 * already in the memory cache is returned to the callback at once. Otherwise, when the loader
 * agrees, a decode task is submitted with a LoadTaskListener and its future is recorded in
 * pendingTasks under that DecodeKey. The listener then delivers the result.
 */
package com.tencent.component.cache.image;

import android.os.Process;

import com.tencent.component.cache.image.entry.BitmapHolder;
import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadFuture;
import com.tencent.component.thread.ThreadManager;
import com.tencent.component.thread.ThreadPriority;
import com.tencent.component.thread.ThreadTask;

import java.io.FileNotFoundException;

class LoadTask implements ThreadTask {
    final ImageCache loader;
    final RequestKey key;
    final LoadCallback callback;
    final ImageOptions options;
    final ThreadManager threadPool;
    final boolean highPriority;

    LoadTask(ImageCache loader, RequestKey key, LoadCallback callback, ImageOptions options, ThreadManager threadPool, boolean highPriority) {
        this.loader = loader;
        this.key = key;
        this.callback = callback;
        this.options = options;
        this.threadPool = threadPool;
        this.highPriority = highPriority;
    }

    @Override
    public Object run(ThreadContext ctx) {
        // Resets the pool thread to default priority before any work runs.
        ctx.setPriority(Process.THREAD_PRIORITY_DEFAULT);
        // 请求是否已经被取消
        if (!loader.isCallbackActive(key, callback)) return null;
        // 判断decode key是否已被缓存，没有则新建
        DecodeKey originDecodeKey = loader.keyCache.get(key);
        DecodeKey decodeKey = originDecodeKey != null ? originDecodeKey : loader.createDecodeKey(key.path, options);
        // 判断文件路径
        if (!ImageCache.isFile(key.path)) {
            // The failure is reported and delivered using the freshly built decode key, which is
            // never cached for a path that is not a file.
            FileNotFoundException error = new FileNotFoundException("file " + key.path + " doesn't exist or is not a file!");
            loader.reportError(error);
            loader.notifyFailure(decodeKey, callback, error);
            return null;
        }
        // 缓存decode key
        if (originDecodeKey == null) {
            // Stored only after the file check passes, so missing paths never enter keyCache.
            loader.keyCache.put(key, decodeKey);
        }
        // 检查是否已经有内存缓存
        BitmapHolder holder = loader.holderCache.get(decodeKey);
        if (ImageCache.isHolderValid(holder)) {
            loader.notifySuccess(decodeKey, callback, ImageCache.createResult(decodeKey, holder));
            return null;
        }
        // Checked again after the memory lookup so a request cancelled meanwhile does not start a
        // decode.
        if (!loader.isCallbackActive(key, callback)) return null;
        // 开始图片解码
        if (loader.shouldDecode(decodeKey, callback)) {
            // HIGH or LOW pool priority follows highPriority; the listener receives this task and
            // the key so it can reach the loader's caches.
            ThreadFuture future = this.threadPool.submit(loader.createDecodeTask(decodeKey), new LoadTaskListener(this, decodeKey), this.highPriority ? ThreadPriority.HIGH : ThreadPriority.LOW);
            // Guarded by the pendingTasks monitor, the same lock LoadTaskListener takes when it
            // removes the finished future.
            synchronized (loader.pendingTasks) {
                loader.pendingTasks.put(decodeKey, future);
            }
        }
        // Runs only on this path; the early returns above skip finishRequest.
        loader.finishRequest(key, callback);
        return null;
    }
}
