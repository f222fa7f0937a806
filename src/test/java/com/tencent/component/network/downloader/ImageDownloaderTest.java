/*
 * Starts a small HTTP server on a free loopback port for each test, then drives the image cache
 * manager, the downloader and the direct IP strategy against it. The server records every
 * request's path and Host header. It answers paths ending in .png with the same 40x20 PNG and any
 * other path with a 404 and no body, so the request log shows how many attempts reached it. One
 * test covers download, the file copy and reuse without a second request. Another covers retries
 * on a 404. The last loads direct IP config and checks that a host that cannot resolve is still
 * reached through the configured address.
 */
package com.tencent.component.network.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.qq.jce.wup.UniAttribute;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tencent.component.app.BaseApplication;
import com.tencent.component.cache.key.ImageCacheManager;
import com.tencent.component.cache.key.ImageLoadListener;
import com.tencent.component.cache.key.ImageRequest;
import com.tencent.component.network.NetworkManager;
import com.tencent.component.network.downloader.strategy.DirectIpStrategy;
import com.tencent.wns.config.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** Files fetched over HTTP from a server on 127.0.0.1, with retries and the configured direct IPs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDownloaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Synchronized because the server handler appends from its own thread while the test thread
     * reads; JUnit makes a new instance per test, so the list starts empty each time.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;
    private byte[] png;
    private int port;

    @Before
    public void startServer() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        png = bytes.toByteArray();
        // Port 0 lets the system pick a free port, which is read back after start; a backlog of 0
        // means the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // Logged before answering, so a request counts even when it gets a 404.
                requests.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("Host"));
                boolean found = exchange.getRequestURI().getPath().endsWith(".png");
                // Length -1 sends the 404 with no body; the 200 declares the exact PNG length.
                exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
                if (found) {
                    OutputStream out = exchange.getResponseBody();
                    out.write(png);
                }
                exchange.close();
            }
        });
        server.start();
        port = server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void remoteImageIsDownloadedOnceThenDecodedFromTheFileCache() throws Exception {
        String url = "http://127.0.0.1:" + port + "/cloud/thumb.png";
        final BlockingQueue<String> heard = new ArrayBlockingQueue<String>(8);
        ImageLoadListener listener = new ImageLoadListener() {
            public void onImageStarted(String u, ImageRequest r) {
                heard.add("started");
            }

            public void onImageLoaded(String u, Drawable d, ImageRequest r) {
                heard.add("loaded " + d.getIntrinsicWidth());
            }

            public void onImageFailed(String u, ImageRequest r) {
                heard.add("failed");
            }

            public void onImageProgress(String u, float progress, ImageRequest r) {
            }
        };
        ImageCacheManager manager = ImageCacheManager.getInstance(context);
        // Gives the shared manager the downloader it fetches remote URLs with.
        manager.setImageDownloader(NetworkManager.getImageDownloader(context));

        // Nothing is cached yet, so loadImage returns null and the result comes through the
        // listener: first started, then loaded with the decoded width of 40.
        assertNull(manager.loadImage(url, listener));
        assertEquals("started", heard.poll(5, TimeUnit.SECONDS));
        assertEquals("loaded 40", heard.poll(5, TimeUnit.SECONDS));
        File cached = manager.getCacheFile(url);
        // The downloaded file holds the server's bytes unchanged.
        assertArrayEquals(png, Files.readAllBytes(cached.toPath()));

        // The second call returns a drawable at once, and the server log still shows a single
        // request, so this copy came from a cache and not from the network.
        Drawable again = manager.loadImage(url, listener);
        assertNotNull(again);
        assertEquals(1, requests.size());
    }

    @Test
    public void failedDownloadIsRetriedThenReported() throws Exception {
        final BlockingQueue<DownloadResult> results = new ArrayBlockingQueue<DownloadResult>(2);
        File target = new File(tmp.getRoot(), "missing.bin");
        // The path has no .png ending, so every attempt gets a 404.
        new ImageDownloader(context).download("http://127.0.0.1:" + port + "/missing", target.getPath(), new ImageDownloader.DownloadListener() {
            public void onDownloadSucceed(String url, DownloadResult result) {
                results.add(result);
            }

            public void onDownloadFailed(String url, DownloadResult result) {
                results.add(result);
            }

            public void onDownloadProgress(String url, long total, float progress) {
            }
        });
        // Up to 10 seconds, enough for every attempt to finish before the failure is reported.
        DownloadResult result = results.poll(10, TimeUnit.SECONDS);
        assertFalse(result.getStatus().isSucceed());
        assertEquals(404, result.getStatus().httpStatus);
        // Three requests to the same path: the first attempt and two retries.
        assertEquals(3, requests.size());
        // A failed download leaves no file at the target path.
        assertFalse(target.exists());
    }

    @Test
    public void configuredDirectIpIsTriedWhenTheHostFails() throws Exception {
        // The Java escapes leave the JSON text photo\\.invalid as the key, which parses to the
        // pattern photo\.invalid with the dot escaped.
        String json = "{\"photo\\\\.invalid\":[";
        // One entry for each apn value from 0 through 4, all pointing at the loopback server, so a
        // lookup finds an address whichever value applies.
        for (int apn = 0; apn <= 4; apn++) {
            json += (apn > 0 ? "," : "") + "{\"ip\":\"127.0.0.1\",\"port\":" + port + ",\"apn\":" + apn + "}";
        }
        json += "]}";
        // The config arrives as encoded sections keyed by name, so the JSON is wrapped the same
        // way before the update.
        UniAttribute section = new UniAttribute();
        section.setEncodeName("UTF-8");
        section.put("DownloadDirectIP", json);
        Map<String, byte[]> config = new HashMap<String, byte[]>();
        config.put("PhotoSvrList", section.encode());
        DirectIpStrategy strategy = DirectIpStrategy.getInstance();
        // the server's config arrives; QzoneConfig tells the strategy over the event bus
        ConfigManager.getInstance().updateConfig("", 1, config);
        // The .invalid top-level domain never resolves, so the download can only succeed through
        // the direct IP.
        String url = "http://photo.invalid:" + port + "/p.png";
        // The update reaches the strategy asynchronously, so the loop polls up to 250 times at 20
        // ms, 5 seconds in all, until the escaped key yields an address.
        for (int i = 0; i < 250 && strategy.getDirectIp(url, "photo\\.invalid") == null; i++) {
            Thread.sleep(20);
        }
        // Looked up through findDomainKey, the plain host name reaches the same address.
        assertEquals("127.0.0.1", strategy.getDirectIp(url, strategy.findDomainKey("photo.invalid")));

        final BlockingQueue<DownloadResult> results = new ArrayBlockingQueue<DownloadResult>(2);
        File target = new File(tmp.getRoot(), "p.png");
        new ImageDownloader(context).download(url, target.getPath(), new ImageDownloader.DownloadListener() {
            public void onDownloadSucceed(String u, DownloadResult result) {
                results.add(result);
            }

            public void onDownloadFailed(String u, DownloadResult result) {
                results.add(result);
            }

            public void onDownloadProgress(String u, long total, float progress) {
            }
        });
        // 30 seconds leaves room for the failed attempt on the host before the attempt on the
        // direct IP.
        assertTrue(results.poll(30, TimeUnit.SECONDS).getStatus().isSucceed());
        assertArrayEquals(png, Files.readAllBytes(target.toPath()));
        // Exactly one request reached the server, and its Host header still names photo.invalid
        // with the port, so only the connection address changed.
        assertEquals("[/p.png photo.invalid:" + port + "]", requests.toString());
    }
}
