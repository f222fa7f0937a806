package com.tencent.albummanage.module.preview;

import static com.tencent.albummanage.module.preview.ViewerTestSupport.laterClick;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.openFirstPhoto;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.photoTab;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.text;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.threePhotos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.preview.map.PreviewMapActivity;
import com.tencent.albummanage.util.DateUtil;
import com.tencent.albummanage.util.FileSizeUtil;
import com.tencent.tencentmap.mapsdk.map.GeoPoint;
import com.tencent.tencentmap.mapsdk.map.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The viewer's photo info panel shows the EXIF of the file, and its place row opens the map at
 * the photo's coordinates with a marker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryViewerInfoTest {

    @Test
    public void infoPanelShowsTheExifAndItsPlaceOpensTheMap() throws Exception {
        String newest = threePhotos()[0];
        // The place name the geo lookup gives the photo.
        for (Photo p : PhotoListDataManager.getPhotoList()) {
            if (newest.equals(p.getUri())) {
                p.setLocation("Nanshan, Shenzhen");
                DataProvider.getInstance().updatePhoto(p);
            }
        }
        MainActivity activity = photoTab();
        openFirstPhoto(activity);

        laterClick(activity, R.id.multifunction_button_in_viewer);
        ShadowDialog.getLatestDialog().findViewById(R.id.photoDetailInfoButton).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("ViewerCam", text(activity, R.id.label_exif_model));
        assertEquals("320x240", text(activity, R.id.label_exif_rect));
        assertEquals(DateUtil.formatDateTime(DateUtil.parseDateTime("2023:05:20 12:00:00")),
                text(activity, R.id.label_exif_datetime));
        // The size the media store reported when the photo was scanned.
        assertEquals(FileSizeUtil.formatSize(DataProvider.getInstance().getPhotoByUri(newest).getSize()),
                text(activity, R.id.label_exif_byte));
        assertEquals("Nanshan, Shenzhen", text(activity, R.id.label_exif_location));

        // The place row opens the map centred on the EXIF coordinates, 22.5431 N 113.9342 E.
        activity.findViewById(R.id.lbs_detail).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewMapActivity.class.getName(), intent.getComponent().getClassName());
        PreviewMapActivity mapScreen = Robolectric.buildActivity(PreviewMapActivity.class, intent).setup().get();
        MapView map = (MapView) mapScreen.findViewById(R.id.map_view);
        Point p = map.getProjection().toPixels(new GeoPoint(22543100, 113934200), null);
        assertEquals(map.getWidth() / 2, p.x);
        assertEquals(map.getHeight() / 2, p.y);
        // A point 0.01 degrees east lies to the right at zoom 16.
        assertTrue(map.getProjection().toPixels(new GeoPoint(22543100, 113944200), null).x > p.x + 100);
        // The marker stands with its bottom centre on the point, the title bubble above it.
        Bitmap shot = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(shot));
        int background = shot.getPixel(5, 5);
        assertNotEquals(background, shot.getPixel(p.x, p.y - 5));
        assertNotEquals(background, shot.getPixel(p.x, p.y - (int) (70 * mapScreen.getResources().getDisplayMetrics().density)));
    }
}
