package com.tencent.albummanage.module.local.album.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.UiFixture;
import com.tencent.albummanage.module.local.album.AlbumPhotoListActivity;
import com.tencent.albummanage.module.preview.ViewerTestSupport;
import com.tencent.albummanage.widget.imageitem.IImageList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The album tab's New album: the name typed in its dialog becomes a folder that takes the photos
 * then picked in the photo tab; the album's menu then renames it, and a photo then favoured
 * shows in the favourites tab.
 */
@RunWith(RobolectricTestRunner.class)
public class NewAlbumTest extends AlbumTabTestBase {
    @Test
    public void newAlbumTakesThePhotosPickedForIt() throws Exception {
        main.findViewById(R.id.favoriteButton).performClick();
        UiFixture.layout(main.getWindow().getDecorView());
        main.findViewById(R.id.albumButton).performClick();
        main.findViewById(R.id.mCreateAlbumBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_dialog_edit_text)).setText("Holiday");
        dialog.findViewById(R.id.input_dialog_confirm_button).performClick();
        UiFixture.layout(main.getWindow().getDecorView());

        // the photo tab opens to pick the new album's photos
        assertEquals(MainActivity.MainTab.PHOTO, main.getCurrentTab());
        final IImageList photos = (IImageList) main.getCurrentFragment();
        UiFixture.tapPhoto((ListView) photos.getListView(), fx.camera2);
        main.findViewById(R.id.completeButton).performClick();
        final String holiday = fx.root + "/DCIM/Albummanager/Holiday";
        UiFixture.await("the new album", new Callable<Boolean>() {
            public Boolean call() {
                return UiFixture.uris(AlbumHelper.getAlbumPhotos(holiday)).contains(holiday + "/c2.jpg");
            }
        });
        assertTrue(!UiFixture.uris(AlbumHelper.getAlbumPhotos(fx.camera)).contains(fx.camera2));

        // the album's menu renames it; the title and the album list show the new name
        AlbumPhotoListActivity album = Robolectric.buildActivity(AlbumPhotoListActivity.class,
                new Intent().putExtra("path", holiday).putExtra("name", "Holiday")).setup().get();
        album.findViewById(R.id.selectionButton).performClick();
        ((PopupWindow) ReflectionHelpers.getField(album, "popupWindow")).getContentView()
                .findViewById(R.id.renameablum_dialog_id_button).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.input_dialog_edit_text)).setText("Beach");
        rename.findViewById(R.id.input_dialog_renameconfim_button).performClick();
        assertEquals("Beach", ((TextView) album.findViewById(R.id.topmenu_album_name)).getText().toString());
        assertEquals("Beach", UiFixture.album(AlbumHelper.getVisibleAlbumList(), holiday).getAliasName());

        // a photo then favoured shows in the favourites tab, seen before the album was made
        album.findViewById(R.id.selectionButton).performClick();
        ((PopupWindow) ReflectionHelpers.getField(album, "popupWindow")).getContentView()
                .findViewById(R.id.edit_diag_id_button).performClick();
        UiFixture.tapPhoto((ListView) album.findViewById(R.id.album_photo_list), holiday + "/c2.jpg");
        // a photo taken meanwhile, past the 15 s after the start in which media changes are
        // ignored, reaches the photo tab behind the album; the pick in the album stays
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        final String taken = fx.media.addImage("DCIM/Camera", "c4.jpg", 320, 240, UiFixture.time(2023, 7, 1));
        UiFixture.await("the photo tab's refresh", new Callable<Boolean>() {
            public Boolean call() {
                return UiFixture.shown(photos).contains(taken);
            }
        });
        album.findViewById(R.id.mark_button).performClick();
        ViewerTestSupport.laterClick(main, R.id.favoriteButton);
        final IImageList favourites = (IImageList) main.getCurrentFragment();
        UiFixture.await("the favourite", new Callable<Boolean>() {
            public Boolean call() {
                return UiFixture.shown(favourites).contains(holiday + "/c2.jpg");
            }
        });
    }
}
