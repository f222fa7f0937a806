package com.tencent.albummanage.business.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.favorite.FavoriteHelper;
import com.tencent.albummanage.business.timeretrieval.TimeRetrievalDataHelper;
import com.tencent.albummanage.global.base.BusinessBaseActivity;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.util.FileUtil;
import com.tencent.albummanage.util.PathUtil2;
import com.tencent.albummanage.util.SettingUtil;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The app's own scan (DataBaseManagerService, PhotosProcessor, the photo scanner) over photos in
 * the media store and on disk: the database, the albums, the timeline by day and by month, and
 * the photos added and deleted later.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoScanTest {

    static long time(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 10, 0);
        return c.getTimeInMillis();
    }

    /** Runs the main looper until the condition holds (background threads run on their own). */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    static List<String> uris(List photos) {
        List<String> uris = new ArrayList<String>();
        for (Object p : photos) {
            uris.add(((Photo) p).getUri());
        }
        return uris;
    }

    static Album album(List<Album> albums, String dir) {
        for (Album a : albums) {
            if (a.getPath().equals(dir)) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void scanFillsDatabaseAndFollowsNewAndDeletedPhotos() throws Exception {
        FakeMediaStore media = FakeMediaStore.install();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        final String camera1 = media.addImage("DCIM/Camera", "c1.jpg", 320, 240, time(2023, 5, 10));
        final String camera2 = media.addImage("DCIM/Camera", "c2.jpg", 320, 240, time(2023, 5, 20));
        final String trip = media.addImage("Pictures/Trip", "t1.jpg", 240, 320, time(2022, 12, 1));
        final String shot = media.addImage("Download", "d1.jpg", 200, 200, time(2023, 5, 20));
        // a favourite of an earlier installation, kept in the mark file of the backup folder
        FileUtil.writeStringToFile(new JSONArray().put(camera2).toString(), PathUtil2.getBackupDir() + "/", ".favorite.txt");

        ServiceController<DataBaseManagerService> service = Robolectric.buildService(DataBaseManagerService.class).create();
        await("first scan", new Callable<Boolean>() {
            public Boolean call() {
                PhotosProcessor p = PhotosProcessor.getInstance();
                return !SettingUtil.getInstance().needsDatabaseUpgrade() && p.scaned && !p.scanning;
            }
        });

        // the database
        List<String> inDb = uris(DataProvider.getInstance().getPhotoListInTimeLine());
        assertTrue(inDb.containsAll(java.util.Arrays.asList(camera1, camera2, trip, shot)));
        // the favourite came back with its photo
        assertEquals(java.util.Arrays.asList(camera2), uris(FavoriteHelper.getFavoritePhotoList()));

        // albums by folder, and each album's photos
        List<Album> albums = AlbumHelper.getVisibleAlbumList();
        Album cameraAlbum = album(albums, root + "/DCIM/Camera");
        assertNotNull(cameraAlbum);
        assertEquals(2, cameraAlbum.getCount());
        assertNotNull(album(albums, root + "/Pictures/Trip"));
        assertEquals(java.util.Arrays.asList(trip), uris(AlbumHelper.getAlbumPhotos(root + "/Pictures/Trip")));
        assertTrue(uris(AlbumHelper.getAlbumPhotos(root + "/DCIM/Camera")).containsAll(
                java.util.Arrays.asList(camera1, camera2)));

        // the timeline: newest first, a day's photos together
        List<Photo> timeline = PhotoListDataManager.getPhotoList();
        int i2 = uris(timeline).indexOf(camera2), i1 = uris(timeline).indexOf(camera1), iTrip = uris(timeline).indexOf(trip);
        assertTrue(i2 >= 0 && i2 < i1 && i1 < iTrip);
        for (PhotosEntity entity : PhotoListDataManager.getPhotoListEntities()) {
            List<String> u = uris(entity.getPhotoList());
            if (u.contains(camera2)) {
                assertTrue("same day, same group", u.contains(shot));
                assertFalse(u.contains(camera1));
            }
        }
        // by month: May 2023 holds three photos, December 2022 one
        int may = -1, december = -1;
        for (PhotosEntity entity : TimeRetrievalDataHelper.getPhotosEntityByMonth()) {
            List<String> u = uris(entity.getPhotoList());
            if (u.contains(camera1)) {
                may = u.size();
                assertTrue(u.contains(camera2) && u.contains(shot));
            }
            if (u.contains(trip)) {
                december = u.size();
            }
        }
        assertEquals(3, may);
        assertEquals(1, december);

        // with a screen of the app in front, a new photo is followed (the media store tells its
        // observers)
        Robolectric.buildActivity(BusinessBaseActivity.class).setup();
        final String added = media.addImage("DCIM/Camera", "c3.jpg", 320, 240, time(2023, 6, 1));
        await("new photo", new Callable<Boolean>() {
            public Boolean call() {
                return uris(AlbumHelper.getAlbumPhotos(new File(added).getParent())).contains(added)
                        && !PhotosProcessor.getInstance().scanning;
            }
        });
        assertEquals(added, PhotoListDataManager.getPhotoList().get(0).getUri());

        // an older photo in a folder new to the app: the folder scan finds it, and its album shows
        final String scans = new File(media.addImage("Pictures/Scans", "s1.jpg", 200, 200, time(2021, 3, 1))).getParent();
        await("new folder's album", new Callable<Boolean>() {
            public Boolean call() {
                return album(AlbumHelper.getVisibleAlbumList(), scans) != null;
            }
        });

        // a deleted photo is followed
        media.removeImage(camera1);
        await("deleted photo", new Callable<Boolean>() {
            public Boolean call() {
                return !uris(AlbumHelper.getAlbumPhotos(new File(camera1).getParent())).contains(camera1);
            }
        });
        assertFalse(uris(DataProvider.getInstance().getPhotoListInTimeLine()).contains(camera1));

        // a stopped service no longer hears the app's broadcasts
        service.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
                new Intent(DataBaseManagerService.BROADCAST_PHOTO_THUMB_SAVE)).isEmpty());
    }
}
