/*
 * Screen that lists the hidden albums and lets the user delete them or set them back to normal. It
 * builds InvisibleAlbumListView, wires the delete, set-normal and back handlers to it, and reloads
 * the list on a background thread on every resume and after each action. Both the back key and the
 * title bar back button leave through exitPage.
 */
package com.tencent.albummanage.module.local.album.invisible;

import android.os.Bundle;
import android.view.KeyEvent;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.business.black.BlackAlbumHelper;
import com.tencent.albummanage.global.base.BusinessBaseActivity;

public class InvisibleAlbumListActivity extends BusinessBaseActivity {

    static final String TAG = InvisibleAlbumListActivity.class.getSimpleName();

    /**
     * Shared with the callbacks and runnables of this screen, which use it for toasts and for
     * showing albums.
     */
    InvisibleAlbumListView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = new InvisibleAlbumListView(InvisibleAlbumListActivity.this, savedInstanceState);

        setContentView(contentView);

        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on each resume picks up changes made while the screen was away.
        loadAlbums();
    }

    @Override
    protected void onStop() {
        super.onStop();

        BlackAlbumHelper.updateBlackAlbum();
    }

    private void bindListeners() {

        contentView.setDeleteListener(new AlbumDeleteCallback(InvisibleAlbumListActivity.this));

        contentView.setSetNormalListener(new AlbumSetNormalCallback(InvisibleAlbumListActivity.this));
        contentView.setBackClickListener(new BackClickListener(InvisibleAlbumListActivity.this));
    }


    final void loadAlbums() {
        // Runs off the UI thread; the result reaches the view through showAlbums, which posts back
        // to the main thread.
        new Thread(new LoadHiddenAlbumsRunnable(InvisibleAlbumListActivity.this), "Thread-renderInvisibleAlbumAsync()").start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitPage();

                // Returning true consumes the back key, so the default handling does not also run
                // after exitPage.
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    final void exitPage() {
        finish();

        // The transition is set right after finish so it applies to this page's exit.
        overridePendingTransition(R.anim.nothing,R.anim.right_out);
        AlbumHelper.clearAllHiddenAlbumStatus();
    }
}
