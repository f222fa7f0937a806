/*
 * Opens ImageViewerActivity on the first of three scanned photos and checks its paging and pinch
 * zoom. Three helpers do the work: one finds a page's image view by its position tag, one reads
 * the scale the image matrix actually draws with, and one builds two-finger events. A short swipe
 * must leave the pager where it was. A long swipe must turn to the second photo. On that second
 * page, a pinch that doubles the finger distance must double both the reported scale and the drawn
 * scale.
 */
package com.tencent.albummanage.module.preview;

import static com.tencent.albummanage.module.preview.ViewerTestSupport.await;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.scan;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.swipe;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.time;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.database.FakeMediaStore;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.component.widget.ImprovedAsyncMultiTransformImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/**
 * The pictureflow viewer screen: pages follow the finger, a short drag falls back, a long one turns
 * the page, and a pinch zooms the picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewerActivityTest {

    /**
     * Pages carry their position as a tag, so a page that is not built yet gives null rather than
     * a wrong view.
     */
    private static ImprovedAsyncMultiTransformImageView page(ImageViewerActivity activity, int position) {
        View pager = activity.findViewById(R.id.image_ViewPager);
        View page = pager.findViewWithTag(position);
        return page == null ? null : (ImprovedAsyncMultiTransformImageView) page.findViewById(R.id.ImgViewPhoto);
    }

    /**
     * MSCALE_X of the image matrix is the horizontal scale the bitmap is drawn at, which includes
     * the initial fit to the view.
     */
    private static float drawnScale(View view) {
        float[] values = new float[9];
        ((ImprovedAsyncMultiTransformImageView) view).getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Both fingers share one y and sit at cx minus and plus spread, so they are 2 × spread apart;
     * a spread of 50 gives 100 px.
     */
    private static MotionEvent twoFingers(long down, long t, int action, float spread, float cx, float cy) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = cx + (i == 0 ? -spread : spread);
            coords[i].y = cy;
        }
        // Pointer count 2 with x and y precision 1; all other fields are zero.
        return MotionEvent.obtain(down, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void swipeTurnsThePageAndPinchZoomsThePicture() throws Exception {
        FakeMediaStore media = FakeMediaStore.install();
        String first = media.addImage("DCIM/Camera", "p3.jpg", 320, 240, time(2023, 6, 1, 12));
        String second = media.addImage("DCIM/Camera", "p2.jpg", 320, 240, time(2023, 6, 1, 11));
        String third = media.addImage("DCIM/Camera", "p1.jpg", 320, 240, time(2023, 6, 1, 10));
        scan(first, second, third);
        Photo top = PhotoListDataManager.getPhotoList().get(0);
        assertEquals(first, top.getUri());

        // The viewer is told to show the timeline's first group, starting at index 0 overall and
        // index 0 within that group.
        Intent intent = new Intent().putExtra("type", "PHOTO_LIST").putExtra("group_id", top.getGroup())
                .putExtra("index", 0).putExtra("index_in_group", 0);
        final ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        // The page's width is needed too, because the swipe distances below are computed from it.
        await("first picture", new Callable<Boolean>() {
            public Boolean call() {
                return page(activity, 0) != null && page(activity, 0).getDrawable() != null
                        && page(activity, 0).getWidth() > 0;
            }
        });
        ImprovedAsyncMultiTransformImageView image = page(activity, 0);
        int width = image.getWidth();
        View pager = activity.findViewById(R.id.image_ViewPager);

        // A drag of a fifth of the page falls back to the same photo.
        swipe(image, width * 0.6f, width * 0.4f);
        // Idling a second lets the pager's settle animation finish before its scroll offset is
        // read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0, pager.getScrollX());
        assertEquals(first, activity.currentPhoto.getUri());

        swipe(image, width * 0.9f, width * 0.1f);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // One page turn scrolls by the pager width plus 20 px, so a 480 px pager ends at 500.
        assertEquals(pager.getWidth() + 20, pager.getScrollX());
        assertEquals(second, activity.currentPhoto.getUri());
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.top_title_image_viewer)).getText().toString());

        final ImprovedAsyncMultiTransformImageView next = page(activity, 1);
        await("second picture", new Callable<Boolean>() {
            public Boolean call() {
                return next.getDrawable() != null;
            }
        });
        float fitted = drawnScale(next);
        float cx = next.getWidth() / 2f;
        float cy = next.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        next.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx - 50, cy, 0));
        // The pointer index 1 is shifted into the action, so this adds the second finger; the
        // first is already down at cx - 50, which matches pointer 0 at spread 50.
        next.dispatchTouchEvent(twoFingers(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, cx, cy));
        next.dispatchTouchEvent(twoFingers(t, t + 20, MotionEvent.ACTION_MOVE, 75, cx, cy));
        next.dispatchTouchEvent(twoFingers(t, t + 30, MotionEvent.ACTION_MOVE, 100, cx, cy));
        // The spread grows from 50 to 100, so the finger distance doubles from 100 to 200, and the
        // zoom must be 2 relative to the fit.
        assertEquals(2f, next.getScale(), 0.01f);
        assertEquals(2f * fitted, drawnScale(next), 0.01f);
        assertTrue(next.getDisplayRect().width() > next.getWidth());
    }
}
