/*
 * Runs a local HTTP server that a video player on the device can fetch from. A request to
 * /request_video with the query "source=<url or path>" is answered from a completed cache file
 * when there is one. Otherwise the remote URL is fetched through a download strategy with retries,
 * and the body is streamed back together with a ResponseHandler that holds an output stream onto a
 * temp cache file. prepareRequest adds a resume Range header and forwards the player's headers
 * onto an outgoing request. The downloadingUrls list, guarded by lock, marks only the first
 * concurrent non-HEAD request for a URL as the caching one. After each attempt the record is
 * reported, and a completed file whose size differs from the expected total is deleted.
 */
package com.tencent.component.network.mediaserver.http;

import android.os.StatFs;
import android.text.TextUtils;

import com.app.global.GlobalContext;
import com.syteria.global.util.log.LogUtil;
import com.tencent.component.cache.file.FileCache;
import com.tencent.component.network.NetworkManager;
import com.tencent.component.network.common.NetworkMonitor;
import com.tencent.component.network.downloader.DownloadRecord;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.strategy.DownloadAttempt;
import com.tencent.component.network.downloader.strategy.DownloadGlobalStrategy;
import com.tencent.component.network.downloader.strategy.DownloadStrategy;
import com.tencent.component.network.downloader.strategy.StrategySelector;
import com.tencent.component.network.mediaserver.MediaCacheManager;
import com.tencent.component.network.mediaserver.MediaManager;
import com.tencent.component.utils.FileUtils;
import com.tencent.component.utils.NetworkState;
import com.tencent.component.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.protocol.HttpContext;

public class MediaHttpServer
        extends NanoHTTPD {
    /**
     * Optional hook. When set, it receives the shared DownloadResult in serve's per-attempt
     * finally block, so it fires once for each attempt that produced a DownloadAttempt, whether
     * that attempt failed or not.
     */
    public DownloadCallback listener = null;

    private final boolean enableCache;

    private final File cacheDir;

    /**
     * Every response built here, from the cache or from the network, is typed through the "mp4"
     * key, so it is labelled video/mp4.
     */
    private static final Map<String, String> mimeTypes = new HashMap<String, String>() {
        {
            put("mp4", "video/mp4");
        }
    };

    /**
     * Adds 0 to 9999 to recordId, so two requests for the same URL are unlikely to share a record
     * id.
     */
    private Random random = new Random();
    /**
     * URLs whose caching download is in progress. serve adds an entry for each non-HEAD request,
     * and only the request that got shouldCache removes it.
     */
    private List downloadingUrls = new ArrayList();
    /**
     * Guards downloadingUrls. serve holds it across isDownloading and addDownloading so that the
     * check and the add happen as one step; intrinsic locks are reentrant, so the nested
     * synchronized blocks do not deadlock.
     */
    private Object lock = new Object();

    public MediaHttpServer(String host, int port, File cacheDir, boolean enableCache) {
        super(host, port);
        this.cacheDir = cacheDir;
        this.enableCache = enableCache;
    }

    /**
     * Linear scan using equals. A null url is never registered and yields false.
     */
    private boolean isDownloading(String url) {
        if (url != null) {
            synchronized (this.lock) {
                Iterator iterator = this.downloadingUrls.iterator();

                while (iterator.hasNext()) {
                    String downloading = (String) iterator.next();
                    if (url.equals(downloading)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Skips duplicates, so a single removeDownloading call clears the URL.
     */
    private void addDownloading(String url) {
        if (url != null) {
            synchronized (this.lock) {
                if (!this.downloadingUrls.contains(url)) {
                    this.downloadingUrls.add(url);
                }
            }
        }
    }

    /**
     * A null url is ignored. Removal goes by equals, like the check in isDownloading.
     */
    final void removeDownloading(String url) {
        if (url != null) {
            synchronized (this.lock) {
                if (this.downloadingUrls.contains(url)) {
                    this.downloadingUrls.remove(url);
                }
            }
        }
    }

    @Override
    public Response serve(String uri, Method method, Map<String, String> headers, Map<String, String> parms, Map<String, String> files, HttpSession session) {
        LogUtil.info("MediaHttpServer", method + " " + uri + " thread:" + Thread.currentThread().getId());
        if (!"/request_video".equalsIgnoreCase(uri)) {
            return null;
        }
        String url = extractSource(parms.get("NanoHttpd.QUERY_STRING"));
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("/")) {
            // the source is already a local file: only a file of the completed media cache is served
            if (!isCompletedCacheFile(url)) {
                return null;
            }
            LogUtil.debug("MediaHttpServer",
                    "\u8bf7\u6c42\u7684\u4e3a\u672c\u5730\u7f13\u5b58\u6587\u4ef6\uff1a" + url + " thread:"
                    + Thread.currentThread().getId());
            // createFileResponse returns null for a missing or unreadable file, so the session is
            // marked successful only when a stream was actually opened.
            Response response = createFileResponse(url);
            if (session != null && response != null) {
                response.setSessionResult(session.sessionId, true);
            }
            return response;
        }
        LogUtil.debug("MediaHttpServer",
                "request orig_url: " + url + " thread:" + Thread.currentThread().getId());
        // A remote URL whose download already finished is served straight from disk, with no
        // network attempt.
        String completedPath = MediaCacheManager.getInstance().getCompletedPath(url);
        if (!TextUtils.isEmpty(completedPath)) {
            LogUtil.debug("MediaHttpServer",
                    "\u5df2\u6709\u672c\u5730\u7f13\u5b58\u6587\u4ef6\uff1a" + completedPath + " thread:"
                    + Thread.currentThread().getId());
            Response response = createFileResponse(completedPath);
            if (session != null && response != null) {
                response.setSessionResult(session.sessionId, true);
            }
            return response;
        }

        // Built once, before the retry loop, so each attempt refills the same object that is
        // finally returned.
        Response response = new Response(Response.Status.OK, mimeTypes.get("mp4"));
        response.session = session;
        HttpGet request = null;
        // The strategy fixes how many attempts are made. With a retry count of 0 the loop body
        // never runs, and the response is returned with no data.
        DownloadStrategy strategy = StrategySelector.getStrategy(url);
        int retryCount = strategy.getRetryCount();
        int retry = 0;
        DownloadResult result = new DownloadResult(url);
        boolean shouldCache;
        // The first GET for a URL gets shouldCache true and registers it. A second GET running at
        // the same time finds it registered and gets false. HEAD requests neither cache nor
        // register.
        synchronized (this.lock) {
            shouldCache = !isDownloading(url) && method != Method.HEAD;
            if (method != Method.HEAD) {
                addDownloading(url);
            }
        }
        response.shouldCache = shouldCache;
        long startTime = System.currentTimeMillis();
        // Computed once, so every retry record of this request carries the same id.
        int recordId = url.hashCode() + response.hashCode() * 31 + random.nextInt(10000);
        try {
            // try the download until the strategy's retries are used up or the response is finished
            while (retry < retryCount && !response.finished) {
                LogUtil.info("MediaHttpServer",
                        "begin to download:" + url + " retryTimes:" + retry + " apn="
                        + NetworkManager.getApn() + " thread:" + Thread.currentThread().getId());
                DownloadRecord record = new DownloadRecord();
                result.setRecord(record);
                record.id = recordId;
                record.url = url;
                record.startTime = System.currentTimeMillis();
                record.retryTimes = retry;
                // Reset on each attempt so that a failed attempt's length does not carry into the
                // next one.
                response.contentLength = 0L;
                long attemptStartTime = System.currentTimeMillis();
                // request is the HttpGet left by the previous attempt (null on the first), and
                // retry tells the strategy which attempt this is.
                DownloadAttempt attempt = StrategySelector.execute(url, strategy, retry,
                        new HeaderInjector(this, headers, shouldCache), request, result, record);
                // Incremented before any check, so an attempt that returns null still uses up one
                // retry.
                retry++;
                if (attempt == null) {
                    continue;
                }
                HttpResponse httpResponse = null;
                try {
                    if (attempt != null) {
                        httpResponse = attempt.response;
                        request = attempt.request;
                        if (attempt.context != null) {
                            record.remoteAddress = getSocketAddress(attempt.context, true);
                            record.localAddress = getSocketAddress(attempt.context, false);
                        }
                        record.exception = attempt.exception;
                    }
                    // No HTTP response came back. Cleanup runs once the incremented retry reaches
                    // retryCount - 1; with retryCount 3 the retry values are 1, 2 and 3, so it
                    // runs after the second and third attempts. It drops the temp cache key and
                    // deletes the file so that a later request does not resume from those bytes.
                    if (httpResponse == null) {
                        if (request != null) {
                            request.releaseConnection();
                        }
                        if (retry >= retryCount - 1) {
                            if (session != null && response != null) {
                                response.setSessionResult(session.sessionId, false);
                            }
                            String key = MediaCacheManager.getInstance().normalizeUrl(url);
                            String path = MediaCacheManager.getInstance().getCachePath(key, true);
                            MediaCacheManager.getInstance().getTmpCache().removeFile(key);
                            FileUtils.delete(new File(path));
                            LogUtil.info("MediaHttpServer", "fai to download:" + url + " httpstatus:" + 0
                                    + " content_length:" + 0 + " retry:" + retry + " apn:" + NetworkManager.getApn()
                                    + " remoteAddress=" + (record != null ? record.remoteAddress : "N/A")
                                    + " localAddress=" + (record != null ? record.localAddress : "N/A")
                                    + " strategy:"
                                    + (attempt != null && attempt.strategy != null ? attempt.strategy.toString() : "N/A")
                                    + " duration:" + (System.currentTimeMillis() - attemptStartTime)
                                    + " totalduration:" + (System.currentTimeMillis() - startTime)
                                    + " thread:" + Thread.currentThread().getId(),
                                    attempt != null ? attempt.exception : null);
                        }
                        continue;
                    }
                    // The response holds the request as its connection so that it can be released
                    // after the body is sent, as the note in the finally block describes.
                    response.connection = request;
                    session.request = request;
                    InputStream content = httpResponse.getEntity().getContent();
                    int statusCode = httpResponse.getStatusLine().getStatusCode();
                    result.getStatus().httpStatus = statusCode;
                    record.httpStatus = statusCode;
                    long contentLength = httpResponse.getEntity().getContentLength();
                    record.contentLength = contentLength;
                    // Any status other than 200 or 206 is a failed attempt. Here the cached bytes
                    // are cleared on every such attempt, but the session is marked failed only on
                    // the late retries, and the loop goes on to the next retry.
                    if (statusCode != HttpStatus.SC_OK && statusCode != HttpStatus.SC_PARTIAL_CONTENT) {
                        if (retry >= retryCount - 1 && session != null && response != null) {
                            response.setSessionResult(session.sessionId, false);
                        }
                        String key = MediaCacheManager.getInstance().normalizeUrl(url);
                        String path = MediaCacheManager.getInstance().getCachePath(key, true);
                        MediaCacheManager.getInstance().getTmpCache().removeFile(key);
                        FileUtils.delete(new File(path));
                        LogUtil.info("MediaHttpServer", "fai to download:" + url + " httpstatus:" + statusCode
                                + " content_length:" + contentLength + " retry:" + retry
                                + " apn:" + NetworkManager.getApn()
                                + " remoteAddress=" + (record != null ? record.remoteAddress : "N/A")
                                + " localAddress=" + (record != null ? record.localAddress : "N/A")
                                + " strategy:"
                                + (attempt != null && attempt.strategy != null ? attempt.strategy.toString() : "N/A")
                                + " duration:" + (System.currentTimeMillis() - attemptStartTime)
                                + " totalduration:" + (System.currentTimeMillis() - startTime)
                                + " thread:" + Thread.currentThread().getId(),
                                attempt != null ? attempt.exception : null);
                    } else {
                        // The content type must start with "video" or "application/octet-stream",
                        // ignoring case. An HTML page sent with 200, for example, moves on to the
                        // next retry without clearing the cache.
                        if (!isVideoResponse(httpResponse)) {
                            continue;
                        }
                        response.data = content;
                        // contentLength is the size of this body. For a 206 the total comes from
                        // Content-Range: "bytes 1000-4999/5000" gives a contentLength of 4000 and
                        // a totalLength of 5000.
                        response.contentLength = httpResponse.getEntity().getContentLength();
                        response.totalLength = httpResponse.getEntity().getContentLength();
                        if (statusCode == HttpStatus.SC_PARTIAL_CONTENT) {
                            response.totalLength = getTotalLength(httpResponse);
                        }
                        response.setRequestMethod(method);
                        response.requestUrl = url;
                        // A path already known to the temp cache is reused as it is. Otherwise the
                        // default location is tried first, and the alternative only if it is a
                        // different path. If neither has room, no file is opened and the body
                        // streams without a copy on disk.
                        String tmpPath = MediaCacheManager.getInstance().getTmpPath(url);
                        if (tmpPath == null) {
                            // pick a temp file location that has room for the content
                            String key = MediaCacheManager.getInstance().normalizeUrl(url);
                            String defaultPath = MediaCacheManager.getInstance().getTmpCache().getPath(key);
                            String otherPath = MediaCacheManager.getInstance().getTmpCache().getPath(key, false);
                            if (hasEnoughSpace(defaultPath, contentLength)) {
                                tmpPath = defaultPath;
                            } else if (!TextUtils.equals(defaultPath, otherPath) && hasEnoughSpace(otherPath, contentLength)) {
                                tmpPath = otherPath;
                            } else {
                                LogUtil.warn("MediaHttpServer",
                                        "\u78c1\u76d8\u7a7a\u95f4\u4e0d\u8db3 thread:"
                                        + Thread.currentThread().getId());
                                response.diskAvailable = false;
                            }
                        }
                        boolean hasTempFile;
                        File file;
                        if (tmpPath != null) {
                            file = new File(tmpPath);
                            // A valid existing temp file is opened in append mode, continuing from
                            // its current length, which is the same length prepareRequest puts
                            // into the Range header. A 1,000,000-byte file gives "bytes=1000000-"
                            // and the new bytes go after it. Otherwise the cache entry is dropped
                            // and the file is opened fresh, truncating it.
                            if (MediaCacheManager.isValidFile(file)) {
                                hasTempFile = true;
                            } else {
                                String key = MediaCacheManager.getInstance().normalizeUrl(url);
                                MediaCacheManager.getInstance().getTmpCache().removeFile(key);
                                hasTempFile = false;
                            }
                        } else {
                            hasTempFile = false;
                            file = null;
                        }
                        FileOutputStream stream = file != null ? new FileOutputStream(file, hasTempFile) : null;
                        // The handler is given the response, the optional file stream, the record
                        // and the result, together with the caching flag and the status code.
                        response.chunkHandler = new ResponseHandler(this, response, shouldCache, stream, record, result,
                                statusCode, url);
                        if (session != null && response != null) {
                            response.setSessionResult(session.sessionId, true);
                        }
                        if (result.getStatus().isSucceed()) {
                            LogUtil.info("MediaHttpServer", "succeed to download:" + url
                                    + ", httpstatus=" + statusCode + " retry:" + retry
                                    + " content_length:" + contentLength + " apn:" + NetworkManager.getApn()
                                    + " remoteAddress=" + (record != null ? record.remoteAddress : "N/A")
                                    + " localAddress=" + (record != null ? record.localAddress : "N/A")
                                    + " strategy:"
                                    + (attempt != null && attempt.strategy != null ? attempt.strategy.toString() : "N/A")
                                    + " duration:" + (System.currentTimeMillis() - attemptStartTime)
                                    + " totalduration:" + (System.currentTimeMillis() - startTime)
                                    + " hastempfile:" + hasTempFile
                                    + " path:" + MediaCacheManager.getInstance().getCompletedPath(url)
                                    + " thread:" + Thread.currentThread().getId());
                        } else {
                            LogUtil.info("MediaHttpServer", "fai to download:" + url
                                    + " httpstatus:" + statusCode + " content_length:" + contentLength
                                    + " retry:" + retry + " apn:" + NetworkManager.getApn()
                                    + " remoteAddress=" + (record != null ? record.remoteAddress : "N/A")
                                    + " localAddress=" + (record != null ? record.localAddress : "N/A")
                                    + " strategy:"
                                    + (attempt != null && attempt.strategy != null ? attempt.strategy.toString() : "N/A")
                                    + " duration:" + (System.currentTimeMillis() - attemptStartTime)
                                    + " totalduration:" + (System.currentTimeMillis() - startTime)
                                    + " thread:" + Thread.currentThread().getId(),
                                    result.getStatus().getFailException());
                        }
                    }
                } catch (Throwable t) {
                    result.getStatus().setFailed(t);
                    LogUtil.error("MediaHttpServer", "fai to download:" + url
                            + " httpstatus:" + 0 + " retry:" + retry
                            + " remoteAddress=" + (record != null ? record.remoteAddress : "N/A")
                            + " localAddress=" + (record != null ? record.localAddress : "N/A")
                            + " apn:" + NetworkManager.getApn()
                            + " duration:" + (System.currentTimeMillis() - attemptStartTime)
                            + " totalduration:" + (System.currentTimeMillis() - startTime)
                            + " thread:" + Thread.currentThread().getId(), t);
                } finally {
                    // Runs for every attempt that reached the try block. It finishes the record's
                    // timing, size and network info and reports the URL, the strategy and the
                    // success flag to the global strategy.
                    record.endTime = System.currentTimeMillis();
                    if (httpResponse != null) {
                        record.contentLength = httpResponse.getEntity().getContentLength();
                        record.response = httpResponse;
                    }
                    record.duration = record.endTime - record.startTime;
                    record.exception = result.getStatus().getFailException();
                    NetworkState networkState = NetworkMonitor.getInstance(GlobalContext.getInstance().getContext())
                            .getNetworkState();
                    record.networkInfo = networkState == null ? null : networkState.toString();
                    if (result != null && attempt != null) {
                        DownloadGlobalStrategy.getInstance(GlobalContext.getInstance().getContext())
                                .report(GlobalContext.getInstance().getContext(), url, attempt.strategy,
                                        result.getStatus().isSucceed());
                    }
                    // A response that streams from the request keeps its connection until the
                    // body has been sent; Response releases it then.
                    if (request != null && response.data == null) {
                        request.releaseConnection();
                    }
                    if (listener != null) {
                        listener.onDownloaded(result);
                    }
                    // drop a completed cache file whose size does not match the expected total length
                    if (shouldCache && response != null) {
                        // Example: if the completed file holds 4800 bytes but totalLength is 5000,
                        // the entry and the file are both removed, and the URL is fetched again
                        // next time.
                        long totalLength = response.totalLength;
                        String key = MediaCacheManager.getInstance().normalizeUrl(url);
                        String cachedPath = MediaCacheManager.getInstance().getCompletedPath(url);
                        if (cachedPath != null) {
                            File file = new File(cachedPath);
                            if (MediaCacheManager.isValidFile(file)) {
                                long length = file.length();
                                if (length != totalLength) {
                                    LogUtil.info("MediaHttpServer",
                                            "check length :" + length + " -- " + totalLength + " url:" + url
                                            + " thread:" + Thread.currentThread().getId());
                                    MediaCacheManager.getInstance().getCompletedCache().removeFile(key);
                                    FileUtils.delete(new File(cachedPath));
                                }
                            }
                        }
                    }
                }
            }
        } finally {
            // Only the request that registered the URL as the caching one unregisters it, so an
            // overlapping request that finishes first leaves the entry in place.
            if (shouldCache) {
                removeDownloading(url);
            }
            if (result != null) {
                // Sent once per serve call, with the final success flag and the completed path,
                // which is null if nothing was completed.
                MediaManager.getInstance().notifyDownloadResult(url, result.getStatus().isSucceed(),
                        MediaCacheManager.getInstance().getCompletedPath(url));
            }
        }
        return response;
    }

    private long getTotalLength(HttpResponse httpResponse) {
        long totalLength = -1L;
        if (httpResponse != null && httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_PARTIAL_CONTENT) {
            Header header = httpResponse.getFirstHeader("Content-Range");
            if (header != null) {
                String value = header.getValue();
                if (!TextUtils.isEmpty(value)) {
                    int start = value.indexOf("/") + 1;
                    try {
                        totalLength = Integer.valueOf(value.substring(start)).intValue();
                    } catch (Exception e) {
                        // unknown total length, keep -1
                    }
                }
            }
        }
        return totalLength;
    }

    /**
     * Adds "Range: bytes=<length>-" only for the caching request and only when the temp file is
     * valid and not empty. It copies every player header except Host, compared without case,
     * because that Host names this local server. All headers, Host included, are logged. The temp
     * path is returned whether or not a Range header was added.
     */
    final String prepareRequest(HttpRequest request, String url, Map<String, String> headers, boolean shouldCache) {
        String tmpPath = MediaCacheManager.getInstance().getTmpPath(url);
        if (shouldCache && tmpPath != null) {
            File file = new File(tmpPath);
            if (MediaCacheManager.isValidFile(file)) {
                long length = file.length();
                if (length > 0L) {
                    // resume from the end of the temp file
                    request.addHeader("Range", "bytes=" + length + "-");
                    LogUtil.info("MediaHttpServer",
                            "request range: " + length + " " + url + " thread:" + Thread.currentThread().getId());
                }
            }
        }
        if (headers != null) {
            String headerText = "";
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!"host".equalsIgnoreCase(key)) {
                    request.addHeader(key, value);
                }
                headerText = headerText + key + ":" + value + ";";
            }
            LogUtil.info("MediaHttpServer",
                    "request orig header: " + headerText + " " + url + " thread:" + Thread.currentThread().getId());
        }
        return tmpPath;
    }

    /**
     * contentLength is set from available(), which for a freshly opened FileInputStream is the
     * number of bytes left to read, that is, the whole file. If the file is invalid or cannot be
     * opened, null is returned.
     */
    private Response createFileResponse(String path) {
        Response response = null;
        if (!MediaCacheManager.isValidFile(new File(path))) {
            return response;
        }
        try {
            FileInputStream stream = new FileInputStream(path);
            response = new Response(Response.Status.OK, mimeTypes.get("mp4"), stream);
            try {
                response.contentLength = stream.available();
            } catch (IOException e) {
                LogUtil.warn("MediaHttpServer", "", e);
            }
            return response;
        } catch (Exception e) {
            LogUtil.warn("MediaHttpServer", "", e);
        }
        return response;
    }

    /**
     * Both paths are made canonical before they are compared, so "/c/../c/f" matches "/c/f", while
     * a path that resolves outside the cache matches neither location the completed cache gives
     * for that file name. If canonicalizing fails, the path is rejected.
     */
    private boolean isCompletedCacheFile(String path) {
        try {
            File file = new File(path).getCanonicalFile();
            FileCache cache = MediaCacheManager.getInstance().getCompletedCache();
            return file.equals(new File(cache.getPath(file.getName(), true)).getCanonicalFile())
                    || file.equals(new File(cache.getPath(file.getName(), false)).getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Matching is case-sensitive and only at the very start of the query. Anything after
     * "source=", including further parameters, becomes part of the source.
     */
    private String extractSource(String query) {
        if ((!TextUtils.isEmpty(query)) && (query.startsWith("source="))) {
            return query.substring("source=".length());
        }
        return null;
    }

    /**
     * prepareFile is called with recreate set to true, so any existing file at the path is deleted
     * and an empty one is created before space is measured. A size of 0 or less means the length
     * is unknown and counts as enough. Otherwise free bytes must strictly exceed size: 4096 × 1000
     * = 4,096,000 > 4,000,000 gives true.
     */
    private boolean hasEnoughSpace(String path, long size) {
        boolean enough = false;
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                if (prepareFile(file, true)) {
                    if (size <= 0L) {
                        enough = true;
                    } else {
                        // StatFs needs an existing path
                        while (!file.exists()) {
                            file = file.getParentFile();
                        }
                        StatFs statFs = new StatFs(file.getAbsolutePath());
                        long availableBlocks = statFs.getAvailableBlocks();
                        enough = statFs.getBlockSize() * availableBlocks > size;
                    }
                }
            } catch (IOException e) {
                // the file could not be created
            }
        }
        return enough;
    }

    /**
     * Static synchronized, so create and delete steps from concurrent requests run one at a time
     * across all instances. A regular file standing where the parent directory should be is
     * deleted, the directories are made, and with recreate the old file is removed. It returns
     * true only if the file exists at the end.
     */
    public static synchronized boolean prepareFile(File file, boolean recreate)
            throws IOException {
        if (file != null) {
            File parent = file.getParentFile();
            if ((parent.exists()) && (parent.isFile())) {
                FileUtils.delete(parent);
            }
            if ((parent.exists()) || (parent.mkdirs())) {
                if ((recreate) && (file.exists())) {
                    FileUtils.delete(file);
                }
                if ((file.exists()) || (file.createNewFile())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the Content-Type header's value and logs it before matching. With no response or no
     * entity, the result is false.
     */
    private boolean isVideoResponse(HttpResponse httpResponse) {
        if (httpResponse != null) {
            HttpEntity entity = httpResponse.getEntity();
            if (entity != null) {
                String contentType = entity.getContentType().getValue();
                LogUtil.info("MediaHttpServer", "download content type:" + contentType + " thread:" + Thread.currentThread().getId());
                if (contentType != null) {
                    return (StringUtils.startsWithIgnoreCase(contentType, "video")) || (StringUtils.startsWithIgnoreCase(contentType, "application/octet-stream"));
                }
            }
        }
        return false;
    }

    /**
     * Reads the InetAddress stored under the socket address attribute in the HTTP context and
     * returns its textual form. It returns null when there is no context or no such attribute.
     */
    public static String getSocketAddress(HttpContext context, boolean remote) {
        String address = null;
        if (context != null) {
            InetAddress inetAddress = (InetAddress) context.getAttribute(remote ? "socket.remote.address"
                    : "socket.local.address");
            address = inetAddress == null ? null : inetAddress.getHostAddress();
        }
        return address;
    }
}
