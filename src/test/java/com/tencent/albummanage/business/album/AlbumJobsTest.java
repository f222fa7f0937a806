/*
 * Each test installs a fresh FakeMediaStore, writes photos into a folder and stores them in the
 * app's database and album lists the way the scan does. It then runs one album job through the
 * app's helpers and checks both the album lists and the files on disk. Jobs that finish
 * asynchronously report through a CountDownLatch. The await helper waits on that latch while it
 * keeps running the Robolectric main looper, so callbacks posted there get to run. Hidden albums,
 * aliases and favourites are also read back from their mark files, and an encrypted photo is
 * checked by its bytes and through ImageIO.
 */
package com.tencent.albummanage.business.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.tencent.albummanage.business.black.BlackAlbumHelper;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.database.FakeMediaStore;
import com.tencent.albummanage.business.encrypt.EncryptManager;
import com.tencent.albummanage.business.encrypt.IAsyncDecryptCallback;
import com.tencent.albummanage.business.encrypt.IAsyncEncryptCallback;
import com.tencent.albummanage.business.favorite.FavoriteHelper;
import com.tencent.albummanage.business.photo.PhotoFactory;
import com.tencent.albummanage.business.rename.RenameHelper;
import com.tencent.albummanage.model.AlbumProvider;
import com.tencent.albummanage.model.BlackListProvider;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.DigestUtil;
import com.tencent.albummanage.widget.action.ActionCallback;
import com.tencent.albummanage.widget.action.DeleteAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Album jobs on photos the app has put into its database: hiding and showing an album, renaming
 * it, the favourites' mark file, deleting a photo, and moving a photo into the private album and
 * back.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest {

    /**
     * Replaced in setUp before each test, so no test sees photos added by another.
     */
    private FakeMediaStore media;

    @Before
    public void setUp() {
        media = FakeMediaStore.install();
    }

    /** Photos written to a folder and stored the way the scan stores them; returns the folder. */
    private String addAlbum(String folder, String... names) throws Exception {
        List<Photo> photos = new ArrayList<Photo>();
        // Times start one day back and step one minute per photo, so the first photo gets now −
        // 86340000 ms and each later name 60000 ms more.
        long t = System.currentTimeMillis() - 86400000L;
        for (String name : names) {
            String path = media.addImage(folder, name, 320, 240, t += 60000);
            // The Photo is built from the path that addImage returns.
            photos.add(PhotoFactory.createPhotoByUri(path));
        }
        // as the scan stores new photos: grouped into the timeline, then saved
        PhotoListDataManager.addPhotos(photos);
        assertTrue(DataProvider.getInstance().updatePhotoList(photos));
        // Albums are rebuilt only after the photos are in the database, so the new folder shows up
        // in the lists the tests read.
        AlbumProvider.getInstance().updateAlbums(true, false);
        // The absolute path returned here is what find compares with Album.getPath.
        return new File(Environment.getExternalStorageDirectory(), folder).getAbsolutePath();
    }

    private static Album find(List<Album> albums, String dir) {
        // A null list is treated as empty, so find returns null instead of throwing.
        for (Album a : albums == null ? new ArrayList<Album>() : albums) {
            if (a.getPath().equals(dir)) {
                return a;
            }
        }
        return null;
    }

    private static List<String> uris(List photos) {
        List<String> uris = new ArrayList<String>();
        for (Object p : photos) {
            uris.add(((Photo) p).getUri());
        }
        return uris;
    }

    private static void await(CountDownLatch latch) throws Exception {
        // At most 600 rounds of 50 ms, about 30 seconds; each round first runs the tasks pending
        // on the main looper, then waits briefly on the latch.
        for (int i = 0; i < 600 && latch.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            latch.await(50, TimeUnit.MILLISECONDS);
        }
        // The assertion fails with the message "callback came" when the latch never reached zero.
        assertEquals("callback came", 0, latch.getCount());
    }

    @Test
    public void hidingAnAlbumMovesItFromTheVisibleToTheHiddenList() throws Exception {
        String dir = addAlbum("Hide/Me", "h1.jpg", "h2.jpg");
        Album album = find(AlbumHelper.getVisibleAlbumList(), dir);
        assertNotNull(album);

        final CountDownLatch hidden = new CountDownLatch(1);
        // setToBlack reports completion through the callback, which releases the latch that await
        // below waits on.
        AlbumHelper.setToBlack(Arrays.asList(album), new AlbumHelper.Callback() {
            public void done() {
                hidden.countDown();
            }
        });
        await(hidden);
        assertNull(find(AlbumHelper.getVisibleAlbumList(), dir));
        assertNotNull(find(AlbumHelper.getHiddenAlbumList(), dir));
        // Hiding must show in all three places: gone from the visible list, present in the hidden
        // list and recorded by BlackListProvider.
        assertTrue(BlackListProvider.getInstance().isBlackListed(dir));
        // the hidden albums are kept in their mark file for a later installation
        BlackAlbumHelper.updateBlackAlbum();
        List<String> marked = new ArrayList<String>();
        for (Object a : BlackAlbumHelper.getBlackAlbumListFromTempFile()) {
            marked.add(((Album) a).getPath());
        }
        assertTrue(marked.contains(dir));

        final CountDownLatch shown = new CountDownLatch(1);
        // The album is looked up again in the hidden list, not reused from before hiding, so
        // setToWhite gets the object the hidden list holds.
        AlbumHelper.setToWhite(Arrays.asList(find(AlbumHelper.getHiddenAlbumList(), dir)), new AlbumHelper.Callback() {
            public void done() {
                shown.countDown();
            }
        });
        await(shown);
        assertNotNull(find(AlbumHelper.getVisibleAlbumList(), dir));
        assertNull(find(AlbumHelper.getHiddenAlbumList(), dir));
    }

    @Test
    public void aRenamedAlbumKeepsItsAliasWhenAlbumsAreRebuilt() throws Exception {
        String dir = addAlbum("Trips/Summer", "s1.jpg");
        Album album = find(AlbumHelper.getVisibleAlbumList(), dir);
        // as the rename dialog does it
        album.setAlias(dir.substring(0, dir.lastIndexOf('/') + 1) + "Beach");
        RenameHelper.setDisplayNameMap(album.getPath(), album.getAlias());
        AlbumHelper.updateAlbum(album);
        // Writes the alias mark file from the rename map; without it getAliasMapFromTempFile would
        // not contain the folder.
        RenameHelper.updateAliasName();

        // Rebuilding the albums from the database must keep the alias set above.
        AlbumProvider.getInstance().updateAlbums(true, false);
        assertEquals("Beach", find(AlbumHelper.getVisibleAlbumList(), dir).getAliasName());
        assertTrue(((String) RenameHelper.getAliasMapFromTempFile().get(dir)).endsWith("/Beach"));
    }

    @Test
    public void aFavouriteIsKeptInTheMarkFile() throws Exception {
        String dir = addAlbum("Fav", "f1.jpg", "f2.jpg");
        Photo photo = (Photo) AlbumHelper.getAlbumPhotos(dir).get(0);
        // Tag value 1 is the favourite mark here; updatePhotoTagValues stores it and writes the
        // favourites' mark file.
        photo.setTag(1);
        // as the favourite action does it; the mark file is written with it
        assertTrue(DataProvider.getInstance().updatePhotoTagValues(Arrays.asList(photo)));

        // Exactly one favourite, the marked photo, compared by uri.
        assertEquals(Arrays.asList(photo.getUri()), uris(FavoriteHelper.getFavoritePhotoList()));
        assertTrue(FavoriteHelper.getFavoritePhotoListFromTempFile().contains(photo.getUri()));
        // only the marked photo is in it
        assertFalse(FavoriteHelper.getFavoritePhotoListFromTempFile().contains(
                ((Photo) AlbumHelper.getAlbumPhotos(dir).get(1)).getUri()));
    }

    @Test
    public void aPhotoWithAnApostropheInItsNameIsDeleted() throws Exception {
        // The single quote in the first file name is the case under test; the second photo must
        // survive the delete.
        String dir = addAlbum("Bin", "it's.jpg", "b2.jpg");
        final String uri = new File(dir, "it's.jpg").getAbsolutePath();
        final CountDownLatch deleted = new CountDownLatch(1);
        // as the delete dialog does it
        new DeleteAction(null, new ActionCallback() {
            public void onStart() {
            }

            public void onError(String message) {
            }

            public void onComplete(List photos) {
                deleted.countDown();
            }
        }).runTask(new ArrayList(Arrays.asList(DataProvider.getInstance().getPhotoByUri(uri)))).execute();
        await(deleted);
        assertFalse(new File(uri).exists());
        assertEquals(Arrays.asList(new File(dir, "b2.jpg").getAbsolutePath()), uris(AlbumHelper.getAlbumPhotos(dir)));
    }

    @Test
    public void anEncryptedPhotoLeavesItsAlbumAndComesBackByDecrypting() throws Exception {
        String dir = addAlbum("DCIM/Secret", "p1.jpg", "p2.jpg");
        final Photo photo = (Photo) AlbumHelper.getAlbumPhotos(dir).get(0);
        String original = photo.getUri();
        // The password set here is the one verifyPassword must accept after the key is cleared
        // below.
        DigestUtil.setPassword("2580");

        final CountDownLatch encrypted = new CountDownLatch(1);
        EncryptManager.getInstance().encryptPhotoAsync(new ArrayList(Arrays.asList(photo)), new IAsyncEncryptCallback() {
            public void onSuccess() {
                encrypted.countDown();
            }

            public void onFail() {
            }

            public void onPartComplete(int success, int video, int failedDelete) {
            }
        });
        await(encrypted);
        // After encryption, the original file is gone from disk and its uri is gone from the
        // album.
        assertFalse(new File(original).exists());
        assertFalse(uris(AlbumHelper.getAlbumPhotos(dir)).contains(original));
        // The private album's list is refreshed before it is read, and it must hold only the one
        // encrypted photo.
        EncryptAlbumHelper.updateEncryptPhotoList();
        List privatePhotos = EncryptAlbumHelper.getEncryptPhotoList(null);
        assertEquals(1, privatePhotos.size());
        File secret = new File(((Photo) privatePhotos.get(0)).getUri());
        byte[] head = new byte[3];
        FileInputStream in = new FileInputStream(secret);
        in.read(head);
        in.close();
        // A JPEG file starts with the bytes 0xFF 0xD8; the stored private file must not.
        assertFalse("not a JPEG any more", head[0] == (byte) 0xFF && head[1] == (byte) 0xD8);
        // ImageIO.read returns null when no installed reader recognises the file, so the stored
        // bytes must not be readable as an image.
        assertNull(javax.imageio.ImageIO.read(secret));

        // the private key opens only with the password that was set
        DigestUtil.clearPrivateKey();
        assertFalse(DigestUtil.verifyPassword("1111"));
        assertTrue(DigestUtil.verifyPassword("2580"));

        final CountDownLatch decrypted = new CountDownLatch(1);
        EncryptManager.getInstance().decryptPhotoAsync(privatePhotos, new IAsyncDecryptCallback() {
            public void onSuccess() {
                decrypted.countDown();
            }

            public void onFail() {
            }
        });
        await(decrypted);
        assertTrue(new File(original).exists());
        // 320 is the width given to addImage, so decrypting must restore a readable image of the
        // original size at the original path.
        assertEquals(320, javax.imageio.ImageIO.read(new File(original)).getWidth());
    }
}
