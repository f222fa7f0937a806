/*
 * Starts an origin HTTP server for a generated 300000-byte video, launches TestActivity with the
 * origin URL and checks that its ExMediaView reaches PLAYING on the proxied URL MediaManager
 * gives. It then reads the video back through the proxy and checks the completed copy
 * MediaCacheManager records. It checks that the cached file is served as a local source while a
 * file in the app's own folder gets a 404. Finally it stops the origin to show that the proxy
 * still answers from the cache.
 */
package com.tencent.component.network.mediaserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.TextureView;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tencent.component.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;

/** TestActivity plays a video served from 127.0.0.1 through the local media server, which caches it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MediaServerTest {

    /**
     * Asserts a 200, then reads the body to its end; read returns -1 at the end of the stream,
     * which ends the loop.
     */
    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void testActivityPlaysAVideoStreamedAndCachedByTheLocalServer() throws Exception {
        // Each byte is the low 8 bits of i * 31, so a shifted or dropped range changes the content
        // and fails the array comparisons.
        final byte[] video = new byte[300000];
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) (i * 31);
        }
        HttpServer origin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        origin.createContext("/clip.mp4", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().add("Content-Type", "video/mp4");
                // Declares the exact length, so the body is sent with a fixed length and not
                // chunked.
                exchange.sendResponseHeaders(200, video.length);
                OutputStream out = exchange.getResponseBody();
                out.write(video);
                exchange.close();
            }
        });
        origin.start();
        // free space as StatFs reports it for the cache folders
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        String source = "http://127.0.0.1:" + origin.getAddress().getPort() + "/clip.mp4";
        String proxied = MediaManager.getInstance().getProxyUrl(source);
        // The media info is registered under the proxied URL, with a 1000 ms duration and no
        // preparation delay, so reaching PLAYING depends on the view handing the player that URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(proxied), new ShadowMediaPlayer.MediaInfo(1000, 0));

        // setup takes the activity through create, start and resume, with the origin URL as its
        // url extra.
        TestActivity activity = Robolectric.buildActivity(TestActivity.class, new Intent().putExtra("url", source)).setup().get();
        ExMediaView view = (ExMediaView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        TextureView texture = (TextureView) view.getChildAt(0);
        // Robolectric creates no surface, so the test fires the texture's availability callback by
        // hand, then idles the main looper to run the work posted to it.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExMediaView.State.PLAYING, view.getState());

        // what the player reads from the server: the whole video, relayed while it downloads
        assertArrayEquals(video, fetch(proxied));
        // After the full read, the cache reports a completed file for the origin URL that holds
        // the same bytes.
        String cached = MediaCacheManager.getInstance().getCompletedPath(source);
        assertNotNull(cached);
        assertArrayEquals(video, Files.readAllBytes(new File(cached).toPath()));
        // a local source is served from the media cache only, not from the app's own files
        assertArrayEquals(video, fetch(MediaManager.getInstance().getProxyUrl(cached)));
        File own = new File(activity.getFilesDir(), "notes.txt");
        Files.write(own.toPath(), "notes".getBytes());
        // A file in the app's files folder gets a proxy URL too, but the server answers it with
        // 404.
        String ownUrl = MediaManager.getInstance().getProxyUrl(own.getAbsolutePath());
        assertEquals(404, ((HttpURLConnection) new URL(ownUrl).openConnection()).getResponseCode());

        // once cached, the video plays without its origin
        origin.stop(0);
        // With the origin stopped, the same proxied URL still returns every byte.
        assertArrayEquals(video, fetch(proxied));
    }
}
