/*
 * Checks the settings pages against the values the app has stored. One long test walks from the
 * main screen's settings entry into each sub-page, with an account signed in at the backend
 * fixture. Separate tests cover the debug page's close button, the cloud options, the update
 * check, and setting the private album password on the number keyboard. The `cloud` field holds
 * the backend fixture of whichever test started one, and the after-hook stops it. `next` consumes
 * the activity the current page just started and builds it laid out. `writeRelease` sets the
 * version the update check will find.
 */
package com.tencent.albummanage.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.inputmethodservice.KeyboardView;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.apk_update.ApkUpdateChecker;
import com.tencent.albummanage.business.cloud.CloudFixture;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.UiFixture;
import com.tencent.albummanage.module.debug.DebugActivity;
import com.tencent.albummanage.module.feedback.FeedbackActivity;
import com.tencent.albummanage.module.page.ActivityUser;
import com.tencent.albummanage.util.AppSettings;
import com.tencent.albummanage.util.DigestUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The settings pages as the main screen's settings button reaches them, with an account signed in
 * at the backend's stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPagesTest {

    /**
     * Left null by tests that need no backend, which the after-hook checks before stopping it.
     */
    private CloudFixture cloud;

    /**
     * Runs after every test, so a failing assertion still leaves the backend stopped.
     */
    @After
    public void stop() {
        if (cloud != null) {
            cloud.stop();
        }
    }

    /** Starts the page an activity just asked for, laid out. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call takes the oldest start not yet read, so pages must be opened and read one at a
        // time in the same order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent is handed over as it is, so the page sees the same extras its caller put in.
        T page = Robolectric.buildActivity(type, intent).setup().get();
        UiFixture.layout(page.getWindow().getDecorView());
        return page;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void everyPageOpensFromTheSettingsButtonAndShowsItsValues() throws Exception {
        cloud = new CloudFixture().start().signIn("openid-settings");
        AppSettings.getInstance().setDeviceName("Kitchen phone");
        AppSettings.getInstance().enableEditSave();
        // phone and card: 1000 blocks of 4 KB each, 400 of them free
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Of 1000 blocks, 400 are free, so 600 are in use; the storage bar below is expected at
        // 60.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 400, 400);

        MainActivity main = new UiFixture().startMain();
        View enter = main.findViewById(R.id.btn_enter);
        if (enter != null) {
            enter.performClick();
        }
        main.findViewById(R.id.favoriteButton).performClick();
        UiFixture.layout(main.getWindow().getDecorView());
        // In this flow, the settings page is reached from the favourite tab's fragment through its
        // positionButton.
        main.getCurrentFragment().getView().findViewById(R.id.positionButton).performClick();
        final SettingActivity settings = next(main, SettingActivity.class);

        // account, storage, device name, edit-save mode, and the cloud quota from the server
        assertEquals(AlbumLoginManager.getInstance().getNickName(), text(settings, R.id.login_button));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.logout_button).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_cloud_panel).getVisibility());
        assertEquals("Kitchen phone", text(settings, R.id.setting_device_name));
        assertEquals(settings.getString(R.string.setting_edit_save_override), text(settings, R.id.setting_edit_text));
        assertEquals(60, ((ProgressBar) settings.findViewById(R.id.setting_storage_progress)).getProgress());
        assertEquals("1", text(settings, R.id.setting_can_takenphoto_count_textView));
        // The quota comes back from the server asynchronously, so the test polls until the total
        // shows the server's value.
        UiFixture.await("the cloud quota", new Callable<Boolean>() {
            public Boolean call() {
                return "1万".equals(text(settings, R.id.setting_cloud_photo_storage_state_total));
            }
        });
        assertEquals("0", text(settings, R.id.setting_cloud_photo_storage_state_used));
        assertEquals("100", text(settings, R.id.setting_cloud_video_storage_state_total));

        // device name through its dialog
        settings.findViewById(R.id.edit_device_name_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.setting_device_name_editor_input)).setText("Hall tablet");
        // The OK button has to write the name to AppSettings, and the page has to show it again
        // after a layout.
        dialog.findViewById(R.id.setting_device_name_editor_ok_button).performClick();
        UiFixture.layout(settings.getWindow().getDecorView());
        assertEquals("Hall tablet", AppSettings.getInstance().getDeviceName());
        assertEquals("Hall tablet", text(settings, R.id.setting_device_name));

        // edit-save mode: overwrite shown, then save-as-new chosen
        settings.findViewById(R.id.setting_about_edit_button).performClick();
        EditSettingActivity edit = next(settings, EditSettingActivity.class);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.edit_setting_override_confirm).getVisibility());
        edit.findViewById(R.id.edit_setting_new_button).performClick();
        // Choosing save-as-new stores 0 and swaps which confirm mark is visible.
        assertEquals(0, AppSettings.getInstance().getEditSave());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.edit_setting_new_confirm).getVisibility());

        // cloud settings show the stored values
        AppSettings.getInstance().setBackupQuality(1);
        settings.findViewById(R.id.setting_cloud_setting_button).performClick();
        CloudSettingActivity cloudPage = next(settings, CloudSettingActivity.class);
        assertEquals(settings.getResources().getColor(R.color.text_color_selected),
                ((TextView) cloudPage.findViewById(R.id.setting_cloud_original_button)).getCurrentTextColor());

        settings.findViewById(R.id.feedback_button).performClick();
        next(settings, FeedbackActivity.class);
        // the user page carries the account's sign-in signature
        settings.findViewById(R.id.setting_cloud_upgrade_button).performClick();
        ActivityUser user = next(settings, ActivityUser.class);
        // The web page's URL is read from the last load recorded for the WebView.
        String url = shadowOf((WebView) user.findViewById(R.id.activity_user_webview)).getLastLoadedUrl();
        // The URL must carry an openkey parameter and the signed-in account's uid; the URL itself
        // is the assertion message.
        assertTrue(url, url.contains("&openkey=") && url.contains("&uid=" + AlbumLoginManager.getInstance().getCurrentUid()));

        // about: the version, then the introduction
        settings.findViewById(R.id.setting_about_button).performClick();
        AboutActivity about = next(settings, AboutActivity.class);
        // The version shown here is the one the update test below treats as current.
        assertEquals("1.0.0", text(about, R.id.setting_about_version_text));
        about.findViewById(R.id.about_activity_introduce_button).performClick();
        next(about, IntroduceActivity.class);

        // log out: the account section goes back to its logged-out look
        settings.findViewById(R.id.logout_button).performClick();
        assertFalse(AlbumLoginManager.getInstance().isLogin());
        assertEquals(settings.getString(R.string.setting_login), text(settings, R.id.login_button));
        assertEquals(View.GONE, settings.findViewById(R.id.setting_cloud_panel).getVisibility());
    }

    @Test
    public void theDebugPagesCloseButtonClosesIt() {
        // Built with no intent extras; the close click alone must finish the page.
        DebugActivity page = Robolectric.buildActivity(DebugActivity.class).setup().get();
        page.findViewById(R.id.close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void cloudSettingsChangeWhatAppSettingsReads() {
        AppSettings settings = AppSettings.getInstance();
        CloudSettingActivity page = Robolectric.buildActivity(CloudSettingActivity.class).setup().get();
        // The Wi-Fi auto backup value is read first because the switch toggles it, so the expected
        // value is its opposite whatever was stored before.
        boolean auto = settings.isAutoBackupInWifi();

        page.findViewById(R.id.setting_cloud_original_button).performClick();
        page.findViewById(R.id.setting_cloud_upload_all_network_button).performClick();
        page.findViewById(R.id.setting_cloud_wifi_auto_backup_switcher).performClick();
        page.findViewById(R.id.setting_cloud_without_wifi).performClick();
        // After the first four clicks: the original button stores quality 1, the all-networks
        // button stores upload environment 1, and the no-Wi-Fi option turns on cloud tasks without
        // Wi-Fi.
        assertEquals(1, settings.getBackupQuality());
        assertEquals(1, settings.getUploadNetworkEnvironment());
        assertEquals(!auto, settings.isAutoBackupInWifi());
        assertTrue(settings.isExecCloudTaskNoWifi());

        page.findViewById(R.id.setting_cloud_hd_button).performClick();
        page.findViewById(R.id.setting_cloud_upload_just_wifi_button).performClick();
        // The HD and Wi-Fi-only buttons move both values back to 0 and take the selected text
        // colour.
        assertEquals(0, settings.getBackupQuality());
        assertEquals(0, settings.getUploadNetworkEnvironment());
        int selected = page.getResources().getColor(R.color.text_color_selected);
        assertEquals(selected, ((TextView) page.findViewById(R.id.setting_cloud_hd_button)).getCurrentTextColor());
        assertEquals(selected, ((TextView) page.findViewById(R.id.setting_cloud_upload_just_wifi_button)).getCurrentTextColor());
    }

    @Test
    public void checkForUpdateShowsTheServersNewerVersion() throws Exception {
        cloud = new CloudFixture().start();
        // The update check's answer carries the version written into this file under the app's
        // cache folder.
        File release = new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "server"), "release.properties");
        writeRelease(release, "2.3.4");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.about_activity_check_update_button).performClick();
        // Right after the click the page reports it is waiting, and the flag must be cleared once
        // the answer arrives.
        assertTrue(about.isWaiting());
        UiFixture.await("the update dialog", new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertEquals("2.3.4", ApkUpdateChecker.getLastApkUpdateInfo().lastVersion);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_ok_calcel_dialog_sub_text))
                .getText().toString().contains("有更新"));
        assertFalse(about.isWaiting());

        // the same version as the app's: no dialog, the "latest" toast
        Dialog shown = ShadowDialog.getLatestDialog();
        // The first dialog is dismissed but kept, so the test can later show that no newer dialog
        // replaced it.
        shown.dismiss();
        writeRelease(release, "1.0.0");
        // the first check's 15 s run out while this one, made 10 s later, waits for its answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        about.findViewById(R.id.about_activity_check_update_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        UiFixture.await("the answer", new Callable<Boolean>() {
            public Boolean call() {
                return "您当前的版本已经是最新".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A matching version shows only a toast; the latest dialog is still the dismissed one.
        assertEquals(shown, ShadowDialog.getLatestDialog());
        // The first check running out of time must not produce the network failure toast.
        assertFalse(ShadowToast.showedToast("检查更新失败，请检查网络"));
    }

    /** Presses digits on the page's number keyboard. */
    private static void type(Activity page, String digits) {
        // The page's number keyboard receives its keys through the protected listener getter,
        // reached by reflection.
        KeyboardView keyboard = (KeyboardView) page.findViewById(R.id.keyboard_view);
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(keyboard, "getOnKeyboardActionListener");
        for (char c : digits.toCharArray()) {
            keys.onKey(c, null);
        }
    }

    /**
     * Polls because each step of the password page is shown after the keys are handled, not
     * synchronously.
     */
    private static void awaitShown(final Activity page, final int id) throws Exception {
        UiFixture.await("the next step", new Callable<Boolean>() {
            public Boolean call() {
                return page.findViewById(id).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void thePrivatePasswordIsSetOnTheNumberKeyboard() throws Exception {
        // The receiver is registered before the page is built, so the list records every
        // set_password_ok broadcast.
        final List<String> heard = new ArrayList<String>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("set_password_ok"));
        // the keys live in the private album's folder under the card's DCIM
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The DCIM folder has to exist on the mounted card, since the keys are stored under it.
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        // as the encryption starts it when there is no key yet
        final EncryptSettingActivity page = Robolectric.buildActivity(EncryptSettingActivity.class,
                new Intent().putExtra("mode", 14)).setup().get();
        // The flow starts with no key, so a successful save later creates one.
        assertFalse(DigestUtil.hasEncryptedKey());
        type(page, "2580");
        awaitShown(page, R.id.second_password_tips);
        // A different second entry must raise the mismatch toast rather than save anything.
        type(page, "2581");
        UiFixture.await("the mismatch", new Callable<Boolean>() {
            public Boolean call() {
                return "密码两次输入不一致，请重新输入".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A single further entry leads to the hint step, so after the mismatch only the confirming
        // entry is asked again.
        type(page, "2580");
        awaitShown(page, R.id.setting_password_hint_wrapper);
        ((EditText) page.findViewById(R.id.password_hint_input)).setText("the door code");
        page.findViewById(R.id.setting_password_complete).performClick();
        UiFixture.await("the saved password", new Callable<Boolean>() {
            public Boolean call() {
                return page.isFinishing();
            }
        });
        // The page finishes with RESULT_OK, and the broadcast is sent exactly once.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(Arrays.asList("set_password_ok"), heard);
        // Only the digits entered twice must verify; the mismatched entry must not.
        assertTrue(DigestUtil.verifyPassword("2580"));
        assertFalse(DigestUtil.verifyPassword("2581"));
    }

    /**
     * Creates the parent folder and replaces the file with one UTF-8 "version=" line, so each call
     * overwrites the earlier version.
     */
    private static void writeRelease(File file, String version) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(("version=" + version + "\n").getBytes("UTF-8"));
        out.close();
    }
}
