package com.tencent.albummanage.module;

import static com.tencent.albummanage.module.preview.ViewerTestSupport.threePhotos;
import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.albummanage.module.preview.GalleryViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A photo another app asks to view by its media store uri opens in the viewer (a class of its own: the app scans
 * its photos once a process).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewContentUriTest {

    @Test
    public void viewIntentWithTheContentUriOfTheThirdPhotoOpensThatPhoto() throws Exception {
        String third = threePhotos()[2];
        ViewIntentTest.view(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "3"));
        assertEquals(third, GalleryViewer.getInstance().getCurrentPhoto().getUri());
    }
}
