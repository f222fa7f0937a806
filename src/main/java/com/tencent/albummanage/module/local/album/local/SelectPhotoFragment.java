/*
 * Screen for picking local photos to add to the encrypted album. onResume clears the shared
 * SelectionManager selection, creates the handler and loads photo entities; LoadPhotosRunnable
 * calls showPhotos on a new thread, and showPhotos posts UpdateListRunnable to that handler to
 * fill photosEntities and the list. The list reports selection changes through the IImageList
 * methods, and updateCheckedNumber keeps the count label and encrypt button in step with
 * SelectionManager. Cancel, Back, an empty selection and every encryption outcome all end in
 * exitSelection, which clears the selection and removes the fragment.
 */
package com.tencent.albummanage.module.local.album.local;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.encrypt.EncryptManager;
import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.global.base.BaseFragment;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.module.local.BackPressHandler;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.ToastUtil;
import com.tencent.albummanage.util.ViewAnimations;
import com.tencent.albummanage.widget.customcontrol.CornerNumButton;
import com.tencent.albummanage.widget.imageitem.ExpandableListView;
import com.tencent.albummanage.widget.imageitem.IImageList;
import com.tencent.albummanage.widget.imageitem.SelectionManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SelectPhotoFragment extends BaseFragment implements View.OnClickListener, BackPressHandler, IImageList {

    private static final String TAG = "SelectPhotoFragment";

    /**
     * Weak reference to the inflated view's context, set in onCreateView and read by helper
     * runnables and the adapter; it stays null if inflation fails.
     */
    WeakReference<Context> contextRef;

    private static final int DEFAULT_COL_NUM = 4;

    /**
     * Footer threshold on entity count, equal to the 4 default columns; see UpdateCountRunnable.
     */
    static final int FIRST_IMAGE_COUNT = DEFAULT_COL_NUM;

    /**
     * Footer threshold on total photos: 4 × 4 = 16.
     */
    static final int SECOND_IMAGE_COUNT = DEFAULT_COL_NUM * 4;

    ExpandableListView photoListView;

    /**
     * Entity list the adapter displays. UpdateListRunnable clears and refills this same instance,
     * so it must not be reassigned while an adapter holds it.
     */
    List photosEntities = new ArrayList();

    private View footerView;

    /**
     * 下部分显示的图片数量
     */
    TextView footerCount;

    private View createTopMenu;

    private View selectionTopMenu;

    /**
     * Package-visible so that ShowViewAnimationListener can reveal it when the fade-in starts.
     */
    View bottomMenuSelection;

    private Button completeButton;

    private ImageButton encryptButton;

    private Button cancelSelectButton;

    private Button cancelSelectEncryptButton;


    private ImageButton markButton;

    private RelativeLayout albumRelative;

    private RelativeLayout blankRelative;

    private ImageButton deleteButton;

    /**
     * Created in onResume on the calling thread. showPhotos posts through it, so it must exist
     * before any load finishes.
     */
    private Handler handler;

    private TextView selectionCount;

    private TextView selectionTitle;

    private View listTopMenu;

    private CornerNumButton multifunctionCornerButton;



    public SelectPhotoFragment(){}

    /**
     * On OutOfMemoryError during inflation, this logs, requests two garbage collections and
     * returns null, leaving contextRef unset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.module_local_photo_fragment, container, false);
            contextRef = new WeakReference<Context>(rootView.getContext());
        } catch (OutOfMemoryError e) {
            Logger.warn(TAG, "SettingMainFragment onCreateView OOM " + e.getMessage());
            System.gc();
            System.gc();
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View photoRoot = getView();
        // Without a root view there is nothing to bind, so setup is skipped.
        if (photoRoot == null) {
            return;
        }
        photoListView = (ExpandableListView) photoRoot.findViewById(R.id.photo_list_view);
        photoListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 初始化顶部菜单栏
        listTopMenu = photoRoot.findViewById(R.id.fragment_topmenu_list_photo);
        // The screen starts with only the create top menu shown; the list and selection menus stay
        // hidden.
        listTopMenu.setVisibility(View.GONE);
        selectionTopMenu = photoRoot.findViewById(R.id.fragment_topmenu_selection);
        selectionTopMenu.setVisibility(View.GONE);
        createTopMenu = photoRoot.findViewById(R.id.fragment_topmenu_create);
        createTopMenu.setVisibility(View.VISIBLE);

        // 初始化底部菜单栏
        bottomMenuSelection = photoRoot.findViewById(R.id.fragment_bottommenu_selection);

        // Only the cancel and encrypt controls are offered; complete, delete, mark and the corner
        // button stay hidden.
        completeButton = (Button) photoRoot.findViewById(R.id.completeButton);
        completeButton.setVisibility(View.GONE);
        cancelSelectButton = (Button) photoRoot.findViewById(R.id.cancelSelectButton);
        cancelSelectButton.setVisibility(View.GONE);
        cancelSelectEncryptButton = (Button) photoRoot.findViewById(R.id.cancelSelectEncryptButton);
        cancelSelectEncryptButton.setVisibility(View.VISIBLE);
        deleteButton = (ImageButton) photoRoot.findViewById(R.id.delete_button);
        deleteButton.setVisibility(View.GONE);
        markButton = (ImageButton) photoRoot.findViewById(R.id.mark_button);
        markButton.setVisibility(View.GONE);
        multifunctionCornerButton = (CornerNumButton) photoRoot.findViewById(R.id.multifunction_corner_button);
        multifunctionCornerButton.setVisibility(View.GONE);
        encryptButton = (ImageButton) photoRoot.findViewById(R.id.encrypt_button);
        encryptButton.setVisibility(View.VISIBLE);
        // Stays disabled until updateCheckedNumber sees at least one selected photo.
        encryptButton.setEnabled(false);

        selectionTitle = (TextView) photoRoot.findViewById(R.id.selectionTitle);
        selectionTitle.setText("选择照片");
        selectionCount = (TextView) photoRoot.findViewById(R.id.selectionCount);
        albumRelative = (RelativeLayout) photoRoot.findViewById(R.id.album_Relative);
        blankRelative = (RelativeLayout) photoRoot.findViewById(R.id.blank_Relative);

        Context context = contextRef.get();
        // The bottom menu slides in from below, and the listener makes it visible as the animation
        // starts.
        ViewAnimations.fadeInFromBottom(context, bottomMenuSelection,
                new ShowViewAnimationListener(this));

        footerView = LayoutInflater.from(contextRef.get()).inflate(
                R.layout.include_expandable_list_view_foot, null);
        // The footer and its count label are added only if inflation yields a view; otherwise
        // footerCount stays null, which UpdateCountRunnable checks.
        if (null != footerView) {
            footerCount = (TextView) footerView.findViewById(R.id.footer_count);
            photoListView.addFooterView(footerView);
        }

        bindListeners();
    }

    private DialogInterface.OnKeyListener backKeyListener = new BackKeyListener(this);

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(TAG, "resume");
        // A fresh handler is created on each resume, bound to the calling thread.
        handler = new Handler();
        // The selection is cleared on every resume, so returning to the screen starts with nothing
        // selected.
        SelectionManager.getInstance().clearSelectedUris();
        loadPhotos();
    }

    private void bindListeners() {
        cancelSelectEncryptButton.setOnClickListener(this);
        encryptButton.setOnClickListener(this);
        // Registers this fragment as the list's IImageList, so selection events call back into the
        // methods below.
        photoListView.setImageList(this);
        photoListView.setRecyclerListener(new ImageItemRecycleListener(this));
    }

    private void loadPhotos(){
        Global.getInstance().getProfiler("initPhotoList").start();
        // The entities are fetched here on the calling thread; only the hand-off to showPhotos
        // runs on the new thread.
        List photosEntities = PhotoListDataHelper.getAllPhotosEntityOnce();
        Runnable task = new LoadPhotosRunnable(this, photosEntities);
        new Thread(task).start();
    }

    void showPhotos(List photosEntities) {
        Logger.debug(TAG, " updateUI");
        // A null result is dropped, and the list keeps its current contents.
        if (photosEntities == null) {
            return;
        }
        // UI changes are posted to the handler rather than made on the worker thread that calls
        // this.
        handler.post(new UpdateListRunnable(this, photosEntities));
    }




    final void updateListBackground() {
        // isAdded guards getResources, which needs an attached fragment. Fewer than 3 entities (0,
        // 1 or 2) get the plain album background.
        if (isAdded() && (photosEntities.size() < 3)) {
            photoListView.setBackgroundColor(getResources().getColor(R.color.album_list_bg));
        }
    }

    /**
     * update footer
     */
    final void updateFooterCount() {
        Activity activity = getActivity();
        // A detached fragment has no activity, so the footer update is skipped.
        if (null != activity)
            // 在UI线程更新列表底部的图片总数
            activity.runOnUiThread(new UpdateCountRunnable(this));
    }

    void showEmptyView(boolean show) {
        Logger.info(TAG, "showEmptyView: " + show);
        if (show) {
            albumRelative.setVisibility(View.GONE);
            blankRelative.setVisibility(View.VISIBLE);
        } else {
            albumRelative.setVisibility(View.VISIBLE);
            blankRelative.setVisibility(View.GONE);
        }
    }

    /**
     * 添加到加密相簿
     */
    private void encryptSelectedPhotos() {

        List<Photo> selectedPhotos = SelectionManager.getInstance().getSelectedPhotos();
        // With nothing selected, the screen leaves selection mode without encrypting.
        if (selectedPhotos.size() <= 0) {
            exitSelection();
        } else {
            int videoCount = 0;
            for (Photo photo : selectedPhotos) {
                if (photo.isVideo()) {
                    videoCount++;
                }
            }
            // Encryption starts only if at least one photo is not a video. For example, 3 selected
            // with 3 videos only shows a toast and keeps the selection, while 3 with 1 video
            // passes all 3 on.
            if (videoCount >= selectedPhotos.size()) {
                ToastUtil.show(contextRef.get(), "暂不支持视频加密");
                Logger.info(TAG, "all selected are video");
            } else {
                Activity activity = getActivity();
                // The callback keeps the activity so that results can later be posted to its UI
                // thread.
                EncryptManager.getInstance().encryptPhotoAsync(selectedPhotos, new
                        EncryptCallback(this, activity));
            }
        }

    }

    /**
     * Exit selection mode
     */
    final void exitSelection() {
        // 恢复未发生选择状态
        SelectionManager.getInstance().clearSelectedUris();

        // The selection is cleared first, so it is reset even when the fragment is already
        // detached and cannot be removed.
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        android.app.FragmentManager manager = activity.getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.animator.fragment_stay_on_exit, R.animator.fragment_slide_right_exit);
        transaction.remove(this);
        transaction.commit();
    }




    @Override
    public void selectAllByKey(int key, boolean isSelected) {

        // Index of the first entity in the key's group; -1 until one is found.
        int position = -1;

        // 按key全选组内全部照片（同一key下的照片在photosEntities中是连续分布的，所以查找到key不同为止
        // 如果另外一个桶里面插入了同一个key的照片，就会有bug）
        for (int i = 0, listLength = photosEntities.size(); i < listLength; i++) {
            PhotosEntity entity = (PhotosEntity) photosEntities.get(i);
            // For example, groups [1, 2, 2, 3] with key 2 skip index 0, set position to 1, handle
            // indexes 1 and 2, then stop at index 3.
            if (entity.getGroupId() == key) {
                if (-1 == position) {
                    position = i;
                }
            } else if (-1 != position) {
                break;
            } else {
                continue;
            }

            // Both the uri and the photo are selected or deselected, so SelectionManager's two
            // records stay in step.
            for (Photo photo : (List<Photo>) entity.getPhotoList()) {
                if (isSelected) {
                    SelectionManager.getInstance().selectUri(key, photo.getUri());
                    SelectionManager.getInstance().selectPhoto(key, photo);
                } else {
                    SelectionManager.getInstance().deselectUri(key, photo.getUri());
                    SelectionManager.getInstance().deselectPhoto(key, photo);
                }
            }
        }

        // Redraws every row and title so the check marks match, then refreshes the count and the
        // encrypt button.
        photoListView.invalidateAllChildren();
        photoListView.refreshTitle();

        updateCheckedNumber();
    }

    @Override
    public void refreshSelectedAllByKey(int key) {
        // The key is ignored; all rows and titles are redrawn.
        photoListView.invalidateAllChildren();
        photoListView.refreshTitle();
    }

    @Override
    public void updateCheckedNumber() {
        setSelectedCount(SelectionManager.getInstance().getTotalSelectedCount());
        // The encrypt button is enabled exactly when at least one photo is selected.
        if (SelectionManager.getInstance().getTotalSelectedCount() == 0) {
            encryptButton.setEnabled(false);
        } else {
            encryptButton.setEnabled(true);
        }
    }


    @Override
    public IImageList.ViewState getViewState() {
        // Fixed in Selection state; setViewState below ignores requests to change it.
        return IImageList.ViewState.Selection;
    }

    @Override
    public void setViewState(IImageList.ViewState state) {
        return;
    }


    public void setSelectedCount(int count) {
        String countString = "";
        // Zero shows an empty label; 5 shows "(5)".
        if (count > 0) {
            countString = "(" + String.valueOf(count) + ")";
        }
        selectionCount.setText(countString);
    }

    @Override
    public ListView getListView() {
        return photoListView;
    }

    @Override
    public List getPhotosEntityList() {
        return photosEntities;
    }

    @Override
    public Context getContext() {
        // Returns null before onCreateView sets the reference, or once the context is collected.
        return contextRef == null ? null : contextRef.get();
    }

    @Override
    public boolean onBackPressed() {
        // Back always leaves selection mode and reports the press as handled.
        exitSelection();
        return true;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.encrypt_button:
                encryptSelectedPhotos();
                // The report is sent after every encrypt attempt, whatever its outcome, including
                // an empty or all-video selection.
                CompassReport.report(ReportConfig.ENCRYPT_ALBUM_TOP_MENU_ADD_ENCRYPT_PHOTO);
                break;

            case R.id.cancelSelectEncryptButton:
                exitSelection();
                break;
        }
    }

}
