/*
 * Content view for the hidden album screen, holding the title bar, list, empty-state tip and
 * bottom bar from one inflated layout. It wires the edit toggle, list clicks and selection events
 * so that one setEditMode call moves the adapter, title bar and bottom bar together. Updates
 * coming from worker threads, album lists and toasts, are posted to the main looper before they
 * touch views.
 */
package com.tencent.albummanage.module.local.album.invisible;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.module.local.album.local.LocalAlbumFragmentView;
import com.tencent.albummanage.module.local.album.local.LocalAlbumListAdapter;

import java.util.List;

public class InvisibleAlbumListView extends FrameLayout {

    static final String TAG = InvisibleAlbumListView.class.getSimpleName();

    /**
     * Gets its adapter lazily from createAdapter the first time a non-empty album list arrives.
     */
    final ListView albumList;
    /**
     * Shown instead of the list when there are no hidden albums.
     */
    final View tipView;
    final BottomBar bottomBar;
    TitleBar titleBar;

    public InvisibleAlbumListView(Context context, Bundle savedInstanceState) {
        super(context);

        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LayoutInflater.from(context).inflate(R.layout.module_invisible_album, this);

        titleBar = (TitleBar)findViewById(R.id.title);
        bottomBar = (BottomBar) findViewById(R.id.album_bottombar);
        albumList = (ListView) findViewById(R.id.album_list_view);
        tipView = findViewById(R.id.invisible_tip_view);

        // Only the edit toggle is wired here; the back, delete and set-normal listeners are set
        // later by the activity.
        titleBar.setEditClickListener(new EditToggleClickListener(InvisibleAlbumListView.this));
    }

    public void setBackClickListener(OnClickListener listener) {
        titleBar.setBackClickListener(listener);
    }

    void setEditMode(LocalAlbumFragmentView.EditMode newEditMode) {
        // 修改列表项显示模式
        if(this.albumList != null
                && this.albumList.getAdapter() instanceof LocalAlbumListAdapter) {

            ((LocalAlbumListAdapter)this.albumList.getAdapter()).setEditMode(newEditMode);

            // 修改标题栏显示模式
            titleBar.setEditMode(newEditMode);

            // 修改底部菜单栏显示模式
            bottomBar.setEditMode(newEditMode);
        }
    }

    public void setSetNormalListener(AlbumSetNormalListener listener) {
        bottomBar.setVisibleClickListener(new ConfirmSetNormalAction(InvisibleAlbumListView.this, listener));
    }

    final List getSelectedAlbums() {
        // The bottom bar that calls this is shown only in edit mode, which setEditMode enters only
        // once the adapter exists.
        return ((LocalAlbumListAdapter)albumList.getAdapter()).getSelectedAlbums();
    }

    public void setDeleteListener(AlbumDeleteListener listener) {
        bottomBar.setDeleteClickListener(new ConfirmDeleteAction(InvisibleAlbumListView.this, listener));
    }

    public void showAlbums(List list) {
        // Callable from a worker thread: the update is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new UpdateAlbumListRunnable(InvisibleAlbumListView.this, list));
    }

    LocalAlbumListAdapter createAdapter(ListView lv) {

        LocalAlbumListAdapter adapter = new LocalAlbumListAdapter(lv);
        // The adapter handles plain item clicks itself, while long presses go through edit mode
        // first.
        lv.setOnItemClickListener(adapter);
        lv.setOnItemLongClickListener(new AlbumItemLongClickListener(InvisibleAlbumListView.this, adapter));

        // Check changes feed the bottom bar's selected count.
        adapter.setSelectionListener(new AlbumCheckChangedListener(InvisibleAlbumListView.this));

        return adapter;
    }

    public void showToast(String message) {
        // Posted to the main looper; the runnable also returns the view to normal mode.
        new Handler(Looper.getMainLooper()).post(new ShowToastRunnable(InvisibleAlbumListView.this, message));
    }
}
