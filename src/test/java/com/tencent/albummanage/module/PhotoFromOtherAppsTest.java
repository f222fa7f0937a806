package com.tencent.albummanage.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.database.DataBaseManagerService;
import com.tencent.albummanage.business.database.FakeMediaStore;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.module.local.album.AlbumPhotoListActivity;
import com.tencent.albummanage.module.preview.GalleryViewer;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.albummanage.widget.imageitem.ImageListItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A photo handed to the app by another app: ACTION_VIEW opens it in the viewer, and
 * SET_WALLPAPER lets a tapped photo (after the system's crop) become the wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFromOtherAppsTest {

    @After
    public void clearLaunchActions() {
        SetWallActivity.intentAction = null;
        IntentViewActivity.intentAction = null;
    }

    private static String scanOnePhoto() throws Exception {
        FakeMediaStore media = FakeMediaStore.install();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2023, 6, 1, 9, 0);
        String path = media.addImage("DCIM/Camera", "shared.jpg", 320, 240, c.getTimeInMillis());
        Robolectric.buildService(DataBaseManagerService.class).create();
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            List<String> uris = new ArrayList<String>();
            for (Photo p : PhotoListDataManager.getPhotoList()) {
                uris.add(p.getUri());
            }
            if (uris.contains(path)) {
                return path;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("scan did not finish");
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void viewIntentOpensThePhotoInTheViewer() throws Exception {
        String path = scanOnePhoto();
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "image/jpeg");

        // IntentViewActivity ends its own process after handing on; the test keeps the VM alive.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        org.robolectric.android.controller.ActivityController<IntentViewActivity> controller =
                Robolectric.buildActivity(IntentViewActivity.class, view);
        IntentViewActivity forwarder = controller.get();
        try {
            controller.create();
            fail("the forwarding process should end");
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (!(cause instanceof SecurityException) && cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause instanceof SecurityException);
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(forwarder.isFinishing());

        MainActivity main = next(forwarder, MainActivity.class);
        final AlbumPhotoListActivity album = next(main, AlbumPhotoListActivity.class);
        long end = System.currentTimeMillis() + 30000;
        while (GalleryViewer.getInstance() == null || GalleryViewer.getInstance().getCurrentPhoto() == null) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            assertTrue("viewer did not show the photo", System.currentTimeMillis() < end);
        }
        assertEquals(path, GalleryViewer.getInstance().getCurrentPhoto().getUri());
        assertEquals(View.VISIBLE, album.findViewById(R.id.gallery_root).getVisibility());
    }

    @Test
    public void setWallpaperMakesTheTappedPhotoTheWallpaper() throws Exception {
        String path = scanOnePhoto();
        SetWallActivity setWall = Robolectric.buildActivity(SetWallActivity.class,
                new Intent(Intent.ACTION_SET_WALLPAPER)).setup().get();
        MainActivity main = next(setWall, MainActivity.class);
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.MainTab.PHOTO, main.getCurrentTab());

        ImageListItem item = null;
        long end = System.currentTimeMillis() + 30000;
        while ((item = findItem(main.getWindow().getDecorView())) == null) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            assertTrue("photo list", System.currentTimeMillis() < end);
        }
        int cell = EnvUtil.getGridColumnWidth();
        long t = android.os.SystemClock.uptimeMillis();
        item.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, cell / 2f, cell / 2f, 0));
        item.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, 1, cell / 2f, cell / 2f, 0));

        // The system's crop screen writes its result where the app asked.
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap cropped = Bitmap.createBitmap(BitmapFactory.decodeFile(path), 40, 0, 240, 240);
        FileOutputStream out = new FileOutputStream(output.getPath());
        cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(cropped.sameAs(wallpaper));
    }

    private static ImageListItem findItem(View root) {
        if (root instanceof ImageListItem && root.getWidth() > 0 && !((ImageListItem) root).getItems().isEmpty()) {
            return (ImageListItem) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ImageListItem found = findItem(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
