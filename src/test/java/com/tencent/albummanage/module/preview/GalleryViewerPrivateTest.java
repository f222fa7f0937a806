/*
 * Encrypts one scanned photo, then reopens it through the private album and decrypts it from the
 * viewer. The steps must run in order: the password is set before encryption, the album is
 * unlocked with the same digits, and the viewer is opened only after the album lists the photo.
 * Success is judged from the file system, not the UI: the original path is gone after encryption
 * and present again, no longer encrypted, after the decrypt button is clicked.
 */
package com.tencent.albummanage.module.preview;

import static com.tencent.albummanage.module.preview.ViewerTestSupport.await;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.awaitPhotoList;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.laterClick;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.openFirstPhoto;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.scan;
import static com.tencent.albummanage.module.preview.ViewerTestSupport.time;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.view.View;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.database.FakeMediaStore;
import com.tencent.albummanage.business.encrypt.EncryptManager;
import com.tencent.albummanage.business.encrypt.IAsyncEncryptCallback;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.module.local.album.AlbumPhotoListActivity;
import com.tencent.albummanage.util.DigestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * A photo of the private album, opened in the viewer, is decrypted back into its folder from the
 * viewer's decrypt button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryViewerPrivateTest {

    @Test
    public void privatePhotoIsDecryptedFromTheViewer() throws Exception {
        // Only one photo exists, so the first cell opened later in the private album can only be
        // this one.
        final String path = FakeMediaStore.install().addImage("DCIM/Camera", "secret.jpg", 320, 240,
                time(2023, 8, 1, 9));
        scan(path);
        DigestUtil.setPassword("2580");
        final boolean[] encrypted = {false};
        // The photo list is passed as a raw ArrayList built from the single entity the scan stored
        // for this path.
        EncryptManager.getInstance().encryptPhotoAsync(
                new ArrayList(Arrays.asList(DataProvider.getInstance().getPhotoByUri(path))), new IAsyncEncryptCallback() {
                    public void onSuccess() {
                        encrypted[0] = true;
                    }

                    public void onFail() {
                    }

                    public void onPartComplete(int success, int video, int failedDelete) {
                    }
                });
        // Both conditions are needed: the success callback alone does not show that the plain file
        // was removed from its folder.
        await("encrypted", new Callable<Boolean>() {
            public Boolean call() {
                return encrypted[0] && !new File(path).exists();
            }
        });

        // As the album tab's private album row opens it.
        AlbumPhotoListActivity activity = Robolectric.buildActivity(AlbumPhotoListActivity.class,
                new Intent().putExtra("type", "ENCRYPT_PHOTOS")).setup().get();
        // The private album opens with its password, typed on the page's number keyboard.
        KeyboardView keyboard = (KeyboardView) activity.findViewById(R.id.keyboard_view);
        // The listener getter of KeyboardView is protected, so it is reached by reflection to
        // press keys without touching the drawn keyboard.
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(keyboard,
                "getOnKeyboardActionListener");
        // Each digit's character code is passed as the key's primary code, with no key-code array.
        for (char c : "2580".toCharArray()) {
            keys.onKey(c, null);
        }
        awaitPhotoList(activity);
        openFirstPhoto(activity);
        // Checking both buttons proves the viewer is in its private mode: decrypt is offered and
        // editing is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.decrypt_button_in_viewer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.edit_button_in_viewer).getVisibility());

        laterClick(activity, R.id.decrypt_button_in_viewer);
        // The decrypt runs off the main thread, so the test polls until the file reappears at the
        // path it had before encryption.
        await("decrypted", new Callable<Boolean>() {
            public Boolean call() {
                return new File(path).exists();
            }
        });
        // The file's existence alone is not enough; this check makes sure that what came back is
        // the plain image and not encrypted bytes.
        assertFalse(DigestUtil.isEncryptedFile(path));
    }
}
