/*
 * Runs the cloud album screen. It shows a list of cloud events under a header that counts local
 * photos not yet backed up, and offers select, download and delete actions. Each resume or unhide
 * calls reloadAfterLogin, which submits a CountAndLoadTask on a worker thread. Its results come
 * back as Messages to CloudMainHandler, which calls onCountLoaded, showSearchFailed,
 * refreshCloudList or handleLoadError. EventCenter notifications either start a new backup check
 * or are forwarded into that same handler. Deletion uses pendingDeleteEvents as a queue: one
 * server call per event, advanced by DeleteEventCallback.
 */
package com.tencent.albummanage.module.cloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.backup.CloudBackUpHelper;
import com.tencent.albummanage.business.cloud.CloudHelper;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.global.base.BaseFragment;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.entity.CloudEvent;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.cloud.task.CloudTaskDialog;
import com.tencent.albummanage.module.local.BackPressHandler;
import com.tencent.albummanage.module.local.album.AlbumPhotoListActivity;
import com.tencent.albummanage.util.ClickGuard;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.WifiUtil;
import com.tencent.albummanage.widget.customcontrol.BackHigherLevelButton;
import com.tencent.albummanage.widget.customcontrol.CornerNumButton;
import com.tencent.albummanage.widget.dialog.SimpleDialog;
import com.tencent.albummanage.widget.dialog.SimpleDialogButton;
import com.tencent.albummanage.widget.listview.RefreshableView;
import com.tencent.albummanage.widget.thumb.ThumbGenerator;
import com.tencent.component.thread.ThreadManager;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventCenter;
import com.tencent.component.utils.eventoriginal.EventListener;

import java.util.ArrayList;
import java.util.List;

public class CloudMainFragment extends BaseFragment implements View.OnClickListener,
        BackPressHandler ,EventListener{

    private View rootView;

    Context context;

    CloudListView listView;
    private View headerView;
    private TextView unbackupCountText;
    private ImageView coverImage;
    private View unbackupLoadingView;
    private View loginedView;
    private ProgressBar progressBar;
    private TextView unbackupErrorText;
    /**
     * Set by showSearchFailed and cleared by onCountLoaded. While it is true, showing the fragment
     * again restores the loading state, and tapping the error text reruns the backup check.
     */
    private boolean retryPending = false;

    /**
     * Guards initListView so the header, footer and adapter callbacks are attached only once,
     * however often the event list loads.
     */
    private boolean headerAdded = false;

    BackHigherLevelButton backButton;

    TextView selectText;

    TextView cancelText;
    boolean selectMode = false;

    private View bottomMenu;
    CornerNumButton downloadButton;
    private View deleteButton;

    BaseAdapter adapter;

    private View blankTipsView;
    private View blankBackupView;

    RefreshableView refreshableView;

    private View footerView;

    boolean renaming = false;

    /**
     * Raw list of CloudEvent. updateEmptyViews treats null (not loaded yet) differently from an
     * empty list, so leave it null until a load result arrives.
     */
    List cloudEvents;
    /**
     * Wall-clock time in milliseconds when the view was last created or the fragment was last
     * unhidden.
     */
    long lastShowTime;

    /**
     * Created during field initialisation, so it uses the looper of the thread that constructs the
     * fragment. Worker tasks and notifications post here so that UI updates run on that thread.
     */
    Handler handler = new CloudMainHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters below: context must be taken from the inflated root before findMainViews
        // inflates the header with it, and bindClickListeners uses the views that findMainViews
        // found.
        lastShowTime = System.currentTimeMillis();

        rootView = inflater.inflate(
                R.layout.module_cloud_main_fragment, container, false);

        if (rootView != null) {
            context = rootView.getContext();
        }

        findMainViews();
        bindClickListeners();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reports a read of the cloud index each time the view is created, not only the first
        // time.
        CompassReport.report(ReportConfig.ACTION_READ,ReportConfig.SUBACTION_CLOUD_INDEX,ReportConfig.RESERVES_CLOUD_INDEX);
    }

    /**
     * Callable from callback or worker threads because the toast is posted to the UI thread. If
     * the fragment is detached, the toast is dropped without error.
     */
    void showToast(final String toast) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ShowToastTask(this,activity,toast));
        }
    }

    /**
     * Each listener wraps this fragment, so adapter events such as edit mode, rename, move, album
     * click and refresh call back into it.
     */
    private void bindAdapterCallbacks(View view) {
        listView.getCloudAdapter().setEditModeListener(new EditModeListener(this));
        listView.getCloudAdapter().setMovePhotosListener(new MovePhotosListener(this));
        listView.getCloudAdapter().setRenameListener(new RenameEventListener(this));
        listView.getCloudAdapter().setEventClickListener(new EventAlbumClickListener(this));
        listView.getCloudAdapter().setRenameModeListener(new RenameModeListener(this));
        listView.getCloudAdapter().setRefreshListener(new SelectionRefreshListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("CloudMainFragment","onResume");
        // Counting and the event list are reloaded on every resume, not just the first.
        reloadAfterLogin();
    }

    final void loadEventList() {
        // Asynchronous request: the call returns at once and the result reaches EventListCallback
        // later.
        CloudHelper.getEventList(new EventListCallback(this));
    }

    final void initListView() {
        // Returns at once on every call after the first, so this method can run after each list
        // load.
        if(headerAdded){
            return;
        }
        headerAdded = true;
        listView.addHeaderView(headerView);

        listView.resetAdapter();

        bindAdapterCallbacks(getView());
        // Until this is set, notifyAdapterChanged does nothing.
        adapter = (CloudListAdapter)listView.getCloudAdapter();

        selectText.setVisibility(View.VISIBLE);

        Activity activity = getActivity();
        if(activity != null){
            // The footer is inflated with no parent and is only added while the fragment is
            // attached to an activity.
            footerView = LayoutInflater.from(activity).inflate(R.layout.module_empty_view,null);
            if (footerView != null) {
                listView.addFooterView(footerView);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d("CloudMainFragment","onHiddenChanged " + hidden);
        if (!hidden) {
            lastShowTime = System.currentTimeMillis();
            // After a failed check, the header goes back to the loading state before
            // reloadAfterLogin runs again.
            if (retryPending) {
                showLoadingState();
            }
            reloadAfterLogin();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i("CloudMainFragment", "onActivityResult " + requestCode + " " + resultCode);
    }

    private void findMainViews() {
        // The header is inflated separately from rootView because initListView only adds it to the
        // list later.
        LayoutInflater inflater = LayoutInflater.from(context);
        headerView = inflater.inflate(R.layout.module_album_cloud_list_header, null);
        listView = (CloudListView)rootView.findViewById(R.id.mCloudListView);
        backButton = (BackHigherLevelButton) rootView.findViewById(R.id.cloud_back_button);

        bottomMenu = rootView.findViewById(R.id.cloud_fragment_bottom_menu);
        downloadButton = (CornerNumButton) rootView.findViewById(R.id.cloud_main_download);
        deleteButton = rootView.findViewById(R.id.cloud_main_delete);

        selectText = (TextView) rootView.findViewById(R.id.cloud_title_select);
        cancelText = (TextView) rootView.findViewById(R.id.cloud_title_cancel);

        blankTipsView = rootView.findViewById(R.id.cloud_blank_tips);
        blankBackupView = rootView.findViewById(R.id.cloud_blank_backup);

        refreshableView = (RefreshableView) rootView.findViewById(R.id.cloud_list);

        // findHeaderViews depends on headerView being inflated just above.
        findHeaderViews();

    }

    private void findHeaderViews() {
        unbackupCountText = (TextView) headerView.findViewById(R.id.unbackup_count);
        coverImage = (ImageView) headerView.findViewById(R.id.task_cover);
        unbackupLoadingView = headerView.findViewById(R.id.unbackup_loading);
        loginedView = headerView.findViewById(R.id.loginedView);
        progressBar = (ProgressBar) headerView.findViewById(R.id.progress_bar);
        unbackupErrorText = (TextView) headerView.findViewById(R.id.unbackup_error_text);
    }

    private void bindClickListeners() {
        loginedView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        blankTipsView.setOnClickListener(this);
        blankBackupView.setOnClickListener(this);
        refreshableView.setOnClickListener(this);
        refreshableView.setRefreshListener(new PullRefreshListener(this), 1);

        registerEvents();
    }

    private void registerEvents() {
        // One backup event code and two cloud event codes. onNotify switches on the same numbers,
        // so both places must change together.
        EventCenter.instance.register(this, "backup", 20481);
        EventCenter.instance.register(this, "cloud", 24578);
        EventCenter.instance.register(this, "cloud", 24579);

    }

    /**
     * Stops a second open of the unbacked-photo album. reloadAfterLogin resets it when the
     * fragment is shown again.
     */
    boolean openingAlbum = false;
    @Override
    public void onClick(View v) {
        // Drops rapid repeat clicks for every view handled here.
        if(ClickGuard.isFastClick()){
            return ;
        }
        switch (v.getId()) {
            case R.id.loginedView:
            case R.id.cloud_blank_backup:
                if(!openingAlbum){
                    openingAlbum = true;

                    // OpenUnbackupTask runs on its own thread while the album activity is being
                    // launched.
                    new Thread(new OpenUnbackupTask(this)).start();

                    Intent intent = new Intent();
                    intent.setClass(context, AlbumPhotoListActivity.class);
                    intent.putExtra("type", "UNBACKUP_PHOTOS");
                    // Request code 305. onActivityResult only logs the result.
                    startActivityForResult(intent, 305);
                    Activity activity = getActivity();
                    if(activity != null){
                        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                }
                break;
            // This case can only be reached after showSearchFailed has attached this listener to
            // the error text.
            case R.id.unbackup_error_text:
                unbackupErrorText.setVisibility(View.GONE);
                unbackupLoadingView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                // The retry is sent only after a failure and while logged in. Otherwise the header
                // stays in the loading state until onCountLoaded hides it.
                if (retryPending && AlbumLoginManager.getInstance().isLogin()) {
                    startBackupCheck();
                }
                break;
            case R.id.cloud_back_button:
                if (context instanceof MainActivity) {
                    ((MainActivity) context).swapCategory(MainActivity.MainTab.ALBUM);
                }
                break;
            case R.id.cloud_title_select:
                if (listView != null && listView.getCloudAdapter() != null) {
                    // The button state and count are updated before the adapter enters edit mode.
                    updateSelectionButtons();
                    listView.getCloudAdapter().setEditable(true);

                }
                break;
            case R.id.cloud_title_cancel:
                if (listView != null && listView.getCloudAdapter() != null) {
                    listView.getCloudAdapter().setEditable(false);
                }
                break;
            case R.id.cloud_main_download: {
                Logger.i("CloudMainFragment", "download");
                // Stops only when there is no available network and mobile data is also off.
                if (!WifiUtil.isNetworkAvailable() && !WifiUtil.isMobileDataEnabled()) {
                    Logger.i("CloudMainFragment", "download without network exit");
                    Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                    break;
                }
                // This list is passed to the dialog listener and later iterated on a worker thread
                // by DownloadEventsTask.
                List list = listView.getCloudAdapter().getItems();
                if (list != null && list.size() > 0) {
                    CloudTaskDialog.startCloudTask(this.context, new DownloadDialogListener(this, list));
                }
                break;
            }
            case R.id.cloud_main_delete: {
                Logger.i("CloudMainFragment", "delete");
                SimpleDialog simpleDialog = SimpleDialog.create(context,R.style.common_dialog);
                // The button label includes the photo count at the moment the dialog opens.
                simpleDialog.addButtons(new SimpleDialogButton[]{new SimpleDialogButton("confirm","删除" + getSelectedPhotoCount() + "张照片",
                                new DeleteButtonClickListener(this), true),
                        new SimpleDialogButton("cancel","取消",null, false)});
                simpleDialog.show();
                break;
            }
            default:
                break;
        }

    }

    /**
     * Appends every item from the adapter to the queue and starts the first delete. With three
     * events, three server calls run one after another, each started about 50 ms after the
     * previous response.
     */
    final void deleteSelectedEvents() {
        List list = listView.getCloudAdapter().getItems();
        Logger.i("CloudMainFragment","delete events size " + list.size());
        pendingDeleteEvents.addAll(list);
        deleteNextEvent();
    }

    List pendingDeleteEvents = new ArrayList();

    /**
     * Reads the head of the queue without removing it. DeleteEventCallback removes the head only
     * after the server responds. An empty queue does nothing. The event is identified to the
     * server only by its event time as a string.
     */
    final void deleteNextEvent() {
        if (pendingDeleteEvents.size() > 0) {
            CloudEvent event = (CloudEvent)pendingDeleteEvents.get(0);
            CloudHelper.deleteCloudPhotos(null,null,Long.toString(event.getEventTime()),
                    null,new DeleteEventCallback(this,event));
        }
    }

    final void updateSelectMode() {
        // In select mode the bottom menu replaces the select link, and pull-to-refresh is turned
        // off so a pull cannot reload the list during selection.
        if (selectMode) {
            selectText.setVisibility(View.GONE);
            cancelText.setVisibility(View.VISIBLE);
            bottomMenu.setVisibility(View.VISIBLE);
            refreshableView.setPullEnabled(false);
        } else {
            cancelText.setVisibility(View.GONE);
            selectText.setVisibility(View.VISIBLE);
            bottomMenu.setVisibility(View.GONE);
            refreshableView.setPullEnabled(true);
        }
    }

    @Override
    public void onNotify(Event event) {
        switch (event.what) {
            case 20481:
                Logger.i("CloudMainFragment", "EVENT_BACKUP_ALL_FINISHED");
                startBackupCheck();
                loadEventList();
                break;
            case 24578:
                Logger.i("CloudMainFragment", "EVENT_CLOUD_REFRESH_UN_BACKUP_COUNT");
                startBackupCheck();
                break;
            case 24579: {
                // The third registered code carries a Message in params. A fresh Message is
                // obtained with the same what and obj, so the copy is handled by CloudMainHandler.
                Message oldMsg = (Message) event.params;
                Message msg = handler.obtainMessage(oldMsg.what, oldMsg.obj);
                handler.sendMessage(msg);
                break;
            }
            default:
                break;
        }
    }

    final void refreshCloudList() {
        notifyAdapterChanged();
    }

    void handleLoadError(int errorCode) {

        // Toasts are suppressed while the app is in the background, but the empty views are still
        // updated.
        boolean foreground = true;
        if (BusinessBaseApplication.isInBackground()) {
            foreground = false;
        }

        switch (errorCode){
            // Code 519 gets a network-failure toast. Every other code gets a generic list-load
            // failure toast.
            case 519: {
                if(foreground){
                    showToast("网络连接失败，请检查网络！");
                }
                break;
            }
            default:{
                if(foreground){
                    showToast("获取云端相册列表失败");
                }
                break;
            }
        }
        updateEmptyViews();
    }


    final void onCountLoaded(int count) {
        // Stops the profiler named for initMarkListAction, which startBackupCheck triggers.
        Global.getInstance().getProfiler("initMarkListAction").stop();
        retryPending = false;
        // Example: a count of 12 sets the text to "12", shows the row and refreshes the cover. A
        // count of 0 hides the row. Either way, the loading and error views are hidden.
        if (count > 0) {
            unbackupCountText.setText("" + count);
            loginedView.setVisibility(View.VISIBLE);
            updateCoverImage();
        } else {
            loginedView.setVisibility(View.GONE);
        }
        unbackupLoadingView.setVisibility(View.GONE);
        unbackupErrorText.setVisibility(View.GONE);
    }

    final void showSearchFailed() {
        retryPending = true;
        unbackupLoadingView.setVisibility(View.GONE);
        loginedView.setVisibility(View.GONE);
        unbackupErrorText.setText("查找失败，请点击重试");
        unbackupErrorText.setVisibility(View.VISIBLE);
        // The listener is attached here, so the error text only responds to taps after a failure.
        unbackupErrorText.setOnClickListener(this);
    }

    private void reloadAfterLogin() {
        Logger.d("CloudMainFragment", "initAfterLogin");
        // The previous load query is cleared before the new task is submitted.
        CloudHelper.clearPrevLoadQuery();
        ThreadManager.getInstance().submit(new CountAndLoadTask(this));
        openingAlbum = false;
    }

    final void countUnBackupPhotos() {
        // Runs on the worker thread from CountAndLoadTask. If no list is cached or it is empty, a
        // backup check is started instead of posting a count.
        List unBackUpPhotoList = PhotoListDataManager.getUnBackUpPhotoList();
        if(unBackUpPhotoList == null || unBackUpPhotoList.isEmpty()){
            startBackupCheck();
        }else{
            Logger.d("CloudMainFragment", "未备份照片张数:" + unBackUpPhotoList.size());
            // Example: 40 cached photos send what 2 with obj 40, which CloudMainHandler passes to
            // onCountLoaded(40). The int is boxed to Integer, which the handler casts back.
            Message msg = handler.obtainMessage();
            msg.what = 2;
            msg.obj = unBackUpPhotoList.size();
            handler.sendMessage(msg);
            Logger.w("CloudMainFragment", "no need to count unBackUp photos already counted!");
        }

    }

    private void startBackupCheck() {
        CloudBackUpHelper.initMarkListAction();
    }

    /**
     * 显示正在查询的界面状态
     */
    private void showLoadingState() {
        progressBar.setVisibility(View.VISIBLE);
        unbackupLoadingView.setVisibility(View.VISIBLE);
        loginedView.setVisibility(View.GONE);
        unbackupErrorText.setVisibility(View.GONE);
    }

    /**
     * 获取选中的照片数量
     *
     * @return 选中的照片数量
     */
    public int getSelectedPhotoCount() {
        int count = 0;
        if (listView != null) {
            // Sums getPhotoNum over the adapter's item list. For example, two events of 3 and 5
            // photos give 8. A null listView gives 0.
            for (CloudEvent event : (List<CloudEvent>)listView.getCloudAdapter().getItems()) {
                count += event.getPhotoNum();
            }
        }
        return count;
    }

    public void updateSelectionButtons() {
        int count = getSelectedPhotoCount();
        // Download and delete are enabled only when at least one photo is counted.
        downloadButton.setEnabled(count > 0);
        deleteButton.setEnabled(count > 0);
        Activity activity = getActivity();
        // If the download button has not been laid out yet (width below 1), the number is set 300
        // ms later through ItemRefreshTask instead of now. This delay only happens inside
        // MainActivity.
        if (activity instanceof MainActivity && downloadButton.getWidth() < 1) {
            ((MainActivity) activity).postToUiThreadDelayed(new ItemRefreshTask(this,count), 300L);
        } else {
            downloadButton.setNumber(count);
        }
    }

    final void notifyAdapterChanged() {
        Activity activity = getActivity();
        if(activity !=  null){
            if (adapter != null) {
                // Nothing happens when the fragment is detached, the adapter is not set yet, or
                // select mode is on. Otherwise AlbumListRenderedTask runs on the UI thread.
                if (!selectMode) {
                    activity.runOnUiThread(new AlbumListRenderedTask(this));
                }
            }
        }
    }

    final void updateEmptyViews() {
        // Three cases. Null list: tips shown, backup prompt hidden, list hidden. Empty list: tips
        // and backup prompt shown, list hidden. Non-empty list: tips and backup prompt hidden,
        // list and select link shown.
        if (cloudEvents != null && cloudEvents.size() > 0) {
            blankTipsView.setVisibility(View.GONE);
            selectText.setVisibility(View.VISIBLE);
        } else {
            blankTipsView.setVisibility(View.VISIBLE);
            selectText.setVisibility(View.INVISIBLE);
        }
        if (cloudEvents != null && cloudEvents.size() == 0) {
            blankBackupView.setVisibility(View.VISIBLE);
        } else {
            blankBackupView.setVisibility(View.GONE);
        }
        if (cloudEvents != null && cloudEvents.size() >= 1) {
            refreshableView.setVisibility(View.VISIBLE);
        } else {
            refreshableView.setVisibility(View.GONE);
        }
    }

    private void updateCoverImage() {
        Logger.w("CloudMainFragment", "initCover");
        List<Photo> photos = PhotoListDataHelper.getUnBackPhotoList();
        if(!photos.isEmpty()){
            Photo lastModified = photos.get(0);
            // Picks the photo with the largest dateTaken. Ties go to the smaller URI: two photos
            // taken at the same time with URIs "b" and "a" give "a". Index 0 is compared against
            // itself first, which changes nothing.
            for(int index = 0; index < photos.size(); index++){
                Photo current;
                try{
                    current = photos.get(index);
                }catch (IndexOutOfBoundsException ex){
                    break;
                }
                if(current != null && lastModified != null){
                    if(current.getDateTaken() > lastModified.getDateTaken()){
                        lastModified = current;
                    } else if (current.getDateTaken() == lastModified.getDateTaken()){
                        if(current.getUri().compareTo(lastModified.getUri()) < 0){
                            lastModified = current;
                        }
                    }
                }
            }
            String path = null;
            // lastModified is only null when the first element is null and no later element
            // replaced it, so the cover is cleared.
            if(lastModified == null){
                coverImage.setImageBitmap(null);
                return ;
            }else{
                if(lastModified.getThumb() == null){
                    try {
                        // The generated thumbnail path is stored on the photo, so later calls
                        // reuse it instead of generating it again.
                        path = ThumbGenerator.createThumbWithSize(lastModified,EnvUtil.getGridColumnWidth());
                        if(path != null){
                            lastModified.setThumb(path);
                        }
                    } catch (Throwable e) {
                        // Failures are only logged. The cover is then decoded from whatever
                        // thumbnail path is already set, and if decoding gives null the cover is
                        // cleared.
                        Logger.w("CloudMainFragment","failed in ThumbTask.create " + e);
                    }
                }
            }

            Bitmap cover =  ThumbGenerator.decodeBitmap(lastModified.getThumb(),200);

            if(coverImage != null){
                if(cover != null){
                    coverImage.setImageBitmap(cover);
                }else {
                    coverImage.setImageBitmap(null);
                }
            }else {
                Logger.w("CloudMainFragment", "unBackupCover is null!");
            }
        } else {
            Logger.w("CloudMainFragment", "some thing wrong getUnBackPhotoList is empty!");
        }
    }


    @Override
    public boolean onBackPressed() {
        // Always consumes back. In select mode it leaves edit mode; otherwise it switches to the
        // album tab when hosted by MainActivity.
        if (selectMode) {
            listView.getCloudAdapter().setEditable(false);
        } else {
            if (context instanceof MainActivity) {
                ((MainActivity) context).swapCategory(MainActivity.MainTab.ALBUM);
            }
        }
        return true;
    }

}
