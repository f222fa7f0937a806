/*
 * Tests the app's requests to the backend over WNS, each against a fresh local WnsServer. Before
 * each test a WnsMain service is created in Robolectric, and its binder is registered so that
 * binding to that component name returns it. The app's client is then attached to that binder and
 * pointed at the server's port. The tests cover place names for GPS photos, the update check and
 * the versioned folder black list. Answers come back asynchronously, so await() keeps idling the
 * main looper while it waits on a latch.
 */
package com.tencent.albummanage.business.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;

import com.tencent.albummanage.business.apk_update.ApkUpdateChecker;
import com.tencent.albummanage.business.apk_update.ApkUpdateInfo;
import com.tencent.albummanage.business.database.FakeMediaStore;
import com.tencent.albummanage.business.database.IGPSFetcher;
import com.tencent.albummanage.business.photo.PhotoFactory;
import com.tencent.albummanage.global.config.BlackListConfigFetcher;
import com.tencent.albummanage.global.config.BlackListConfigListener;
import com.tencent.albummanage.model.BlackListProvider;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.AppSettings;
import com.tencent.albummanage.util.GeoUtil;
import com.tencent.wns.client.WnsClientApi;
import com.tencent.wns.service.WnsMain;
import com.tencent.wnshelper.component.WnsRequestDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import server.WnsServer;

/**
 * The data layer's requests over the long connection to the backend's stand-in server: place
 * names of GPS points, the update check and the folder black list.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendCommandsTest {

    /**
     * Started before and stopped after each test.
     */
    private WnsServer server;

    @Before
    public void connect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, which getPort() reports for the connection
        // below.
        server = WnsServer.start(0, new File(app.getCacheDir(), "server"));
        WnsMain wns = Robolectric.buildService(WnsMain.class).create().get();
        ComponentName name = new ComponentName(app, "com.tencent.wns.service.WnsMain");
        IBinder binder = wns.onBind(new Intent());
        // From here on, a bindService to this component name gets the service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
        // The host's part: the app's one client is connected to the service now (in a test run it
        // may still wait for a service an earlier test's application bound).
        WnsClientApi client = WnsRequestDispatcher.getWnsClient();
        client.onServiceConnected(name, binder);
        // Connects to the local server on the port it was given.
        client.setDebugServerAndConnect("127.0.0.1:" + server.getPort());
    }

    @After
    public void disconnect() {
        server.stop();
    }

    private static void await(CountDownLatch latch) throws Exception {
        // At most 600 rounds of 50 ms, about 30 seconds; each round idles the main looper so
        // callbacks posted to it can run.
        for (int i = 0; i < 600 && latch.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            latch.await(50, TimeUnit.MILLISECONDS);
        }
        // Fails with "answer came" if the latch never reached zero.
        assertEquals("answer came", 0, latch.getCount());
    }

    @Test
    public void aPhotoWithGpsGetsItsPlaceNameFromTheServer() throws Exception {
        FakeMediaStore media = FakeMediaStore.install();
        // one at the West Lake, one in the middle of Chengdu, one in the open sea
        double[][] points = {{30.2470, 120.1500}, {30.5700, 104.0700}, {20.0, 140.0}};
        ArrayList<Photo> photos = new ArrayList<Photo>();
        for (int i = 0; i < points.length; i++) {
            Photo photo = PhotoFactory.createPhotoByUri(
                    media.addImage("DCIM/Gps", "g" + i + ".jpg", 64, 48, System.currentTimeMillis() - i * 60000));
            photo.setLatitude(points[i][0]);
            photo.setLongitude(points[i][1]);
            photos.add(photo);
        }
        // The photos are stored first, so the fetched locations can be read back through
        // getPhotoByUri.
        DataProvider.getInstance().createPhotoList(photos);

        final CountDownLatch done = new CountDownLatch(1);
        GeoUtil.fetchGpsData(photos, new IGPSFetcher() {
            public void done(List list) {
                done.countDown();
            }

            // Ignored; a failure leaves the latch at one, so await() fails on timeout.
            public void fail(List list) {
            }
        });
        await(done);
        String lake = DataProvider.getInstance().getPhotoByUri(photos.get(0).getUri()).getLocation();
        assertTrue(lake, lake.startsWith("中国,浙江省,杭州市,西湖区") && lake.endsWith(",西湖"));
        String city = DataProvider.getInstance().getPhotoByUri(photos.get(1).getUri()).getLocation();
        assertTrue(city, city.startsWith("中国,四川省,成都市,锦江区"));
        // A point with no place gets an empty location string, not null.
        assertEquals("", DataProvider.getInstance().getPhotoByUri(photos.get(2).getUri()).getLocation());
    }

    @Test
    public void theUpdateCheckReportsTheServersNewerVersion() throws Exception {
        final AtomicReference<ApkUpdateInfo> got = new AtomicReference<ApkUpdateInfo>();
        final AtomicReference<String> failed = new AtomicReference<String>();
        final CountDownLatch done = new CountDownLatch(1);
        ApkUpdateChecker.checkUpdate(new ApkUpdateChecker.GetAppUpdateInfoCallback() {
            public void onFail(int errorCode, String message) {
                // Saves the code and message so the assertNull below shows them if it fails.
                failed.set(errorCode + " " + message);
                done.countDown();
            }

            public void onSuccess(ApkUpdateInfo info) {
                got.set(info);
                done.countDown();
            }
        });
        await(done);
        assertNull(failed.get());
        assertEquals("1.1.0", got.get().lastVersion);
        assertTrue(got.get().hasUpdate());
        // A newer version on the server gives the plain can-update level.
        assertEquals(ApkUpdateChecker.LEVEL_CAN_UPDATE, got.get().updateLevel);
    }

    @Test
    public void theFolderBlackListComesFromTheServerOncePerVersion() throws Exception {
        final List<String> lists = new ArrayList<String>();
        final CountDownLatch first = new CountDownLatch(1);
        BlackListConfigListener listener = new BlackListConfigListener() {
            public void onBlackListUpdated(String config) {
                lists.add(config);
                // what the app does with it (DataBaseManagerService, on the config broadcast)
                BlackListProvider.getInstance().updateBlackList(config);
                first.countDown();
            }

            public void onUpdateFailed(int code, String message) {
            }
        };
        BlackListConfigFetcher.fetchDirBlackList(listener);
        await(first);
        // The first fetch stores the server's version, "1".
        assertEquals("1", AppSettings.getInstance().getDirBlackVersion());
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // A folder under the external storage root is black-listed once the list is applied.
        assertTrue(BlackListProvider.getInstance().isBlackListed(root + "/tencent/MicroMsg/emoji"));

        // the same version again: nothing new to apply
        BlackListConfigFetcher.fetchDirBlackList(new BlackListConfigListener() {
            public void onBlackListUpdated(String config) {
                lists.add(config);
            }

            public void onUpdateFailed(int code, String message) {
            }
        });
        // No callback is expected, so there is no latch; the looper is idled for about two seconds
        // (40 rounds of 50 ms) before checking.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The second listener was never called, because the version had not changed.
        assertEquals(1, lists.size());
        assertNotNull(lists.get(0));
    }
}
