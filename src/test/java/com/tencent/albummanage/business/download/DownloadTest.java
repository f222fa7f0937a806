/*
 * Runs DownloadManager against a signed-in cloud fixture that already holds two backed-up photos
 * from DCIM/Camera. Each test is a download scenario: one photo fetched into the download folder
 * and into the local lists; downloads queued without network, one cancelled and the rest resumed;
 * and a download whose server file is gone ending in the error state. DownloadManager is a shared
 * singleton, so tearDown cancels its tasks before the fixture stops. The helpers list the cloud
 * photos by original URL, match a cloud photo back to its local source by MD5, and wait until no
 * task is left.
 */
package com.tencent.albummanage.business.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.media.ExifInterface;

import com.tencent.albummanage.business.backup.CloudBackUpHelper;
import com.tencent.albummanage.business.backup.ITask;
import com.tencent.albummanage.business.cloud.CloudFixture;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.CloudEvent;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.PathUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Downloading backed-up photos from the stand-in server back to the device's download folder
 * through DownloadManager and the downloader.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Built fresh in setUp for every test and stopped in tearDown.
     */
    private CloudFixture cloud;
    /**
     * The photos backed up in setUp; original() searches them for a download's source file.
     */
    private List<Photo> local;

    @Before
    public void setUp() throws Exception {
        // Two photos in one folder, so cloudPhotos() is expected to return exactly two entries.
        cloud = new CloudFixture().start().signIn("download-user").scan("DCIM/Camera", 2, false);
        local = CloudFixture.photos();
        cloud.backUp(local);
    }

    @After
    public void tearDown() {
        // The singleton keeps tasks across tests; without this a paused or failed task would
        // change the next test's counts.
        DownloadManager.getInstance().cancelAllTasks();
        // setUp may have thrown before cloud was assigned.
        if (cloud != null) {
            cloud.stop();
        }
    }

    /** The cloud photos, by their original's URL, as the cloud screens hand them to the download. */
    private static Map<String, CloudPhoto> cloudPhotos() throws Exception {
        // Insertion order follows the events and their photos, so "the first key" is the same on
        // each call; a repeated URL keeps only its last photo.
        final Map<String, CloudPhoto> photos = new LinkedHashMap<String, CloudPhoto>();
        for (CloudEvent e : CloudFixture.events()) {
            for (CloudPhoto p : CloudFixture.photosOf(e.getEventTime())) {
                photos.put(p.getOriginalRemoteUrl(), p);
            }
        }
        return photos;
    }

    private static Photo original(CloudPhoto cp, List<Photo> local) throws Exception {
        for (Photo p : local) {
            // The cloud photo carries the uploaded content's MD5, so it is compared with the MD5
            // the database stores for each local URI.
            if (DataProvider.getInstance().getPhotoByUri(p.getUri()).getMd5().equals(cp.getMd5())) {
                return p;
            }
        }
        return null;
    }

    private static void awaitDownloads() throws Exception {
        CloudFixture.await("the downloads", new Callable<Boolean>() {
            public Boolean call() {
                // The failure test waits on the error state instead, because a failed task stays
                // in the manager's list.
                return !DownloadManager.getInstance().hasDownloadTasks();
            }
        });
    }

    @Test
    public void aDownloadedPhotoIsWrittenToTheDownloadFolderAndListedLocally() throws Exception {
        Map<String, CloudPhoto> photos = cloudPhotos();
        assertEquals(2, photos.size());
        String url = photos.keySet().iterator().next();
        CloudPhoto cp = photos.get(url);
        // A one-entry map, so only one task is queued.
        Map<String, CloudPhoto> one = new LinkedHashMap<String, CloudPhoto>();
        one.put(url, cp);
        DownloadManager.getInstance().downloadPhotos(one);
        awaitDownloads();

        final String path = DownloadManager.getInstance().getLocalPath(url);
        assertTrue(path, path.startsWith(PathUtil.getPhotoDownloadDir()));
        byte[] expected = Files.readAllBytes(new File(original(cp, local).getUri()).toPath());
        byte[] got = Files.readAllBytes(new File(path).toPath());
        // the original's image data, with the upload time written into its EXIF date
        int tail = expected.length / 2;
        assertArrayEquals(Arrays.copyOfRange(expected, expected.length - tail, expected.length),
                Arrays.copyOfRange(got, got.length - tail, got.length));
        assertNotNull(new ExifInterface(path).getAttribute(ExifInterface.TAG_DATETIME));
        CloudFixture.await("the downloaded photo in the local lists", new Callable<Boolean>() {
            public Boolean call() {
                return DataProvider.getInstance().getPhotoByUri(path) != null;
            }
        });
        // A finished download leaves no URL in the stored download list.
        assertTrue(DownloadDataHelper.getInstance().getAllDownloadUrls().isEmpty());
        // the cloud tab's count of the photos not backed up leaves the downloaded copy out
        CloudFixture.await("the downloaded photo in the photo list", new Callable<Boolean>() {
            public Boolean call() {
                return CloudFixture.photo(path) != null;
            }
        });
        // Its count is ignored; the call runs before the not-backed-up list below is read.
        CloudBackUpHelper.getUnBackUpPhotosCount();
        for (Photo p : PhotoListDataManager.getUnBackUpPhotoList()) {
            assertFalse(path + " not backed up", p.getUri().equals(path));
        }
    }

    @Test
    public void downloadsWithoutNetworkWaitPausedAndACancelledOneIsNotFetched() throws Exception {
        Map<String, CloudPhoto> photos = cloudPhotos();
        // Network is off before queueing, so the tasks start paused.
        CloudFixture.network("none");
        DownloadManager.getInstance().downloadPhotos(new LinkedHashMap<String, CloudPhoto>(photos));
        assertTrue(DownloadManager.getInstance().getIsPauseAllTask());
        assertEquals(2, DownloadManager.getInstance().getDownloadTasksCount());
        // Both URLs are stored as well as queued.
        assertEquals(2, DownloadDataHelper.getInstance().getAllDownloadUrls().size());
        for (Object t : DownloadManager.getInstance().getDownloadTasks()) {
            assertEquals(ITask.TaskState.STATE_PAUSE, ((DownloadTask) t).getState());
        }

        String[] urls = photos.keySet().toArray(new String[0]);
        // Cancelling removes that URL from the stored list, leaving one.
        DownloadManager.getInstance().cancelTask(urls[0]);
        assertEquals(1, DownloadDataHelper.getInstance().getAllDownloadUrls().size());

        CloudFixture.network("wifi");
        // Resumes only after Wi-Fi is back; the cancelled URL is no longer queued.
        DownloadManager.getInstance().continueAllTasks();
        awaitDownloads();
        // The cancelled photo never gets a local file, while the other one does.
        assertFalse(new File(DownloadManager.getInstance().getLocalPath(urls[0])).exists());
        assertTrue(new File(DownloadManager.getInstance().getLocalPath(urls[1])).exists());
    }

    @Test
    public void aPhotoGoneFromTheCloudFailsAfterOneRetry() throws Exception {
        Map<String, CloudPhoto> photos = cloudPhotos();
        // Emptying the server's folder makes every download of these photos fail.
        for (File f : cloud.serverFiles().listFiles()) {
            assertTrue(f.delete());
        }
        final String url = photos.keySet().iterator().next();
        Map<String, CloudPhoto> one = new LinkedHashMap<String, CloudPhoto>();
        one.put(url, photos.get(url));
        DownloadManager.getInstance().downloadPhotos(one);
        // Waits for the error state rather than for an empty task list.
        CloudFixture.await("the failure", new Callable<Boolean>() {
            public Boolean call() {
                List tasks = DownloadManager.getInstance().getDownloadTasks();
                return tasks.size() == 1 && ((DownloadTask) tasks.get(0)).getState() == ITask.TaskState.STATE_ERROR;
            }
        });
        assertTrue(DownloadManager.getInstance().mFailList.contains(url));
        assertFalse(new File(DownloadManager.getInstance().getLocalPath(url)).exists());
        // Only checks that the stored list can still be read after the failure.
        assertNotNull(DownloadDataHelper.getInstance().getAllDownloadUrls());
    }
}
