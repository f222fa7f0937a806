package com.tencent.albummanage.module.local.album.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.UiFixture;
import com.tencent.albummanage.module.local.album.AlbumPhotoListActivity;
import com.tencent.albummanage.module.local.album.invisible.InvisibleAlbumListActivity;
import com.tencent.albummanage.widget.imageitem.IImageList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * The album tab: an album row opens the album; editing hides an album into the hidden albums,
 * whose list shows it again; a new album takes the photos picked for it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalAlbumFragmentTest {
    UiFixture fx;
    MainActivity main;

    @Before
    public void albumTab() throws Exception {
        fx = new UiFixture().scan();
        main = fx.startMain();
        main.findViewById(R.id.btn_enter).performClick();
        main.findViewById(R.id.albumButton).performClick();
        UiFixture.await("the album tab", new Callable<Boolean>() {
            public Boolean call() {
                return position(fx.trip) > 0 && position(fx.camera) > 0;
            }
        });
    }

    ListView albums() {
        return (ListView) main.findViewById(R.id.album_list_view);
    }

    int position(String path) {
        ListView list = albums();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof AlbumItem && path.equals(((AlbumItem) item).getAlbum().getPath())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void rowOpensTheAlbum() {
        ListView list = albums();
        int trip = position(fx.trip);
        list.performItemClick(list, trip, list.getItemIdAtPosition(trip));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumPhotoListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(fx.trip, open.getStringExtra("path"));
    }

    @Test
    public void hiddenAlbumLeavesTheListAndComesBackFromTheHiddenList() throws Exception {
        // a long press selects the album for editing; Hide and its confirmation hide it
        ListView list = albums();
        int trip = position(fx.trip);
        list.getOnItemLongClickListener().onItemLongClick(list, null, trip, list.getItemIdAtPosition(trip));
        UiFixture.layout(main.getWindow().getDecorView());
        main.findViewById(R.id.invisible_button).performClick();
        UiFixture.dialogView("confirm").performClick();
        UiFixture.await("the hidden album", new Callable<Boolean>() {
            public Boolean call() {
                return UiFixture.album(AlbumHelper.getHiddenAlbumList(), fx.trip) != null && position(fx.trip) < 0;
            }
        });

        // the hidden albums row opens their list, where Show again brings it back
        main.findViewById(R.id.invisible_album_wrapper).performClick();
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

    @Test
    public void newAlbumTakesThePhotosPickedForIt() throws Exception {
        main.findViewById(R.id.mCreateAlbumBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_dialog_edit_text)).setText("Holiday");
        dialog.findViewById(R.id.input_dialog_confirm_button).performClick();

        // the photo tab opens to pick the new album's photos
        assertEquals(MainActivity.MainTab.PHOTO, main.getCurrentTab());
        IImageList photos = (IImageList) main.getCurrentFragment();
        UiFixture.tapPhoto((ListView) photos.getListView(), fx.camera2);
        main.findViewById(R.id.completeButton).performClick();
        final String holiday = fx.root + "/DCIM/Albummanager/Holiday";
        UiFixture.await("the new album", new Callable<Boolean>() {
            public Boolean call() {
                return UiFixture.uris(AlbumHelper.getAlbumPhotos(holiday)).contains(holiday + "/c2.jpg");
            }
        });
        assertTrue(!UiFixture.uris(AlbumHelper.getAlbumPhotos(fx.camera)).contains(fx.camera2));
    }
}
