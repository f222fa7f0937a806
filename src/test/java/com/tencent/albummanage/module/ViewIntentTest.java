/*
 * Drives the app as another app does when it asks to view a photo. forward starts the forwarding
 * activity under a security manager that turns its process exit into an exception. next builds
 * whichever activity was started and checks its class. view chains the two through MainActivity to
 * the album screen, then waits until the viewer has a current photo. The test puts one image in
 * the media store, scans it, asks to view its file uri, and checks that the viewer shows that
 * photo over a visible gallery.
 */
package com.tencent.albummanage.module;

import static com.tencent.albummanage.module.preview.ViewerTestSupport.await;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.scan;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.time;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.database.FakeMediaStore;
import com.tencent.albummanage.module.local.album.AlbumPhotoListActivity;
import com.tencent.albummanage.module.preview.GalleryViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.security.Permission;
import java.util.concurrent.Callable;

/**
 * A photo another app asks to view (ACTION_VIEW) opens in the viewer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewIntentTest {

    /**
     * Builds and sets up the next activity that from started and the test has not yet taken, after
     * checking its class; from must have started one, or the intent is null and this throws.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** IntentViewActivity started by another app: it hands on to MainActivity and finishes. */
    static Activity forward(Intent intent) {
        // IntentViewActivity ends its own process after handing on; the test keeps the VM alive.
        SecurityManager previous = System.getSecurityManager();
        // System.exit reaches checkExit, and the exception thrown there unwinds out of create()
        // instead of ending the JVM that runs the tests.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Every other permission check passes, so restoring the previous manager in the
            // finally block is not refused.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        ActivityController<IntentViewActivity> controller = Robolectric.buildActivity(IntentViewActivity.class, intent);
        try {
            controller.create();
            // Reaching this line means create() returned; the AssertionError from fail is not a
            // SecurityException, so it gets past the catch and fails the test.
            fail("the forwarding process should end");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(controller.get().isFinishing());
        return controller.get();
    }

    /** Another app asks to view uri: the app forwards it to the album's viewer, whose album is returned. */
    static AlbumPhotoListActivity view(Uri uri) throws Exception {
        MainActivity main = next(forward(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/jpeg")), MainActivity.class);
        final AlbumPhotoListActivity album = next(main, AlbumPhotoListActivity.class);
        await("viewer", new Callable<Boolean>() {
            public Boolean call() {
                // Both the viewer and its current photo are checked, so the caller's assertions on
                // getCurrentPhoto never meet null.
                return GalleryViewer.getInstance() != null && GalleryViewer.getInstance().getCurrentPhoto() != null;
            }
        });
        return album;
    }

    @Test
    public void viewIntentOpensThePhotoInTheViewer() throws Exception {
        String path = FakeMediaStore.install().addImage("Download", "shared.jpg", 320, 240, time(2023, 7, 1, 9));
        scan(path);
        // A file uri of the scanned path is enough; the viewer's current photo reports that same
        // plain path as its uri.
        AlbumPhotoListActivity album = view(Uri.fromFile(new File(path)));
        assertEquals(path, GalleryViewer.getInstance().getCurrentPhoto().getUri());
        assertEquals(View.VISIBLE, album.findViewById(R.id.gallery_root).getVisibility());
    }
}
