package com.tencent.albummanage.module.local.album.local;

import android.widget.ListView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.UiFixture;

import org.junit.Before;

import java.util.concurrent.Callable;

/** The album tab's tests begin on the main screen entered from its intro, once the tab lists the camera, trip and June albums. */
abstract class AlbumTabTestBase {
    UiFixture fx;
    MainActivity main;

    @Before
    public void albumTab() throws Exception {
        fx = new UiFixture().scan(1);
        main = fx.startMain();
        main.findViewById(R.id.btn_enter).performClick();
        main.findViewById(R.id.albumButton).performClick();
        UiFixture.layout(main.getWindow().getDecorView());
        UiFixture.await("the album tab", new Callable<Boolean>() {
            public Boolean call() {
                return position(fx.trip) > 0 && position(fx.camera) > 0 && position(june()) > 0;
            }
        });
    }

    String june() {
        return fx.root + "/Pictures/June";
    }

    ListView albums() {
        return (ListView) main.findViewById(R.id.album_list_view);
    }

    /** The row of the album in that folder, or -1. */
    int position(String path) {
        return position(albums(), path);
    }

    static int position(ListView list, String path) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof AlbumItem && path.equals(((AlbumItem) item).getAlbum().getPath())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the album's row, as a finger on it does. */
    static void tapRow(ListView list, String path) {
        UiFixture.layout(list.getRootView());
        int at = position(list, path);
        list.performItemClick(list.getChildAt(at - list.getFirstVisiblePosition()), at, list.getItemIdAtPosition(at));
    }
}
