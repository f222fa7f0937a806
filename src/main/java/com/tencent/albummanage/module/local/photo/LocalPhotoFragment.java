/*
 * Photo tab screen of the main activity that lists all local photo groups. On resume or unhide,
 * and only while the photo tab is current, it chooses how to fill the list: a reload when the
 * stored needUpdate flag is set, a one-time launch path that uses cached group data or loads it,
 * or a pending-update reload. Photolist event-bus notifications then reload, repaint or adjust the
 * list, while preloadFinished and firstLaunch keep each load path from running twice.
 */
package com.tencent.albummanage.module.local.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.global.config.ConfigState;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.local.BackPressHandler;
import com.tencent.albummanage.util.ConfigManager;
import com.tencent.albummanage.util.DensityUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.SettingUtil;
import com.tencent.albummanage.util.StatReporter;
import com.tencent.albummanage.widget.delay.DelayHandler;
import com.tencent.albummanage.widget.imageitem.IImageList;
import com.tencent.albummanage.widget.imageitem.ImageListItem;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.EventListener;

import java.util.List;
import java.util.Timer;

public class LocalPhotoFragment extends BasePhotoListFragment implements View.OnClickListener, BackPressHandler, IFragmentStatus, IImageList, EventListener {
  /**
   * Set once preloaded data has been applied or a preload-done event arrives; it keeps
   * initAppLaunch and event 4109 from loading the list a second time.
   */
  protected boolean preloadFinished = false;
  private MainActivity.MainTab mainTab;
  /**
   * True when the database_created setting was false at first launch; it selects
   * initAppFirstLaunch over initAppLaunch.
   */
  private boolean needsDatabaseInit;

  // 构造后第一次显示时为true
  private boolean firstLaunch = false;

  static void openViewer(LocalPhotoFragment fragment, String path) {
    fragment.openPhotoViewer(path);
  }

  /**
   * Marks firstLaunch so the first resume or unhide on the photo tab runs the one-time launch
   * path.
   */
  public LocalPhotoFragment() {
    Logger.i("LocalPhotoFragment", "LocalPhotoFragment constructor");
    (Global.getInstance().getProfiler("APP")).mark("LocalPhotoFragment construct");
    StatReporter.reportStep("177-1-169", 4, System.currentTimeMillis());
    firstLaunch = true;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = activity;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return inflater.inflate(R.layout.module_local_photo_fragment,
        container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // While the NoPhotoFoundOnFirstScan config entry is absent, the list starts hidden and a timer
    // shows the host view one second later through DelayedInitTask.
    if (ConfigManager.getInstance().get("NoPhotoFoundOnFirstScan") == null) {
      photoListView.setVisibility(View.GONE);
      new Timer().schedule(new DelayedInitTask(this), 1000);
    }

    Logger.i("LocalPhotoFragment", "LocalPhotoFragment onViewCreated");
    (Global.getInstance().getProfiler("APP")).mark("onViewCreated");
    StatReporter.reportStep("177-1-169", 5, System.currentTimeMillis());
  }

  @Override
  public void onPause() {
    Logger.i("LocalPhotoFragment", "onPause");
    super.onPause();

    recordPosition();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    Logger.i("LocalPhotoFragment", "onDestroyView");
  }

  @Override
  public void onResume() {
    super.onResume();
    Logger.i("LocalPhotoFragment", "onResume");
    // All loading below is skipped when another tab is current, so a hidden photo tab does no work
    // on resume.
    if (isPhotoTabShown()) {
      (Global.getInstance().getProfiler("LocalPhotoFragment")).start();
      registerEvents();
      // Order matters: a stored needUpdate flag wins over the first-launch path and is cleared
      // after the reload is started, so the next resume does not reload again.
      if (SettingUtil.getInstance(null).getBooleanSetting("needUpdate")) {
        (Global.getInstance().getProfiler("newPhotoShow")).start();
        Logger.i("LocalPhotoFragment", "needUpdate when launch again");
        loadPhotoList(null);
        SettingUtil.getInstance(null).setBooleanSetting("needUpdate", false);
      } else if (firstLaunch) {
        firstLaunch = false;
        Logger.i("LocalPhotoFragment", "app first init");
        // The database_created setting decides between the cold first-run path and the normal
        // launch path.
        needsDatabaseInit = !SettingUtil.getInstance(null).getBooleanSetting("database_created");
        if (needsDatabaseInit) {
          ConfigState.enabled = true;
          initAppFirstLaunch();
        } else {
          initAppLaunch();
        }
      } else if (hasPendingUpdate) {
        Logger.i("LocalPhotoFragment", "needupdate when resume");
        loadPhotoList(null);
      }
      triggerLaunchPath();
    }
  }

  private void triggerLaunchPath() {
    final DelayHandler launchHandler = DelayHandler.getInstance("initDownloadPath", 500);
    LaunchPathHandler launchPathHandler = new LaunchPathHandler(this);
    launchHandler.setCallback(launchPathHandler).trigger(new Object[0]);
  }

  final void openPhotoViewer(String path) {
    if (path == null) {
      return;
    }
    List<Photo> allPhotos = PhotoListDataHelper.getAllPhotos();
    if (allPhotos == null) {
      return;
    }
    // Linear search comparing URIs case-insensitively, so a path of /DCIM/A.JPG matches a photo
    // stored as /dcim/a.jpg; the first match opens the viewer and returns.
    for (Photo photo : allPhotos) {
      if (photo == null) {
        continue;
      }
      String uri = photo.getUri().toLowerCase();
      String p = path.toLowerCase();
      if (p != null && p.equals(uri)) {
        long t0 = System.currentTimeMillis();
        Logger.i("LocalPhotoFragment", "openViewer: " + path);
        Intent intent = new Intent();
        intent.putExtra("uri", photo.getUri());
        intent.putExtra("type", PhotosEntity.Type.PHOTO_LIST.name());

        // Only the photo's index across all photos locates it; the group id and index in group are
        // sent as 0.
        int index = photo.getIndexInAllPhotos();
        intent.putExtra("group_id", /*groupId*/0);
        intent.putExtra("index", index);
        intent.putExtra("index_in_group", /*indexInGroup*/0);
        intent.putExtra("t0", t0);

        Activity act = getActivity();
        // The viewer task is queued on the UI thread, and the activity's intent path is cleared
        // right after.
        activity.runOnUiThread(new OpenPreviewTask(this, act, intent));
        ((MainActivity) activity).setIntentPath(null);
        return;
      }
    }
  }

  @Override
  protected List loadPhotoEntities(boolean filterBigPic) {
    // Ignores filterBigPic and returns every photo entity from the data helper.
    return PhotoListDataHelper.getAllPhotosEntityOnce();
  }

  private boolean isPhotoTabShown() {
    return (activity instanceof MainActivity && ((MainActivity) activity).getCurrentTab() == MainActivity.MainTab.PHOTO);
  }

  /**
   * Normal launch path: shows cached group entities from PhotoListDataManager when present and no
   * preload result was applied yet; otherwise starts at most one load, guarded by the helper's
   * preLoading flag, and waits for an event to deliver data.
   */
  private void initAppLaunch() {
    Logger.i("LocalPhotoFragment", "initAppLaunch");
    (Global.getInstance().getProfiler("APP")).mark("start initAppLaunch");
    StatReporter.reportStep("177-1-169", 6, System.currentTimeMillis());

    List<PhotosEntity> photoListEntities = PhotoListDataManager.getPhotoListEntities();
    // Example: 12 cached groups with preloadFinished false are shown at once and the flag turns
    // true, so a second call falls to the else branch.
    if (photoListEntities != null && !photoListEntities.isEmpty() && !preloadFinished) {
      preloadFinished = true;
      Logger.e("LocalPhotoFragment", "initAppLaunch group size " + photoListEntities.size());
      setPhotoList(photoListEntities, false, false);

    } else {
      boolean preLoading = PhotoListDataHelper.getPreLoading();
      if (!preLoading) {
        PhotoListDataHelper.setPreLoading(true);
        loadPhotoList(null);
      }
      Logger.e("LocalPhotoFragment", "initAppLaunch: didn't get preload data,wait for notify.....");
    }
  }

  /**
   * First-run path: falls back to loading all entities directly when the manager has none cached
   * and shows them scrolled to top; an empty result is only logged.
   */
  private void initAppFirstLaunch() {
    Logger.i("LocalPhotoFragment", "initAppFirstLaunch");
    List<PhotosEntity> photoListEntities = PhotoListDataManager.getPhotoListEntities();
    if (photoListEntities == null || photoListEntities.isEmpty()) {
      photoListEntities = PhotoListDataHelper.getAllPhotosEntityOnce();
    }

    (Global.getInstance().getProfiler("APP")).mark("initAppFirstLaunch");
    StatReporter.reportStep("177-1-169", 6, System.currentTimeMillis());

    if (photoListEntities != null && !photoListEntities.isEmpty()) {
      setPhotoList(photoListEntities, true, false);

    } else {
      Logger.e("LocalPhotoFragment", "initAppFirstLaunch photosEntities is empty!!");
    }
  }

  /**
   * Set by refresh when the tab is chosen; the next show reloads the list from the database.
   */
  boolean needDelayedRefresh = false;

  public void refresh() {
    needDelayedRefresh = true;
  }

  public void setMainTab(MainActivity.MainTab tab) {
    mainTab = tab;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    Logger.i("LocalPhotoFragment", "onHiddenChanged " + hidden);
    // Unhiding the photo tab runs exactly one of three paths: a deferred refresh, the one-time
    // launch path, or showing the list as it is.
    if (!hidden && isPhotoTabShown()) {
      if (needDelayedRefresh) {
        needDelayedRefresh = false;
        // RefreshAlbumTask runs 2 * 1000 ms, that is two seconds, after the tab is shown, posted
        // on the list view.
        photoListView.postDelayed(new RefreshAlbumTask(this), 2 * 1000);
      } else if (firstLaunch) {
        firstLaunch = false;
        if (SettingUtil.getInstance(null).getBooleanSetting("database_created")) {
          initAppLaunch();
        } else {
          initAppFirstLaunch();
        }
      } else {
        Logger.i("LocalPhotoFragment", "show directly!!");
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 0 with RESULT_OK is handled; a non-empty uri extra is passed to
    // ImageListItem.locatePhoto with the current entities and list view.
    if (requestCode == 0
        && resultCode == Activity.RESULT_OK) {
      Bundle bundle = data.getExtras();
      if (bundle != null && bundle.getString("uri") != null) {
        String path = bundle.getString("uri");
        if (!TextUtils.isEmpty(path)) {
          ImageListItem.locatePhoto(path, mPhotosEntityList, photoListView);
        }
      } else {
        Logger.e("LocalPhotoFragment", "onActivityResult: bundle is null");
      }
    }
  }

  @Override
  protected void refreshAdapter() {
    // Uses getActivity() rather than the stored field, so a detached fragment skips the photo
    // count update.
    Activity activity = getActivity();
    if (activity != null) {
      activity.runOnUiThread(new UpdatePhotoCountTask(this));
    }
  }

  @Override
  protected void setPhotoList(List photoEntities, boolean needScrollToTop, boolean needSetVisibility) {
    super.setPhotoList(photoEntities, needScrollToTop, needSetVisibility);

    this.activity.runOnUiThread(new ReportLaunchTimeTask(this));
  }

  @Override
  public ListView getListView() {
    return photoListView;
  }

  @Override
  public List getPhotosEntityList() {
    return mPhotosEntityList;
  }

  @Override
  protected void registerEvents() {
    // Adds five photolist event codes to the base class's registrations; the shown code registers
    // from onResume, and only while the photo tab is current.
    super.registerEvents();

    EventBus.instance.register(this, "photolist", 4097);
    EventBus.instance.register(this, "photolist", 4105);
    EventBus.instance.register(this, "photolist", 4109);
    EventBus.instance.register(this, "photolist", 4113);
    EventBus.instance.register(this, "photolist", 4114);
  }

  @Override
  public void onNotify(Event event) {
    super.onNotify(event);
    Logger.e("LocalPhotoFragment", "onNotify : " + DensityUtil.describe(event.code));
    switch (event.code) {
      // For 4099 and 4100 the list loads only when no database upgrade is pending, but
      // preloadFinished is set either way, so a later 4109 is ignored.
      case 4099:
      case 4100:
        preloadFinished = true;
        if (!SettingUtil.getInstance().needsDatabaseUpgrade()) {
          loadPhotoList(event);
        }
        break;

      // Only the first 4109 loads; it sets preloadFinished, and any later 4109 does nothing.
      case 4109:
        if (!preloadFinished) {
          preloadFinished = true;
          loadPhotoList(event);
        }
        break;

      // 4097 reloads with no flag check.
      case 4097:
        Logger.e("LocalPhotoFragment", "initPhotoListWhenCoreDataReady!!!!");
        loadPhotoList(event);
        break;

      case 4112:
        repaintList();
        break;

      case 4113:
        // Posted to mainHandler so the view work runs there rather than on the notifying thread.
        mainHandler.post(new ShowFragmentViewTask(this));
        break;

      case 4114:
        mainHandler.post(new HeaderTitleRefresher(this));
        break;

      default:
        break;
    }
  }

  @Override
  public Context getContext() {
    return this.activity;
  }

  @Override
  protected void initViews() {
    super.initViews();
    photoListView.setTitleEnabled(true);
  }

  @Override
  protected void renderPhotoList(List photosEntitiesTmp) {
    // Removes the given entities from the manager's data, then shows the manager's remaining list
    // without scrolling to top or changing visibility.
    PhotoListDataManager.deletePhotos(photosEntitiesTmp);
    setPhotoList(PhotoListDataManager.getPhotoListEntities(), false, false);
  }

  public enum Type {
    PHOTO_LIST, ALBUM, QUICK_SEARCH_LIST, PHOTO_ITEM, PHOTO_CLOUD;

    /**
     * valueOf throws IllegalArgumentException for a name that matches no constant and
     * NullPointerException for null.
     */
    public static Type getType(String stringValue) {
      return Type.valueOf(stringValue);
    }
  }
}
