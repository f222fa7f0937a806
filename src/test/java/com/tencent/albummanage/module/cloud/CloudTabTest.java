/*
 * Exercises the main screen's cloud tab end to end against the server fixture. Each test starts
 * the fixture with a signed-in user and a backup of three camera photos, and stops it afterwards.
 * The helpers read the tab's album rows off the laid-out list, compare them with the server's
 * albums, open the first album's photo list and select its first photo with real taps. Every click
 * first lets 600 ms of looper time pass, so the screens' 500 ms tap guard never drops one. Server
 * state is read again on each check, so the waits follow what the tab changed.
 */
package com.tencent.albummanage.module.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.cloud.CloudFixture;
import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.model.entity.CloudEvent;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.module.cloud.album.CloudPhotoListActivity;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.UiFixture;
import com.tencent.albummanage.module.preview.GalleryViewer;
import com.tencent.albummanage.widget.imageitem.SelectionManager;

import com.qq.taf.jce.JceStruct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Call;
import server.CommandHandler;
import server.Handlers;
import server.ServerState;

/**
 * The cloud tab of the main screen: it lists the albums the server computed, a name typed in the
 * tab renames the album on the server, an album whose photos the server can't list is not
 * downloaded (the tab says so), and photos selected in an album's photo list are moved to an album
 * of their own day and deleted there, on the server and in the tab; a photo opens in the viewer
 * over its album, whose download button brings it to the device.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudTabTest {
    private CloudFixture cloud;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own fixture here, started, signed in, scanned and backed up, and
        // stopped again in tearDown.
        cloud = new CloudFixture().start().signIn("tab-user").scan("DCIM/Camera", 3, false);
        cloud.backUp(CloudFixture.photos());
    }

    @After
    public void tearDown() {
        // cloud stays null when setUp failed before assigning it, and there is then nothing to
        // stop.
        if (cloud != null) {
            cloud.stop();
        }
    }

    /** Lets the clock run (the screens ignore a tap that follows another within 500 ms). */
    private static void idle(long ms) {
        // idleFor moves the looper's clock forward and runs every task that falls due, delayed
        // ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void click(View view) {
        // The 600 ms clear the 500 ms window after any earlier tap. performClick returns true only
        // when the view has a click listener, so a view that ignores taps fails here. The 100 ms
        // afterwards let posted work run.
        idle(600);
        assertTrue(view.performClick());
        idle(100);
    }

    /** The rows of the tab's list that show an album: their name and photo count views. */
    private static List<View> albumRows(CloudListView list) {
        // The list makes its child rows only once laid out. Only children holding an eventName
        // view count, so the list's other rows are skipped, and only the rows that fit the 480 by
        // 800 window are seen.
        UiFixture.layout(list.getRootView());
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.eventName);
            if (name != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    @Test
    public void theTabShowsTheServersAlbumsAndRenamesOne() throws Exception {
        final List<CloudEvent> events = CloudFixture.events();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("jump_to_cloud", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        final CloudListView list = (CloudListView) main.findViewById(R.id.mCloudListView);
        // The adapter check keeps the row count from being compared before the tab has set up its
        // list.
        CloudFixture.await("the albums in the tab", new Callable<Boolean>() {
            public Boolean call() {
                return list.getCloudAdapter() != null && albumRows(list).size() == events.size();
            }
        });
        List<View> rows = albumRows(list);
        for (int i = 0; i < events.size(); i++) {
            // Rows follow the server's album order: row i shows event i's photo count, and its
            // name with spaces trimmed.
            assertEquals(String.valueOf(events.get(i).getPhotoNum()),
                    ((TextView) rows.get(i).findViewById(R.id.photos_count)).getText().toString());
            assertEquals(events.get(i).getEventName(),
                    ((TextView) rows.get(i).findViewById(R.id.eventName)).getText().toString().trim());
        }

        click(rows.get(0).findViewById(R.id.eventName));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RenameDialog dialog = (RenameDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.eventNameEditText)).setText("Beach");
        click(dialog.findViewById(R.id.renameConfirmBtn));

        CloudFixture.await("the renamed album on the server", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                for (CloudEvent e : CloudFixture.events()) {
                    if (e.getEventName().equals("Beach")) {
                        // A renamed album keeps its photos, so the one named Beach must hold as
                        // many as the first album did before.
                        return e.getPhotoNum() == events.get(0).getPhotoNum();
                    }
                }
                return false;
            }
        });
        CloudFixture.await("the renamed album in the tab", new Callable<Boolean>() {
            public Boolean call() {
                for (View row : albumRows(list)) {
                    if (((TextView) row.findViewById(R.id.eventName)).getText().toString().equals("Beach")) {
                        return true;
                    }
                }
                return false;
            }
        });
        // Renaming changes no album count: the tab still has one row per server album.
        assertTrue(albumRows(list).size() == events.size());

        // an album whose photo list the server can't give is not downloaded, and the tab says so
        CommandHandler photoList = Handlers.get("albumManage.EventPhotoListByNum");
        // The original handler is kept in photoList and registered again at the end, so only this
        // part of the test sees every photo-list request fail with -102.
        Handlers.register("albumManage.EventPhotoListByNum", new CommandHandler() {
            public JceStruct handle(Call call, ServerState state) throws Failure {
                throw new Failure(-102, "no such album");
            }
        });
        click(main.findViewById(R.id.cloud_title_select));
        click(albumRows(list).get(0).findViewById(R.id.cloud_checked));
        click(main.findViewById(R.id.cloud_main_download));
        CloudFixture.await("the download's failure", new Callable<Boolean>() {
            public Boolean call() {
                return "下载失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        Handlers.register("albumManage.EventPhotoListByNum", photoList);
    }

    /** Whether the tab's rows show the server's albums: their names and photo counts, in order. */
    private static boolean showsServerAlbums(CloudListView list) throws Exception {
        List<CloudEvent> events = CloudFixture.events();
        List<View> rows = albumRows(list);
        // A null adapter, or a row count unlike the server's album count, means the tab has not
        // caught up yet; names are trimmed before comparing, as in the first test.
        if (list.getCloudAdapter() == null || rows.size() != events.size()) {
            return false;
        }
        for (int i = 0; i < events.size(); i++) {
            String count = ((TextView) rows.get(i).findViewById(R.id.photos_count)).getText().toString();
            String name = ((TextView) rows.get(i).findViewById(R.id.eventName)).getText().toString().trim();
            if (!count.equals(String.valueOf(events.get(i).getPhotoNum())) || !name.equals(events.get(i).getEventName())) {
                return false;
            }
        }
        return true;
    }

    /** The server's album that holds the photo, 0 when none does. */
    private static long albumOf(String photoId) throws Exception {
        // An album's event time serves as its id here. The photo's album is found by listing each
        // album's photos in turn, so the search touches every photo on the server.
        for (CloudEvent e : CloudFixture.events()) {
            for (CloudPhoto p : CloudFixture.photosOf(e.getEventTime())) {
                if (p.getPhotoId().equals(photoId)) {
                    return e.getEventTime();
                }
            }
        }
        // 0 is the no-album answer the move test checks against, so a photo found in no album
        // never passes for moved.
        return 0;
    }

    /**
     * Sums the photo counts the server reports per album; for example, albums of 2 and 1 photos
     * give 3. The move must keep this total, and the delete must lower it by one.
     */
    private static int serverPhotos() throws Exception {
        int n = 0;
        for (CloudEvent e : CloudFixture.events()) {
            n += e.getPhotoNum();
        }
        return n;
    }

    /** Opens the photo list of the tab's first album by tapping its thumbnails, and waits for it. */
    private static CloudPhotoListActivity openFirstAlbum(MainActivity main, CloudListView list) throws Exception {
        // Tapping the thumbnails starts the album's photo list. The test builds that activity
        // itself from the started intent, so the intent's class is checked first.
        click(albumRows(list).get(0).findViewById(R.id.thumbs_container));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CloudPhotoListActivity.class.getName(), next.getComponent().getClassName());
        final CloudPhotoListActivity album = Robolectric.buildActivity(CloudPhotoListActivity.class, next).setup().get();
        // The list fills in asynchronously, so the first entity is read only once one exists; the
        // layout afterwards gives tapPhoto rows to find.
        CloudFixture.await("the album's photos", new Callable<Boolean>() {
            public Boolean call() {
                return !album.getPhotosEntityList().isEmpty();
            }
        });
        UiFixture.layout(album.getWindow().getDecorView());
        return album;
    }

    /** Selects the album's first photo as a user does: the select button, then the photo. */
    private static CloudPhoto selectFirstPhoto(CloudPhotoListActivity album) {
        click(album.findViewById(R.id.select_button));
        // The first photo of the first entity is the one tapped; tapPhoto matches it against the
        // cells' keys by its photo id.
        CloudPhoto photo = (CloudPhoto) ((PhotosEntity) album.getPhotosEntityList().get(0)).getPhotoList().get(0);
        // tapPhoto does not wait out the tap guard after the select button, so the clock is moved
        // on here.
        idle(600);
        UiFixture.tapPhoto(album.getListView(), photo.getPhotoId());
        assertEquals(1, SelectionManager.getInstance().getTotalSelectedCount());
        return photo;
    }

    @Test
    public void aPhotoMovedAndDeletedInAnAlbumChangesTheServerAndTheTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("jump_to_cloud", true);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        final CloudListView list = (CloudListView) main.findViewById(R.id.mCloudListView);
        CloudFixture.await("the albums in the tab", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return showsServerAlbums(list);
            }
        });
        // Total photos before any change, against which both the move and the delete are measured.
        final int photos = serverPhotos();

        // moved: the photo leaves the album for one of its own day
        final long from = CloudFixture.events().get(0).getEventTime();
        CloudPhotoListActivity album = openFirstAlbum(main, list);
        final CloudPhoto moved = selectFirstPhoto(album);
        click(album.findViewById(R.id.move_button));
        CloudFixture.await("the moved photo on the server", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Moved means held by some album other than the one it started in, and not by
                // none.
                return albumOf(moved.getPhotoId()) != from && albumOf(moved.getPhotoId()) != 0;
            }
        });
        assertEquals(photos, serverPhotos());
        CloudFixture.await("the tab after the move", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return showsServerAlbums(list);
            }
        });
        // The album screen is closed, so the delete opens the tab's first album afresh from the
        // updated list.
        album.finish();

        // deleted: confirmed in the dialog, gone from the server and from the tab's counts
        final int files = cloud.serverFiles().list().length;
        // files counts the server directory's entries before the delete; the delete must remove
        // one file there and one photo from the album counts.
        album = openFirstAlbum(main, list);
        selectFirstPhoto(album);
        click(album.findViewById(R.id.delete_button));
        // The delete waits for confirmation in a dialog whose button carries the tag confirm.
        click(UiFixture.dialogView("confirm"));
        CloudFixture.await("the deleted photo gone from the server", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return serverPhotos() == photos - 1 && cloud.serverFiles().list().length == files - 1;
            }
        });
        CloudFixture.await("the tab after the delete", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return showsServerAlbums(list);
            }
        });
    }

    @Test
    public void aCloudPhotoOpensInTheViewerWhoseDownloadButtonDownloadsIt() throws Exception {
        // the device's storage, which the viewer checks for room first
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 1 << 20 blocks in all, 1 << 19 of them free and available, so half the storage is free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("jump_to_cloud", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        final CloudListView list = (CloudListView) main.findViewById(R.id.mCloudListView);
        CloudFixture.await("the albums in the tab", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return showsServerAlbums(list);
            }
        });
        CloudPhotoListActivity album = openFirstAlbum(main, list);
        CloudPhoto photo = (CloudPhoto) ((PhotosEntity) album.getPhotosEntityList().get(0)).getPhotoList().get(0);
        // Past the tap guard before tapping, as in selectFirstPhoto; without select mode the tap
        // opens the viewer instead of selecting.
        idle(600);
        UiFixture.tapPhoto(album.getListView(), photo.getPhotoId());
        CloudFixture.await("the viewer over the album", new Callable<Boolean>() {
            public Boolean call() {
                return GalleryViewer.getInstance() != null && GalleryViewer.getInstance().getViewerVisibility() == View.VISIBLE;
            }
        });
        View download = album.findViewById(R.id.download_button_in_viewer);
        assertEquals(View.VISIBLE, download.getVisibility());
        click(download);
        // DownloadManager derives the local path from the photo's original remote url, so the test
        // looks for the file where the download writes it.
        final File file = new File(DownloadManager.getInstance().getLocalPath(photo.getOriginalRemoteUrl()));
        CloudFixture.await("the downloaded photo", new Callable<Boolean>() {
            public Boolean call() {
                // Done means the file exists and no download task is left, so a file that is still
                // being written while tasks are pending does not count.
                return file.exists() && !DownloadManager.getInstance().hasDownloadTasks();
            }
        });
    }
}
