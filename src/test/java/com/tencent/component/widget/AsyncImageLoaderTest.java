/*
 * Drives an image view's asynchronous loading and records each listener callback as a word in a
 * shared list. The test polls the main looper until enough words have arrived, then checks their
 * exact order and the drawable's size. Because the whole list is compared, the test also shows
 * that an earlier request left no result behind.
 */
package com.tencent.component.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Looper;

import com.tencent.albummanage.business.database.FakeMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The viewer picture's loading: the newest request wins, a sideways photo is turned upright by its
 * EXIF orientation, and a file that cannot be decoded is reported as failed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AsyncImageLoaderTest {

    /**
     * Callback words in arrival order; idleUntil reads its size and the assertions compare its
     * contents.
     */
    private final List<String> events = new ArrayList<String>();

    /**
     * Gives up silently after ten seconds, so a shortfall is caught by the assertions that follow;
     * the short sleep leaves the loader's own threads time to decode.
     */
    private void idleUntil(int count) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (events.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void newestRequestWinsUprightAndFailuresAreReported() throws Exception {
        String landscape = FakeMediaStore.writeJpeg("Load", "wide.jpg", 200, 100, 0).getAbsolutePath();
        String sideways = FakeMediaStore.writeJpeg("Load", "side.jpg", 100, 200, 0).getAbsolutePath();
        ExifInterface exif = new ExifInterface(sideways);
        // The second file is stored 100 wide by 200 high, and this tag turns it a quarter, so the
        // drawable should come out 200 wide by 100 high.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // Native graphics start up on this thread before the loader's threads decode.
        BitmapFactory.decodeFile(landscape);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ImprovedAsyncMultiTransformImageView view = new ImprovedAsyncMultiTransformImageView(activity, null);
        activity.setContentView(view);
        view.setImageLoadListener(new ImageLoadListener() {
            public void onLoadStarted(ImageLoadTarget target) {
                events.add("started");
            }

            public void onLoadSucceed(ImageLoadTarget target) {
                events.add("loaded");
            }

            public void onLoadFailed(ImageLoadTarget target) {
                events.add("failed");
            }

            public void onLoadProgress(ImageLoadTarget target, float progress) {
            }
        });

        view.setAsyncImage(landscape);
        // The second request is made before the first finishes: both report started, but only the
        // newer one loads.
        view.setAsyncImage(sideways);
        idleUntil(3);
        // The extra wait and idle give a late result from the first request a chance to arrive, so
        // the exact list proves that it never does.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the second request is delivered, and it stands upright: 200 high, 100 wide.
        assertEquals("[started, started, loaded]", events.toString());
        Drawable shown = view.getDrawable();
        assertEquals(200, shown.getIntrinsicWidth());
        assertEquals(100, shown.getIntrinsicHeight());

        // No file exists at this path, so the load reports started and then failed, bringing the
        // list to five, while the drawable shown before stays in place.
        view.setAsyncImage(landscape + ".missing");
        idleUntil(5);
        assertEquals("failed", events.get(events.size() - 1));
        assertTrue(view.getDrawable() == shown);
    }
}
