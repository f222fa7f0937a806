package com.tencent.albummanage.module;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.ListView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.business.database.DataBaseManagerService;
import com.tencent.albummanage.business.database.FakeMediaStore;
import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.module.splash.SplashActivity;
import com.tencent.albummanage.widget.imageitem.IImageList;
import com.tencent.albummanage.widget.imageitem.ImageListItem;
import com.tencent.albummanage.widget.imageitem.PhotoThumbItem;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Photos in two folders and two months, put in the media store and scanned by the app's own
 * database service, and the few gestures the screens' tests need.
 */
public class UiFixture {
    public final String root = Environment.getExternalStorageDirectory().getAbsolutePath();
    public final String camera = root + "/DCIM/Camera";
    public final String trip = root + "/Pictures/Trip";
    public String camera1, camera2, camera3, trip1;
    public final List<String> june = new ArrayList<String>();
    /** The media store scan filled, for photos taken later. */
    public FakeMediaStore media;
    /** The main screen startMain reached, for the host's part of its life cycle. */
    public ActivityController<MainActivity> main;

    public static long time(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 10, 0);
        return c.getTimeInMillis();
    }

    public UiFixture scan() throws Exception {
        return scan(0);
    }

    /** With extra photos, one a day from 1 June 2023, in the folder Pictures/June. */
    public UiFixture scan(final int juneDays) throws Exception {
        // the device: external storage mounted, with room
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(root, 1 << 20, 1 << 19, 1 << 19);
        media = FakeMediaStore.install();
        camera1 = media.addImage("DCIM/Camera", "c1.jpg", 320, 240, time(2023, 5, 10));
        camera2 = media.addImage("DCIM/Camera", "c2.jpg", 320, 240, time(2023, 5, 20));
        camera3 = media.addImage("DCIM/Camera", "c3.jpg", 320, 240, time(2023, 5, 20));
        trip1 = media.addImage("Pictures/Trip", "t1.jpg", 240, 320, time(2022, 12, 1));
        for (int day = 1; day <= juneDays; day++) {
            june.add(media.addImage("Pictures/June", "j" + day + ".jpg", 64, 48, time(2023, 6, day)));
        }
        Robolectric.buildService(DataBaseManagerService.class).create();
        await("the scan", new Callable<Boolean>() {
            public Boolean call() {
                return uris(AlbumHelper.getAlbumPhotos(camera)).size() == 3
                        && uris(AlbumHelper.getAlbumPhotos(trip)).size() == 1
                        && uris(AlbumHelper.getAlbumPhotos(root + "/Pictures/June")).size() == juneDays;
            }
        });
        return this;
    }

    /** The launcher's way in: the splash, then the main screen it starts, laid out. */
    public MainActivity startMain() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        layout(main.get().getWindow().getDecorView());
        return main.get();
    }

    /** The photos a list shows, in order. */
    public static List<String> shown(IImageList list) {
        List<String> uris = new ArrayList<String>();
        for (Object e : list.getPhotosEntityList()) {
            uris.addAll(uris(((PhotosEntity) e).getPhotoList()));
        }
        return uris;
    }

    /** Taps the photo's cell in a photo grid. */
    public static void tapPhoto(ListView list, String uri) {
        layout(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.list_item_image_list);
            if (!(row instanceof ImageListItem)) {
                continue;
            }
            for (Object o : ((ImageListItem) row).getItems()) {
                PhotoThumbItem cell = (PhotoThumbItem) o;
                if (cell.key.equals(uri)) {
                    Rect r = cell.drawable.getBounds();
                    tap(row, r.exactCenterX(), r.exactCenterY());
                    return;
                }
            }
        }
        throw new AssertionError("no cell shows " + uri);
    }

    /** A view of the dialog shown last, found by its tag (the dialogs' buttons carry one). */
    public static View dialogView(String tag) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog.getWindow().getDecorView().findViewWithTag(tag);
        if (v == null) {
            throw new AssertionError("no " + tag + " in the dialog");
        }
        return v;
    }

    /** Runs the main looper until the condition holds; background threads run on their own. */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    public static List<String> uris(List photos) {
        List<String> uris = new ArrayList<String>();
        if (photos != null) {
            for (Object p : photos) {
                uris.add(((Photo) p).getUri());
            }
        }
        return uris;
    }

    public static Album album(List<Album> albums, String dir) {
        for (Album a : albums) {
            if (a.getPath().equals(dir)) {
                return a;
            }
        }
        return null;
    }

    /** Lays the window's views out at a phone's size, so lists make their rows. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap at x, y of the view, as the view's own touch handling receives it. */
    public static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger event at x, y of the view. */
    public static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first descendant of the given class, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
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
}
