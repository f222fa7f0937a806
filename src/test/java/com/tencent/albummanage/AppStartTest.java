package com.tencent.albummanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.business.database.FakeMediaStore;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.UiFixture;
import com.tencent.albummanage.module.service.NetworkingService;
import com.tencent.albummanage.module.splash.SplashActivity;
import com.tencent.albummanage.widget.imageitem.IImageList;
import com.tencent.albummanage.widget.imageitem.ImageListItem;
import com.tencent.albummanage.widget.imageitem.PhotoThumbItem;
import com.tencent.component.widget.AsyncImageView;
import com.tencent.wns.service.WnsMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, as the README's start command runs it: the manifest's Application, the launcher
 * activity (SplashActivity) and the MainActivity it opens, with photos of two folders and dates in the
 * media store. The host's part only: it creates the services the app starts or binds, and draws each
 * screen it reaches to a PNG in the folder of the system property "shots" (default target/shots).
 * With -Dwns.debug.ip=host:port the app's own debug-server setting points the long connection there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private final File shots = new File(System.getProperty("shots", "target/shots"));

    @Test
    public void startsFromTheLauncherToTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BusinessBaseApplication);
        String server = System.getProperty("wns.debug.ip");
        if (server != null) {
            com.tencent.albummanage.business.account.login.WnsClientInn.getInstance().getWnsClient().setDebugServerAndConnect(server);
        }
        FakeMediaStore media = FakeMediaStore.install();
        media.addImage("DCIM/Camera", "c1.jpg", 320, 240, UiFixture.time(2023, 5, 10));
        media.addImage("DCIM/Camera", "c2.jpg", 320, 240, UiFixture.time(2023, 5, 20));
        media.addImage("Pictures/Trip", "t1.jpg", 240, 320, UiFixture.time(2022, 12, 1));
        // the services the app binds connect, as the system would let them
        bindable(app, NetworkingService.class, new ComponentName(app, NetworkingService.class));
        bindable(app, WnsMain.class, new ComponentName(app, "com.tencent.wns.service.WnsMain"));

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shot(splash, "1-splash");
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // the app's preload thread starts its services (the host creates them), whose scan fills the albums
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        UiFixture.await("the app's scan", () -> {
            startServices(app);
            return UiFixture.uris(AlbumHelper.getAlbumPhotos(root + "/DCIM/Camera")).size() == 2
                    && UiFixture.uris(AlbumHelper.getAlbumPhotos(root + "/Pictures/Trip")).size() == 1;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12)); // the app's delayed start steps (5 s, 10 s)
        startServices(app);
        shot(main, "2-intro");
        View enter = main.findViewById(R.id.btn_enter); // the first run's intro, left by its Enter button
        assertTrue(enter.isShown());
        enter.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the tabs, each drawn once it shows the photos of the media store
        main.findViewById(R.id.albumButton).performClick();
        UiFixture.await("the album tab", () -> {
            ListView albums = (ListView) main.findViewById(R.id.album_list_view);
            return albums != null && albums.getCount() >= 2 + albums.getHeaderViewsCount() + albums.getFooterViewsCount();
        });
        shot(main, "3-albums");
        main.findViewById(R.id.favoriteButton).performClick();
        shot(main, "4-favorites");
        main.findViewById(R.id.photoButton).performClick();
        IImageList photos = (IImageList) main.getCurrentFragment();
        UiFixture.await("the photo tab", () -> UiFixture.shown(photos).size() == 3);
        shot(main, "5-photos");
    }

    private static void bindable(Application app, Class<? extends Service> type, ComponentName name) {
        Service service = Robolectric.buildService(type).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent()));
    }

    @SuppressWarnings("unchecked")
    private static void startServices(Application app) throws Exception {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.getComponent() != null) {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
                Robolectric.buildService(type, started).create().startCommand(0, 1);
            }
        }
    }

    /** Draws the screen once every picture it shows has come from the app's loaders, and writes the PNG. */
    private void shot(Activity activity, String name) throws Exception {
        View v = activity.getWindow().getDecorView();
        UiFixture.layout(v);
        Bitmap bm = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        UiFixture.await("the pictures of " + name, () -> {
            UiFixture.layout(v);
            bm.eraseColor(0);
            v.draw(new Canvas(bm));
            return loaded(v);
        });
        shots.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(shots, name + ".png"))) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** No photo cell still shows its placeholder (ImageListItem's load states) and no cover is empty. */
    private static boolean loaded(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return true;
        }
        if (v instanceof ImageListItem) {
            for (Object item : ((ImageListItem) v).getItems()) {
                if (((PhotoThumbItem) item).state < 2) {
                    return false;
                }
            }
        }
        if (v instanceof AsyncImageView && ((AsyncImageView) v).getDrawable() == null) {
            return false;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (!loaded(((ViewGroup) v).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }
}
