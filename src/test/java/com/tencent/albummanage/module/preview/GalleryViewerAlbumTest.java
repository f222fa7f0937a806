/*
 * Opens an album from the album tab and checks the viewer pages within that album.
 * ViewerTestSupport supplies three photos, a main screen on the album tab and the helpers for
 * opening, swiping and reading text. The test finds the row whose album path is the first photo's
 * folder, clicks it, builds AlbumPhotoListActivity from the started intent and opens its first
 * photo. A right-to-left swipe must then make GalleryViewer's current photo the middle one, with
 * the title going from 1/3 to 2/3; the class runs with Robolectric's native graphics.
 */
package com.tencent.albummanage.module.preview;

import static com.tencent.albummanage.module.preview.ViewerTestSupport.await;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.awaitPhotoList;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.mainOn;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.openFirstPhoto;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.swipe;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.text;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.threePhotos;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.android.gallery3d.ui.PhotoView;
import com.tencent.albummanage.R;
import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.local.album.AlbumPhotoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The viewer over an album's photo list, opened from the album tab, pages through that album.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryViewerAlbumTest {

    @Test
    public void albumPhotoOpensAndSwipesWithinTheAlbum() throws Exception {
        String[] photos = threePhotos();
        final String middle = photos[1];
        // The album tab's row opens the album.
        MainActivity main = mainOn(R.id.albumButton);
        final ListView albums = (ListView) main.findViewById(R.id.album_list_view);
        // The album folder is the first photo's parent, e.g. a photo at /x/DCIM/Camera/a.jpg gives
        // /x/DCIM/Camera.
        final String camera = new File(photos[0]).getParent();
        // An array lets the anonymous Callable write the row it finds.
        final int[] row = {-1};
        await("album row", new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < albums.getCount(); i++) {
                    Object item = albums.getItemAtPosition(i);
                    // Items are matched by simple class name and getAlbum is called by reflection;
                    // when several rows match, the last one wins.
                    if (item != null && item.getClass().getSimpleName().equals("AlbumItem") && camera.equals(
                            ((Album) ReflectionHelpers.callInstanceMethod(item, "getAlbum")).getPath())) {
                        row[0] = i;
                    }
                }
                return row[0] >= 0;
            }
        });
        albums.performItemClick(albums, row[0], albums.getItemIdAtPosition(row[0]));
        // The album screen is not launched for the test; it is built from this recorded intent so
        // it gets the album's extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        AlbumPhotoListActivity activity = Robolectric.buildActivity(AlbumPhotoListActivity.class, intent)
                .setup().get();
        awaitPhotoList(activity);

        PhotoView photo = openFirstPhoto(activity);
        assertEquals(photos[0], GalleryViewer.getInstance().getCurrentPhoto().getUri());
        assertEquals("1/3", text(activity, R.id.top_title_image_viewer));
        // Dragging from 90% to 10% of the width moves forward one photo, e.g. width 1000 drags
        // from 900 to 100.
        swipe(photo, photo.getWidth() * 0.9f, photo.getWidth() * 0.1f);
        await("next photo", new Callable<Boolean>() {
            public Boolean call() {
                return middle.equals(GalleryViewer.getInstance().getCurrentPhoto().getUri());
            }
        });
        assertEquals("2/3", text(activity, R.id.top_title_image_viewer));
    }
}
