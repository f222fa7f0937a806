package com.tencent.albummanage.module.local.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.UiFixture;
import com.tencent.albummanage.module.setting.EncryptSettingActivity;
import com.tencent.albummanage.module.setting.EncryptValidActivity;
import com.tencent.albummanage.widget.imageitem.IImageList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The private album behind its password: the first photo encrypted from its album asks for the
 * password on the password screen, then leaves the album; a wrong password is refused, the right
 * one shows the photo, and decrypting brings it back; a photo chosen in the album's own picker goes
 * in too. The password check screen refuses a wrong one.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateAlbumTest {

    /** Types digits on the screen's own number pad. */
    static void type(Activity screen, int padId, String digits) {
        KeyboardView pad = (KeyboardView) screen.findViewById(padId);
        UiFixture.layout(screen.getWindow().getDecorView());
        for (char c : digits.toCharArray()) {
            for (Keyboard.Key key : pad.getKeyboard().getKeys()) {
                if (key.codes[0] == c) {
                    UiFixture.tap(pad, pad.getPaddingLeft() + key.x + key.width / 2f,
                            pad.getPaddingTop() + key.y + key.height / 2f);
                }
            }
        }
    }

    /** The private album as its row on the album tab opens it. */
    static AlbumPhotoListActivity openPrivateAlbum(MainActivity main) {
        ListView albums = (ListView) main.findViewById(R.id.album_list_view);
        ((View) albums.findViewById(R.id.encrypt_album_wrapper).getParent()).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("ENCRYPT_PHOTOS", intent.getStringExtra("type"));
        AlbumPhotoListActivity screen = Robolectric.buildActivity(AlbumPhotoListActivity.class, intent).setup().get();
        UiFixture.layout(screen.getWindow().getDecorView());
        return screen;
    }

    @Test
    public void photoGoesInBehindThePasswordAndComesBackOut() throws Exception {
        final UiFixture fx = new UiFixture().scan();
        MainActivity main = fx.startMain();
        main.findViewById(R.id.btn_enter).performClick();
        main.findViewById(R.id.albumButton).performClick();
        UiFixture.layout(main.getWindow().getDecorView());

        // a photo of the camera album is encrypted from the share panel
        Intent cameraIntent = new Intent().putExtra("path", fx.camera).putExtra("name", "Camera");
        final AlbumPhotoListActivity camera = Robolectric.buildActivity(AlbumPhotoListActivity.class, cameraIntent).setup().get();
        UiFixture.layout(camera.getWindow().getDecorView());
        camera.findViewById(R.id.selectionButton).performClick();
        camera.popupWindow.getContentView().findViewById(R.id.edit_diag_id_button).performClick();
        UiFixture.tapPhoto((ListView) camera.findViewById(R.id.album_photo_list), fx.camera1);
        camera.findViewById(R.id.multifunction_corner_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.encryptPhotoButton).performClick();

        // with no password yet, the password screen asks for one (four digits) twice, with a hint
        Intent setting = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EncryptSettingActivity.class.getName(), setting.getComponent().getClassName());
        final Activity password = Robolectric.buildActivity(EncryptSettingActivity.class, setting).setup().get();
        type(password, R.id.keyboard_view, "1234");
        UiFixture.await("the confirmation step", new Callable<Boolean>() {
            public Boolean call() {
                return password.findViewById(R.id.second_password_tips).getVisibility() == View.VISIBLE;
            }
        });
        type(password, R.id.keyboard_view, "1234");
        UiFixture.await("the hint step", new Callable<Boolean>() {
            public Boolean call() {
                return password.findViewById(R.id.setting_password_hint_wrapper).getVisibility() == View.VISIBLE;
            }
        });
        ((EditText) password.findViewById(R.id.password_hint_input)).setText("six digits");
        password.findViewById(R.id.setting_password_complete).performClick();

        // the password saved, the screen closes and the photo goes in
        UiFixture.await("the encryption", new Callable<Boolean>() {
            public Boolean call() {
                // the queued encryption starts a moment after the password is saved
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return password.isFinishing() && !new File(fx.camera1).exists() && !UiFixture.shown(camera).contains(fx.camera1)
                        && !UiFixture.uris(AlbumHelper.getAlbumPhotos(fx.camera)).contains(fx.camera1);
            }
        });

        // a wrong password is refused: the pad stays and says so
        final AlbumPhotoListActivity locked = openPrivateAlbum(main);
        type(locked, R.id.keyboard_view, "6543");
        UiFixture.await("the refusal", new Callable<Boolean>() {
            public Boolean call() {
                return "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(locked.findViewById(R.id.album_photo_list) == null);

        // the right one opens the album on the encrypted photo
        type(locked, R.id.keyboard_view, "1234");
        UiFixture.await("the opened private album", new Callable<Boolean>() {
            public Boolean call() {
                return locked.findViewById(R.id.album_photo_list) != null && UiFixture.shown(locked).size() == 1;
            }
        });
        assertFalse(new File(UiFixture.shown(locked).get(0)).getName().equals("c1.jpg"));

        // decrypting puts it back in its album
        UiFixture.layout(locked.getWindow().getDecorView());
        locked.findViewById(R.id.selectionButton).performClick();
        locked.popupWindow.getContentView().findViewById(R.id.edit_diag_id_button).performClick();
        UiFixture.tapPhoto((ListView) locked.findViewById(R.id.album_photo_list), UiFixture.shown(locked).get(0));
        locked.findViewById(R.id.decrypt_button).performClick();
        UiFixture.await("the decryption", new Callable<Boolean>() {
            public Boolean call() {
                return new File(fx.camera1).exists()
                        && UiFixture.uris(AlbumHelper.getAlbumPhotos(fx.camera)).contains(fx.camera1)
                        && locked.getViewState() == IImageList.ViewState.Default;
            }
        });

        // the private album's picker adds a photo of the camera album: it leaves the album, encrypted
        locked.findViewById(R.id.selectionButton).performClick();
        locked.popupWindow.getContentView().findViewById(R.id.add_encrypt_dialog_id_button).performClick();
        UiFixture.await("the picker", new Callable<Boolean>() {
            public Boolean call() {
                return UiFixture.find(locked.findViewById(R.id.module_select_photos_container), ListView.class) != null;
            }
        });
        ListView picker = UiFixture.find(locked.findViewById(R.id.module_select_photos_container), ListView.class);
        UiFixture.layout(locked.getWindow().getDecorView());
        UiFixture.tapPhoto(picker, fx.camera2);
        locked.findViewById(R.id.encrypt_button).performClick();
        UiFixture.await("the encryption from the picker", new Callable<Boolean>() {
            public Boolean call() {
                return !new File(fx.camera2).exists() && UiFixture.shown(locked).size() == 1
                        && !UiFixture.uris(AlbumHelper.getAlbumPhotos(fx.camera)).contains(fx.camera2);
            }
        });

        // the password check screen refuses a wrong password
        Activity check = Robolectric.buildActivity(EncryptValidActivity.class).setup().get();
        type(check, R.id.keyboard_view_for_input_password, "111111");
        assertEquals("密码不对哦", ShadowToast.getTextOfLatestToast());
    }
}
