package com.tencent.albummanage.module;

import static com.tencent.albummanage.module.preview.ViewerTestSupport.await;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.awaitPhotoList;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.find;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.openFirstPhoto;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.photoTab;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.scan;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.tap;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.time;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.albummanage.business.database.FakeMediaStore;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.albummanage.widget.imageitem.IImageList;
import com.tencent.albummanage.widget.imageitem.ImageListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Started to set the wallpaper (SET_WALLPAPER), the app lets the user tap a photo, crop it with
 * the system's crop screen, and sets the result through the WallpaperManager; the crop never
 * shows as a photo, and a later launcher start is a normal start again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetWallpaperTest {

    @Test
    public void tappedPhotoBecomesTheWallpaper() throws Exception {
        FakeMediaStore media = FakeMediaStore.install();
        String path = media.addImage("DCIM/Camera", "wall.jpg", 320, 240, time(2023, 7, 2, 9));
        scan(path);
        SetWallActivity setWall = Robolectric.buildActivity(SetWallActivity.class,
                new Intent(Intent.ACTION_SET_WALLPAPER)).setup().get();
        MainActivity main = ViewIntentTest.next(setWall, MainActivity.class);
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.MainTab.PHOTO, main.getCurrentTab());
        awaitPhotoList(main);

        int cell = EnvUtil.getGridColumnWidth();
        tap(find(main.getWindow().getDecorView(), ImageListItem.class), cell / 2f, cell / 2f);

        // The system's crop screen writes its result where the app asked.
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap cropped = Bitmap.createBitmap(BitmapFactory.decodeFile(path), 40, 0, 240, 240);
        FileOutputStream out = new FileOutputStream(output.getPath());
        cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(cropped.sameAs(wallpaper));

        // past the 15 s after the start in which the app ignores media changes, an older photo
        // comes in: the scan it starts lists no crop on the photo tab
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        final String older = media.addImage("Pictures/Old", "older.jpg", 320, 240, time(2021, 7, 2, 9));
        final IImageList photos = (IImageList) main.getCurrentFragment();
        await("the next scan", new Callable<Boolean>() {
            public Boolean call() {
                return UiFixture.shown(photos).contains(older);
            }
        });
        assertEquals(new HashSet<String>(Arrays.asList(path, older)), new HashSet<String>(UiFixture.shown(photos)));

        // started later from the launcher, a tapped photo opens in the viewer again
        openFirstPhoto(photoTab());
    }
}
