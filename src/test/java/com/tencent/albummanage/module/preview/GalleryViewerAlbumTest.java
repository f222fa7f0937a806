package com.tencent.albummanage.module.preview;

import static com.tencent.albummanage.module.preview.ViewerTestSupport.await;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.awaitPhotoList;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.openFirstPhoto;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.swipe;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.text;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.threePhotos;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.android.gallery3d.ui.PhotoView;
import com.tencent.albummanage.R;
import com.tencent.albummanage.module.local.album.AlbumPhotoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The viewer over an album's photo list pages through that album.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryViewerAlbumTest {

    @Test
    public void albumPhotoOpensAndSwipesWithinTheAlbum() throws Exception {
        String[] photos = threePhotos();
        final String middle = photos[1];
        // As the album tab's row opens the album.
        Intent intent = new Intent().putExtra("path", new File(photos[0]).getParent()).putExtra("name", "Camera");
        AlbumPhotoListActivity activity = Robolectric.buildActivity(AlbumPhotoListActivity.class, intent)
                .setup().get();
        awaitPhotoList(activity);

        PhotoView photo = openFirstPhoto(activity);
        assertEquals(photos[0], GalleryViewer.getInstance().getCurrentPhoto().getUri());
        assertEquals("1/3", text(activity, R.id.top_title_image_viewer));
        swipe(photo, photo.getWidth() * 0.9f, photo.getWidth() * 0.1f);
        await("next photo", new Callable<Boolean>() {
            public Boolean call() {
                return middle.equals(GalleryViewer.getInstance().getCurrentPhoto().getUri());
            }
        });
        assertEquals("2/3", text(activity, R.id.top_title_image_viewer));
    }
}
