package com.tencent.albummanage.module.preview;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.ExifInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.gallery3d.ui.PhotoView;
import com.tencent.albummanage.R;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.database.DataBaseManagerService;
import com.tencent.albummanage.business.database.FakeMediaStore;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.UiFixture;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.albummanage.widget.imageitem.ImageListItem;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Shared steps of the viewer tests: photos in the media store and the app's own scan of them,
 * waiting on the main looper, finding views and touching them. The app's data layer is set up once
 * per VM, so each test class scans once.
 */
public final class ViewerTestSupport {

    private ViewerTestSupport() {
    }

    public static long time(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, 0);
        return c.getTimeInMillis();
    }

    public static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Three photos of one day in the camera folder, newest first; the newest has EXIF with camera,
     * time and GPS. Scanned by the app.
     */
    public static String[] threePhotos() throws Exception {
        FakeMediaStore media = FakeMediaStore.install();
        String newest = media.addImage("DCIM/Camera", "v3.jpg", 320, 240, time(2023, 5, 20, 12));
        String middle = media.addImage("DCIM/Camera", "v2.jpg", 320, 240, time(2023, 5, 20, 11));
        String oldest = media.addImage("DCIM/Camera", "v1.jpg", 240, 320, time(2023, 5, 20, 10));
        ExifInterface exif = new ExifInterface(newest);
        exif.setAttribute(ExifInterface.TAG_MODEL, "ViewerCam");
        exif.setAttribute(ExifInterface.TAG_DATETIME, "2023:05:20 12:00:00");
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "22/1,32/1,35160/1000");
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "113/1,56/1,3120/1000");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
        exif.saveAttributes();
        scan(newest, middle, oldest);
        return new String[] {newest, middle, oldest};
    }

    /** Runs the app's first scan over what the test put into the media store, until it holds paths. */
    public static void scan(final String... paths) throws Exception {
        // Native graphics start up on this thread before the scan's threads decode thumbnails.
        android.graphics.BitmapFactory.decodeFile(paths[0]);
        Robolectric.buildService(DataBaseManagerService.class).create();
        await("first scan", new Callable<Boolean>() {
            public Boolean call() {
                List<String> timeline = new ArrayList<String>();
                for (Object photo : PhotoListDataManager.getPhotoList()) {
                    timeline.add(((Photo) photo).getUri());
                }
                return timeline.containsAll(Arrays.asList(paths));
            }
        });
    }

    /** The main screen as the launcher reaches it (splash, then main), past the intro, on the given tab. */
    public static MainActivity mainOn(int tabButton) throws Exception {
        final MainActivity activity = new UiFixture().startMain();
        View enter = activity.findViewById(R.id.btn_enter);
        if (enter != null) {
            enter.performClick();
        }
        activity.findViewById(tabButton).performClick();
        UiFixture.layout(activity.getWindow().getDecorView());
        return activity;
    }

    /** The main screen on its photo tab, once the tab lists photos. */
    public static MainActivity photoTab() throws Exception {
        MainActivity activity = mainOn(R.id.photoButton);
        awaitPhotoList(activity);
        return activity;
    }

    public static void awaitPhotoList(final Activity activity) throws Exception {
        await("photo list", new Callable<Boolean>() {
            public Boolean call() {
                ImageListItem item = find(activity.getWindow().getDecorView(), ImageListItem.class);
                return item != null && !item.getItems().isEmpty();
            }
        });
    }

    /** Taps the first photo of the first row and waits for the viewer to show its picture. */
    public static PhotoView openFirstPhoto(final Activity activity) throws Exception {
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

    public static String text(Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks after a second, past the app's guard against fast repeated clicks. */
    public static void laterClick(Activity activity, int id) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(id).performClick();
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE && root.getWidth() > 0) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static void doubleTap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A quick horizontal finger move from fromX to toX across the middle of the view. */
    public static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 5; i++) {
            float x = fromX + (toX - fromX) * i / 5;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
