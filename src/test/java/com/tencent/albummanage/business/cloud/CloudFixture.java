package com.tencent.albummanage.business.cloud;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.account.initialize.LoginInitializer;
import com.tencent.albummanage.business.account.login.WnsClientInn;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.business.account.logic.LoginUserSig;
import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.database.DataBaseManagerService;
import com.tencent.albummanage.business.database.FakeMediaStore;
import com.tencent.albummanage.model.entity.CloudEvent;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.module.service.NetworkingService;
import com.tencent.albummanage.util.ClickGuard;
import com.tencent.component.account.login.AccountQuery;
import com.tencent.component.account.login.AuthCallback;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;
import com.tencent.wns.service.WnsMain;
import com.tencent.wns.session.SessionManager;
import com.tencent.wns.ticket.TicketManager2;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import server.WnsServer;

/**
 * The cloud jobs' world: the backend's stand-in server on 127.0.0.1, the app pointed at it by its
 * own debug-server setting (the README's way), an account signed in through the app's QQ sign-in,
 * and local photos (and a video) scanned by the app's database service.
 */
public class CloudFixture {
    private static final long DAY = 24L * 3600 * 1000;
    private static int scans;

    public WnsServer server;
    public FakeMediaStore media;

    public CloudFixture start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (com.tencent.base.AppContext.getContext() != app) {
            com.tencent.base.AppContext.init(app);
        }
        network("wifi");
        // the screens' guard against double taps remembers the last tap's time, on a clock that
        // starts again with every test
        Field lastClick = ClickGuard.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -1000);
        server = WnsServer.start(0, new File(app.getCacheDir(), "server"));
        // the networking service the application binds, and the long connection's service (the
        // binding registered last also answers binds without a component)
        NetworkingService networking = Robolectric.buildService(NetworkingService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetworkingService.class),
                networking.onBind(new Intent()));
        WnsMain wns = Robolectric.buildService(WnsMain.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.tencent.wns.service.WnsMain"), wns.onBind(new Intent()));
        // a fresh client of the long connection, pointed at the server the README's way
        Field client = WnsClientInn.class.getDeclaredField("mWnsClient");
        client.setAccessible(true);
        client.set(WnsClientInn.getInstance(), null);
        WnsClientInn.getInstance().getWnsClient().setDebugServerAndConnect("127.0.0.1:" + server.getPort());
        // a charged battery, and the app's start: 5 s after it, the application binds the
        // networking service, which looks for stored backups 5 s after it is bound
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(android.os.BatteryManager.EXTRA_LEVEL, 80);
        battery.putExtra(android.os.BatteryManager.EXTRA_SCALE, 100);
        app.sendStickyBroadcast(battery);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return this;
    }

    /**
     * Signs the account out (the long connection's service, which outlives a test, then drops its
     * session) and stops the server.
     */
    public void stop() {
        UploadManager.getInstance().cancelAll();
        try {
            // after a finished backup the app refreshes the cloud lists 2 s later, from a thread
            // of its own that would otherwise run into the next test's sign-in
            await("the cloud lists' refresh", new Callable<Boolean>() {
                public Boolean call() {
                    return !refreshPending();
                }
            });
            if (AlbumLoginManager.getInstance().isLogin()) {
                final long uin = AlbumLoginManager.getInstance().getCurrentUin();
                AlbumLoginManager.getInstance().logout();
                // the logoff reached the server, then the service let go of the ticket and the
                // session, which would otherwise close under the next test's sign-in
                await("the sign-out", new Callable<Boolean>() {
                    public Boolean call() {
                        return server.state().currentTicket(uin) == null && TicketManager2.getB2Ticket(uin) == null
                                && !SessionManager.getInstance().isOpened();
                    }
                });
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        server.stop();
    }

    /** Whether one of the upload manager's delayed cloud refreshes is still waiting. */
    private static boolean refreshPending() {
        String prefix = UploadManager.class.getName() + "$";
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            boolean sleeping = false;
            for (StackTraceElement e : stack) {
                sleeping |= e.getMethodName().equals("sleep");
                if (sleeping && e.getClassName().startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Connects the device to "wifi", to a "mobile" network only, or to "none". */
    public static void network(String kind) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = kind.equals("none") ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                kind.equals("wifi") ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        com.tencent.base.os.info.NetworkInfo2.update();
    }

    /** The files the server keeps for the signed-in account. */
    public File serverFiles() {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(),
                "server/cloud/" + AlbumLoginManager.getInstance().getCurrentUin());
    }

    /** Signs in with QQ as the app's login screen does once QQ handed back an openid (made unique). */
    public CloudFixture signIn(String openid) throws Exception {
        // the app's login (its singletons) may still hold the account of an earlier test's server
        for (String name : new String[] {"sInstance", "sAccountManager"}) {
            Field f = AlbumLoginManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        for (String name : new String[] {"sLogin", "sAutoLoginPerformed"}) {
            Field f = LoginInitializer.class.getDeclaredField(name);
            f.setAccessible(true);
            ((java.util.concurrent.atomic.AtomicBoolean) f.get(null)).set(false);
        }
        // the application's own login start: observers that keep the account
        Method start = BusinessBaseApplication.class.getDeclaredMethod("initAccountAndCallbacks");
        start.setAccessible(true);
        start.invoke(RuntimeEnvironment.getApplication());
        UploadManager.getInstance().cancelAll();
        CloudCache.clearMd5List();
        CloudCache.clearEventList();
        LoginBasic.AuthArgs args = new LoginBasic.AuthArgs();
        // a new account per server: the long connection keeps an earlier server's tickets
        args.id = openid + "-" + System.nanoTime();
        args.token = "token-" + args.id;
        args.type = "qq";
        args.timestamp = System.currentTimeMillis() / 1000 + 3600;
        AlbumLoginManager.getLoginManager().auth(args, new AuthCallback() {
            public void onAuthFinished(int resultCode, Bundle data) {
            }
        }, null);
        await("the sign-in", new Callable<Boolean>() {
            public Boolean call() {
                AccountQuery query = new AccountQuery();
                query.accountId = AlbumLoginManager.getAccountManager().getActiveAccountId();
                query.accountClass = LoginUserSig.class.getName();
                return AlbumLoginManager.getInstance().isLogin()
                        && AlbumLoginManager.getLoginManager().get(query) != null
                        && server.state().currentTicket(AlbumLoginManager.getInstance().getCurrentUin()) != null;
            }
        });
        return this;
    }

    /**
     * Puts photos (and optionally a video) in the media store and lets the app scan them: its
     * database service, and the main screen's "photo" event while they are not in yet (a scan
     * already running when they were put in skips a new one and may have missed them).
     */
    public CloudFixture scan(String folder, int photos, boolean video) throws Exception {
        media = FakeMediaStore.install();
        // the app's photo table outlives a test and only takes photos newer than it holds
        long base = time(2023, 5, 10) + scans++ * 40L * DAY;
        for (int i = 0; i < photos; i++) {
            media.addImage(folder, "p" + i + ".jpg", 160, 120, base + i * DAY);
        }
        if (video) {
            addVideo(folder, "v0.mp4", base);
        }
        final String dir = new File(Environment.getExternalStorageDirectory(), folder).getAbsolutePath();
        final int expected = photos + (video ? 1 : 0);
        Robolectric.buildService(DataBaseManagerService.class).create();
        final long[] asked = {System.currentTimeMillis()};
        await("the scan", new Callable<Boolean>() {
            public Boolean call() {
                if (AlbumHelper.getAlbumPhotos(dir).size() + PhotoListDataManager.getVideoPhotoList().size() >= expected
                        && PhotoListDataManager.getPhotoListEntities().size() > 0) {
                    return true;
                }
                if (System.currentTimeMillis() - asked[0] > 2000) {
                    asked[0] = System.currentTimeMillis();
                    EventBus.instance.post(new NamedEvent("photo"), 16384, Event.EventRank.CORE);
                }
                return false;
            }
        });
        return this;
    }

    /** Backs the photos up at full quality, as the backup screen does, and waits until they are sent. */
    public CloudFixture backUp(List<Photo> photos) throws Exception {
        UploadManager.getInstance().doBackupTasks(photos, UploadManager.BACKUP_QUALITY_TYPE_FULL);
        awaitBackup();
        return this;
    }

    /** Waits until the upload queue is empty. */
    public static void awaitBackup() throws Exception {
        await("the backup", new Callable<Boolean>() {
            public Boolean call() {
                return !UploadManager.getInstance().hasUploadTask();
            }
        });
    }

    /** What the callback got (the value, or the FailData). */
    public static Object answer(final Call call) throws Exception {
        final AtomicReference<Object> got = new AtomicReference<Object>();
        call.run(new TransferCallback<Object>() {
            public void onSuccess(Object data) {
                got.set(data);
            }

            public void onFail(FailData data) {
                got.set(data);
            }
        });
        await("the answer", new Callable<Boolean>() {
            public Boolean call() {
                return got.get() != null;
            }
        });
        return got.get();
    }

    public interface Call {
        void run(TransferCallback<Object> callback);
    }

    /** The cloud albums the server lists, through the app's request. */
    public static List<CloudEvent> events() throws Exception {
        Object list = answer(new Call() {
            public void run(TransferCallback<Object> callback) {
                CloudRequest.getEventList(callback);
            }
        });
        assertTrue(String.valueOf(list), list instanceof List);
        return (List<CloudEvent>) list;
    }

    /** The photos of a cloud album, through the app's request. */
    public static List<CloudPhoto> photosOf(final long eventTime) throws Exception {
        Object data = answer(new Call() {
            public void run(TransferCallback<Object> callback) {
                CloudRequest.getEventPhoto(eventTime, callback);
            }
        });
        return ((CloudPhoto.BackData) data).list;
    }

    /** A small video file registered in the media store's video table. */
    public String addVideo(String folder, String name, long taken) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        byte[] bytes = new byte[300 * 1024];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31 + 7);
        }
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        file.setLastModified(taken);
        ContentValues v = new ContentValues();
        v.put("_data", file.getAbsolutePath());
        v.put("mime_type", "video/mp4");
        v.put("datetaken", taken);
        v.put("date_modified", taken / 1000);
        v.put("_size", file.length());
        v.put("width", 320);
        v.put("height", 240);
        v.put("duration", 3000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
        // what the device's media decoder reads from it: its size, length and a first frame
        String path = file.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xff3366cc);
        // a thumbnail is taken from the middle (microseconds)
        ShadowMediaMetadataRetriever.addFrame(path, 1500000, frame);
        return path;
    }

    /** The scanned photo of this path. */
    public static Photo photo(String path) {
        for (Photo p : PhotoListDataManager.getPhotoList()) {
            if (p.getUri().equals(path)) {
                return p;
            }
        }
        return null;
    }

    /** The scanned photos of this test's device (earlier tests' devices are gone). */
    public static List<Photo> photos() {
        List<Photo> list = new java.util.ArrayList<Photo>();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        for (Photo p : PhotoListDataManager.getPhotoList()) {
            if (p.getUri().startsWith(root)) {
                list.add(p);
            }
        }
        return list;
    }

    public static long time(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 10, 0);
        return c.getTimeInMillis();
    }

    /** Runs the main looper until the condition holds (30 s at most). */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue(what + " did not happen", condition.call());
    }
}
