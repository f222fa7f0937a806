/*
 * Root view of the album screen. It inflates the title bar, the bottom bar and the list, then adds
 * the header, the encrypted-photo item and the hidden-album footer to the list. applyEditMode
 * passes a mode to the adapter, both bars, the header, the footer and the activity's tab bar,
 * while getEditMode reads the mode back from the title bar. Album data arrives from worker threads
 * through renderAlbums, which posts to the main looper. Button listeners from the fragment are
 * wrapped with a reference to this view before they are installed on the bars.
 */
package com.tencent.albummanage.module.local.album.local;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.util.SettingUtil;
import com.tencent.albummanage.widget.dialog.album.AlbumNameResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册模块的View，用于相册的展示
 * 展示主要由ListView完成
 */
public class LocalAlbumFragmentView extends FrameLayout {
    private static final String TAG = LocalAlbumFragmentView.class.getSimpleName();

    ListView listView;

    private AlbumListHeaderView headerView;
    private InvisibleAlbumView footerView;
    private View encryptItemView;
    AlbumTitleBar titleBar;
    AlbumBottomBar bottomBar;

    public LocalAlbumFragmentView(LayoutInflater layoutInflater, Bundle savedInstanceState) {
        super(layoutInflater.getContext());

        initViews(layoutInflater, savedInstanceState);
        initListeners();
    }

    private void initViews(LayoutInflater layoutInflater, Bundle savedInstanceState) {
        // MATCH_PARENT in both directions so the view fills its container.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        layoutInflater.inflate(R.layout.module_local_album_fragment2, this);
        titleBar = (AlbumTitleBar) findViewById(R.id.album_titlebar);
        bottomBar = (AlbumBottomBar) findViewById(R.id.album_bottombar);
        //初始化ListView
        listView = (ListView) findViewById(R.id.album_list_view);
        headerView = new AlbumListHeaderView(getContext(), savedInstanceState);
        footerView = new InvisibleAlbumView(getContext(), savedInstanceState);
        encryptItemView = new EncryptListItemView(getContext(), savedInstanceState);
        //将headerView（即相册的未备份和已备份部分），footerView（即隐藏相册部分）和encryptItemView（加密相片）加入ListView中
        listView.addHeaderView(headerView);
        // Headers and footers are added before any adapter is set. ListView then wraps the adapter
        // in a HeaderViewListAdapter, which is why later code casts getAdapter to that type.
        listView.addFooterView(encryptItemView);//加密相片放在隐藏相册上面
        listView.addFooterView(footerView);
    }

    private void initListeners() {
        //为titleBar设置操作监听
        titleBar.setOperateClickListener(new SelectionButtonClickListener(this));

        // The flag is stored before the delayed scroll is scheduled, so later constructions skip
        // the scroll even if the 5000 ms post never runs.
        if(!SettingUtil.getInstance().getBooleanSetting("HasAutoScrollEncrypt")){
            SettingUtil.getInstance().setBooleanSetting("HasAutoScrollEncrypt", true);
            new Handler(Looper.getMainLooper()).postDelayed(new ScrollToEndRunnable(this),5000);//只执行一次：5秒后滚动列表
        }
    }

    final void applyEditMode(EditMode editMode) {

        HeaderViewListAdapter adapter = (HeaderViewListAdapter) listView.getAdapter();
        // Before an adapter is set this is null and the whole call is skipped, so the bars, header
        // and footer also keep their old mode.
        if (adapter != null) {
            //修改adapter的状态
            ((LocalAlbumListAdapter) adapter.getWrappedAdapter()).setEditMode(editMode);
            //设置titleBar的编辑模式
            titleBar.setEditMode(editMode);
            //改变底部栏的编辑模式
            bottomBar.setEditMode(editMode);
            //将header设置为编辑模式
            headerView.setEditMode(editMode);
            //将footer中的隐藏相册设置为编辑模式
            footerView.setInvisibleEditMode(editMode);
            //编辑模式下隐藏主页的tab
            if (editMode == EditMode.NORMAL) {
                ((MainActivity) getContext()).showTab(true);
            } else if (editMode == EditMode.EDIT) {
                ((MainActivity) getContext()).hideTab(false);
            }
        }
    }

    public void setAlbumCreateListener(AlbumNameResultCallback createListener) {
        //设置创建相册的监听
        titleBar.setCreateClickListener(new ShowAlbumDialogListener(this, createListener));
    }

    /**
     * Can be called from any thread; the list is applied on the main looper.
     */
    public void renderAlbums(List albums) {
        new Handler(Looper.getMainLooper()).post(new UpdateAdapterRunnable(this,albums));
    }

    /**
     * The adapter also serves as the item click listener. Long presses and selection changes go to
     * helpers that hold this view.
     */
    final LocalAlbumListAdapter createAdapter(ListView listView) {
        LocalAlbumListAdapter adapter = new LocalAlbumListAdapter(listView);

        //设置相册项点击的处理回调，主要处理进入相册内部的跳转
        listView.setOnItemClickListener(adapter);
        //长按相册项时，修改为编辑模式
        listView.setOnItemLongClickListener(new ItemLongClickListener(this,adapter));
        adapter.setSelectionListener(new AlbumSelectionCallback(this));
        return adapter;
    }

    public void setInvisibleClickListener(final AlbumActionListener listener) {
        bottomBar.setInvisibleClickListener(new SetInfrequentAlbumListener(this, listener));
    }

    /**
     * The casts assume an adapter has been set. A null selection becomes an empty list, so callers
     * can iterate without a null check.
     */
    final List getSelectedAlbums() {
        List albums = ((LocalAlbumListAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()).getSelectedAlbums();
        if (albums == null) {
            albums = new ArrayList<>();
        }
        return albums;
    }

    public void setDeleteClickListener(final AlbumActionListener listener) {
        bottomBar.setDeleteClickListener(new DeleteAlbumDialogListener(this, listener));
    }

    /**
     * The result string, which is null when leaving through the back key, is carried in a runnable
     * posted to the main looper.
     */
    public void endEditMode(String result) {
        new Handler(Looper.getMainLooper()).post(new ShowToastRunnable(this, result));
    }

    /**
     * The title bar holds the mode, so this reflects the last mode applied to it.
     */
    public EditMode getEditMode() {

        return titleBar.getEditMode();
    }

    public AlbumListHeaderView getHeaderView() {
        return headerView;
    }


    public InvisibleAlbumView getFooterView() {
        return footerView;
    }

    public View getEncryptItemView() {
        return encryptItemView;
    }

    public enum EditMode {NORMAL, EDIT}

}
