/*
 * Full-screen photo viewer. onCreate reads the intent's "type" extra to fill the shared photos
 * list: a single uri, the photo list, an album, or nothing for cloud photos. It then finds the
 * header and footer views, wires their buttons to onClick and, when there are local photos, hands
 * the list to an ImageViewerController that does the paging. Page changes come back through
 * onPageSelected, which keeps currentPhoto, the EXIF panel and list-refresh events in step.
 * Deletion and move results come back through onPhotoDeleted and onPhotosMoved, which edit the
 * same list; onPhotoDeleted also pushes it back into the controller.
 */
package com.tencent.albummanage.module.preview;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.model.AlbumProvider;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.module.IntentViewActivity;
import com.tencent.albummanage.module.cloud.task.CloudTaskDialog;
import com.tencent.albummanage.module.local.album.CurrentAlbumProvider;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.PathUtil;
import com.tencent.albummanage.util.StorageUtil;
import com.tencent.albummanage.util.ViewAnimations;
import com.tencent.albummanage.widget.action.DeleteAction;
import com.tencent.albummanage.widget.dialog.ExifDetailPanel;
import com.tencent.albummanage.widget.dialog.SharePanel;
import com.tencent.albummanage.widget.dialog.SimpleDialog;
import com.tencent.albummanage.widget.dialog.SimpleDialogButton;
import com.tencent.albummanage.widget.dialog.ViewFinder;
import com.tencent.albummanage.widget.imageitem.SelectionManager;
import com.tencent.albummanage.widget.imageviewer.ImageViewerController;
import com.tencent.component.cache.image.ImageCache;
import com.tencent.component.thread.ThreadManager;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;
import com.tencent.component.utils.handler.HandlerThreadFactory;
import com.tencent.component.widget.ImprovedAsyncMultiTransformImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageViewerActivity extends Activity implements View.OnClickListener, CurrentAlbumProvider {

    private static final String TAG = "ImageViewerActivity";
    /**
     * Shared photo list, filled by one of the init methods that dispatchByType picks. Elements are
     * cast to Photo, or to CloudPhoto on the cloud paths. It stays null when no init method
     * assigns it.
     */
    List photos;
    PhotosEntity.Type photosType;
    private String albumDir;
    /**
     * The intent's "index" extra, -1 when absent; initPhotoListData only loads photos when it is
     * non-negative.
     */
    int initialIndex = -1;
    private boolean chromeVisible = true;
    /**
     * Index used by the delete and download buttons. Within this class it is set from the intent
     * and otherwise changed only by deleteCloudPhoto, so it can differ from the pager index that
     * getPagerPosition reads.
     */
    private int currentPosition = -1;
    private int groupId = -1;
    private String currentUri;

    private ViewGroup viewerContainer;

    private ViewGroup headerView;
    private View backButton;
    private ViewGroup footerView;
    ImageButton infoButton;
    private ImageButton deleteButton;
    private ImageButton downloadButton;
    private ImageButton multifunctionButton;
    private View exifPanelView;
    TextView titleView;
    private ImageViewerController imageViewer;
    Handler handler = new DeleteResultHandler(this);
    /**
     * Set by onPhotoDeleted and consumed by the next onPageSelected, which posts the list-refresh
     * events once and clears it.
     */
    private boolean needNotifyUpdate = false;
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    Photo currentPhoto;
    ExifDetailPanel exifPanel;

    TextView detailView;
    static int sInstanceCounter = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");
        // Launch time in ms from the caller; when it is given, the delay until onCreate is logged.
        long t0 = getIntent().getLongExtra("t0", 0);
        long t1 = System.currentTimeMillis();
        if(t0 > 0) {
            Logger.info(TAG, "[ImageViewerActivityOnCreate]["+(t1-t0)+"ms]");
        }
        Global.getInstance().getProfiler("ImageViewerActivity").mark("ImageViewerActivity onCreated start");
        setContentView(R.layout.module_image_viewer_activity);
        // Clears the image cache before the viewer starts loading pictures, then posts a
        // GcRunnable to the shared real-time handler thread.
        ImageCache.getInstance(getApplicationContext()).clear();
        HandlerThreadFactory.getHandler("RealTime_HandlerThread").post(new GcRunnable(this));

        // Lets the window extend under the status bar; initView pushes the header down by the
        // status-bar height to make up for it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Must run before initView, which reads photosType to pick the buttons, and before
        // setupViewPager, which needs photos.
        dispatchByType();

        initView(t1);

        bindClickListeners();
        // Cloud launches never build the controller here, so imageViewer stays null and the
        // getPager helpers return their fallbacks.
        if (photos!=null&&!photos.isEmpty()&&photosType != PhotosEntity.Type.PHOTO_CLOUD) {
            setupViewPager();
        }else {
            Logger.warn(TAG, "photo size is zero!!");
        }
        Global.getInstance().getProfiler("ImageViewerActivity").mark("ImageViewerActivity onCreated done");

    }

    private void dispatchByType() {
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // -1 when the extra is absent.
        initialIndex = intent.getIntExtra("index", -1);
        if (type != null) {
            photosType = PhotosEntity.Type.getType(type.toUpperCase());
            switch (photosType) {
                case PHOTO_ITEM:
                    initSinglePhoto();
                    break;
                case PHOTO_LIST:
                    initPhotoListData();
                    break;
                case ALBUM:
                    initAlbumPhotos();
                    break;
                case PHOTO_CLOUD:
                    setLoadingState(false);
                    break;
            }
        }else {
            Logger.warn(TAG," type is null!!!");
        }
    }

    private void initAlbumPhotos() {
        albumDir = getIntent().getStringExtra("album_dir");
        // When launched through the view-intent route, the camera directory replaces the album_dir
        // extra.
        if (getIntent().getStringExtra(IntentViewActivity.intentTag).equals(Intent.ACTION_VIEW)) {
            albumDir = PathUtil.getCameraDir();
        }
        if (!TextUtils.isEmpty(albumDir)) {
            // The pseudo-album name "UnBackupPhotos" loads every photo whose uploadMask differs
            // from the logged-in uin, sorted on date_taken. Any other directory takes the album
            // helper's current photo list.
            if (albumDir.equals("UnBackupPhotos")) {
                photos = DataProvider.getInstance().getPhotoListNotEqualTo("uploadMask", AlbumLoginManager.getInstance().getCurrentUin(), "date_taken",false);
                currentPosition = initialIndex;
            } else {
                photos = com.tencent.albummanage.business.album.AlbumHelper.getPhotosInAlbum();
                currentPosition = initialIndex;
            }
        } else {
            Logger.warn(TAG, "ERROR: album path is null or empty!!");
        }
    }

    private void initPhotoListData() {
        Global.getInstance().getProfiler("initPhotoListData").start();
        albumDir = getIntent().getStringExtra("album_dir");
        // The position comes from index_in_group here, while the load condition below checks the
        // separate "index" extra.
        groupId = getIntent().getIntExtra("group_id", -1);
        currentPosition = getIntent().getIntExtra("index_in_group", -1);
        // Unbacked photos take priority. Otherwise both a non-negative group id and a non-negative
        // index are needed to load the full list, and any other case leaves photos null.
        if (!TextUtils.isEmpty(albumDir) && albumDir.equals("UnBackupPhotos")) {
            photos = PhotoListDataHelper.getUnBackPhotoList();
        } else if (groupId >= 0) {
            if (initialIndex >= 0) {
                photos = PhotoListDataHelper.getAllPhotos();
            } else {
                Logger.warn(TAG, " index is invalid " + initialIndex);
            }
        } else {
            Logger.debug(TAG, "ERROR GROUP ID IS -1!");
        }
        Global.getInstance().getProfiler("initPhotoListData").stop();
    }

    private void initSinglePhoto() {
        String uri = getIntent().getStringExtra("uri");
        if (!TextUtils.isEmpty(uri)) {
            // Looks the uri up in the database. An unknown uri still gets a new Photo carrying
            // that uri, so the list always holds exactly one item.
            Photo currentPhoto = DataProvider.getInstance().getPhotoByUri(uri);
            List photos = new ArrayList();
            if (currentPhoto == null) {
                currentPhoto = new Photo();
                currentPhoto.setUri(uri);
            }
            photos.add(currentPhoto);
            this.photos = photos;
            currentPosition = 0;
            updateHeaderTitle(1, 1);
        }
    }

    void setLoadingState(boolean state) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug(TAG, "onPause");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.debug(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.debug(TAG, "onRestart");
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        Logger.debug(TAG, "onRestart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void recycleImages(){
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug(TAG, "onAttachedToWindow");
    }

    private void initView(long t1) {
        Logger.debug(TAG, "initView");
        viewerContainer = (ViewGroup) findViewById(R.id.image_viewer);
        backButton = findViewById(R.id.back_button);
        infoButton = (ImageButton) findViewById(R.id.info_button);
        deleteButton = (ImageButton) findViewById(R.id.delete_button);
        downloadButton = (ImageButton) findViewById(R.id.download_button);
        multifunctionButton = (ImageButton) findViewById(R.id.multifunction_button);
        headerView = (LinearLayout) findViewById(R.id.image_viewer_header);

        /**
         * 云图时，标题栏右侧“更多”按钮不显示
         */
        if(photosType == PhotosEntity.Type.PHOTO_CLOUD){
            infoButton.setVisibility(View.GONE);
            multifunctionButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
        }else{
            infoButton.setVisibility(View.VISIBLE);
            multifunctionButton.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.GONE);
        }
        // Copies the header's layout params with a top margin equal to the status-bar height, so
        // the header sits below the bar the window now draws under.
        ViewGroup.MarginLayoutParams marginLp = new ViewGroup.MarginLayoutParams(headerView.getLayoutParams());
        marginLp.setMargins(0, getStatusBarHeight(), 0, 0);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(marginLp);
        headerView.setLayoutParams(lp);
        footerView = (ViewGroup) findViewById(R.id.image_viewer_footer);
        titleView = (TextView) headerView.findViewById(R.id.top_title_image_viewer);
        infoButton.setOnLongClickListener(new DebugInfoLongClickListener(this));
        // Consuming every touch keeps taps on the header, and on the footer below, from reaching
        // the image viewer underneath.
        headerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //拦截头部视图的触摸事件
                return true;
            }
        });
        footerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //拦截底部视图的触摸事件
                return true;
            }
        });
        // t1 is the onCreate timestamp, so this logs how long view setup took.
        if(t1 > 0) {
            Logger.info(TAG, "[ImageViewerInit]["+(System.currentTimeMillis()-t1)+"ms]");
        }
    }

    final void setupViewPager() {
        // The controller receives the intent index, the in-group position, the group and the album
        // directory, and does the paging itself.
        imageViewer = new ImageViewerController(this, photosType, viewerContainer, photos, initialIndex, currentPosition, groupId, albumDir);

        // Called once directly so currentPhoto and currentUri are set for the starting page before
        // the listeners are attached.
        onPageSelected(getPagerPosition());
        imageViewer.getAdapter().setPageListener(new PageSelectListener(this));
        imageViewer.getAdapter().setTapListener(new PictureFlowTouchListener(this));
    }

    /**
     * Flips between an immersive mode (bars slid out, black background, fullscreen flag) and the
     * normal mode. chromeVisible records which mode is showing and must stay in step with the
     * views.
     */
    final void toggleChrome(){
        if (chromeVisible) {
            ViewAnimations.slideOutToTop(this, headerView);
            ViewAnimations.slideOutToBottom(this, footerView);
            chromeVisible = false;
            viewerContainer.setBackgroundResource(R.color.black);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // The views are made visible before the slide-in animations run on them.
            headerView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            ViewAnimations.slideInFromTop(this, headerView);
            ViewAnimations.slideInFromBottom(this, footerView);
            chromeVisible = true;
            viewerContainer.setBackgroundResource(R.color.image_viewer_background_1);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void updateHeaderTitle(int position,int count) {
        // Does nothing until initView has found titleView; otherwise the update is posted to run
        // on the view's UI thread.
        if(titleView != null) {
            titleView.post(new HeaderTitleUpdater(this, position, count));
        }
    }

    protected void onPageSelected(int position) {
        Logger.debug(TAG,"onPageSelected @position=" + position);
        // Positions at or past the end are only logged. A valid one makes that photo current and
        // refreshes whichever of the EXIF panel and detail view exist.
        if(!photos.isEmpty() && position < photos.size()) {
            currentPhoto = (Photo) photos.get(position);
            currentUri = currentPhoto.getUri();
            if(exifPanel != null) {
                exifPanel.showPhoto(currentPhoto);
            }
            if(detailView != null) {
                detailView.setText(currentPhoto.getDetail());
            }
            Logger.debug(TAG, "needNotifyUpdate " + needNotifyUpdate);
            // Deferred from onPhotoDeleted, so list screens are told about a deletion on the next
            // page selection.
            if (needNotifyUpdate) {
                postListRefreshEvent();
                needNotifyUpdate = false;
            }
            // Posted on every valid page selection, with code 4107 on the "photolist" channel.
            EventBus.instance.post(new NamedEvent("photolist"), 4107, Event.EventRank.NORMAL);
        }else {
            Logger.error(TAG,"illeagal index " + position + " size " + photos.size());
        }
    }

    private void postListRefreshEvent() {
        // ALBUM has no break, so it posts the album-list event (8193) and then also the photo-list
        // event (4098). PHOTO_LIST posts only the latter, and other types post nothing.
        switch (photosType) {
            case ALBUM:
                EventBus.instance.post(new NamedEvent("albumphotolist"), 8193, Event.EventRank.NORMAL);
            case PHOTO_LIST:
                EventBus.instance.post(new NamedEvent("photolist"), 4098, Event.EventRank.NORMAL);
                break;
        }

    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        multifunctionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
            case R.id.back_button:
                finish();
                // Zero resources turn off the exit animation.
                overridePendingTransition(0, 0);
                break;
            case R.id.info_button:
                toggleExifPanel();
                break;
            case R.id.delete_button:
                // currentPosition is -1 when the intent gave no usable index, and delete and
                // download are ignored in that case.
                if (currentPosition >= 0) {
                    showDeleteConfirm();
                }
                break;
            case R.id.multifunction_button:
                // Selection is reset to exactly the current photo, keyed by its group, so whatever
                // reads the selection sees only this photo.
                SelectionManager.getInstance().clearSelectedUris();
                if (currentPhoto != null) {
                    SelectionManager.getInstance().selectUri(currentPhoto.getGroup(), currentPhoto.getUri());
                    SelectionManager.getInstance().selectPhoto(currentPhoto.getGroup(), currentPhoto);
                    SimpleDialog dialog = SimpleDialog.create(this, null);
                    PhotoMenuListener menuListener = new PhotoMenuListener(this);
                    SharePanel sharePanel = new SharePanel(this);
                    sharePanel.setListener(menuListener);
                    sharePanel.setListener(menuListener);
                    dialog.addButtons(new ViewFinder[]{sharePanel});
                    dialog.show();
                }
                break;
            case R.id.download_button:
                //下载
                if (currentPosition >= 0) {
                    downloadCloudPhoto();
                }
                break;
            }
        }
    }

    void onPhotosMoved(List result){
        Logger.debug(TAG, "onMovePhotoDone");
        // The first returned photo replaces the entry at the pager's index; a null or empty result
        // leaves everything as it was.
        if(result!=null && !result.isEmpty()) {
            this.currentPhoto = (Photo)(result.get(0));
            photos.set(getPagerPosition(), result.get(0));
        }
    }

    final void deleteCurrentPhoto() {
        List uris = new ArrayList();
        // Deletes the photo at the pager's index rather than at currentPosition. DeleteAction runs
        // the task, and an ImageListListener receives its result.
        Photo photo = getCurrentPhoto();
        List<Photo> list = new ArrayList<Photo>();
        list.add(photo);
        if(photo != null){
            uris.add(getCurrentPhoto().getUri());
            DeleteAction action = new DeleteAction(this, new ImageListListener(this), false);
            action.runTask(list).execute();
        }else {
            Logger.warn(TAG,"deletePhotoItem, photo is null.");
        }
    }

    final void deleteCloudPhoto() {
        Logger.debug(TAG," deleteCloudPhotoItem ");
        if(currentPosition >= 0){

            if(!photos.isEmpty() && currentPosition < photos.size()){
                // Cloud deletes use currentPosition, and the entry there must be a CloudPhoto.
                CloudPhoto cloudPhoto = (CloudPhoto)photos.get(currentPosition);
                // The photo id is mapped to its MD5 and listed on its own, then the delete is
                // submitted to ThreadManager.
                Map photoIdTopCloudMD5 = new HashMap();
                ArrayList<String> deleteCloudPhoto = new ArrayList<String>();
                photoIdTopCloudMD5.put(cloudPhoto.getPhotoId(), cloudPhoto.getMd5());
                deleteCloudPhoto.add(cloudPhoto.getPhotoId());
                ImageViewerCloudDelete delete = new ImageViewerCloudDelete( ImageViewerActivity.this,photoIdTopCloudMD5,cloudPhoto,deleteCloudPhoto);
                ThreadManager.getInstance().submit(delete);
                // Right after submitting, deleting the last of several items steps back one. With
                // 5 photos at position 4 the position becomes 3; a lone photo at 0 stays at 0.
                if (currentPosition==photos.size()-1 && currentPosition>0) {
                    currentPosition=currentPosition-1;
                }
            }else {
                Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showDeleteConfirm(){
        Photo photo = getCurrentPhoto();
        // Any pending upload of the photo is cancelled before the dialog appears, even if the user
        // then picks cancel.
        if (photo != null) {
            UploadManager.getInstance().cancel(photo.getUri());
        }

        SimpleDialog dialog = SimpleDialog.create(this, null);
        // Confirm is handled by ActionButtonClickListener; the cancel button has no listener.
        dialog.addButtons(new ViewFinder[]{new SimpleDialogButton(
                "confirm", "删除照片",
                new ActionButtonClickListener(this), true), new SimpleDialogButton(
                "cancel", "取消", null, false)});
        dialog.show();
    }

    private void downloadCloudPhoto() {
        Logger.debug(TAG, " start download photos");
        // 3 * 1024 * 1024 = 3,145,728 bytes. With less free external space, the download is
        // refused with a toast.
        long minStorage = 3 * 1024 * 1024l;
        long avaStorage = StorageUtil.getExternalAvailableBytes();
        if (avaStorage < minStorage) {
            Toast.makeText(this, "磁盘不足，请清理磁盘空间", Toast.LENGTH_SHORT).show();
        } else {
            if (!photos.isEmpty()&&currentPosition < photos.size()){
                // The callback gets an empty map and the CloudPhoto at currentPosition, and
                // CloudTaskDialog starts the task with it.
                CloudPhoto currentPhoto = (CloudPhoto) photos.get(currentPosition);
                Map selectPhotoIdTopCloudPhoto = new HashMap();
                CloudPhotoDownloadCallback callback = new CloudPhotoDownloadCallback(this,selectPhotoIdTopCloudPhoto, currentPhoto);
                CloudTaskDialog.startCloudTask(this, callback);
            }else {
                Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Falls back to 0 (and to count 0 and group -1 in the helpers below) when the controller or
     * its view state does not exist, as in cloud launches.
     */
    private int getPagerPosition() {
        return imageViewer == null || imageViewer.getViewState() == null ? 0 : imageViewer.getViewState().getCurrentIndex();
    }

    private int getPagerItemCount() {
        return imageViewer == null || imageViewer.getViewState() == null ? 0 : imageViewer.getViewState().getTotalCount();
    }

    private int getPagerGroup() {
        return imageViewer == null || imageViewer.getViewState() == null ? -1 : imageViewer.getViewState().getCurrentGroup();
    }

    final void onPhotoDeleted(){
        Logger.debug(TAG," onDeletePhoto ");
        needNotifyUpdate = true;
        // Removes, by equality, the photo last made current by onPageSelected or onPhotosMoved.
        photos.remove(currentPhoto);
        if(photos.isEmpty()){
            finish();
            ViewAnimations.overrideSlideTransition(this);
        }else{
            // The pager's index, count and group are read before updatePhotos receives the
            // shortened list.
            int pagerCount = getPagerItemCount();
            int pagerPosition = getPagerPosition();
            int group = getPagerGroup();
            imageViewer.updatePhotos(photos, pagerPosition, pagerCount,group);
        }
        // Albums are refreshed whether or not the viewer closed.
        AlbumProvider.getInstance().updateAlbums(true, true);
    }

    private Photo getCurrentPhoto(){
        int position = getPagerPosition();
        // Returns null when photos is null or the pager index falls outside the list.
        return photos != null && position < photos.size() && position >= 0 ? (Photo) photos.get(getPagerPosition()) : null;
    }

    public ImageViewerController getImageViewer(){
        return imageViewer;
    }

    final void toggleExifPanel() {
        // First use builds the panel inside preview_plug_cot and opens it. Later calls reload the
        // current photo and flip the panel according to its view's visibility.
        if (exifPanelView == null) {
            /**
             * 大图查看时，加载exif的layout
             */
            ViewGroup root = (ViewGroup) findViewById(R.id.preview_plug_cot);
            exifPanel = new ExifDetailPanel(this,root);
            exifPanelView = exifPanel.find(null);
            exifPanel.showPhoto(getCurrentPhoto());
            setExifPanelShown(true);
        } else {
            exifPanel.showPhoto(getCurrentPhoto());

            if (exifPanelView.getVisibility() == View.VISIBLE) {
                setExifPanelShown(false);
            } else {
                setExifPanelShown(true);
            }
        }
    }

    private void setExifPanelShown(boolean isShow) {
        // toggleExpand flips the panel whatever isShow is, so callers must pass the opposite of
        // its current state. isShow only sets the info button's selected state and hides the back
        // button while the panel is shown.
        exifPanel.toggleExpand();
        infoButton.setSelected(isShow);
        backButton.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (exifPanel != null) {
            // Back first collapses an expanded panel and is consumed; otherwise the default key
            // handling runs.
            boolean isShown = exifPanel.getViewStatus() == ExifDetailPanel.ViewStatus.Expand;
            if (keyCode == KeyEvent.KEYCODE_BACK && isShown) {
                setExifPanelShown(false);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    public int getActivityOrientation() {
        return orientation;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation & Configuration.ORIENTATION_PORTRAIT;
        if (null != viewerContainer) {
            // findViewById returns the first ImgViewPhoto in the container. It is reset and
            // re-oriented only when it already holds a drawable.
            ImprovedAsyncMultiTransformImageView imageView = (ImprovedAsyncMultiTransformImageView) viewerContainer
                    .findViewById(R.id.ImgViewPhoto);
            if (null != imageView && null != imageView.getDrawable()) {
                imageView.resetTransform();
                imageView.applyOrientation(newConfig.orientation);
            }
        }
    }

    private int getStatusBarHeight(){
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform dimension is not found.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        Logger.debug(TAG, "getStatusBarHeight " + statusBarHeight);
        return statusBarHeight;

    }

    public int getInitGroup() {
        return groupId;
    }

    @Override
    public Album getCurrentAlbum() {
        // Uses the directory of currentPhoto, which onPageSelected sets, so a page must have been
        // selected first.
        return AlbumHelper.getAlbumItemByPath(currentPhoto.getDir());
    }
}
