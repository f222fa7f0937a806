/*
 * Drives the photo tab's full-screen viewer through a fixed script in which each step depends on
 * the state left by the one before. The script opens the newest of three scanned photos, swipes to
 * the middle one while the loading pool is blocked, zooms, edits, favourites, shares, deletes, and
 * closes. The two private helpers render a view to a bitmap and look up a URI in a photo list.
 * Edit, favourite, share and delete all act on the middle photo, so the final delete leaves the
 * oldest as the current photo, second of two.
 */
package com.tencent.albummanage.module.preview;

import static com.tencent.albummanage.module.preview.ViewerTestSupport.await;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.doubleTap;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.laterClick;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.openFirstPhoto;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.photoTab;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.swipe;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.text;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.threePhotos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.android.gallery3d.ui.PhotoView;
import com.android.gallery3d.util.ThreadPool;
import com.tencent.albummanage.R;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.UiFixture;
import com.tencent.albummanage.widget.imageitem.IImageList;
import com.tencent.ttpic.module.editor.PhotoEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * The full-screen viewer over the photo tab: a tapped photo opens full screen, a swipe shows the
 * next one, a double tap zooms, share hands the photo to the app picked, and favourite and delete
 * change the lists.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryViewerTest {

    /**
     * The view has to be laid out first, since a zero width or height makes Bitmap.createBitmap
     * throw.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Matches by URI only, and casts every element to Photo, so a list of anything else fails with
     * a ClassCastException.
     */
    private static boolean inList(Iterable<?> photos, String uri) {
        for (Object p : photos) {
            if (uri.equals(((Photo) p).getUri())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void photoTabViewerSwipesZoomsFavouritesAndDeletes() throws Exception {
        String[] photos = threePhotos();
        final String newest = photos[0];
        final String middle = photos[1];
        final MainActivity activity = photoTab();

        final PhotoView photo = openFirstPhoto(activity);
        // Full screen: the picture's view covers the whole window.
        View window = activity.getWindow().getDecorView();
        int[] at = new int[2];
        photo.getLocationInWindow(at);
        // Position and size are joined into one string so that a failure shows all four numbers at
        // once, e.g. "0,0 480x800".
        assertEquals("0,0 " + window.getWidth() + "x" + window.getHeight(),
                at[0] + "," + at[1] + " " + photo.getWidth() + "x" + photo.getHeight());
        assertEquals(newest, GalleryViewer.getInstance().getCurrentPhoto().getUri());
        assertEquals("1/3", text(activity, R.id.top_title_image_viewer));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_viewer_header).getVisibility());

        // The reference is kept so the wait below can tell when the view holds a different bitmap
        // object after the swipe.
        final Bitmap first = photo.getBitmap();
        // The next photo waits behind work the app's two loading threads are busy with, and the
        // screen is left and come back to while it still loads.
        final CountDownLatch busy = new CountDownLatch(1);
        // Two jobs that block on the latch take up the pool's threads, so the load of the next
        // photo queues behind them.
        for (int i = 0; i < 2; i++) {
            activity.getThreadPool().submit(new ThreadPool.Job<Void>() {
                public Void run(ThreadPool.JobContext jc) {
                    try {
                        busy.await();
                    } catch (InterruptedException e) {
                    }
                    return null;
                }
            });
        }
        swipe(photo, photo.getWidth() * 0.9f, photo.getWidth() * 0.1f);
        // Pause and resume are called directly through the instrumentation while the load is still
        // queued, so the viewer has to keep or restart it across the cycle.
        Instrumentation host = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        host.callActivityOnPause(activity);
        host.callActivityOnResume(activity);
        // Releasing the latch ends both blocking jobs and lets the queued load run.
        busy.countDown();
        await("next photo", new Callable<Boolean>() {
            public Boolean call() {
                // Non-null and not the same object as the first bitmap means the swiped-to photo
                // has actually been decoded.
                return photo.getBitmap() != null && photo.getBitmap() != first;
            }
        });
        assertEquals(middle, GalleryViewer.getInstance().getCurrentPhoto().getUri());
        assertEquals("2/3", text(activity, R.id.top_title_image_viewer));

        Bitmap before = draw(photo);
        // Two taps 150 ms apart at the centre; after them the view must report scale 2 and must
        // draw different pixels than before.
        doubleTap(photo, photo.getWidth() / 2f, photo.getHeight() / 2f);
        assertEquals(2f, photo.getScale(), 0.01f);
        assertFalse(before.sameAs(draw(photo)));

        // The edit button hands the photo to the editor.
        laterClick(activity, R.id.edit_button_in_viewer);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditor.class.getName(), edit.getComponent().getClassName());
        // The editor receives the file path of the current photo, the middle one, after the swipe.
        assertEquals(middle, edit.getStringExtra("image_path"));

        laterClick(activity, R.id.fav_tag_button_in_viewer);
        assertTrue(activity.findViewById(R.id.fav_tag_button_in_viewer).isSelected());
        assertTrue(inList(DataProvider.getInstance().getTaggedPhotoList(), middle));

        // Share: the panel's WeChat button hands the photo to that app, which then comes to the front.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The target app has to appear installed, and the faked running task supplies the
        // component the share intent is expected to name.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(front));
        laterClick(activity, R.id.multifunction_button_in_viewer);
        final Dialog panel = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.shareWechatButton).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Even one photo is sent as a list of stream URIs under ACTION_SEND_MULTIPLE, and the
        // assertion below expects a list holding exactly that file URI.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(front.topActivity, share.getComponent());
        assertEquals(Arrays.asList(Uri.fromFile(new File(middle))), share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        await("share panel closed", new Callable<Boolean>() {
            public Boolean call() {
                return !panel.isShowing();
            }
        });

        laterClick(activity, R.id.delete_button_in_viewer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm button is found by its view tag in the dialog's decor view.
        dialog.getWindow().getDecorView().findViewWithTag("confirm").performClick();
        await("deleted", new Callable<Boolean>() {
            public Boolean call() {
                // Deletion is done when the photo is gone from the timeline, from the data
                // provider and from the grid the current fragment shows.
                return !inList(PhotoListDataManager.getPhotoList(), middle)
                        && DataProvider.getInstance().getPhotoByUri(middle) == null
                        && !UiFixture.shown((IImageList) activity.getCurrentFragment()).contains(middle);
            }
        });
        assertFalse(new File(middle).exists());
        Cursor row = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                "_data=?", new String[] {middle}, null);
        assertEquals(0, row.getCount());
        // With the middle photo gone, the viewer moves on to the oldest, which is now second of
        // two remaining.
        assertEquals(photos[2], GalleryViewer.getInstance().getCurrentPhoto().getUri());
        assertEquals("2/2", text(activity, R.id.top_title_image_viewer));

        activity.findViewById(R.id.back_button_in_viewer).performClick();
        await("viewer closed", new Callable<Boolean>() {
            public Boolean call() {
                // Closing is asynchronous, so the test waits for the viewer to report itself
                // inactive before checking that the activity is still alive.
                return !GalleryViewer.getInstance().isViewerActive();
            }
        });
        // the viewer's close leaves the main screen open
        assertFalse(activity.isFinishing());
    }
}
