package com.tencent.albummanage.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.widget.imageitem.IImageList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * The main screen as the launcher reaches it: the intro, then the tabs filled from the photos in
 * the media store.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void introThenEveryTabFilledFromTheMediaStore() throws Exception {
        final UiFixture fx = new UiFixture().scan();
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

        // favour a photo with the photo tab's own selection
        main.findViewById(R.id.selectionButton).performClick();
        UiFixture.tapPhoto((ListView) photos.getListView(), fx.trip1);
        main.findViewById(R.id.mark_button).performClick();

        // album tab: one row per folder
        main.findViewById(R.id.albumButton).performClick();
        UiFixture.layout(main.getWindow().getDecorView());
        final ListView albums = (ListView) main.findViewById(R.id.album_list_view);
        UiFixture.await("the album tab", new Callable<Boolean>() {
            public Boolean call() {
                return albums.getCount() >= 2 + albums.getHeaderViewsCount() + albums.getFooterViewsCount();
            }
        });

        // favourite tab: the favoured photo
        main.findViewById(R.id.favoriteButton).performClick();
        UiFixture.layout(main.getWindow().getDecorView());
        final IImageList favourites = (IImageList) main.getCurrentFragment();
        UiFixture.await("the favourite tab", new Callable<Boolean>() {
            public Boolean call() {
                return UiFixture.shown(favourites).equals(Arrays.asList(fx.trip1));
            }
        });
    }
}
