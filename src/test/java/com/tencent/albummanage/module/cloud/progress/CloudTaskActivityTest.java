/*
 * Checks the backup queue screen from start to finish. setUp has the fixture sign in and scan two
 * camera photos. The test then queues a backup with no network so the backup pauses, opens the
 * screen on that queue and cancels it through the list's header. Finally it turns Wi-Fi on to show
 * that none of the cancelled tasks upload. State is shared through the upload singleton and the
 * fixture, which is built before each test and stopped after it.
 */
package com.tencent.albummanage.module.cloud.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.business.cloud.CloudFixture;
import com.tencent.albummanage.module.UiFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The backup queue screen: a backup paused without a network is listed with its photos, and the
 * header's "cancel all", confirmed, drops the whole queue.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudTaskActivityTest {
    private CloudFixture cloud;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudFixture().start().signIn("queue-user").scan("DCIM/Camera", 2, false);
    }

    @After
    public void tearDown() {
        // If setUp throws before the fixture is assigned, the field is null, so stop runs only on
        // a fixture that was actually built.
        if (cloud != null) {
            cloud.stop();
        }
    }

    /** The state line of every task row the list shows. */
    private static List<String> rowStates(ListView list) {
        // Laying out the root first makes the list create its child rows; without it getChildCount
        // is zero. Children with no task_state view are skipped, so only task rows are counted.
        UiFixture.layout(list.getRootView());
        List<String> states = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View state = list.getChildAt(i).findViewById(R.id.task_state);
            if (state != null) {
                states.add(((TextView) state).getText().toString());
            }
        }
        return states;
    }

    @Test
    public void aPausedBackupIsListedAndCancelledFromTheHeader() throws Exception {
        CloudFixture.network("none");
        UploadManager.getInstance().doBackupTasks(CloudFixture.photos(), UploadManager.BACKUP_QUALITY_TYPE_FULL);
        // Both conditions must hold before the screen opens: two tasks, one per scanned photo, and
        // all of them paused because no network is up. That way the screen lists a settled queue.
        CloudFixture.await("the paused queue", new Callable<Boolean>() {
            public Boolean call() {
                return UploadManager.getInstance().isAllTaskPause() && UploadManager.getInstance().getTaskSize() == 2;
            }
        });

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudTaskActivity.class);
        intent.putExtra("IS_BACKUP", true);
        CloudTaskActivity screen = Robolectric.buildActivity(CloudTaskActivity.class, intent).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.cloud_task_list);
        assertEquals("备份队列", ((TextView) screen.findViewById(R.id.cloud_detail_title)).getText().toString());
        assertEquals(2, rowStates(list).size());
        TextView operate = (TextView) list.getChildAt(0).findViewById(R.id.cloud_task_header_operate);
        assertEquals("全部取消", operate.getText().toString());

        // Moves the main looper 600 ms ahead so that anything the screen posted with a delay while
        // opening has run before the header is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(operate.performClick());
        assertTrue(UiFixture.dialogView("confirm").performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, UploadManager.getInstance().getTaskSize());
        assertTrue("the emptied queue closes", screen.isFinishing());

        CloudFixture.network("wifi");
        // Real time for the upload threads to react to Wi-Fi; then the looper runs whatever they
        // posted. A server folder that is empty, or absent so that list returns null, means
        // nothing was sent.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        String[] files = cloud.serverFiles().list();
        assertTrue("nothing sent", files == null || files.length == 0);
    }
}
