package com.tencent.albummanage.module.local.album.local;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.module.UiFixture;
import com.tencent.albummanage.module.local.album.AlbumPhotoListActivity;
import com.tencent.albummanage.module.local.album.invisible.InvisibleAlbumListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The album tab: an album row opens the album; editing hides an album into the hidden albums,
 * whose list shows it again.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalAlbumFragmentTest extends AlbumTabTestBase {
    @Test
    public void rowOpensTheAlbumAndHidingMovesItToTheHiddenList() throws Exception {
        // a tap opens the album
        ListView list = albums();
        int trip = position(fx.trip);
        list.performItemClick(list, trip, list.getItemIdAtPosition(trip));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumPhotoListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(fx.trip, open.getStringExtra("path"));

        // a long press selects the album for editing; Hide and its confirmation hide it
        UiFixture.layout(main.getWindow().getDecorView());
        list.getChildAt(trip - list.getFirstVisiblePosition()).performLongClick();
        UiFixture.layout(main.getWindow().getDecorView());
        main.findViewById(R.id.invisible_button).performClick();
        UiFixture.dialogView("confirm").performClick();
        UiFixture.await("the hidden album", new Callable<Boolean>() {
            public Boolean call() {
                return UiFixture.album(AlbumHelper.getHiddenAlbumList(), fx.trip) != null && position(fx.trip) < 0;
            }
        });

        // the hidden albums row opens their list, where Show again brings it back
        ((View) main.findViewById(R.id.invisible_album_wrapper).getParent()).performClick();
        Intent hidden = shadowOf(main).getNextStartedActivity();
        assertEquals(InvisibleAlbumListActivity.class.getName(), hidden.getComponent().getClassName());
        Activity hiddenList = Robolectric.buildActivity(InvisibleAlbumListActivity.class, hidden).setup().get();
        final ListView hiddenAlbums = (ListView) hiddenList.findViewById(R.id.album_list_view);
        UiFixture.await("the hidden list", new Callable<Boolean>() {
            public Boolean call() {
                return hiddenAlbums.getCount() == 1;
            }
        });
        hiddenList.findViewById(R.id.editButton).performClick();
        UiFixture.layout(hiddenList.getWindow().getDecorView());
        hiddenAlbums.performItemClick(hiddenAlbums.getChildAt(0), 0, 0);
        hiddenList.findViewById(R.id.visible_button).performClick();
        UiFixture.dialogView("confirm").performClick();
        UiFixture.await("the album shown again", new Callable<Boolean>() {
            public Boolean call() {
                return UiFixture.album(AlbumHelper.getVisibleAlbumList(), fx.trip) != null
                        && hiddenAlbums.getVisibility() != View.VISIBLE;
            }
        });
    }
}
