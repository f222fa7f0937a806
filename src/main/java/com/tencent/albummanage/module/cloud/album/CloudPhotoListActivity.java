/*
 * Shows the photos of one cloud album, chosen by an index into album id and title lists passed in
 * the intent. Pages load on background threads through PhotoListTask and are flattened into a
 * single ungrouped PhotosEntity that a PhotoEntityAdapter renders. The screen has a Default mode
 * and a Selection mode; selections live in the SelectionManager singleton and feed the delete,
 * move and download actions, each of which hands its work to CloudHelper or CloudTaskDialog with a
 * callback object that holds this activity. EventBus notifications can remove or delete single
 * photos, and a static slot passes the loaded list to the previewer.
 */
package com.tencent.albummanage.module.cloud.album;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.gallery3d.app.AbstractGalleryActivity;
import com.tencent.albummanage.R;
import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.cloud.CloudCache;
import com.tencent.albummanage.business.cloud.CloudHelper;
import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.module.cloud.task.CloudTaskDialog;
import com.tencent.albummanage.module.preview.GalleryViewer;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.StorageUtil;
import com.tencent.albummanage.util.ViewAnimations;
import com.tencent.albummanage.widget.cloudphotolist.PhotoListView;
import com.tencent.albummanage.widget.customcontrol.BackHigherLevelButton;
import com.tencent.albummanage.widget.customcontrol.CornerNumButton;
import com.tencent.albummanage.widget.dialog.SimpleDialog;
import com.tencent.albummanage.widget.dialog.SimpleDialogButton;
import com.tencent.albummanage.widget.imageitem.IImageList;
import com.tencent.albummanage.widget.imageitem.ImageListItem;
import com.tencent.albummanage.widget.imageitem.PhotoEntityAdapter;
import com.tencent.albummanage.widget.imageitem.SelectionManager;
import com.tencent.component.cache.image.ImageCache;
import com.tencent.component.runtime.memory.MemoryManager;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.bus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CloudPhotoListActivity extends AbstractGalleryActivity implements View.OnClickListener, IImageList {

    private static final String TAG = "CloudPhotoListActivity";
    View backButton;
    PhotoListView photoListView;
    private Button selectButton;
    private Button selectAllButton;
    CornerNumButton downloadButton;
    private BackHigherLevelButton selectBackButton;
    private View selectionTopMenu;
    private View bottomMenu;
    private ImageButton deleteButton;

    private ImageButton moveButton;

    /**
     * Current mode; only setViewState writes it, and updateCheckedNumber, renderView, onKeyDown
     * and getViewState read it.
     */
    IImageList.ViewState viewState;
    private TextView titleView;
    PhotoEntityAdapter adapter;
    /**
     * Flat list of loaded cloud photos, null until the first successful load; load-more appends to
     * it, removeDeletedPhotos shrinks it in place, and id lookups and isAllSelected scan it.
     */
    List<CloudPhoto> photoList;
    private ArrayList<String> albumIds;
    private ArrayList<String> albumTitles;
    /**
     * Position of the shown album in albumIds and albumTitles; -1 when the intent lacks it, so
     * most uses check it against the list size first.
     */
    private int albumIndex;
    /**
     * Intent start time in milliseconds; when nonzero, renderView logs the elapsed time once and
     * then zeroes it.
     */
    private long timePoint;
    /**
     * Whether another page can be loaded; it decides if footer pull is enabled and if an emptied
     * list is reloaded rather than closed.
     */
    boolean hasMore;
    /**
     * The adapter is built on this same instance, so every update clears and refills it instead of
     * assigning a new list.
     */
    List<PhotosEntity> photosEntityList = new ArrayList<PhotosEntity>();

    /**
     * Target for the single-photo message that onNotify posts with what 4.
     */
    Handler handler = new CloudPhotoHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startProfiler();
        // Views must exist before initData, because a valid index starts a load whose results
        // reach the list view, and before initEvent, which attaches listeners to them;
        // setViewState runs last so it sees albumIndex and hasMore.
        initView();
        initData();
        initEvent();
        setViewState(ViewState.Default);
        CompassReport.report(ReportConfig.ACTION_READ, ReportConfig.SUBACTION_CLOUD_ALBUMLIST, ReportConfig.RESERVES_CLOUD_ALBUMLIST);
    }

    private void initView() {
        setContentView(R.layout.module_cloud_photo_list_activity);
        photoListView = (PhotoListView) findViewById(R.id.photo_group_list);
        photoListView.init();
        titleView = (TextView) findViewById(R.id.cloud_album_title);

        backButton = findViewById(R.id.cloud_photo_list_back_button);
        selectButton = (Button) findViewById(R.id.select_button);
        selectionTopMenu = findViewById(R.id.fragment_topmenu_selection2);
        selectBackButton = (BackHigherLevelButton) findViewById(R.id.album_photo_list_dialogmenu_select_back_button);
        selectAllButton = (Button) findViewById(R.id.selectAllButton2);
        downloadButton = (CornerNumButton) findViewById(R.id.download_corner_button);
        deleteButton = (ImageButton) findViewById(R.id.delete_button);
        moveButton = (ImageButton) findViewById(R.id.move_button);
        bottomMenu = findViewById(R.id.select_bottom_menu);

        // Hands this activity to the list view as its IImageList.
        photoListView.setImageList(this);

        profileLog("after initView ");
    }

    private void initData() {
        // All four values come from intent extras; a missing index defaults to -1, which fails the
        // range check below, and a missing time point defaults to 0, which turns off the render
        // timing log.
        albumIds = getIntent().getStringArrayListExtra("ALBUM_IDS");
        albumTitles = getIntent().getStringArrayListExtra("ALBUM_TITLES");
        albumIndex = getIntent().getIntExtra("ALBUM_INDEX", -1);
        timePoint = getIntent().getLongExtra("TIMEPOINT", 0L);

        hasMore = false;
        Logger.debug(TAG, " index " + albumIndex);
        // Only an index inside albumIds starts a load; otherwise the screen stays empty and no
        // adapter is ever created.
        if (albumIndex >= albumIds.size() || albumIndex < 0) {
            Logger.debug(TAG, "mAlbumIndex indexOutOf mAlbumIds" + albumIds.size() + " " + albumIndex);
            profileLog("after initData");
        } else {
            loadCurrAlbumPhotoList();
            profileLog("after initData");
        }
    }

    private void initEvent() {
        backButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        selectBackButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        moveButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        // Footer pulls are handled by LoadMoreListener, which is given this activity.
        photoListView.setLoadListener(new LoadMoreListener(this));
        profileLog("after initEvent");
        // onNotify handles exactly these three event ids.
        EventBus.register(this, "cloud", 24577);
        EventBus.register(this, "photolist", 4110);
        EventBus.register(this, "cloud", 24580);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.select_button:
            setViewState(ViewState.Selection);
            break;

        case R.id.selectAllButton2:
            // Toggles: when every photo is already selected this deselects all, otherwise it
            // selects all.
            selectAll(!isAllSelected());
            break;

        case R.id.cloud_photo_list_back_button:
            finish();
            // The exit animation is applied right after finish, which also releases memory and
            // trims the image cache.
            exitAnimation();
            break;

        case R.id.album_photo_list_dialogmenu_select_back_button:
            setViewState(ViewState.Default);
            // Leaving selection also resets any pending pull on the list.
            photoListView.resetPullState();
            break;

        case R.id.delete_button:
            showDeleteDialog();
            CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_CLOUDPHOTO, ReportConfig.RESERVES_CLOUDPHOTO_DELETE);
            break;

        case R.id.move_button:
            moveCloudPhotos();
            break;

        case R.id.download_corner_button:
            Logger.info(TAG, " start download photos");
            downloadPhotos();
            CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_CLOUDPHOTO, ReportConfig.RESERVES_CLOUDPHOTO_DOWNLOAD);
            break;
        }
    }

    @Override
    public void onNotify(Event event) {
        // The base class sees every event first.
        super.onNotify(event);
        switch (event.what) {
        case 4110:
            if (event.params != null && event.params instanceof String) {
                // Event 4110 carries a photo id string, which ImageListItem removes from the
                // entity list and the list view.
                ImageListItem.removePhoto((String) event.params, photosEntityList, photoListView);
            }
            break;

        case 24577:
            if (event.params != null && event.params instanceof String) {
                // Event 24577 wraps its id string in a one-item list and posts it to the handler
                // with what 4 instead of acting on it here.
                ArrayList<String> list = new ArrayList<String>();
                list.add((String) event.params);
                Message msg = handler.obtainMessage();
                msg.what = 4;
                msg.obj = list;
                handler.sendMessage(msg);
            }
            break;

        case 24580:
            if (event.params != null && event.params instanceof CloudPhoto) {
                // Event 24580 deletes that one cloud photo at once, with no confirmation dialog.
                ArrayList<String> list = new ArrayList<String>();
                list.add(((CloudPhoto)event.params).getPhotoId());
                deleteCloudPhotos(list);
            }
            break;
        }
    }

    @Override
    public ListView getListView() {
        return photoListView;
    }

    @Override
    public List getPhotosEntityList() {
        return photosEntityList;
    }

    private void showDeleteDialog() {
        // The confirm label embeds the current total selected count; confirming goes through
        // DeleteClickListener, while cancel has no listener and only closes.
        SimpleDialog deleteDialog = SimpleDialog.create(this, R.style.common_dialog);
        deleteDialog.addButtons(new SimpleDialogButton[] {
                new SimpleDialogButton("confirm", "删除"
                        + SelectionManager.getInstance().getTotalSelectedCount() + "张照片",
                        new DeleteClickListener(this), true),
                new SimpleDialogButton("cancel", "取消",
                        null, false)});
        // If show throws anything, including an Error, the image cache is cleared and the dialog
        // is not retried.
        try {
            deleteDialog.show();
        } catch (Throwable e) {
            ImageCache.getInstance(BusinessBaseApplication.getAppContext()).clear();
        }
    }

    final void deleteSelectedPhotos() {
        // The selected uris are used as cloud photo ids; the loop below only reports deleted
        // videos, and the deletion itself is done by deleteCloudPhotos.
        ArrayList<String> selectedAndroidIds = SelectionManager.getInstance().getSelectedUris();
        List<Photo> selectedPhotos = SelectionManager.getInstance()
                .getSelectedPhotos();
        for (Photo photo : selectedPhotos) {
            if (photo instanceof CloudPhoto) {
                CloudPhoto cloudPhoto = (CloudPhoto) photo;
                if (cloudPhoto.isVideo()) {
                    CompassReport.report(ReportConfig.ACTION_VIDEO,
                            ReportConfig.SUBACTION_VIDEO_DELETE,
                            ReportConfig.RESERVES_VIDEO_DELETE_NULL);
                }
            }
        }
        deleteCloudPhotos(selectedAndroidIds);
    }

    private void deleteCloudPhotos(ArrayList<String> androidIds) {
        Logger.info(TAG, "DELETECLOUDPHOTO : " + androidIds.size());
        // The md5 map is built from the loaded list, so ids not found there are left out of the
        // map while still being passed in the id list.
        Map<String, String> md5s = buildOrigMd5Map(androidIds);
        if (albumIndex < albumIds.size() && albumIndex >= 0) {
            // DeletePhotoCallback receives the same id list that was sent for deletion.
            CloudHelper.deleteCloudPhotos(md5s, albumIds.get(albumIndex),
                    albumIds.get(albumIndex), androidIds, new DeletePhotoCallback(this, androidIds));
        } else {
            Logger.debug(TAG, "mAlbumIndex indexOutOf mAlbumIds deleteCloudPhoto");
        }
    }

    /**
     * Maps each id to the original md5 of its loaded photo; unmatched ids are skipped, so the map
     * can be smaller than the input, and empty input yields an empty map.
     */
    private Map<String, String> buildOrigMd5Map(ArrayList<String> androidIds) {
        Map<String, String> result = new HashMap<String, String>();
        for (String id : androidIds) {
            CloudPhoto photo = findCloudPhoto(id);
            if (photo != null) {
                result.put(id, photo.getOrigMd5());
            }
        }
        return result;
    }

    private void loadCurrAlbumPhotoList() {
        profileLog("Start getCurrAlbumPhotoList");
        // Message type 1 with no append marks the first load, which replaces the list.
        if (albumIndex > -1 && albumIndex < albumIds.size()) {
            loadPhotoList(albumIds.get(albumIndex), 1, false);
        } else {
            Logger.info(TAG, "Album index error!");
        }
    }

    final void loadMorePhotos() {
        Logger.info(TAG, "getCurrAlbumPhotoListMore");
        // Message type 2 with append marks a load-more, whose results are added to the end of the
        // list.
        if (albumIndex > -1 && albumIndex < albumIds.size()) {
            loadPhotoList(albumIds.get(albumIndex), 2, true);
        } else {
            Logger.info(TAG, "Album index error!");
        }
    }

    private void loadPhotoList(final String albumId, final int messageType, final boolean isLoadMore) {
        profileLog("start getPhotoList " + isLoadMore);
        // Every call starts a new thread; PhotoListTask gets this activity, the album id, the
        // append flag and the message type.
        new Thread(new PhotoListTask(this, albumId, isLoadMore, messageType)).start();
    }

    /**
     * Flattens the grouped entities into one entity; for example, entities holding 2, 3 and 1
     * photos become a single entity holding all 6 in that order, and a null or empty result is
     * returned unchanged.
     */
    List<PhotosEntity> mergePhotosEntities(List<CloudPhoto> photos) {
        List<PhotosEntity> entities = PhotoListDataHelper.getCloudPhotosEntities(photos);
        if (entities != null && entities.size() > 0) {
            // The first entity's own photo list is the target, so it grows in place.
            List<Photo> photoList = entities.get(0).getPhotoList();
            for (int i = 1; i < entities.size(); i++) {
                List<Photo> theList = entities.get(i).getPhotoList();
                for (Photo photo : theList) {
                    photoList.add(photo);
                }
            }
            PhotosEntity entity = entities.get(0);
            // One flat group needs no group title.
            entity.setShowTitle(false);
            entity.setPhotoList(photoList);
            // The returned list is rebuilt to hold exactly that one entity.
            entities.clear();
            entities.add(entity);
        }
        return entities;
    }

    /**
     * Linear search by photo id that returns the first match or null; photoList must already be
     * loaded.
     */
    private CloudPhoto findCloudPhoto(String photoId) {
        for (CloudPhoto photo : photoList) {
            if (photo.getPhotoId().equals(photoId)) {
                return photo;
            }
        }
        return null;
    }

    private synchronized void moveCloudPhotos() {
        Logger.info(TAG, "moveCloudPhotos");
        List<Photo> photos = SelectionManager.getInstance().getSelectedPhotos();
        Map<Long, Map<String, String>> photoMd5sMap = new HashMap<Long, Map<String, String>>();
        // The album id is parsed as a day value in seconds, the same value getAlbumTitle formats
        // as a date.
        Long fromDay = Long.parseLong(albumIds.get(albumIndex));
        for (Photo photo : photos) {
            if (photo instanceof CloudPhoto) {
                // Shifts the taken time by 28800 seconds and rounds down to a multiple of 86400;
                // e.g. 100000 becomes 128800, and 128800 minus 42400 gives day 86400.
                long day = photo.getDateTaken() + 8 * 60 * 60;
                day = (day - day % 86400);
                // A photo whose day equals the source album moves to fromDay + 1, so no target key
                // ever equals the source day.
                if (fromDay.longValue() == day) {
                    day++;
                }
                // Photos are grouped by target day, each group mapping photo id to md5.
                Map<String, String> photoMd5s = (photoMd5sMap.containsKey(day)) ? photoMd5sMap
                        .get(day) : new HashMap<String, String>();
                photoMd5s.put(((CloudPhoto) photo).getPhotoId(), photo.getMd5());
                photoMd5sMap.put(day, photoMd5s);
            }
        }

        Set<Long> dates = photoMd5sMap.keySet();
        for (Long toDay : dates) {
            Map<String, String> photoMd5s = photoMd5sMap.get(toDay);
            Logger.info(TAG, "move to " + toDay + " , size " + photoMd5s.size());
            // One movePhoto call per target day, each with its own MoveCallback that holds that
            // day's map.
            CloudHelper.movePhoto(fromDay, toDay, null, false, photoMd5s,
                    new MoveCallback(this, photoMd5s));
        }

        CompassReport.report(ReportConfig.云端照片流_选择态_事件二级页新建事件点击);
    }

    private void downloadPhotos() {
        // 3145728 bytes is 3 MiB; below that the toast is shown and the selection and mode stay as
        // they are.
        if (StorageUtil.getExternalAvailableBytes() < 3145728L) {
            Toast.makeText(this, "磁盘不足，请清理磁盘空间", Toast.LENGTH_SHORT).show();
        } else {
            List<String> keys = SelectionManager.getInstance().getSelectedUris();
            // Keyed by original remote URL in selection order, so two selected photos sharing a
            // URL yield one download entry.
            Map<String, CloudPhoto> photoList = new LinkedHashMap<String, CloudPhoto>();
            for (int i = 0; i < keys.size(); i++) {
                CloudPhoto photo = findCloudPhoto(keys.get(i));
                if (photo != null) {
                    // Non-video photos are always queued; videos are queued only when isComplete
                    // is true.
                    if (!photo.isVideo() || (photo.isVideo() && photo.isComplete())) {
                        photoList.put(photo.getOriginalRemoteUrl(), photo);
                    }
                }
            }
            if (photoList.size() > 0) {
                // The task dialog opens only when something was queued, but the mode returns to
                // Default either way, which clears the selection.
                CloudTaskDialog.startCloudTask(this, new DownloadTaskCallback(this, photoList));
            }
            setViewState(ViewState.Default);
        }
    }

    /**
     * Treats lists as equal by size and first photo id only; two 20-photo lists that both start
     * with the same id count as the same even if later photos differ, and an empty first id never
     * matches.
     */
    private boolean isSamePhotoList(List<CloudPhoto> listA, List<CloudPhoto> listB) {
        if (listA == listB) {
            return true;
        }
        if (listA == null || listB == null || listA.size() != listB.size()) {
            return false;
        } else if (listA.size() == 0 && listB.size() == 0) {
            return true;
        }
        String id1 = listA.get(0).getPhotoId();
        return !TextUtils.isEmpty(id1) && id1.equals(listB.get(0).getPhotoId());
    }

    void onGetPhotoListSuccess(List<CloudPhoto> photos, boolean isLoadMore) {
        profileLog("onGetCurrAlbumPhotoListSuccess, list size: " + photos.size());

        // A load-more with a list already present appends and resets the pull; a load-more before
        // any list exists falls through to the comparison below.
        if (isLoadMore && photoList != null) {
            photoList.addAll(photos);
            photoListView.resetPullState();
        } else if (isSamePhotoList(photoList, photos)) {
            // An unchanged first page skips the rebuild and redraw.
            return;
        } else {
            photoList = photos;
        }

        if (photosEntityList == null) {
            photosEntityList = new ArrayList<PhotosEntity>();
        }

        // Refilled in place because the adapter holds this instance.
        photosEntityList.clear();
        photosEntityList.addAll(mergePhotosEntities(photoList));
        // The adapter is still null after the first load; renderView creates it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        renderView();
    }

    void onGetPhotoListFail(int errorCode) {
        Logger.debug(TAG, "onGetPhotoListFail,errCode:" + errorCode);
        // Code 519 and other unknown codes only show a toast; 1907 also presses the back button,
        // which finishes the screen.
        switch (errorCode) {
        case 519:
            Toast.makeText(this, "网络连接失败，请检查网络！", Toast.LENGTH_SHORT).show();
            break;

        case 1907:
            Toast.makeText(this, "对不起，密码已经被修改，请尝试重新登录", Toast.LENGTH_SHORT).show();
            backButton.performClick();
            break;

        default:
            Toast.makeText(this, "获取云端照片流失败！", Toast.LENGTH_SHORT).show();
            break;
        }
    }

    /**
     * Called after a delete; a null list only resets the mode.
     */
    final void removeDeletedPhotos(ArrayList<String> androidIds) {
        if (photoList == null) {
            setViewState(ViewState.Default);
            return;
        }

        ArrayList<CloudPhoto> deletedCloudPhotos = new ArrayList<CloudPhoto>();
        ArrayList<String> deletedCloudPhotoMd5s = new ArrayList<String>();
        for (String androidId : androidIds) {
            // Iterates backward so remove(j) cannot shift an unvisited photo past j, and every
            // photo with a matching id is removed.
            for (int j = photoList.size() - 1; j >= 0; j--) {
                if (photoList.get(j).getPhotoId().equals(androidId)) {
                    // Any pending download of the photo's original URL is cancelled before it
                    // leaves the list.
                    DownloadManager.getInstance().cancelTask(photoList.get(j).getOriginalRemoteUrl());
                    deletedCloudPhotos.add(photoList.get(j));
                    deletedCloudPhotoMd5s.add(photoList.get(j).getMd5());
                    deletedCloudPhotoMd5s.add(photoList.get(j).getOrigMd5());
                    photoList.remove(j);
                }
            }
        }

        // Expects the adapter to exist already, as it does after the first successful load.
        photosEntityList.clear();
        photosEntityList.addAll(mergePhotosEntities(photoList));
        adapter.notifyDataSetChanged();
        // Returning to Default clears the selection that held the deleted ids.
        setViewState(ViewState.Default);
        checkEmptyList();
        // The removed CloudPhoto objects are dropped from CloudCache after the list and views are
        // updated.
        CloudCache.removePhotoList(deletedCloudPhotos);
    }

    private void checkEmptyList() {
        // If the list is empty after a deletion, it is reloaded when hasMore is set and
        // handed to PerformClickRunnable otherwise.
        if (photoList.isEmpty()) {
            if (hasMore) {
                loadCurrAlbumPhotoList();
            } else {
                runOnUiThread(new PerformClickRunnable(this));
            }
        }
    }

    void onDeletePhotoFail(int errorCode) {
        // Same code handling as onGetPhotoListFail, with delete-specific toast text.
        switch (errorCode) {
        case 519:
            Toast.makeText(this, "删除照片失败，请检查网络", Toast.LENGTH_SHORT)
                    .show();
            break;

        case 1907:
            Toast.makeText(this, "对不起，密码已经被修改，请尝试重新登录", Toast.LENGTH_SHORT).show();
            backButton.performClick();
            break;

        default:
            Toast.makeText(this, "删除云端照片失败！", Toast.LENGTH_SHORT).show();
            break;
        }
    }

    private void renderView() {
        profileLog("start renderView: mAdapter inited? : " + (adapter == null));
        // The adapter is created once, only for a valid index, with header and footer layouts set
        // before setAdapter; later calls just refresh it and the footer height.
        if (adapter == null) {
            if (albumIndex > -1 && albumIndex < albumIds.size()) {
                adapter = new PhotoEntityAdapter(this, photosEntityList);
                photoListView.setHeaderLayout(R.layout.widget_cloud_photo_list_header);
                photoListView.setFooterLayout(R.layout.widget_cloud_photo_list_footer);
                photoListView.setAdapter(adapter);
            }
        } else {
            adapter.notifyDataSetChanged();
            photoListView.updateEmptyFooterHeight();
        }
        // In Selection the header pull is turned off, and the footer pull too when no more pages
        // remain.
        if (getViewState() == ViewState.Selection) {
            photoListView.setHeaderPullEnabled(false);
            if (!hasMore) {
                photoListView.setFooterPullEnabled(false);
            }
        }

        // The title is set only when the index also falls inside albumTitles.
        if (albumIndex > -1 && albumIndex < albumTitles.size()) {
            titleView.setText(getAlbumTitle());
        }
        profileLog("end renderView");
        if (timePoint != 0L) {
            Logger.verbose(TAG, "[CloudPhotoListRendered][" + (System.currentTimeMillis() - timePoint) + "ms]");
            timePoint = 0;
        }
    }

    private String getAlbumTitle() {
        // An empty title is replaced by the album id read as seconds; e.g. id 86400 becomes
        // Date(86400000) formatted with the pattern in the device's default time zone.
        String title = albumTitles.get(albumIndex);

        if (TextUtils.isEmpty(title)) {
            long day = Long.parseLong(albumIds.get(albumIndex));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            title = sdf.format(new Date(day * 1000));
        }

        return title;
    }

    private void startProfiler() {
        Global.getInstance().getProfiler(TAG).start();
    }

    void profileLog(String msg) {
        Global.getInstance().getProfiler(TAG).log(msg);
    }

    public void setCheckedNumber(int num) {
        // Runs at once when the download button has been laid out (width above 0), otherwise after
        // 300 ms.
        postToUiThreadDelayed(new ItemUpdateRunnable(this, num), (downloadButton.getWidth() > 0) ? 0 : 300);
    }

    @Override
    public void setViewState(ViewState state) {
        // Used only for the bottom padding in Selection.
        float bannerHeight = getResources().getDimension(R.dimen.banner_height);
        viewState = state;
        switch (viewState) {
        case Default:
            if (albumIndex > -1 && albumIndex < albumTitles.size()) {
                titleView.setText(getAlbumTitle());
            }
            backButton.setVisibility(View.VISIBLE);
            selectButton.setVisibility(View.VISIBLE);
            selectBackButton.setVisibility(View.INVISIBLE);
            selectionTopMenu.setVisibility(View.INVISIBLE);
            selectAllButton.setVisibility(View.INVISIBLE);
            // The bottom menu is slid out only when it is currently visible.
            if (bottomMenu.getVisibility() == View.VISIBLE) {
                ViewAnimations.slideOutToBottom(this, bottomMenu);
            }
            photoListView.setPadding(0, 0, 0, 0);
            // Entering Default always drops the current selection.
            SelectionManager.getInstance().clearSelectedUris();

            photoListView.setHeaderPullEnabled(false);
            if (hasMore) {
                photoListView.setFooterPullEnabled(true);
            } else {
                photoListView.setFooterPullEnabled(false);
            }
            break;

        case Selection:
            titleView.setText("选择");
            backButton.setVisibility(View.INVISIBLE);
            selectButton.setVisibility(View.INVISIBLE);
            selectBackButton.setVisibility(View.VISIBLE);
            selectAllButton.setVisibility(View.VISIBLE);
            selectionTopMenu.setVisibility(View.VISIBLE);
            // While the bottom menu slides in, the list gets bottom padding equal to the
            // banner_height dimension.
            photoListView.setPadding(0, 0, 0, (int) bannerHeight);
            ViewAnimations.slideInFromBottom(this, bottomMenu);

            photoListView.setHeaderPullEnabled(false);
            if (hasMore) {
                photoListView.setFooterPullEnabled(true);
            } else {
                photoListView.setFooterPullEnabled(false);
            }

            break;
        }
        // After either mode change the items, scrollbar panel, section title and counts are
        // refreshed.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        photoListView.relayoutScrollbarPanel();
        photoListView.refreshTitle();
        updateCheckedNumber();
    }

    @Override
    public ViewState getViewState() {
        return viewState;
    }

    /**
     * Compares counts only: a null list gives false, while an empty list with no selection gives
     * true, since 0 equals 0.
     */
    private boolean isAllSelected() {
        if (photoList != null
                && photoList.size() == SelectionManager.getInstance().getSelectedUris().size()) {
            return true;
        }
        return false;
    }

    @Override
    public void updateCheckedNumber() {
        // The count reaches the download button only in Selection mode.
        if (viewState == ViewState.Selection) {
            setCheckedNumber(SelectionManager.getInstance().getTotalSelectedCount());
        }

        if (isAllSelected()) {
            selectAllButton.setText(getResources().getText(R.string.cancelSelectAll));
        } else {
            selectAllButton.setText(getResources().getText(R.string.selectAll));
        }

        // Delete, move and download are enabled only when at least one item is selected.
        if (SelectionManager.getInstance().getTotalSelectedCount() == 0) {
            deleteButton.setEnabled(false);
            moveButton.setEnabled(false);
            downloadButton.setEnabled(false);
        } else {
            deleteButton.setEnabled(true);
            moveButton.setEnabled(true);
            downloadButton.setEnabled(true);
        }
    }

    @Override
    public void refreshSelectedAllByKey(int groupId) {
        // Finds the first entity of the group whose title is shown and redraws its row, at child
        // index j minus the first visible position plus one; e.g. j 5 with first visible 3 gives
        // child 3. Entities built by mergePhotosEntities have titles off, so then no row matches
        // and only refreshTitle runs.
        for (int j = 0; j < photosEntityList.size(); j++) {
            PhotosEntity groupItem = photosEntityList.get(j);
            if (groupItem.getGroupId() == groupId && groupItem.isShowTitle()) {
                int offset = 1;
                int start = j - photoListView.getFirstVisiblePosition() + offset;
                photoListView.invalidateChild(start);
                break;
            }
        }
        photoListView.refreshTitle();
    }

    @Override
    public void selectAllByKey(int groupId, boolean isSelect) {
        int start = -1;
        int end = -1;
        // Scans one contiguous run of entities with this group id and stops at the first
        // non-matching entity after it; e.g. groups [1, 2, 2, 3] with id 2 give start 1 and end 2.
        for (int j = 0; j < photosEntityList.size(); j++) {
            PhotosEntity groupItem = photosEntityList.get(j);
            if (groupItem.getGroupId() == groupId) {
                if (-1 == start) {
                    start = j;
                }
                end = j;
                // Each photo must be a CloudPhoto; the selection records both its id and the photo
                // object.
                for (Photo photo : (List<Photo>) groupItem.getPhotoList()) {
                    CloudPhoto theCloudPhoto = (CloudPhoto) photo;
                    if (isSelect) {
                        SelectionManager.getInstance().selectUri(groupId,
                                theCloudPhoto.getPhotoId());
                        SelectionManager.getInstance().selectPhoto(groupId, photo);
                    } else {
                        SelectionManager.getInstance().deselectUri(groupId,
                                theCloudPhoto.getPhotoId());
                        SelectionManager.getInstance().deselectPhoto(groupId, photo);
                    }
                }
            } else if (-1 != start) {
                break;
            }
        }

        if (-1 != start && start <= end) {
            // Entity positions become child indices the same way as in refreshSelectedAllByKey,
            // and the loop is capped by the current child count.
            start = start - photoListView.getFirstVisiblePosition() + 1;
            end = end - photoListView.getFirstVisiblePosition() + 1;
            int itemCount = photoListView.getChildCount();

            for (int i = start; i < itemCount && i <= end; i++) {
                photoListView.invalidateChild(i);
            }
        }

        photoListView.refreshTitle();
        updateCheckedNumber();
    }

    public void selectAll(boolean isSelect) {
        Logger.info(TAG, "select all " + isSelect);
        for (int j = 0; j < photosEntityList.size(); j++) {
            PhotosEntity groupItem = photosEntityList.get(j);
            // This local list belongs to the entity and hides the photoList field.
            List<Photo> photoList = groupItem.getPhotoList();
            for (Photo photo : photoList) {
                CloudPhoto theCloudPhoto = (CloudPhoto) photo;
                if (isSelect) {
                    SelectionManager.getInstance().selectUri(groupItem.getGroupId(),
                            theCloudPhoto.getPhotoId());
                    SelectionManager.getInstance().selectPhoto(groupItem.getGroupId(), photo);
                } else {
                    SelectionManager.getInstance().deselectUri(groupItem.getGroupId(),
                            theCloudPhoto.getPhotoId());
                    SelectionManager.getInstance().deselectPhoto(groupItem.getGroupId(), photo);
                    // Deselecting also switches back to Default, which clears the selection and
                    // hides the selection menus.
                    this.setViewState(ViewState.Default);
                }
            }
        }
        // Every visible child is redrawn, not just one group's rows.
        photoListView.invalidateAllChildren();
        photoListView.refreshTitle();
        updateCheckedNumber();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open viewer first, then leaves Selection, and only then finishes; all
        // three paths consume the key, and other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GalleryViewer viewer = GalleryViewer.getInstance();
            if (viewer != null && viewer.isViewerActive()) {
                viewer.closeViewer();
            }  else if (viewState == ViewState.Selection) {
                setViewState(ViewState.Default);
                photoListView.resetPullState();
            } else {
                finish();
                exitAnimation();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * One-shot static slot that passes the photo list to the previewer.
     */
    private static List cloudCacheList = null;

    public void prepareDataForViewer() {
        // Stores the live list rather than a copy, so later appends or removals show up until
        // getCloudCacheList reads it.
        cloudCacheList = photoList;
    }

    /**
     * 预览时从这里获取列表
     *
     */
    @SuppressWarnings("unchecked")
    public static ArrayList getCloudCacheList() {
        // Reading empties the slot, so a second call returns null until prepareDataForViewer runs
        // again; the caller gets a new ArrayList copy.
        List list = cloudCacheList;
        cloudCacheList = null;
        return list != null ? new ArrayList(list) : null;
    }
    
    @Override
    public void finish() {
        // Every exit path, including the back button, the back key and error code 1907, goes
        // through here, so memory release and cache trimming always follow the finish.
        super.finish();
        MemoryManager.getInstance(BusinessBaseApplication.getAppContext()).release();
        ImageCache.getInstance(BusinessBaseApplication.getAppContext()).trim();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
