/*
 * Checks the month picker opened from the photo tab's position button and the jump it causes.
 * scan(12) seeds enough June days that December's row starts off the photo tab's first screen, so
 * a jump is visible. The test builds TimeRetrievalActivity from the started intent, finds
 * December's row, scans that custom view for the point of its first photo, taps it and reads the
 * returned uri. The result is then handed back to the main activity by hand, and the test polls
 * until the photo list has scrolled so the row holding that photo is on screen.
 */
package com.tencent.albummanage.module.local.timeretrieval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.UiFixture;
import com.tencent.albummanage.widget.imageitem.IImageList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Time retrieval from the photo tab: months listed, a photo of a month tapped, and the photo tab
 * jumps to that month.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeRetrievalActivityTest {

    @Test
    public void jumpsToTheChosenMonth() throws Exception {
        // enough days in June that December is off the photo tab's first screen
        final UiFixture fx = new UiFixture().scan(12);
        MainActivity main = fx.startMain();
        main.findViewById(R.id.btn_enter).performClick();
        final IImageList photos = (IImageList) main.getCurrentFragment();
        UiFixture.await("the photo tab", new Callable<Boolean>() {
            public Boolean call() {
                return UiFixture.shown(photos).contains(fx.trip1);
            }
        });

        main.findViewById(R.id.positionButton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TimeRetrievalActivity.class.getName(), intent.getComponent().getClassName());
        TimeRetrievalActivity months = Robolectric.buildActivity(TimeRetrievalActivity.class, intent).setup().get();
        UiFixture.layout(months.getWindow().getDecorView());

        // June and May 2023, then December 2022; December's photo is tapped
        ListView monthList = (ListView) months.findViewById(R.id.photo_list_view);
        // Three month rows: June, May and December.
        assertEquals(3, monthList.getCount());
        // Selecting position 2 scrolls December's row into view; the layout that follows creates
        // its child view.
        monthList.setSelection(2);
        UiFixture.layout(months.getWindow().getDecorView());
        TimeRetrievalView december = null;
        // Children exist only for rows on screen and are not indexed by adapter position, so each
        // is mapped back with getPositionForView.
        for (int i = 0; i < monthList.getChildCount(); i++) {
            if (monthList.getPositionForView(monthList.getChildAt(i)) == 2) {
                december = (TimeRetrievalView) monthList.getChildAt(i);
            }
        }
        assertNotNull(december);
        int x = -1, y = -1;
        // Scans the view in 4-pixel steps until indexAt reports photo 0, then taps 2 pixels
        // further in, e.g. a hit at (8, 12) taps (10, 14); both loops stop once x is set.
        for (int py = 0; py < december.getHeight() && x < 0; py += 4) {
            for (int px = 0; px < december.getWidth() && x < 0; px += 4) {
                if (december.indexAt(px, py) == 0) {
                    x = px + 2;
                    y = py + 2;
                }
            }
        }
        UiFixture.tap(december, x, y);
        assertTrue(months.isFinishing());
        Intent result = shadowOf(months).getResultIntent();
        assertEquals(fx.trip1, result.getStringExtra("uri"));

        // back on the photo tab, the list jumps to that month
        ListView list = (ListView) photos.getListView();
        // The list starts at the top, so a later first visible position above 0 proves the jump.
        assertEquals(0, list.getFirstVisiblePosition());
        // receiveResult delivers the result to the main activity's onActivityResult, paired with
        // the intent that started the picker.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, result);
        UiFixture.await("the jump", new Callable<Boolean>() {
            public Boolean call() {
                ListView list = (ListView) photos.getListView();
                UiFixture.layout(list.getRootView());
                int row = -1;
                // Finds the entity holding the photo; its list position adds the header count,
                // e.g. entity 5 with one header is row 6.
                for (int i = 0; i < photos.getPhotosEntityList().size(); i++) {
                    if (UiFixture.uris(((PhotosEntity) photos.getPhotosEntityList().get(i)).getPhotoList()).contains(fx.trip1)) {
                        row = i + list.getHeaderViewsCount();
                    }
                }
                // The jump counts only if the list left the top and that row lies between the
                // first and last visible positions.
                return list.getFirstVisiblePosition() > 0 && list.getFirstVisiblePosition() <= row
                        && row <= list.getLastVisiblePosition();
            }
        });
    }
}
