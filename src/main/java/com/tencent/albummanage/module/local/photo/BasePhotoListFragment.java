/*
 * Base for the screens that show photos as a grouped, expandable list inside MainActivity,
 * switching between a browsing state and several selection states. Data arrives through EventBus
 * events handled in onNotify, which call loadPhotoList. That either takes a ready list from the
 * event or starts a RefreshListTask on a new thread, and then goes through setPhotoList.
 * setPhotoList holds the result back while a selection is in progress; otherwise updateUI posts a
 * ListViewUpdater to the main thread. Selection state lives in the shared SelectionManager
 * singleton, so entering and leaving selection here also affects other lists. The scroll offset is
 * saved in onPause and restored only when the saved record is recent.
 */
package com.tencent.albummanage.module.local.photo;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.business.apk_update.ApkUpdateChecker;
import com.tencent.albummanage.business.apk_update.EntranceNewIconStrategy;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.photo.GlobalConstants;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.global.base.BaseFragment;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.MainActivity.MainTab;
import com.tencent.albummanage.module.favorite.FavoritePhotoFragment;
import com.tencent.albummanage.module.local.BackPressHandler;
import com.tencent.albummanage.module.local.timeretrieval.TimeRetrievalActivity;
import com.tencent.albummanage.module.setting.SettingActivity;
import com.tencent.albummanage.util.ClickGuard;
import com.tencent.albummanage.util.DensityUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.SettingUtil;
import com.tencent.albummanage.util.ViewAnimations;
import com.tencent.albummanage.widget.action.MarkAction;
import com.tencent.albummanage.widget.action.MoveAction;
import com.tencent.albummanage.widget.customcontrol.CornerNumButton;
import com.tencent.albummanage.widget.dialog.DeletePhotosDialogHelper;
import com.tencent.albummanage.widget.dialog.SharePanel;
import com.tencent.albummanage.widget.dialog.SimpleDialog;
import com.tencent.albummanage.widget.dialog.ViewFinder;
import com.tencent.albummanage.widget.feedback.ActivityUserController;
import com.tencent.albummanage.widget.imageitem.ExpandableListView;
import com.tencent.albummanage.widget.imageitem.IImageList;
import com.tencent.albummanage.widget.imageitem.IImageList.ViewState;
import com.tencent.albummanage.widget.imageitem.ImageListItem;
import com.tencent.albummanage.widget.imageitem.SelectionManager;
import com.tencent.component.cache.image.ImageCache;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventListener;
import com.tencent.component.utils.eventoriginal.NamedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Implements IImageList so the ExpandableListView can ask this fragment for its view state, its
 * entity list and selection handling, and EventListener so EventBus delivers events to onNotify.
 */
public abstract class BasePhotoListFragment extends BaseFragment
        implements View.OnClickListener, BackPressHandler, IFragmentStatus, IImageList, EventListener {
    protected ExpandableListView photoListView;
    protected TextView selectionTitleView;
    protected Handler mainHandler;
    protected ImageButton positionButton;
    public TextView footerCountView;
    protected Button selectionButton;
    protected Button photoButton;
    protected Button cancelButton;
    protected ImageButton deleteButton;
    protected ImageButton markButton;
    protected CornerNumButton cornerNumButton;
    protected RelativeLayout albumRelativeLayout;
    protected RelativeLayout blankRelativeLayout;
    protected ImageView newAlbumDotView;
    protected View topMenuListView;
    protected View topMenuSelection;
    protected View topMenuCreate;
    protected RelativeLayout enterLayout;
    protected LinearLayout enterTextLayout;
    protected ImageView enterCloseIcon;
    protected View enterHeaderView;
    protected View footView;
    protected TextView giftCountView;
    protected View bottomMenuSelection;
    protected TextView selectionCountView;
    protected TextView selectTitleView;
    protected Button completeButton;
    protected Button cancelSelectButton;
    /**
     * One PhotosEntity per group, in display order. The list is raw-typed, so every reader here
     * casts its elements to PhotosEntity. selectAllByKey and the position button index into it
     * directly.
     */
    public List mPhotosEntityList = new ArrayList();
    protected String targetAlbumName = "";
    protected boolean albumDeleted = false;
    /**
     * Stays null until setViewState runs with a MainActivity host, because the field is only
     * assigned inside that branch.
     */
    protected IImageList.ViewState viewState;
    // 处于选择状态时列表更新被推迟，选择状态变化后再应用
    protected boolean hasPendingUpdate = false;
    protected boolean hasNewPhoto = false;
    /**
     * These hold the arguments of a setPhotoList call that was deferred; applyPendingUpdate hands
     * them unchanged to updateUI.
     */
    protected List pendingList = null;
    protected boolean pendingNeedUpdate = false;
    protected boolean pendingShowList = true;
    protected long giftCount;
    protected Activity activity;

    public BasePhotoListFragment() {
        Logger.verbose("BasePhotoListFragment", "BasePhotoListFragment constructor");
        Global.getInstance().getProfiler("APP").mark("BasePhotoListFragment construct");
        // Bound to the main looper, so ListViewUpdater runs on the UI thread even when updateUI is
        // reached from the RefreshListTask worker thread or an event callback.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as a field because setViewState, dialogs and runOnUiThread use it directly instead
        // of getActivity().
        this.activity = activity;
    }

    // 初始化界面所要用的View。
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.verbose("BasePhotoListFragment", "BasePhotoListFragment onViewCreated");
        Global.getInstance().getProfiler("APP").mark("onViewCreated");
        // initViews must run before bindClickListeners, since the listeners are attached to the
        // buttons that initViews looks up.
        initViews();
        bindClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.verbose("BasePhotoListFragment", "BasePhotoListFragment onResume");
    }

    @Override
    public void onPause() {
        Logger.verbose("BasePhotoListFragment", "onPause");
        super.onPause();
        // Saving here means every pause writes a fresh record, which restorePosition later reads
        // back with its age check.
        recordPosition();
    }

    /**
     * 取消ListView中ImageListItem当前加载的任务.
     */
    private void cancelLoadingItems() {
        if (photoListView != null) {
            int i = 0;
            View childAt = null;
            // Only items currently attached as children are visited; the header and footer views
            // fail the instanceof check and are skipped.
            for (; i < photoListView.getChildCount(); i ++) {
                childAt = photoListView.getChildAt(i);
                if (childAt != null && childAt instanceof ImageListItem) {
                    Logger.verbose("cancelloadingtask", "cancelLoadingItems");
                    ((ImageListItem) childAt).cancelCloudPreloads();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        Logger.verbose("BasePhotoListFragment", "onDestroyView");
        // Runs before super.onDestroyView so the list and its children are still reachable when
        // their cloud preloads are cancelled.
        cancelLoadingItems();
        super.onDestroyView();
    }

    /**
     * 取所有图片的数量
     */
    private long sumPhotoCount() {
        long count = 0;
        // Adds up getCount() of every group; its only use here is the total shown in repaintList's
        // log line.
        for (PhotosEntity entity : (List<PhotosEntity>) mPhotosEntityList) {
            count += entity.getCount();
        }
        return count;
    }

    /**
     * 记录当前列表中的offset
     */
    protected void recordPosition() {
        if (photoListView != null) {
            int posTop = photoListView.getFirstVisiblePosition();
            View c = photoListView.getChildAt(0);
            // Pixel offset of the first visible child from the list's top; this is 0 when the list
            // has no children yet.
            int mTop = c == null ? 0 : c.getTop();
            try {
                // Stored as position_offset_seconds. For example, position 12 scrolled 40px up at
                // second 1000 gives "12_-40_1000". The minus sign does not clash with the
                // underscore separator when restorePosition splits it.
                String value = posTop + "_" + mTop + "_"
                        + (int) (System.currentTimeMillis() / 1000);
                SettingUtil.getInstance(getActivity()).setStringSetting(
                        "positionMark", value);
                Logger.info("BasePhotoListFragment", "recordPosition : posY -> " + posTop);
            } catch (OutOfMemoryError e) {
                Logger.warn("BasePhotoListFragment", "recordPosition oom : posY -> " + posTop);
            }
        }
    }

    /**
     * 恢复当前列表所记录的offset
     *
     */
    private void recoverPosition(int posY, int topY) {
        Logger.info("BasePhotoListFragment", "recoverPosition : posTop -> " + posY
                        + "; mTop -> " + topY);
        // Scrolls so that adapter position posY sits topY pixels from the list's top, reproducing
        // both values saved by recordPosition.
        photoListView.setSelectionFromTop(posY, topY);
    }

    // 初始化界面。
    protected void initViews() {
        View root = getView();
        if (root != null) {
            photoListView = (ExpandableListView) root.findViewById(R.id.photo_list_view);
            // Turns off the overscroll glow and stretch at the list's ends.
            photoListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            topMenuListView = root.findViewById(R.id.fragment_topmenu_list_photo);
            topMenuSelection = root.findViewById(R.id.fragment_topmenu_selection);
            topMenuCreate = root.findViewById(R.id.fragment_topmenu_create);
            bottomMenuSelection = root.findViewById(R.id.fragment_bottommenu_selection);
            positionButton = (ImageButton) root
                    .findViewById(R.id.positionButton);
            selectionButton = (Button) root.findViewById(R.id.selectionButton);
            photoButton = (Button) root.findViewById(R.id.photoButton);
            cancelButton = (Button) root.findViewById(R.id.cancelButton);
            completeButton = (Button) root.findViewById(R.id.completeButton);
            cancelSelectButton = (Button) root.findViewById(R.id.cancelSelectButton);
            deleteButton = (ImageButton) root.findViewById(R.id.delete_button);
            markButton = (ImageButton) root.findViewById(R.id.mark_button);
            cornerNumButton = (CornerNumButton) root.findViewById(R.id.multifunction_corner_button);
            selectionTitleView = (TextView) root.findViewById(R.id.selectionTitle);
            albumRelativeLayout = (RelativeLayout) root.findViewById(R.id.album_Relative);
            blankRelativeLayout = (RelativeLayout) root.findViewById(R.id.blank_Relative);
            newAlbumDotView = (ImageView) root.findViewById(R.id.new_album_dot);
            selectionCountView = (TextView) root.findViewById(R.id.selectionCount);
            selectTitleView = (TextView) root.findViewById(R.id.selectTitle);
        }

        // Both setImageList and the recycler are set before the header, footer or any data is
        // added.
        photoListView.setImageList(this);
        photoListView.setRecyclerListener(new ImageItemRecycler(this));

        // viewState is still null at this point, so this first call counts as leaving a selection.
        // When hosted by MainActivity, it clears the shared selected URIs and sets up the default
        // menus.
        setViewState(ViewState.Default);

        // 初始化顶部引导页面相关view
        enterHeaderView = LayoutInflater.from(activity).
                inflate(R.layout.include_activity_enter_fragment, null);
        if (enterHeaderView != null) {
            enterLayout = (RelativeLayout) enterHeaderView.findViewById(R.id.fragment_activity_enter);
            enterTextLayout = (LinearLayout) enterHeaderView.findViewById(R.id.activity_enter_text);
            enterCloseIcon = (ImageView) enterHeaderView.findViewById(R.id.activity_close_icon);
            giftCountView = (TextView) enterHeaderView.findViewById(R.id.activity_gift_count);
            photoListView.addHeaderView(enterHeaderView);
        }

        // 初始化ListView底部footview
        footView = LayoutInflater.from(activity).inflate(R.layout.include_expandable_list_view_foot, null);
        if (footView != null) {
            footerCountView = (TextView) footView.findViewById(R.id.footer_count);
            photoListView.addFooterView(footView);
        }
        // Shows the new-album dot at startup if AlbumHelper already reports a new black album
        // notification; otherwise only event 8195 shows it.
        if (AlbumHelper.hasNewBlackAlbumNotified()) {
            showNewAlbumDot();
        }
    }

    /**
     * 恢复上次列表所在的偏移位置。
     */
    protected void restorePosition(boolean resetScroll) {
        String saveStatus = SettingUtil.getInstance(getActivity())
                .getStringSetting("positionMark");

        // An empty setting means no position was ever recorded, so nothing is parsed or restored.
        if (!"".equals(saveStatus)) {
            String[] arr = saveStatus.split("_");
            int posTop = Integer.parseInt(arr[0]);
            int mTop = Integer.parseInt(arr[1]);
            int reportTime = Integer.parseInt(arr[2]);
            int currentTime = (int) (System.currentTimeMillis() / 1000);
            // Integer division in whole minutes. Saved at second 1000 and read at 1350, 350/60
            // gives 5, so the position is restored. Read at 1400, 400/60 gives 6, so it is
            // skipped. In effect, records up to 359 seconds old are restored.
            int intervalsPlus = (currentTime - reportTime) / 60;

            // 只恢复5分钟以内记录的位置
            if (resetScroll || intervalsPlus > 5) {
                // do nothing
            } else {
                recoverPosition(posTop, mTop);
            }
        }
    }

    // 读取手机中的照片。
    protected void loadPhotoList(Event event) {
        if (event != null) {
            Logger.verbose("BasePhotoListFragment", " event " + DensityUtil.eventName(event.id));
        }
        Global.getInstance().getProfiler("initPhotoList").start();
        List<PhotosEntity> photosEntities = null;
        // Both flags default to false when the event is null or carries no map, which is the case
        // for every loadPhotoList(null) call in this class.
        boolean needUpdate = false;
        boolean showListVew = false;
        if (event != null && event.data != null && event.data instanceof HashMap) {
            HashMap extraData = (HashMap) event.data;
            Object temp = extraData.get("needUpdate");
            if (temp != null) {
                needUpdate = (Boolean) temp;
            }

            temp = extraData.get("showListVew");
            if (temp != null) {
                showListVew = (Boolean) temp;
            }

            // hasNewPhoto is set before setPhotoList runs, because it decides whether a plain
            // Selection state defers the update.
            temp = extraData.get("hasNewPhoto");
            if (temp != null) {
                this.hasNewPhoto = (Boolean) temp;
            }

            temp = extraData.get("photosEntities");
            if (temp != null && temp instanceof List) {
                photosEntities = (List<PhotosEntity>) temp;
            }
        }
        // With no ready list in the event, the entities are reloaded on a new thread, which keeps
        // the work off the UI thread.
        if (photosEntities == null) {
            new Thread(new RefreshListTask(BasePhotoListFragment.this, needUpdate, showListVew)).start();
        } else {
            setPhotoList(photosEntities, needUpdate, showListVew);
        }
    }


    protected abstract List loadPhotoEntities(final boolean removeGif);

    protected void setPhotoList(List photosEntities, final boolean needUpdate,
            final boolean showListVew) {
        // The three special selection states always defer, while plain Selection defers only when
        // hasNewPhoto is set. For example, a reload with hasNewPhoto false while in Selection is
        // applied right away, but the same reload in Selection2 waits for the next setViewState.
        if ((hasNewPhoto && viewState == ViewState.Selection)
                || viewState == ViewState.Selection2
                || viewState == ViewState.Selection_Without_Menu
                || viewState == ViewState.Selection_Dialog_Menu) {
            hasPendingUpdate = true;
            pendingList = photosEntities;
            pendingNeedUpdate = needUpdate;
            pendingShowList = showListVew;
        } else {
            updateUI(photosEntities, needUpdate, showListVew);
        }
    }

    protected void applyPendingUpdate() {
        // Reached from setViewState after the new state is stored. If pendingList is null,
        // updateUI only clears the flags and posts nothing.
        updateUI(pendingList, pendingNeedUpdate, pendingShowList);
    }

    protected void updateUI(final List photosEntities, final boolean needUpdate,
            final boolean showListVew) {

        Logger.error("BasePhotoListFragment", " updateUI");
        // Both flags are cleared even when photosEntities is null, so a pending update is dropped
        // rather than retried.
        hasPendingUpdate = false;
        hasNewPhoto = false;
        if (photosEntities != null) {
            // The list is handed to ListViewUpdater on the main handler, so any view work happens
            // on the UI thread after this call returns.
            mainHandler.post(new ListViewUpdater(this, photosEntities, needUpdate, showListVew));
        }
    }

    // 呈现读取到的图片列表。
    protected abstract void renderPhotoList(final List photosEntityList);

    /**
     * 绑定顶部引导页的监听器
     */
    private void bindEnterListeners() {
        if (enterLayout != null) {
            // Guarded only by enterLayout, so this relies on the text layout and close icon coming
            // from the same inflated header.
            enterTextLayout.setOnClickListener(new OpenUserActivityListener(this));
            enterCloseIcon.setOnClickListener(new CloseActivityEnterListener(this));
        }
    }

    /**
     * 加载顶部引导页
     */
    public void loadActivityEntrance() {
        if (enterLayout != null) {
            // The entrance request is made only when the header layout was found; the listener
            // receives the result asynchronously.
            ActivityUserController.requestEntrance(new ActivityEnterCapacityListener(this));
        }
    }

    /**
     * 更新列表的背景颜色
     */
    final void updateListBackground() {
        if (isAdded()) {
            // Only lists with fewer than 3 groups get the album background colour. Nothing here
            // resets it when the list grows.
            if (mPhotosEntityList.size() < 3) {
                photoListView.setBackgroundColor(getResources().getColor(R.color.album_list_bg));
            }
        }
    }

    /**
     * 是否为空的view
     *
     * 如果列表为空, 即没有图片, 则显示空白view. 否则显示列表
     */
    protected void showEmptyView(boolean isEmpty) {
        Logger.verbose("BasePhotoListFragment", "showEmptyView: " + isEmpty);
        if (isEmpty) {
            albumRelativeLayout.setVisibility(View.GONE);
            blankRelativeLayout.setVisibility(View.VISIBLE);
            selectionButton.setVisibility(View.GONE);
            // An empty list also forces the Default state, so selection mode cannot stay open with
            // nothing to select.
            setViewState(ViewState.Default);
        } else {
            albumRelativeLayout.setVisibility(View.VISIBLE);
            blankRelativeLayout.setVisibility(View.GONE);
            selectionButton.setVisibility(View.VISIBLE);
        }

        // Applied after the branch above, so when isStartFromApp is set both buttons stay hidden
        // even when the list has photos.
        if (GlobalConstants.isStartFromApp) {
            positionButton.setVisibility(View.GONE);
            selectionButton.setVisibility(View.GONE);
        }
    }

    // 更新DataManager中的缓存数据。
    protected void updateCachedData() {
        Logger.verbose("BasePhotoListFragment", "updateCachedData thread id: "
                + Thread.currentThread().getId());
        Global.getInstance().getProfiler("updateCachedData").start();
        // An empty or null list clears PhotoListDataManager instead of storing an empty list.
        if (mPhotosEntityList != null && !mPhotosEntityList.isEmpty()) {
            PhotoListDataManager.setPhotoListEntities(mPhotosEntityList);
        } else {
            Logger.error("BasePhotoListFragment", "this.mPhotosEntityList is empty!!!");
            PhotoListDataManager.clear();
        }
        Global.getInstance().getProfiler("updateCachedData").stop();
    }

    /**
     * 刷新列表
     */
    public void repaintList() {
        Logger.verbose("BasePhotoListFragment", "rePaint total photos:" + sumPhotoCount());
        // Posted to the list view's queue, so the refresh runs after the current layout pass and
        // on the UI thread.
        photoListView.post(new ListRefreshTask(BasePhotoListFragment.this));
    }

    // 注册事件监听器。
    protected void registerEvents() {
        Logger.warn("BasePhotoListFragment", "addEvents");
        // Thirteen registrations are made: ten on "photolist", two on "albumphotolist" and one on
        // "database". Every event arrives in onNotify, and ids it does not list fall to its
        // default case.
        EventBus.instance.register(this, "photolist", 4103);
        EventBus.instance.register(this, "photolist", 4104);
        EventBus.instance.register(this, "photolist", 4098);
        EventBus.instance.register(this, "photolist", 4111);
        EventBus.instance.register(this, "photolist", 4112);
        EventBus.instance.register(this, "photolist", 4099);
        EventBus.instance.register(this, "photolist", 4100);
        EventBus.instance.register(this, "albumphotolist", 8192);
        EventBus.instance.register(this, "photolist", 4107);
        EventBus.instance.register(this, "photolist", 4108);
        EventBus.instance.register(this, "photolist", 4110);
        EventBus.instance.register(this, "albumphotolist", 8195);
        EventBus.instance.register(this, "database", 11);
    }



    // 选中或反选一组照片后，会调用此接口。
    @Override
    public void selectAllByKey(int key, boolean isSelected) {
        int minIndex = -1;
        int maxIndex = -1;

        // Relies on a group's entities sitting next to each other in mPhotosEntityList: the loop
        // stops at the first entity after a matching run.
        for (int i = 0; i < mPhotosEntityList.size(); i++) {
            PhotosEntity entity = (PhotosEntity) mPhotosEntityList.get(i);
            if (entity.getGroupId() == key) {
                if (-1 == minIndex) {
                    minIndex = i;
                }

                List<Photo> photos = entity.getPhotoList();
                if (isSelected) {
                    for (Photo photo : photos) {
                        // The URI and the Photo are both recorded, because completeSelection
                        // checks the selected URIs while the move and mark actions use the
                        // selected photos.
                        SelectionManager.getInstance().selectUri(key, photo.getUri());
                        SelectionManager.getInstance().selectPhoto(key, photo);
                    }
                } else {
                    for (Photo photo : photos) {
                        SelectionManager.getInstance().deselectUri(key, photo.getUri());
                        SelectionManager.getInstance().deselectPhoto(key, photo);
                    }
                }
            } else {
                if (-1 != minIndex) {
                    maxIndex = i - 1;
                    break;
                }
            }
        }

        // Every child is redrawn, not only the affected group, and then the counters and button
        // states are refreshed.
        this.photoListView.refreshTitle();
        this.photoListView.invalidateAllChildren();
        updateCheckedNumber();
    }

    // 刷新选中的组。
    @Override
    public void refreshSelectedAllByKey(int key) {
        // The key is not used; all titles and children are refreshed whatever group changed.
        this.photoListView.refreshTitle();
        this.photoListView.invalidateAllChildren();
    }

    // 更新选中的照片数量。
    @Override
    public void updateCheckedNumber() {
        updateCheckedCount(SelectionManager.getInstance().getTotalSelectedCount());
        // The delete, share and mark buttons are disabled together at a count of 0 and enabled
        // together otherwise.
        if (SelectionManager.getInstance().getTotalSelectedCount() == 0) {
            deleteButton.setEnabled(false);
            cornerNumButton.setEnabled(false);
            markButton.setEnabled(false);
        } else {
            deleteButton.setEnabled(true);
            cornerNumButton.setEnabled(true);
            markButton.setEnabled(true);
        }
        // Called last so the mark button reflects the selection as it now stands.
        updateMarkStatus();
    }

    @Override
    public ViewState getViewState() {
        return viewState;
    }

    @Override
    public void setViewState(ViewState state) {
        Logger.verbose("BasePhotoListFragment", "setViewState " + state);
        MainActivity mainActivity = null;
        // When the host is not a MainActivity, the whole method does nothing, and viewState is not
        // changed.
        if (activity instanceof MainActivity) {
            mainActivity = ((MainActivity) activity);
        }

        if (mainActivity != null) {
            if (ViewState.Default == state) {
                selectTitleView.setText(R.string.choose_photo);
                // Only a list that leaves its selection clears it: the selection is shared, and a
                // list already in Default, refreshed behind another screen, leaves that screen's.
                if (viewState != ViewState.Default) {
                    SelectionManager.getInstance().clearSelectedUris();
                }
                topMenuCreate.setVisibility(View.GONE);
                topMenuSelection.setVisibility(View.GONE);
                topMenuListView.setVisibility(View.VISIBLE);
                if (mainActivity != null && mainActivity.getCurrentTab() != MainTab.Cloud) {
                    mainActivity.showTab(true);
                }
                // The bottom menu slides only if it is not already invisible;
                // AnimationEndCallbackImpl receives the end of that slide.
                if (bottomMenuSelection.getVisibility() != View.INVISIBLE) {
                    Activity act = getActivity();
                    if (act != null) {
                        ViewAnimations.slide(
                        act,
                        bottomMenuSelection,
                        new AnimationEndCallbackImpl(BasePhotoListFragment.this));
                    }
                }
                updateCheckedNumber();
            } else {
                topMenuListView.setVisibility(View.GONE);
                topMenuSelection.setVisibility(View.VISIBLE);
                mainActivity.hideTab(true);
                // Selection_Without_Menu is the add-photo mode, which uses the create menu instead
                // of the bottom action bar, so the slide-in is skipped.
                if (ViewState.Selection_Without_Menu != state) {
                    if (bottomMenuSelection.getVisibility() != View.VISIBLE) {
                        Activity act = getActivity();
                        if (act != null) {
                            ViewAnimations.slide(
                            act,
                            bottomMenuSelection,
                            new AnimationStartListener(BasePhotoListFragment.this));
                        }
                    }
                }
                resetListPadding();
            }
            // Stored before repaintList so that the posted refresh and the redraw see the new
            // state.
            viewState = state;
            repaintList();
            photoListView.invalidateAllChildren();
            // Runs on every state change that reaches here, including a switch from one selection
            // state to another.
            if (hasPendingUpdate) {
                applyPendingUpdate();
            }
        }
    }

    private void resetListPadding() {
        photoListView.setPadding(0, 0, 0, 0);
    }
    protected void showDeleteDialog() {
        new DeletePhotosDialogHelper(activity, new PhotoSelectListener(BasePhotoListFragment.this)).showDeleteDialog();
    }

    protected abstract void refreshAdapter();
    @Override
    public void onNotify(Event event) {
        Logger.verbose("BasePhotoListFragment", " instanceof LocalPhotoFragment: " + (this instanceof LocalPhotoFragment)
                + " instanceof FavoritePhotoFragment: " + (this instanceof FavoritePhotoFragment));
        Logger.error("BasePhotoListFragment", "onNotify : " + DensityUtil.eventName(event.id));
        // Runs on the thread that EventBus delivers on; the view work reached from here goes
        // through posts or runOnUiThread.
        switch (event.id) {
            case 11:
                updateWhenDataChange();
                break;
            case 4098:
                // Only the first element is checked for being a Photo. A non-empty list of photos
                // is rendered directly; anything else triggers a full reload.
                if (event.data != null && event.data instanceof List) {
                    List resultList = (List) event.data;
                    if (!resultList.isEmpty()
                            && resultList.get(0) instanceof Photo) {
                        renderPhotoList((List) event.data);
                        break;
                    }
                }

                loadPhotoList(null);
                break;
            case 4103:
                updateWhenAlbumDeleted(event);
                break;
            case 4104:
            case 8192:
                loadPhotoList(event);
                break;
            case 4105:
                enterAddPhotoMode(event);
                break;
            case 4107:
                photoListView.hideScrollbarPanel();
                break;
            // Falls through into 4110 on purpose, so a title refresh also updates the single
            // item named by event.data.
            case 4108:
                photoListView.refreshTitle();
                // 继续按条目变化处理
            case 4110:
                // Refreshes a single item, identified by the string in event.data, against the
                // current entity list.
                if (event.data != null && event.data instanceof String) {
                    ImageListItem.refreshItem((String) event.data, mPhotosEntityList, photoListView);
                }
                break;
            case 4111:
                repaintList();
                break;
            case 8195:
                showNewAlbumDot();
                break;
            default:
                break;
        }
    }

    protected void updateWhenDataChange() {
        Logger.verbose("BasePhotoListFragment", "updateWhenDataChange");
        loadPhotoList(null);
    }

    private void showNewAlbumDot() {
        // Goes through runOnUiThread because event 8195 may arrive off the UI thread.
        activity.runOnUiThread(new ShowEmptyViewTask(BasePhotoListFragment.this));
    }

    private void hideNewAlbumDot() {
        activity.runOnUiThread(new HideEmptyViewTask(BasePhotoListFragment.this));
    }

    private void updateWhenAlbumDeleted(Event event) {
        Logger.verbose("BasePhotoListFragment", "updateWhenAlbumDeleted");
        // Only sets the flag; the reload is left to later events.
        albumDeleted = true;
    }

    // 绑定事件监听器。
    protected void bindClickListeners() {
        // Every button routes to the shared onClick, which dispatches on the view id.
        positionButton.setOnClickListener(this);
        selectionButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        markButton.setOnClickListener(this);
        cornerNumButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        cancelSelectButton.setOnClickListener(this);
        bindEnterListeners();
    }

    // 视图被点击时的响应。
    @Override

    public void onClick(View view) {
        Logger.verbose("BasePhotoListFragment", "click " + view);
        Global.getInstance().getProfiler("onClick TimeRetrievalActivity").start();
        // The cast of activity to MainActivity runs before the switch. Under another host it
        // throws and is caught below, so no click has any effect.
        try {
            Fragment fragment = ((MainActivity) activity).getCurrentFragment();
            switch (view.getId()) {
                case R.id.delete_button:
                    showDeleteDialog();
                    CompassReport.report(ReportConfig.ACTION_CLICK,
                            ReportConfig.SUBACTION_PHOTO, ReportConfig.RESERVES_PHOTO_DELETE);
                    break;
                case R.id.selectionButton:
                    ClickGuard.record("selectionButton");
                    // The selection, position and cancel actions run only when
                    // ClickGuard.isFastClick() returns false.
                    if (!ClickGuard.isFastClick()) {
                        setViewState(ViewState.Selection);
                        photoListView.hideScrollbarPanel();
                        CompassReport.report(ReportConfig.ACTION_CLICK,
                                ReportConfig.SUBACTION_PHOTO, ReportConfig.RESERVES_PHOTO_SELECT);
                    }
                    break;
                case R.id.positionButton:
                    if (!ClickGuard.isFastClick()) {
                        // In the favorites list, this button opens settings instead, after
                        // clearing the new-icon flag for entrance 0.
                        if (this instanceof FavoritePhotoFragment) {
                            EntranceNewIconStrategy.getInstance().clearEntranceNewIcon(0, ApkUpdateChecker.getLastApkUpdateInfo());
                            Intent intent = new Intent(BasePhotoListFragment.this.getActivity(), SettingActivity.class);
                            startActivity(intent);
                            return;
                        }
                        Global.getInstance().getProfiler("TimeRetrievalActivityInit")
                                .start();
                        Intent intent = new Intent();
                        // The first visible position is used as an index into mPhotosEntityList,
                        // guarded by the size check. The URL extra is added only when that group
                        // has at least one photo.
                        int pos = photoListView.getFirstVisiblePosition();
                        if (pos < mPhotosEntityList.size()
                                && !((PhotosEntity) mPhotosEntityList.get(pos))
                                .getPhotoList().isEmpty()) {
                            intent.putExtra("url",
                                    ((PhotosEntity) mPhotosEntityList.get(pos))
                                            .getFirstPhoto().getUri());
                        }
                        intent.setClass(getActivity(), TimeRetrievalActivity.class);
                        startActivityForResult(intent, 0);
                        getActivity().overridePendingTransition(R.anim.zoom_out, R.anim.zoom_in);
                        Global.getInstance().getProfiler("onClick TimeRetrievalActivity")
                            .stop();
                        CompassReport.report(ReportConfig.TIME_RETRIEVAL_ENTER);
                    }
                    break;
                case R.id.photoButton:
                    // Falls back to an immediate jump if the smooth scroll throws.
                    try {
                        photoListView.smoothScrollToPosition(0);
                    } catch (Exception e) {
                        photoListView.setSelection(0);
                    }
                    CompassReport.report(ReportConfig.ACTION_CLICK,
                            ReportConfig.SUBACTION_PHOTO, ReportConfig.RESERVES_PHOTO_LOCAL);
                    break;
                case R.id.albumButton:
                    if (fragment != null) {
                        // The click time is saved only when MainActivity reports a current
                        // fragment; the report and hiding the dot happen either way.
                        SettingUtil.getInstance(activity).setLongSetting(
                                "albumOnClick", System.currentTimeMillis());
                    }
                    CompassReport.report(ReportConfig.ACTION_CLICK,
                            ReportConfig.SUBACTION_PHOTO, ReportConfig.RESERVES_PHOTO_ALBUM);
                    hideNewAlbumDot();
                    break;
                case R.id.multifunction_corner_button:
                    SimpleDialog dialog = SimpleDialog.create(activity, this);
                    SharePanel panel = new SharePanel(activity);
                    panel.setListener(new MovePanelListener(BasePhotoListFragment.this));
                    dialog.addButtons(new ViewFinder[]{panel});
                    // Both an OutOfMemoryError and any other Throwable from show() are handled by
                    // clearing the whole image cache.
                    try {
                        dialog.show();
                    } catch (OutOfMemoryError e) {
                        Logger.warn("BasePhotoListFragment", "out of memory at dialog.show() with SharePanel");
                        ImageCache.getInstance(BusinessBaseApplication.getAppContext()).clear();
                    } catch (Throwable throwable) {
                        Logger.warn("BasePhotoListFragment", "out of memory at dialog.show() with SharePanel");
                        ImageCache.getInstance(BusinessBaseApplication.getAppContext()).clear();
                    }
                    break;
                case R.id.mark_button:
                    toggleMarkPhotos();
                    break;
                case R.id.cancelButton:
                    if (!ClickGuard.isFastClick()) {
                        setViewState(ViewState.Default);
                        CompassReport.report(ReportConfig.ACTION_CLICK,
                                ReportConfig.SUBACTION_PHOTO, ReportConfig.RESERVES_PHOTO_UNSELECT);
                    }
                    break;
                case R.id.cancelSelectButton:
                    exitAddPhotoMode();
                    break;

                case R.id.completeButton:
                    Logger.verbose("BasePhotoListFragment", " click completeButton ");
                    completeSelection(fragment);
                    break;
                default:
                    break;
            }
        } catch (ClassCastException ex) {
        	Logger.warn("BasePhotoListFragment", "ex " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    // 收藏或取消收藏图片列表
    protected void toggleMarkPhotos() {
        // The button's selected state is set by updateMarkStatus to mean every selected photo is
        // already marked, so a selected button unmarks (tag -1) and an unselected one marks (tag
        // 1).
        boolean isSelected = markButton.isSelected();
        if (isSelected) {
            unMarkPhotos();
        } else {
            markPhotos();
        }
    }

    protected void markPhotos() {
        Logger.verbose("BasePhotoListFragment", "markPhotos");
        setPhotoListByTag(1);
        CompassReport.report(ReportConfig.FAV_CONFIRM_IN_SELECTTION_PHOTOLIST);
    }

    protected void setPhotoListByTag(int tag) {
        Logger.verbose("BasePhotoListFragment", "setPhotoListByTag");
        List selectPhotos = SelectionManager.getInstance().getSelectedPhotos();
        MarkAction action = new MarkAction(
                activity,
                new MarkPhotosCallback(BasePhotoListFragment.this, selectPhotos, tag), false);
        // The selected list is read once and passed both to the callback and to the task, so both
        // work on the same photos.
        action.runTask(selectPhotos).executeWithTag(tag);
    }

    protected void updateUIWhenMarkPhotosDone() {
        Logger.verbose("BasePhotoListFragment", "updateUIWhenMarkPhotosDone");
        // Leaving add mode resets to Default, which also clears the shared selection, before the
        // event announces the change.
        exitAddPhotoMode();
        EventBus.instance.post(new NamedEvent("photolist"),
        4112, Event.EventRank.NORMAL, null);
    }

    protected void unMarkPhotos() {
        Logger.verbose("BasePhotoListFragment", "unMarkPhotos");
        setPhotoListByTag(-1);
        CompassReport.report(ReportConfig.FAV_CANCLE_IN_SELECTTION_PHOTOLIST);
    }

    private void updateMarkStatus() {
        Logger.verbose("BasePhotoListFragment", "updateMarkStatus");
        List<Photo> photos = SelectionManager.getInstance().getSelectedPhotos();
        boolean isAllMarked = allPhotosMarked(photos);
        if (isAllMarked) {
            markButton.setSelected(true);
        } else {
            markButton.setSelected(false);
        }
    }

    /**
     * Returns true for an empty list, so with nothing selected the mark button shows as selected,
     * though updateCheckedNumber has disabled it.
     */
    private boolean allPhotosMarked(List photos) {
        for (Iterator it = photos.iterator(); it.hasNext();) {
            Photo photo = (Photo) it.next();
            if (photo.getTag() != 1) {
                return false;
            }
        }
        return true;
    }

    // 呈现加入相册的窗口。
    private void completeSelection(Fragment fragment) {
        // The check uses the selected URIs, while the move uses the selected photos; both are kept
        // in step by selectAllByKey.
        if (!SelectionManager.getInstance().getSelectedUris().isEmpty()) {
            new MoveAction(activity, new FragmentRefreshCallback(BasePhotoListFragment.this, fragment))
                    .setTarget(SelectionManager.getInstance().getSelectedPhotos(), targetAlbumName).execute();
        } else {
            finishSelection(fragment);
        }
    }

    final void finishSelection(Fragment fragment) {
        exitAddPhotoMode();
        // Reloads the shared data from the database after leaving the mode, then returns to the
        // album tab when the user came from there.
        PhotoListDataManager.updateDataFromDataBase();
        if (activity instanceof MainActivity) {
            if (MainActivity.getPrevTab() == MainTab.ALBUM) {
                ((MainActivity) activity).swapCategory(MainTab.ALBUM);
            }
        }
    }

    public void updateCheckedCount(int count) {
        // The corner badge always updates, but the title texts change only while the add-photo
        // menu is visible. A count of 3 gives "(3)", and a count of 0 leaves the title without a
        // number.
        cornerNumButton.setNumber(count);
        if (topMenuCreate.getVisibility() == View.VISIBLE) {
            selectionCountView.setText("(" + String.valueOf(count) + ")");
            String title = "添加照片"
                    + (count > 0 ? "(" + count + ")" : "");
            selectTitleView.setText(title);
        }
    }

    private void enterAddPhotoMode(Event event) {
        String albumName = "";
        // event.data is cast to String, and a missing value leaves the album name empty.
        if (event.data != null) {
            albumName = (String) event.data;
        }
        // setViewState runs first because it shows the selection top menu; the lines after it
        // override that with the create menu.
        setViewState(ViewState.Selection_Without_Menu);
        topMenuListView.setVisibility(View.GONE);
        topMenuSelection.setVisibility(View.GONE);
        bottomMenuSelection.setVisibility(View.GONE);
        topMenuCreate.setVisibility(View.VISIBLE);
        selectionTitleView.setText("添加照片");
        targetAlbumName = albumName;
    }

    protected void exitAddPhotoMode() {
        // The create menu is hidden before the state change, so the title update in
        // updateCheckedCount stops applying.
        topMenuCreate.setVisibility(View.GONE);
        setViewState(ViewState.Default);
    }

    // 处理back键被点击事件。
    @Override
    public boolean onBackPressed() {
        // Only plain Selection is consumed by Back; the other selection states return false and
        // let the caller handle it.
        if (getViewState() == ViewState.Selection) {
            setViewState(ViewState.Default);
            return true;
        }
        return false;
    }

    @Override
    public ListView getListView() {
        // Returns the live view and list rather than copies, so callers see and affect the
        // fragment's own state.
        return photoListView;
    }

    @Override
    public List getPhotosEntityList() {
        return mPhotosEntityList;
    }
}
