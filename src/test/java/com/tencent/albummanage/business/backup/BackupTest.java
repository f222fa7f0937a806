/*
 * Each test starts a CloudFixture, signs in and scans DCIM/Camera. The first test expects three
 * items from that scan, one of them a video. setUp also registers a receiver that records every
 * update and error broadcast of UploadManager. The tests back up chosen items through
 * UploadManager, then compare the server's file folder byte for byte with the local files. They
 * also check the task lists, the notification, the broadcasts and the md5 marks of backed-up
 * photos. The fixture is stopped after each test.
 */
package com.tencent.albummanage.business.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.albummanage.business.cloud.CloudCache;
import com.tencent.albummanage.business.cloud.CloudFixture;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.module.setting.AboutActivity;
import com.tencent.albummanage.util.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Backing up local photos and a video through UploadManager and the upload service to the
 * backend's stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    private CloudFixture cloud;
    /**
     * Keeps the broadcasts in arrival order; the tests read the last one as the final state.
     */
    private final List<Intent> broadcasts = new CopyOnWriteArrayList<Intent>();

    @Before
    public void setUp() throws Exception {
        cloud = new CloudFixture().start().signIn("backup-user").scan("DCIM/Camera", 2, true);
        IntentFilter filter = new IntentFilter(UploadManager.BROADCAST_UPDATE);
        filter.addAction(UploadManager.BROADCAST_ERROR);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter);
    }

    @After
    public void tearDown() {
        if (cloud != null) {
            // Guards against setUp failing before the fixture was assigned.
            cloud.stop();
        }
    }

    private List<Photo> localPhotos(boolean withVideo) {
        List<Photo> list = new ArrayList<Photo>();
        for (Photo p : CloudFixture.photos()) {
            // With withVideo false the video is left out, so the photo-only tests work on the two
            // photos.
            if (withVideo || !p.isVideo()) {
                list.add(p);
            }
        }
        return list;
    }

    /** The file the server keeps with the same bytes as the local photo, or null. */
    private File stored(Photo p) throws Exception {
        // Matches by content only, so any file name the server chooses is found; it reads every
        // server file in full and returns null when the folder is missing or has no match.
        byte[] original = Files.readAllBytes(new File(p.getUri()).toPath());
        File[] files = cloud.serverFiles().listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (Arrays.equals(original, Files.readAllBytes(f.toPath()))) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void backedUpPhotosAndVideoAreOnTheServerWithProgressAndMarkedBackedUp() throws Exception {
        List<Photo> chosen = localPhotos(true);
        assertEquals(3, chosen.size());
        cloud.backUp(chosen);

        int videos = 0;
        // Counts the server files whose names contain "-video"; exactly one may, while the cover
        // is a separate file.
        for (File f : cloud.serverFiles().listFiles()) {
            videos += f.getName().contains("-video") ? 1 : 0;
        }
        assertEquals("two photos, the video's cover and the video", 4, cloud.serverFiles().listFiles().length);
        assertEquals(1, videos);
        // The backed-up marks can arrive after backUp returns, so the check waits until at least
        // three md5 entries exist.
        CloudFixture.await("the marks", new Callable<Boolean>() {
            public Boolean call() {
                return CloudCache.getMd5List().size() >= 3;
            }
        });
        for (Photo p : chosen) {
            // The md5 is taken from the database record for the uri and must be a key of
            // CloudCache's list.
            String md5 = DataProvider.getInstance().getPhotoByUri(p.getUri()).getMd5();
            assertTrue(p.getUri() + " marked backed up", CloudCache.getMd5List().containsKey(md5));
            if (p.isVideo()) {
                File video = null;
                // Keeps the last file whose name contains "-video"; the count above ensures there
                // is exactly one.
                for (File f : cloud.serverFiles().listFiles()) {
                    video = f.getName().contains("-video") ? f : video;
                }
                assertArrayEquals(Files.readAllBytes(new File(p.getUri()).toPath()), Files.readAllBytes(video.toPath()));
            } else {
                assertTrue(p.getUri() + " stored as it is", stored(p) != null);
            }
        }
        long[] last = null;
        // Every broadcast must be an update, and only the last one's current and total remain,
        // with -1 for a missing extra.
        for (Intent i : broadcasts) {
            assertEquals(UploadManager.BROADCAST_UPDATE, i.getAction());
            last = new long[]{i.getLongExtra(UploadManager.INTENT_CURR, -1), i.getLongExtra(UploadManager.INTENT_TOTAL, -1)};
        }
        assertTrue("progress shown", broadcasts.size() >= 3);
        // The final report must have current equal to total, e.g. 3 of 3.
        assertEquals("the last report is complete", last[1], last[0]);
    }

    @Test
    public void withWifiOnlyABackupWaitsForWifiAndACancelledPhotoIsDropped() throws Exception {
        // "Wi-Fi only" as the cloud settings page stores it: on a mobile network the backup waits
        AppSettings.getInstance().setUploadNetworkEnvironment(0);
        CloudFixture.network("mobile");
        List<Photo> chosen = localPhotos(false);
        // Both photos are queued with full quality while the network is mobile, so nothing may
        // start yet.
        UploadManager.getInstance().doBackupTasks(chosen, UploadManager.BACKUP_QUALITY_TYPE_FULL);
        CloudFixture.await("the paused queue", new Callable<Boolean>() {
            public Boolean call() {
                // Waits until both tasks are queued and every task is paused.
                return UploadManager.getInstance().isAllTaskPause() && UploadManager.getInstance().getTaskSize() == 2;
            }
        });
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        // The notification text must carry the remaining count 2 and the paused state.
        assertEquals("备份中 剩余2张（已暂停）", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The server folder may not exist at all before anything has been sent, so both cases
        // count as empty.
        assertTrue("nothing sent on a mobile network", !cloud.serverFiles().exists() || cloud.serverFiles().list().length == 0);

        // Cancelling by uri removes the task both from the manager's queue and from the stored
        // tasks, leaving one of each.
        UploadManager.getInstance().cancel(chosen.get(0).getUri());
        assertEquals(1, UploadManager.getInstance().getTaskSize());
        assertEquals(1, BackupDataHelper.getInstance().getAllUploadTask().size());

        CloudFixture.network("wifi");
        // Switching to Wi-Fi lets the paused queue run; only the task that was not cancelled
        // remains.
        CloudFixture.awaitBackup();
        assertTrue("the cancelled photo stays local", stored(chosen.get(0)) == null);
        assertTrue("the other one went on Wi-Fi", stored(chosen.get(1)) != null);
        // The stored tasks are cleared once the backup finishes.
        assertTrue(BackupDataHelper.getInstance().getAllUploadTask().isEmpty());

        // "any network": it goes on the mobile network
        CloudFixture.network("mobile");
        AppSettings.getInstance().setUploadNetworkEnvironment(1);
        // The cancelled photo is sent again on its own, now on the mobile network.
        cloud.backUp(chosen.subList(0, 1));
        assertTrue(stored(chosen.get(0)) != null);
    }

    @Test
    public void aFailedUploadIsShownAndRetried() throws Exception {
        // setServer is a private static method, so it is reached by reflection and invoked with a
        // null target.
        Method setServer = AboutActivity.class.getDeclaredMethod("setServer", String.class);
        setServer.setAccessible(true);
        // Binds a free port and closes it again, so the custom server address points at a port
        // with nothing listening and the upload cannot connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        setServer.invoke(null, "127.0.0.1:" + closed.getLocalPort());
        // the about page's custom server, chosen in its debug radio group
        AppSettings.getInstance().setUploadServerWns(4);
        final Photo photo = localPhotos(false).get(0);
        UploadManager.getInstance().doBackupTasks(Arrays.asList(photo), UploadManager.BACKUP_QUALITY_TYPE_FULL);
        // Waits until the single task is in the error state.
        CloudFixture.await("the failure", new Callable<Boolean>() {
            public Boolean call() {
                List tasks = UploadManager.getInstance().getTaskList();
                return tasks.size() == 1 && ((ITask) tasks.get(0)).getState() == ITask.TaskState.STATE_ERROR;
            }
        });
        // The last broadcast must be the error one, and nothing may have reached the server.
        assertEquals(UploadManager.BROADCAST_ERROR, broadcasts.get(broadcasts.size() - 1).getAction());
        assertFalse(cloud.serverFiles().exists() && cloud.serverFiles().list().length > 0);

        // back to the normal server: the one the long connection uses
        AppSettings.getInstance().setUploadServerWns(1);
        // Retry by uri, after switching back to server setting 1, must complete the same photo.
        UploadManager.getInstance().retry(photo.getUri());
        CloudFixture.awaitBackup();
        assertTrue(stored(photo) != null);
    }

    @Test
    public void aPhotoAlreadyInTheCloudCountsAsBackedUpAndIsNotSentAgain() throws Exception {
        final Photo photo = localPhotos(false).get(0);
        cloud.backUp(Arrays.asList(photo));
        assertEquals(1, cloud.serverFiles().list().length);

        // A second backup of a photo already on the server leaves the folder at one file and no
        // task pending.
        cloud.backUp(Arrays.asList(photo));
        assertEquals("not stored twice", 1, cloud.serverFiles().list().length);
        assertTrue(BackupDataHelper.getInstance().getAllUploadTask().isEmpty());
    }
}
