package com.tencent.albummanage.module;

import static com.tencent.albummanage.module.preview.ViewerTestSupport.await;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.awaitPhotoList;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.photoTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.module.preview.GalleryViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

/**
 * Another app's pick (ACTION_PICK) receives the photo the user confirmed in the viewer, each time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickIntentTest {

    /** Another app's PICK: the user taps the photo on the photo tab and confirms it in the viewer. */
    private static Uri pick(String photo) throws Exception {
        Activity forwarding = ViewIntentTest.forward(new Intent(Intent.ACTION_PICK).setType("image/*"));
        Intent toMain = shadowOf(forwarding).getNextStartedActivity();
        // the platform hands MainActivity's result to the app that asked
        assertTrue((toMain.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        awaitPhotoList(main);
        UiFixture.tapPhoto((ListView) main.findViewById(R.id.photo_list_view), photo);
        await("viewer", new Callable<Boolean>() {
            public Boolean call() {
                return GalleryViewer.getInstance().getViewerVisibility() == View.VISIBLE;
            }
        });
        main.findViewById(R.id.confirm_from_app).performClick();
        assertTrue(main.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        return shadowOf(main).getResultIntent().getData();
    }

    @Test
    public void eachPickReturnsThePhotoTheUserConfirmed() throws Exception {
        UiFixture fx = new UiFixture().scan();
        photoTab();
        // the fixture's photos are the media store's rows 1 to 4, in the order they were put in
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), pick(fx.camera1));
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "4"), pick(fx.trip1));
    }
}
