/*
 * Puts two 2560×1920 images into one folder of a fake media store and registers them with the data
 * and album providers. It then opens that folder's album set through the DataManager and checks
 * its items, how lookups are cached, the decoded picture size, and the item count after a delete.
 */
package com.android.gallery3d.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.android.gallery3d.app.GalleryApp;
import com.android.gallery3d.util.Base64Utils;
import com.android.gallery3d.util.ThreadPool;
import com.tencent.albummanage.business.database.FakeMediaStore;
import com.tencent.albummanage.business.photo.PhotoFactory;
import com.tencent.albummanage.model.AlbumProvider;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The viewer's local media sets: paths to an album's photos, their pictures, and deleting. */
@RunWith(RobolectricTestRunner.class)
public class LocalSourceTest {

    @Test
    public void anAlbumSetListsItsPhotosByPathAndForgetsADeletedOne() throws Exception {
        FakeMediaStore media = FakeMediaStore.install();
        List<Photo> photos = new ArrayList<Photo>();
        for (String name : new String[] {"v1.jpg", "v2.jpg"}) {
            // Subtracting the name's hash gives each image its own date taken.
            photos.add(PhotoFactory.createPhotoByUri(media.addImage("Viewer/Set", name, 2560, 1920,
                    System.currentTimeMillis() - name.hashCode())));
        }
        // The photo list and the album refresh come before any DataManager lookup, so the set
        // below is built from these two photos.
        DataProvider.getInstance().createPhotoList(photos);
        AlbumProvider.getInstance().updateAlbums(true, false);
        // Both images share this folder, so its path names the one album.
        String dir = new File(photos.get(0).getUri()).getParent();

        DataManager manager = ((GalleryApp) RuntimeEnvironment.getApplication()).getDataManager();
        // The set path is the albummanage source, type ALBUM, and the folder's Base64 form in
        // braces.
        String setPath = "/albummanage/ALBUM/{" + Base64Utils.encode(dir) + "}";
        MediaSet set = manager.getMediaSet(setPath);
        List<MediaItem> items = set.getMediaItem(0, 10);
        assertEquals(2, items.size());
        AlbumManageLocalGroupItem first = (AlbumManageLocalGroupItem) items.get(0);
        // an item's path names it again, also when written out and read back
        assertSame(first, manager.getMediaObject(first.getPath().toString()));
        // A second lookup of the same path returns the cached set, not a new one.
        assertSame(set, manager.getMediaSet(setPath));

        // the full-screen picture is decoded down to the viewer's size
        Bitmap bitmap = first.requestImage(MediaItem.TYPE_THUMBNAIL).run(ThreadPool.JOB_CONTEXT_STUB);
        // The 2560-wide source comes back 1280 wide, halved once.
        assertEquals(1280, bitmap.getWidth());

        String uri = first.getPhoto().getUri();
        // delete takes both the viewer path and the photo's file uri.
        manager.delete(first.getPath(), uri);
        // The same set object now counts 1 instead of 2, so the delete reached it.
        assertEquals(1, set.getMediaItemCount());
        // A path with an unknown source prefix yields null rather than an exception.
        assertNull(manager.getMediaObject("/nosuchsource/x"));
    }
}
