/*
 * Checks the cloud albums the server builds from backed-up photos and the album changes made
 * through CloudHelper. Each test gets a fresh fixture: a server is started, a new account signs
 * in, three photos are scanned, and all of them are backed up before the test runs. Album lists
 * and album photos are read back through events() and photosOf(). Every request goes through
 * answer(), which runs the main looper until its callback fires. tearDown then signs out and stops
 * the server.
 */
package com.tencent.albummanage.business.cloud;

import static com.tencent.albummanage.business.cloud.CloudFixture.answer;
import static com.tencent.albummanage.business.cloud.CloudFixture.events;
import static com.tencent.albummanage.business.cloud.CloudFixture.photosOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.albummanage.business.apk_update.ApkUpdateChecker;
import com.tencent.albummanage.business.apk_update.ApkUpdateInfo;
import com.tencent.albummanage.business.cloud.CloudFixture.Call;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.model.entity.CloudEvent;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The cloud albums (events) the stand-in server computes from what was backed up, and renaming
 * them, moving a photo between them and deleting one, through CloudHelper over the long
 * connection.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudAlbumsTest {
    /**
     * Built anew in setUp; it stays null if the fixture chain throws before assignment.
     */
    private CloudFixture cloud;
    /**
     * The scanned photos of this test's device, all backed up in setUp.
     */
    private List<Photo> local;

    @Before
    public void setUp() throws Exception {
        // Sign-in comes before scan and backup because the backup uploads for the signed-in
        // account and needs the photos already scanned.
        cloud = new CloudFixture().start().signIn("albums-user").scan("DCIM/Camera", 3, false);
        local = CloudFixture.photos();
        cloud.backUp(local);
    }

    @After
    public void tearDown() {
        // Guards against setUp having failed before the fixture was assigned.
        if (cloud != null) {
            cloud.stop();
        }
    }

    /**
     * Linear search by album time that returns null when no album matches, which later tests use
     * to detect an album that is gone.
     */
    private static CloudEvent event(List<CloudEvent> events, long time) {
        for (CloudEvent e : events) {
            if (e.getEventTime() == time) {
                return e;
            }
        }
        return null;
    }

    @Test
    public void theCloudAlbumsAreTheLocalGroupsOfTheBackedUpPhotos() throws Exception {
        TreeSet<Long> groups = new TreeSet<Long>();
        Map<Long, String> names = new HashMap<Long, String>();
        for (Photo p : local) {
            PhotosEntity group = PhotoListDataManager.getPhotosEntityByPhoto(p);
            // The expected album time is the group time, except that a multiple of 86400 becomes
            // one more; for example, 172800 is expected as 172801.
            long time = group.getGroupTime() % 86400 == 0 ? group.getGroupTime() + 1 : group.getGroupTime();
            groups.add(time);
            // A group without a name is expected as an empty album name.
            names.put(time, group.getGroupName() == null ? "" : group.getGroupName());
        }
        List<CloudEvent> events = events();
        // There should be one album per distinct expected group time.
        assertEquals(groups.size(), events.size());
        int photos = 0;
        long last = Long.MAX_VALUE;
        for (CloudEvent e : events) {
            // Strictly decreasing times also mean that no two albums share a time.
            assertTrue("newest first", e.getEventTime() < last);
            last = e.getEventTime();
            assertTrue(groups.contains(e.getEventTime()));
            assertEquals(names.get(e.getEventTime()), e.getEventName());
            assertEquals(e.getPhotoNum(), e.getPhotos().size());
            // The album's count must also match what the server returns when asked for that
            // album's photos.
            assertEquals(e.getPhotoNum(), photosOf(e.getEventTime()).size());
            photos += e.getPhotoNum();
        }
        // All three backed-up photos appear in the albums, and none appears twice.
        assertEquals(3, photos);
    }

    @Test
    public void renamingMovingAndDeletingChangeTheServersAlbums() throws Exception {
        // Element 0 is the newest album, since the list is newest first.
        final long first = events().get(0).getEventTime();
        Object renamed = answer(new Call() {
            public void run(TransferCallback<Object> callback) {
                CloudHelper.changeEventName(first, "Trip", callback);
            }
        });
        // The message prints the FailData when the call fails.
        assertFalse(String.valueOf(renamed), renamed instanceof FailData);
        assertEquals("Trip", event(events(), first).getEventName());

        // a photo of the first album moves to a new album of its own
        final CloudPhoto moved = photosOf(first).get(0);
        final long newAlbum = first + 7;
        final Map<String, String> ids = new HashMap<String, String>();
        // The move and the delete both take photo id to md5 pairs.
        ids.put(moved.getPhotoId(), moved.getMd5());
        // The count is read before the move so the move's effect can be compared.
        final int before = event(events(), first).getPhotoNum();
        Object move = answer(new Call() {
            public void run(TransferCallback<Object> callback) {
                CloudHelper.movePhoto(first, newAlbum, "Moved", false, ids, callback);
            }
        });
        assertFalse(String.valueOf(move), move instanceof FailData);
        List<CloudEvent> events = events();
        assertEquals("Moved", event(events, newAlbum).getEventName());
        assertEquals(1, event(events, newAlbum).getPhotoNum());
        // The first album may disappear once the move empties it, and that case counts as 0
        // photos.
        assertEquals(before - 1, event(events, first) == null ? 0 : event(events, first).getPhotoNum());

        // and is deleted: gone from the server's files, its album and the backed-up marks
        CloudCache.pushMd5List(ids);
        // The file count is taken before the delete; exactly one file should go.
        int files = cloud.serverFiles().list().length;
        Object deleted = answer(new Call() {
            public void run(TransferCallback<Object> callback) {
                CloudHelper.deleteCloudPhotos(ids, Long.toString(newAlbum), Long.toString(newAlbum), new ArrayList(), callback);
            }
        });
        assertFalse(String.valueOf(deleted), deleted instanceof FailData);
        assertEquals(files - 1, cloud.serverFiles().list().length);
        // Deleting the album's only photo removes the album.
        assertEquals(null, event(events(), newAlbum));
        assertFalse(CloudCache.getMd5List().containsKey(moved.getMd5()));
    }

    @Test
    public void renamingAnAlbumTheServerDoesNotHaveFails() throws Exception {
        Object answer = answer(new Call() {
            public void run(TransferCallback<Object> callback) {
                // 12345 is far from the 2023 dates the scan gives the photos, so no album has this
                // time.
                CloudHelper.changeEventName(12345L, "Nowhere", callback);
            }
        });
        assertTrue(answer instanceof FailData);
        // After the failed rename, the album list must still load.
        assertNotNull(events());
    }

    /** The album list loads each time the update check's request runs beside it. */
    @Test
    public void theAlbumListLoadsBesideTheUpdateCheck() throws Exception {
        int albums = events().size();
        for (int i = 0; i < 3; i++) {
            final AtomicReference<Object> update = new AtomicReference<Object>();
            ApkUpdateChecker.checkUpdate(new ApkUpdateChecker.GetAppUpdateInfoCallback() {
                public void onFail(int errorCode, String message) {
                    // Storing the error code ends the wait on failure too, and the assertion below
                    // then prints it.
                    update.set(errorCode);
                }

                public void onSuccess(ApkUpdateInfo info) {
                    update.set(info);
                }
            });
            // The album list is requested while the update check's request is still in flight.
            assertEquals(albums, events().size());
            CloudFixture.await("the update check", new Callable<Boolean>() {
                public Boolean call() {
                    return update.get() != null;
                }
            });
            assertTrue(String.valueOf(update.get()), update.get() instanceof ApkUpdateInfo);
        }
    }
}
