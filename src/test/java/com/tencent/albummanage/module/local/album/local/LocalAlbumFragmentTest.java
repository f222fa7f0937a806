/*
 * Drives the album tab under Robolectric through one scenario: open an album, hide two albums,
 * then in the hidden-albums screen show one again and delete the other. The inherited setup leaves
 * the main screen on the album tab with the trip, camera and June rows present. Each phase acts
 * through views, then polls with UiFixture.await until AlbumHelper's visible or hidden lists and
 * the list rows agree. The phases must run in this order, since the hidden-list activity is built
 * from the intent the main screen starts only after the hide.
 */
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

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The album tab: an album row opens the album; editing hides albums into the hidden albums, whose
 * list shows one again and deletes the other with its photos.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalAlbumFragmentTest extends AlbumTabTestBase {
    @Test
    public void rowOpensTheAlbumAndHiddenAlbumsAreShownAgainOrDeleted() throws Exception {
        // a tap opens the album
        ListView list = albums();
        int trip = position(fx.trip);
        // Passing the list itself as the view, with the row's position and id, fires the item
        // click listener without needing a laid-out child for that row.
        list.performItemClick(list, trip, list.getItemIdAtPosition(trip));
        // Robolectric records the started intent instead of launching it, so the test reads it
        // here and checks the target class and the path extra.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumPhotoListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(fx.trip, open.getStringExtra("path"));

        // a long press selects an album for editing, a tap another; Hide and its confirmation hide both
        UiFixture.layout(main.getWindow().getDecorView());
        // A long press needs a real child view, hence the layout first; the child index is the
        // adapter position minus the first visible one, e.g. trip at 3 with 0 visible first gives
        // child 3.
        list.getChildAt(trip - list.getFirstVisiblePosition()).performLongClick();
        tapRow(list, june());
        main.findViewById(R.id.invisible_button).performClick();
        UiFixture.dialogView("confirm").performClick();
        // A hidden album must both appear in AlbumHelper's hidden list and leave the rows
        // (position -1) before the test goes on.
        UiFixture.await("the hidden albums", new Callable<Boolean>() {
            public Boolean call() {
                return UiFixture.album(AlbumHelper.getHiddenAlbumList(), fx.trip) != null && position(fx.trip) < 0
                        && UiFixture.album(AlbumHelper.getHiddenAlbumList(), june()) != null && position(june()) < 0;
            }
        });

        // the hidden albums row opens their list, where Show again brings it back
        ((View) main.findViewById(R.id.invisible_album_wrapper).getParent()).performClick();
        // The hidden-albums screen is never launched by Robolectric; it is built below from this
        // intent so it gets the same extras.
        Intent hidden = shadowOf(main).getNextStartedActivity();
        assertEquals(InvisibleAlbumListActivity.class.getName(), hidden.getComponent().getClassName());
        Activity hiddenList = Robolectric.buildActivity(InvisibleAlbumListActivity.class, hidden).setup().get();
        final ListView hiddenAlbums = (ListView) hiddenList.findViewById(R.id.album_list_view);
        UiFixture.await("the hidden list", new Callable<Boolean>() {
            public Boolean call() {
                // Exactly two rows are expected: the two albums just hidden.
                return hiddenAlbums.getCount() == 2;
            }
        });
        // Edit mode has to be on before a tap selects a row rather than opening it.
        hiddenList.findViewById(R.id.editButton).performClick();
        tapRow(hiddenAlbums, fx.trip);
        hiddenList.findViewById(R.id.visible_button).performClick();
        UiFixture.dialogView("confirm").performClick();
        UiFixture.await("the album shown again", new Callable<Boolean>() {
            public Boolean call() {
                // One row left means only June is still hidden.
                return UiFixture.album(AlbumHelper.getVisibleAlbumList(), fx.trip) != null && hiddenAlbums.getCount() == 1;
            }
        });

        // Delete removes the other one with its photo
        hiddenList.findViewById(R.id.editButton).performClick();
        tapRow(hiddenAlbums, june());
        hiddenList.findViewById(R.id.delete_button).performClick();
        UiFixture.dialogView("confirm").performClick();
        UiFixture.await("the deleted album", new Callable<Boolean>() {
            public Boolean call() {
                // fx.june.get(0) is a photo file in the June folder; the delete must remove it
                // from disk, and the hidden list view stops being visible once it has no albums.
                return !new File(fx.june.get(0)).exists() && UiFixture.album(AlbumHelper.getHiddenAlbumList(), june()) == null
                        && hiddenAlbums.getVisibility() != View.VISIBLE;
            }
        });
    }
}
