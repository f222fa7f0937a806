package com.tencent.albummanage.module.preview;

import static com.tencent.albummanage.module.preview.ViewerTestSupport.laterClick;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.openFirstPhoto;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.photoTab;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.text;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.threePhotos;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.preview.map.PreviewMapActivity;
import com.tencent.albummanage.util.DateUtil;
import com.tencent.albummanage.util.FileSizeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The viewer's photo info panel shows the EXIF of the file, and its place row opens the map at
 * the photo's coordinates.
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

        activity.findViewById(R.id.lbs_detail).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewMapActivity.class.getName(), map.getComponent().getClassName());
        assertArrayEquals(new float[] {22.5431f, 113.9342f}, map.getFloatArrayExtra("gps"), 0.0001f);
        assertEquals("Nanshan, Shenzhen", map.getStringExtra("title"));
    }
}
