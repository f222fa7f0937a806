package com.tencent.albummanage.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.module.service.ImageLoadingService;
import com.tencent.albummanage.widget.imageitem.IImageList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The main screen as the launcher reaches it: the intro, then the tabs filled from the photos in
 * the media store: the photos grouped by day with their date scroll bar, the albums, the favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void introThenEveryTabFilledFromTheMediaStore() throws Exception {
        // June's days make the photo tab longer than the screen
        final UiFixture fx = new UiFixture().scan(12);
        final MainActivity main = fx.startMain();
        // the first run of this version shows the intro until Enter
        View enter = main.findViewById(R.id.btn_enter);
        assertNotNull(enter);
        enter.performClick();
        assertNull(main.findViewById(R.id.btn_enter));

        // photo tab: every local photo
        assertEquals(MainActivity.MainTab.PHOTO, main.getCurrentTab());
        final IImageList photos = (IImageList) main.getCurrentFragment();
        UiFixture.await("the photo tab", new Callable<Boolean>() {
            public Boolean call() {
                return UiFixture.shown(photos).containsAll(Arrays.asList(fx.camera1, fx.camera2, fx.camera3, fx.trip1));
            }
        });

        // grouped by day, newest first
        List<Set<String>> groups = new ArrayList<Set<String>>();
        for (Object e : photos.getPhotosEntityList()) {
            groups.add(new HashSet<String>(UiFixture.uris(((PhotosEntity) e).getPhotoList())));
        }
        assertEquals(Arrays.asList(set(fx.camera2, fx.camera3), set(fx.camera1), set(fx.trip1)),
                groups.subList(groups.size() - 3, groups.size()));

        // the date scroll bar: a finger drag shows it with June's date; dragged down it reaches
        // December 2022, dragged up the top
        final ListView list = photos.getListView();
        final View bar = ReflectionHelpers.getField(list, "scrollbarPanel");
        final float[] y = {list.getHeight() - 10};
        UiFixture.touch(list, MotionEvent.ACTION_DOWN, 200, y[0]);
        UiFixture.await("the scroll bar", new Callable<Boolean>() {
            public Boolean call() {
                UiFixture.touch(list, MotionEvent.ACTION_MOVE, 200, y[0] -= 10);
                return bar.getVisibility() == View.VISIBLE;
            }
        });
        UiFixture.touch(list, MotionEvent.ACTION_UP, 200, y[0]);
        assertEquals("2023", ((TextView) bar.findViewById(R.id.year_num)).getText().toString());
        assertEquals("06", ((TextView) bar.findViewById(R.id.month_num)).getText().toString());
        final int december = list.getHeaderViewsCount() + groups.size() - 1;
        final float x = bar.getLeft() + bar.getWidth() / 2f;
        UiFixture.touch(list, MotionEvent.ACTION_DOWN, x, bar.getTop() + bar.getHeight() / 2f);
        UiFixture.await("the bottom", new Callable<Boolean>() {
            public Boolean call() {
                UiFixture.touch(list, MotionEvent.ACTION_MOVE, x, list.getHeight() - 1);
                return list.getLastVisiblePosition() >= december;
            }
        });
        assertEquals("2022", ((TextView) bar.findViewById(R.id.year_num)).getText().toString());
        UiFixture.await("the top", new Callable<Boolean>() {
            public Boolean call() {
                UiFixture.touch(list, MotionEvent.ACTION_MOVE, x, 0);
                return list.getFirstVisiblePosition() == 0;
            }
        });
        UiFixture.touch(list, MotionEvent.ACTION_UP, x, 0);

        // favour a photo with the photo tab's own selection
        final String newest = fx.june.get(fx.june.size() - 1);
        main.findViewById(R.id.selectionButton).performClick();
        UiFixture.tapPhoto(list, newest);
        main.findViewById(R.id.mark_button).performClick();

        // album tab: one row per folder
        main.findViewById(R.id.albumButton).performClick();
        UiFixture.layout(main.getWindow().getDecorView());
        final ListView albums = (ListView) main.findViewById(R.id.album_list_view);
        UiFixture.await("the album tab", new Callable<Boolean>() {
            public Boolean call() {
                return albums.getCount() >= 3 + albums.getHeaderViewsCount() + albums.getFooterViewsCount();
            }
        });

        // favourite tab: the favoured photo
        main.findViewById(R.id.favoriteButton).performClick();
        UiFixture.layout(main.getWindow().getDecorView());
        final IImageList favourites = (IImageList) main.getCurrentFragment();
        UiFixture.await("the favourite tab", new Callable<Boolean>() {
            public Boolean call() {
                return UiFixture.shown(favourites).equals(Arrays.asList(newest));
            }
        });
    }

    @Test
    public void theThumbnailServiceNoLongerHearsBroadcastsOnceDestroyed() {
        // the service the app starts at its start, then stopped as the menu's exit stops it
        Robolectric.buildService(ImageLoadingService.class).create().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("broadcast.image.create.thumb")).isEmpty());
    }

    static Set<String> set(String... uris) {
        return new HashSet<String>(Arrays.asList(uris));
    }
}
