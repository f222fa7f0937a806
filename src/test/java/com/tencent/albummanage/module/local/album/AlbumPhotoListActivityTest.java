/*
 * Drives one album's photo list with the app's own controls and checks each effect in three
 * places: the files on disk, the album and favourite data from the helpers, and the photos the
 * screen lists. open builds a scanned fixture and opens the Camera album before the test. The
 * helpers lay the window out before reading it, enter selection through the menu popup, tap a
 * photo's cell at its drawn bounds and fetch a dialog button by tag. Each step awaits its effect
 * instead of asserting at once, and each step starts from the state the previous one left.
 */
package com.tencent.albummanage.module.local.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.business.favorite.FavoriteHelper;
import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.module.UiFixture;
import com.tencent.albummanage.widget.imageitem.IImageList;
import com.tencent.albummanage.widget.imageitem.ImageListItem;
import com.tencent.albummanage.widget.imageitem.PhotoThumbItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * One album's photo list: photos selected with the app's own taps are deleted, favoured and
 * moved; the list and the data follow. One test: the app keeps its data in process-wide singletons.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPhotoListActivityTest {
    UiFixture fx;
    AlbumPhotoListActivity activity;

    @Before
    public void open() throws Exception {
        fx = new UiFixture().scan();
        // path is the Camera folder and name its title. Laying out the decor view afterwards makes
        // the grid create its rows before the first lookup.
        Intent intent = new Intent().putExtra("path", fx.camera).putExtra("name", "Camera");
        activity = Robolectric.buildActivity(AlbumPhotoListActivity.class, intent).setup().get();
        UiFixture.layout(activity.getWindow().getDecorView());
    }

    List<String> shown() {
        List<String> uris = new ArrayList<String>();
        // Each entity holds a group of photos; their URIs are flattened into one list.
        for (Object e : activity.getPhotosEntityList()) {
            uris.addAll(UiFixture.uris(((PhotosEntity) e).getPhotoList()));
        }
        return uris;
    }

    /** Menu, then its Select item: the list enters selection. */
    void startSelection() {
        activity.findViewById(R.id.selectionButton).performClick();
        // The Select item lives in the popup window's content view, not among the activity's
        // views, so it is looked up there.
        activity.popupWindow.getContentView().findViewById(R.id.edit_diag_id_button).performClick();
        assertEquals(IImageList.ViewState.Selection2, activity.getViewState());
    }

    /** Taps the photo's cell in the grid. */
    void tapPhoto(String uri) {
        // Layout comes first so the rows and their cell bounds are current. Only rows that are
        // children of the list are searched, so a photo whose row is not laid out leads to the
        // error below.
        UiFixture.layout(activity.getWindow().getDecorView());
        ListView list = (ListView) activity.findViewById(R.id.album_photo_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageListItem row = (ImageListItem) list.getChildAt(i).findViewById(R.id.list_item_image_list);
            if (row == null) {
                continue;
            }
            for (Object o : row.getItems()) {
                PhotoThumbItem cell = (PhotoThumbItem) o;
                if (cell.key.equals(uri)) {
                    // A cell is a drawable inside a row view, not a view of its own, so the tap
                    // goes to the row at the centre of the drawable's bounds.
                    Rect r = cell.drawable.getBounds();
                    UiFixture.tap(row, r.exactCenterX(), r.exactCenterY());
                    return;
                }
            }
        }
        throw new AssertionError("no cell shows " + uri);
    }

    View dialogButton(String tag) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The button is found by tag in the dialog window's decor view. A missing dialog fails on
        // its own; a missing button fails with the tag as the message.
        View button = dialog.getWindow().getDecorView().findViewWithTag(tag);
        assertNotNull(tag, button);
        return button;
    }

    @Test
    public void selectedPhotosAreDeletedFavouredAndMoved() throws Exception {
        // The Camera album starts with its three photos and without the Trip one, so later
        // removals are measured against a known start.
        assertTrue(shown().containsAll(java.util.Arrays.asList(fx.camera1, fx.camera2, fx.camera3)));
        assertFalse(shown().contains(fx.trip1));

        // delete: the file, the album and the list lose the photo
        startSelection();
        tapPhoto(fx.camera1);
        // Delete opens a dialog whose button tagged confirm starts the delete.
        dialogButtonAfter(R.id.delete_button, "confirm").performClick();
        UiFixture.await("the delete", new Callable<Boolean>() {
            public Boolean call() {
                return !new File(fx.camera1).exists() && !shown().contains(fx.camera1)
                        && !UiFixture.uris(AlbumHelper.getAlbumPhotos(fx.camera)).contains(fx.camera1);
            }
        });
        // Only the selected photo went, so camera2 is still listed.
        assertTrue(shown().contains(fx.camera2));

        // favourite: only the selected photo is marked
        startSelection();
        tapPhoto(fx.camera2);
        activity.findViewById(R.id.mark_button).performClick();
        // the list leaves selection once the mark is stored
        UiFixture.await("the favourite", new Callable<Boolean>() {
            public Boolean call() {
                return activity.getViewState() == IImageList.ViewState.Default;
            }
        });
        assertTrue(UiFixture.uris(FavoriteHelper.getFavoritePhotoList()).contains(fx.camera2));
        // camera3 was never selected, so it must not be a favourite.
        assertFalse(UiFixture.uris(FavoriteHelper.getFavoritePhotoList()).contains(fx.camera3));

        // move: the photo leaves this album for the one picked in the move panel
        startSelection();
        tapPhoto(fx.camera3);
        activity.findViewById(R.id.multifunction_corner_button).performClick();
        // The corner button opens a panel. Its move button then opens a newer dialog, which
        // becomes the latest one and holds the album list.
        ShadowDialog.getLatestDialog().findViewById(R.id.shareMoveButton).performClick();
        ListView albums = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.album_list);
        UiFixture.layout(albums.getRootView());
        int position = -1;
        // Scans every position. The instanceof test skips items that are not an Album, and only an
        // album whose path is the Trip folder matches.
        for (int i = 0; i < albums.getCount(); i++) {
            Object item = albums.getItemAtPosition(i);
            if (item instanceof Album && fx.trip.equals(((Album) item).getPath())) {
                position = i;
            }
        }
        assertTrue("the Trip album is offered", position >= 0);
        // performItemClick calls the list's item click listener as a tap would, passing the row's
        // position and id.
        albums.performItemClick(albums, position, albums.getItemIdAtPosition(position));
        // The move is expected to keep the file name, so the photo should land at c3.jpg in the
        // Trip folder.
        final String moved = fx.trip + "/c3.jpg";
        UiFixture.await("the move", new Callable<Boolean>() {
            public Boolean call() {
                // All four conditions must hold: the file exists at the new path, is gone from the
                // old one, is listed in Trip's album data and is no longer shown here.
                return new File(moved).exists() && !new File(fx.camera3).exists()
                        && UiFixture.uris(AlbumHelper.getAlbumPhotos(fx.trip)).contains(moved)
                        && !shown().contains(fx.camera3);
            }
        });
    }

    /**
     * Clicks the given button, then returns the tagged button from the dialog that the click
     * opened.
     */
    View dialogButtonAfter(int buttonId, String tag) {
        activity.findViewById(buttonId).performClick();
        return dialogButton(tag);
    }
}
