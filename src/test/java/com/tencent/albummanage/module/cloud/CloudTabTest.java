package com.tencent.albummanage.module.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.business.cloud.CloudFixture;
import com.tencent.albummanage.business.cloud.CloudRequest;
import com.tencent.albummanage.model.entity.CloudEvent;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.UiFixture;
import com.tencent.wnshelper.callback.TransferCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The cloud tab of the main screen: it lists the albums the server computed, and a name typed in
 * the tab renames the album on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudTabTest {
    private CloudFixture cloud;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudFixture().start().signIn("tab-user").scan("DCIM/Camera", 3, false);
        UploadManager.getInstance().doBackupTasks(CloudFixture.photos(), UploadManager.BACKUP_QUALITY_TYPE_FULL);
        CloudFixture.await("the backup", new Callable<Boolean>() {
            public Boolean call() {
                return !UploadManager.getInstance().hasUploadTask();
            }
        });
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    private static List<CloudEvent> serverEvents() throws Exception {
        final AtomicReference<List> got = new AtomicReference<List>();
        CloudRequest.getEventList(new TransferCallback<List>() {
            public void onSuccess(List list) {
                got.set(list);
            }
        });
        CloudFixture.await("the albums", new Callable<Boolean>() {
            public Boolean call() {
                return got.get() != null;
            }
        });
        return got.get();
    }

    /** The rows of the tab's list that show an album: their name and photo count views. */
    private static List<View> albumRows(CloudListView list) {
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
        final List<CloudEvent> events = serverEvents();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("jump_to_cloud", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        final CloudListView list = (CloudListView) main.findViewById(R.id.mCloudListView);
        CloudFixture.await("the albums in the tab", new Callable<Boolean>() {
            public Boolean call() {
                return list.getCloudAdapter() != null && albumRows(list).size() == events.size();
            }
        });
        List<View> rows = albumRows(list);
        for (int i = 0; i < events.size(); i++) {
            assertEquals(String.valueOf(events.get(i).getPhotoNum()),
                    ((TextView) rows.get(i).findViewById(R.id.photos_count)).getText().toString());
            assertEquals(events.get(i).getEventName(),
                    ((TextView) rows.get(i).findViewById(R.id.eventName)).getText().toString().trim());
        }

        rows.get(0).findViewById(R.id.eventName).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RenameDialog dialog = (RenameDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.eventNameEditText)).setText("Beach");
        dialog.findViewById(R.id.renameConfirmBtn).performClick();

        CloudFixture.await("the renamed album on the server", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                for (CloudEvent e : serverEvents()) {
                    if (e.getEventName().equals("Beach")) {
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
        assertTrue(albumRows(list).size() == events.size());
    }
}
