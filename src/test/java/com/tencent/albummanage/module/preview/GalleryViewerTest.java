package com.tencent.albummanage.module.preview;

import static com.tencent.albummanage.module.preview.ViewerTestSupport.await;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.doubleTap;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.find;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.scan;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.swipe;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.tap;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.time;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ExifInterface;
import android.view.View;
import android.widget.TextView;

import com.android.gallery3d.ui.PhotoView;
import com.tencent.albummanage.R;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.database.FakeMediaStore;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.local.album.AlbumPhotoListActivity;
import com.tencent.albummanage.module.preview.map.PreviewMapActivity;
import com.tencent.albummanage.util.DateUtil;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.albummanage.util.FileSizeUtil;
import com.tencent.albummanage.widget.imageitem.ImageListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The full-screen viewer over the photo tab and over an album: open, swipe, zoom, favourite,
 * delete, and the photo info panel with its map.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryViewerTest {

    private String newest;
    private String middle;
    private String oldest;

    @Before
    public void photos() throws Exception {
        FakeMediaStore media = FakeMediaStore.install();
        newest = media.addImage("DCIM/Camera", "v3.jpg", 320, 240, time(2023, 5, 20, 12));
        middle = media.addImage("DCIM/Camera", "v2.jpg", 320, 240, time(2023, 5, 20, 11));
        oldest = media.addImage("DCIM/Camera", "v1.jpg", 240, 320, time(2023, 5, 20, 10));
        ExifInterface exif = new ExifInterface(newest);
        exif.setAttribute(ExifInterface.TAG_MODEL, "ViewerCam");
        exif.setAttribute(ExifInterface.TAG_DATETIME, "2023:05:20 12:00:00");
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "22/1,32/1,35160/1000");
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "113/1,56/1,3120/1000");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
        exif.saveAttributes();
        scan(newest, middle, oldest);
    }

    private static MainActivity photoTab() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View enter = activity.findViewById(R.id.btn_enter);
        if (enter != null) {
            enter.performClick();
        }
        activity.findViewById(R.id.photoButton).performClick();
        await("photo list", new Callable<Boolean>() {
            public Boolean call() {
                ImageListItem item = find(activity.getWindow().getDecorView(), ImageListItem.class);
                return item != null && !item.getItems().isEmpty();
            }
        });
        return activity;
    }

    /** Taps the first photo of the first row and waits for the viewer to show its picture. */
    private static PhotoView openFirstPhoto(final Activity activity) throws Exception {
        ImageListItem item = find(activity.getWindow().getDecorView(), ImageListItem.class);
        int cell = EnvUtil.getGridColumnWidth();
        tap(item, cell / 2f, cell / 2f);
        await("viewer", new Callable<Boolean>() {
            public Boolean call() {
                PhotoView view = find(activity.findViewById(R.id.gallery_root), PhotoView.class);
                return GalleryViewer.getInstance().getViewerVisibility() == View.VISIBLE && view != null
                        && view.getBitmap() != null;
            }
        });
        return find(activity.findViewById(R.id.gallery_root), PhotoView.class);
    }

    private static String title(Activity activity) {
        ShadowLooper.idleMainLooper();
        return ((TextView) activity.findViewById(R.id.top_title_image_viewer)).getText().toString();
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void laterClick(Activity activity, int id) {
        // Past the app's guard against fast repeated clicks.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        activity.findViewById(id).performClick();
    }

    @Test
    public void photoTabOpensFullScreenSwipesAndZooms() throws Exception {
        MainActivity activity = photoTab();
        final PhotoView photo = openFirstPhoto(activity);
        assertEquals(newest, GalleryViewer.getInstance().getCurrentPhoto().getUri());
        assertEquals("1/3", title(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_viewer_header).getVisibility());

        final Bitmap first = photo.getBitmap();
        swipe(photo, photo.getWidth() * 0.9f, photo.getWidth() * 0.1f);
        await("next photo", new Callable<Boolean>() {
            public Boolean call() {
                return photo.getBitmap() != null && photo.getBitmap() != first;
            }
        });
        assertEquals(middle, GalleryViewer.getInstance().getCurrentPhoto().getUri());
        assertEquals("2/3", title(activity));

        Bitmap before = draw(photo);
        doubleTap(photo, photo.getWidth() / 2f, photo.getHeight() / 2f);
        assertEquals(2f, photo.getScale(), 0.01f);
        assertFalse(before.sameAs(draw(photo)));

        activity.findViewById(R.id.back_button_in_viewer).performClick();
        await("viewer closed", new Callable<Boolean>() {
            public Boolean call() {
                return !GalleryViewer.getInstance().isViewerActive();
            }
        });
    }

    @Test
    public void favouriteAndDeleteChangeTheLists() throws Exception {
        MainActivity activity = photoTab();
        openFirstPhoto(activity);

        laterClick(activity, R.id.fav_tag_button_in_viewer);
        assertTrue(activity.findViewById(R.id.fav_tag_button_in_viewer).isSelected());
        boolean tagged = false;
        for (Object p : DataProvider.getInstance().getTaggedPhotoList()) {
            tagged |= newest.equals(((Photo) p).getUri());
        }
        assertTrue(tagged);

        laterClick(activity, R.id.delete_button_in_viewer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewWithTag("confirm").performClick();
        final MainActivity a = activity;
        await("deleted", new Callable<Boolean>() {
            public Boolean call() {
                for (Object p : PhotoListDataManager.getPhotoList()) {
                    if (newest.equals(((Photo) p).getUri())) {
                        return false;
                    }
                }
                return DataProvider.getInstance().getPhotoByUri(newest) == null;
            }
        });
        assertFalse(new File(newest).exists());
        assertEquals(middle, GalleryViewer.getInstance().getCurrentPhoto().getUri());
        assertEquals("1/2", title(a));
    }

    @Test
    public void infoPanelShowsTheExifAndItsPlaceOpensTheMap() throws Exception {
        // The place name the geo lookup gives the photo.
        for (Object p : PhotoListDataManager.getPhotoList()) {
            if (newest.equals(((Photo) p).getUri())) {
                ((Photo) p).setLocation("Nanshan, Shenzhen");
                DataProvider.getInstance().updatePhoto((Photo) p);
            }
        }
        MainActivity activity = photoTab();
        openFirstPhoto(activity);

        laterClick(activity, R.id.multifunction_button_in_viewer);
        Dialog panel = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.photoDetailInfoButton).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("ViewerCam", text(activity, R.id.label_exif_model));
        assertEquals("320x240", text(activity, R.id.label_exif_rect));
        assertEquals(DateUtil.formatDateTime(DateUtil.parseDateTime("2023:05:20 12:00:00")),
                text(activity, R.id.label_exif_datetime));
        // The size the media store reported when the photo was scanned.
        assertEquals(FileSizeUtil.formatSize(DataProvider.getInstance().getPhotoByUri(newest).getSize()),
                text(activity, R.id.label_exif_byte));
        assertEquals("Nanshan, Shenzhen", text(activity, R.id.label_exif_location));

        activity.findViewById(R.id.lbs_detail).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewMapActivity.class.getName(), map.getComponent().getClassName());
        assertArrayEquals(new float[] {22.5431f, 113.9342f}, map.getFloatArrayExtra("gps"), 0.0001f);
        assertEquals("Nanshan, Shenzhen", map.getStringExtra("title"));
    }

    @Test
    public void albumOpensItsPhotoAndSwipesWithinTheAlbum() throws Exception {
        Intent intent = new Intent().putExtra("path", new File(newest).getParent()).putExtra("name", "Camera");
        final AlbumPhotoListActivity activity = Robolectric.buildActivity(AlbumPhotoListActivity.class, intent)
                .setup().get();
        await("album photos", new Callable<Boolean>() {
            public Boolean call() {
                ImageListItem item = find(activity.getWindow().getDecorView(), ImageListItem.class);
                return item != null && !item.getItems().isEmpty();
            }
        });
        final PhotoView photo = openFirstPhoto(activity);
        assertEquals(newest, GalleryViewer.getInstance().getCurrentPhoto().getUri());
        assertEquals("1/3", title(activity));
        swipe(photo, photo.getWidth() * 0.9f, photo.getWidth() * 0.1f);
        await("next photo", new Callable<Boolean>() {
            public Boolean call() {
                return middle.equals(GalleryViewer.getInstance().getCurrentPhoto().getUri());
            }
        });
        assertEquals("2/3", title(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
