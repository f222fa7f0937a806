/*
 * Starts the app from the launcher after writing a release file that names version 2.3.4 at level
 * 40. The start's delayed steps and the server's answer then run on the paused main looper, and
 * the test checks that the dialog shown last asks for an upgrade. The server fixture is stopped
 * after the test.
 */
package com.tencent.albummanage.module.bootstrap;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.cloud.CloudFixture;
import com.tencent.albummanage.module.UiFixture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The update check of the app's start, against the backend's stand-in server. The start runs once
 * a process, so this class holds its one test.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
    private CloudFixture cloud;

    @After
    public void stop() {
        // cloud is still null when start() threw before the field was set, and then there is
        // nothing to stop.
        if (cloud != null) {
            cloud.stop();
        }
    }

    @Test
    public void anUpdateTheServerForcesIsAskedForAtTheStart() throws Exception {
        cloud = new CloudFixture().start();
        // Written before the start, so the file is already there when the start's update check
        // runs.
        File release = new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "server"), "release.properties");
        release.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(release);
        out.write("version=2.3.4\nlevel=40\n".getBytes("UTF-8"));
        out.close();

        new UiFixture().startMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // the start's delayed steps (10 s)
        // UiFixture.await only runs tasks that are already due, so the condition moves the clock
        // on by 100 ms on each poll; the 1 s delay before the prompt passes after about ten polls.
        UiFixture.await("the update prompt", new Callable<Boolean>() {
            public Boolean call() {
                // the prompt follows the server's answer by 1 s
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_ok_calcel_dialog_sub_text))
                .getText().toString().contains("需要升级"));
    }
}
