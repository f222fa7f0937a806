/*
 * Runs the app's sign-in flows under Robolectric against a WnsServer started inside the test.
 * Setup makes a WnsMain service built here the answer to bindService, clears the client singleton
 * so a new client binds to it and connects to the server, and then simulates a new process. One
 * test signs in through the album tab's header, checks that a simulated restart keeps the account,
 * then signs out from the settings page; the other signs in through WXEntryActivity. The helpers
 * clear statics by reflection, so they depend on those exact field names.
 */
package com.tencent.albummanage.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.account.GroupAccountManager;
import com.tencent.albummanage.business.account.initialize.LoginInitializer;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.account.login.WnsClientInn;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.UiFixture;
import com.tencent.albummanage.module.cloud.CloudMainFragment;
import com.tencent.albummanage.module.local.album.local.AlbumListHeaderView;
import com.tencent.albummanage.module.setting.SettingActivity;
import com.tencent.albummanage.wxapi.WXEntryActivity;
import com.tencent.wns.service.WnsMain;
import com.tencent.wns.ticket.TicketManager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import server.WnsServer;

/**
 * Signing in from the app's login screen with the QQ and the WeChat stand-ins, against the backend's
 * stand-in server on 127.0.0.1 (reached through the client's debug-server setting).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Application app;
    /**
     * Started in startServer and stopped in stopServer, so each test gets a server of its own.
     */
    private WnsServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the server take any free port; getPort reads it back for the connect string
        // below.
        server = WnsServer.start(0, new File(app.getCacheDir(), "wns-server"));
        WnsMain service = Robolectric.buildService(WnsMain.class).create().get();
        // Robolectric has no service to bind otherwise; the binder from onBind is handed to any
        // bindService for this component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WnsMain.class.getName()),
                service.onBind(new Intent()));
        // a client bound to this test's service, pointed at the server by the debug-server setting
        set(WnsClientInn.getInstance(), "mWnsClient", null);
        // The port comes from the server, so the connect target follows whatever port it was
        // given.
        WnsClientInn.getInstance().getWnsClient().setDebugServerAndConnect("127.0.0.1:" + server.getPort());
        // no login state left from an earlier test
        newProcess();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void qqFromTheAlbumTabKeptOverRestartUntilSignOut() throws Exception {
        // The controller is kept so the test can drive the main screen's lifecycle around the
        // login screen.
        ActivityController<MainActivity> mainScreen = startMainAtAlbumTab();
        final MainActivity main = mainScreen.get();
        header(main).findViewById(R.id.unloginView).performClick();
        // The header's tap starts LoginActivity, which is only recorded, so it is built from the
        // intent next.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // the login screen covers the main screen
        mainScreen.pause().stop();

        // an empty account: the sign-in is refused and the buttons come back
        login.findViewById(R.id.QQAuthButton).performClick();
        // An empty account must fail: the test waits for any toast, then checks its text, passing
        // that text as the assertion message so a failure shows it.
        signIn("");
        UiFixture.await("the refusal", new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("522"));
        assertFalse(AlbumLoginManager.getInstance().isLogin());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_button_layout).getVisibility());

        login.findViewById(R.id.QQAuthButton).performClick();
        // A non-empty account now goes through the same button and dialog.
        signIn("10001");
        awaitLogin();
        AlbumLoginManager manager = AlbumLoginManager.getInstance();
        // The uin is read from the manager and must exist as an account on the server, and the
        // nickname is the provider prefix plus that uin.
        final long uin = manager.getCurrentUin();
        assertNotNull(server.state().account(uin));
        assertEquals("QQ " + uin, manager.getNickName());
        assertTrue(manager.isQQLogined());
        assertTrue(login.isFinishing());
        // Bringing the main screen back to the front is what lets it move to the cloud tab after
        // the login.
        mainScreen.restart().resume();
        // the album tab's header asked on the way to the cloud tab
        UiFixture.await("the cloud tab", new Callable<Boolean>() {
            public Boolean call() {
                return main.getCurrentTab() == MainActivity.MainTab.Cloud;
            }
        });

        // a new process logs the kept account in again; its album tab's header shows it
        newProcess();
        // No tap happens here: after the simulated restart the kept account must log in by itself
        // with the same uin.
        awaitLogin();
        assertEquals(uin, AlbumLoginManager.getInstance().getCurrentUin());
        final MainActivity again = startMainAtAlbumTab().get();
        final View logined = header(again).findViewById(R.id.loginedView);
        UiFixture.await("the album tab's header", new Callable<Boolean>() {
            public Boolean call() {
                return logined.getVisibility() == View.VISIBLE;
            }
        });
        // idle runs the posted tab switch before the tab is asserted.
        logined.performClick();
        idle();
        assertEquals(MainActivity.MainTab.Cloud, again.getCurrentTab());

        // the settings page shows the account and signs it out
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Lets the settings page's posted work show the account before its button text is read.
        idle();
        assertEquals("QQ " + uin, ((Button) settings.findViewById(R.id.login_button)).getText().toString());
        settings.findViewById(R.id.logout_button).performClick();
        assertFalse(AlbumLoginManager.getInstance().isLogin());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_login_next_icon).getVisibility());
        // A new GroupAccountManager over the application reads the stored active account, so null
        // means it was removed from storage as well.
        assertNull(new GroupAccountManager(app).getActiveAccount());
        // the server had the logoff (it carries the ticket), and the client let go of the ticket
        UiFixture.await("the tickets' removal", new Callable<Boolean>() {
            public Boolean call() {
                // Both sides must drop the ticket: the client's B2 ticket and the server's current
                // ticket for that uin.
                return TicketManager2.getB2Ticket(uin) == null && server.state().currentTicket(uin) == null;
            }
        });
        // the main screen lets go of the cloud tab
        UiFixture.await("the cloud tab's removal", new Callable<Boolean>() {
            public Boolean call() {
                // Returns false while any CloudMainFragment is still attached to the main screen.
                for (Fragment f : again.getFragmentManager().getFragments()) {
                    if (f instanceof CloudMainFragment) {
                        return false;
                    }
                }
                return true;
            }
        });
        // After the sign-out, another simulated restart must not log anyone in again: the uin
        // stays 0.
        newProcess();
        idle();
        assertFalse(AlbumLoginManager.getInstance().isLogin());
        assertEquals(0, AlbumLoginManager.getInstance().getCurrentUin());
    }

    @Test
    public void weChatThroughWXEntryActivity() throws Exception {
        // Built without an intent, straight onto the login screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // cancelled in WeChat: the login screen offers its buttons again
        openWeChat(login);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the cancel, idle runs the posted work that restores the buttons.
        idle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_button_layout).getVisibility());
        assertFalse(AlbumLoginManager.getInstance().isLogin());

        WXEntryActivity entry = openWeChat(login);
        // The sign-in happens in the entry activity's dialog, after which that activity finishes.
        signIn("alice");
        assertTrue(entry.isFinishing());
        awaitLogin();
        AlbumLoginManager manager = AlbumLoginManager.getInstance();
        long uin = manager.getCurrentUin();
        assertNotNull(server.state().account(uin));
        assertEquals("WeChat " + uin, manager.getNickName());
        // isQQLogined being false is what tells this login apart from the other button's.
        assertFalse(manager.isQQLogined());
        assertTrue(login.isFinishing());
    }

    /**
     * The intro's enter button may be absent, so it is clicked only when found; the fixture's own
     * controller is returned.
     */
    private static ActivityController<MainActivity> startMainAtAlbumTab() {
        UiFixture ui = new UiFixture();
        MainActivity main = ui.startMain();
        View enter = main.findViewById(R.id.btn_enter);
        if (enter != null) {
            enter.performClick();
        }
        main.findViewById(R.id.albumButton).performClick();
        idle();
        return ui.main;
    }

    /** The album tab's header, which asks for the login or shows it. */
    private static View header(MainActivity main) {
        // Searches the whole decor view tree and fails the test when no header is found.
        View header = find(main.getWindow().getDecorView());
        assertNotNull("no album tab header", header);
        return header;
    }

    /**
     * Returns the first AlbumListHeaderView in depth-first pre-order, or null.
     */
    private static View find(View v) {
        if (v instanceof AlbumListHeaderView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private WXEntryActivity openWeChat(LoginActivity login) {
        login.findViewById(R.id.WeiXinAuthButton).performClick();
        // The intent is read from the application's shadow, not the login activity's.
        Intent wx = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        return Robolectric.buildActivity(WXEntryActivity.class, wx).setup().get();
    }

    /** Types the account into the sign-in stand-in's dialog and signs in. */
    private static void signIn(String account) {
        // The latest AlertDialog is the sign-in dialog; android.R.id.edit is its text field.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(account);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work so the sign-in starts before the caller goes on.
        idle();
    }

    /**
     * Polls until the manager is logged in with a positive uin; callers use it after a sign-in and
     * after a simulated restart.
     */
    private static void awaitLogin() throws Exception {
        UiFixture.await("the login", new Callable<Boolean>() {
            public Boolean call() {
                // logged in at the backend, and the observers have kept the account
                return AlbumLoginManager.getInstance().isLogin() && AlbumLoginManager.getInstance().getCurrentUin() > 0;
            }
        });
    }

    private static void idle() {
        // Runs every task queued on the main looper now, without moving the clock.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * What a restart of the app's process forgets: the login manager, its accounts in memory and
     * the start's flags; then the application's own login start runs again.
     */
    private void newProcess() throws Exception {
        set(null, AlbumLoginManager.class, "sInstance", null);
        set(null, AlbumLoginManager.class, "sAccountManager", null);
        ((AtomicBoolean) get(LoginInitializer.class, "sLogin")).set(false);
        ((AtomicBoolean) get(LoginInitializer.class, "sAutoLoginPerformed")).set(false);
        // The private start method runs only after the statics above are cleared, so it builds a
        // new manager and sets the start's flags again.
        Method start = BusinessBaseApplication.class.getDeclaredMethod("initAccountAndCallbacks");
        start.setAccessible(true);
        start.invoke(app);
    }

    /**
     * Reads static fields only, since the field is read with a null target.
     */
    private static Object get(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /**
     * Looks the field up on the target's runtime class; getDeclaredField does not search
     * superclasses, so the field must be declared on that class.
     */
    private static void set(Object target, String name, Object value) throws Exception {
        set(target, target.getClass(), name, value);
    }

    private static void set(Object target, Class<?> c, String name, Object value) throws Exception {
        // setAccessible lets the test write private fields, static ones when target is null.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
