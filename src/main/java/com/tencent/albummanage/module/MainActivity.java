/*
 * Main screen of the album, with a bottom tab bar that switches between one cached fragment per
 * MainTab. onCreate records how the app was launched (VIEW or PICK through IntentViewActivity). It
 * also shows a splash on a first run or a new version and picks a starting tab. onResume then may
 * change that tab, open a viewed photo elsewhere or return a pick result, and finally calls
 * swapCategory. swapCategory updates the bar through updateTabSelection and swaps fragments in
 * selectFragment. While the activity is stopped, tab requests are kept in stoppedTab and replayed
 * by onStart. The back key goes to the current fragment, then to an open GalleryViewer, then to
 * the system or to the background.
 */
package com.tencent.albummanage.module;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.android.gallery3d.app.AbstractGalleryActivity;
import com.android.gallery3d.app.Log;
import com.tencent.albummanage.R;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.black.BlackAlbumHelper;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.database.DataBaseManagerService;
import com.tencent.albummanage.business.favorite.FavoriteHelper;
import com.tencent.albummanage.business.photo.GlobalConstants;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.module.bootstrap.AppBootstrap;
import com.tencent.albummanage.module.animation.view.AnimationView;
import com.tencent.albummanage.module.cloud.CloudMainFragment;
import com.tencent.albummanage.module.favorite.FavoritePhotoFragment;
import com.tencent.albummanage.module.local.BackPressHandler;
import com.tencent.albummanage.module.local.album.AlbumPhotoListActivity;
import com.tencent.albummanage.module.local.album.local.LocalAlbumFragment;
import com.tencent.albummanage.module.local.photo.IFragmentStatus;
import com.tencent.albummanage.module.local.photo.LocalPhotoFragment;
import com.tencent.albummanage.module.preview.GalleryViewer;
import com.tencent.albummanage.module.service.ImageLoadingService;
import com.tencent.albummanage.util.ClickGuard;
import com.tencent.albummanage.util.ConfigManager;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.albummanage.util.FileUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.PathUtil;
import com.tencent.albummanage.util.SettingUtil;
import com.tencent.albummanage.util.StatReporter;
import com.tencent.albummanage.util.ViewAnimations;
import com.tencent.albummanage.widget.delay.DelayHandler;
import com.tencent.albummanage.widget.feedback.ActivityUserController;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventListener;
import com.tencent.component.utils.eventoriginal.NamedEvent;
import com.tencent.wns.service.WnsMain;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 相册的主界面
 */
public class MainActivity extends AbstractGalleryActivity implements View.OnClickListener, IFragmentStatus,
		EventListener {

	/*相册模块部分*/
	HashMap fragmentCache = new HashMap(4);

	/**
	 * Set in onCreate; selectFragment uses it, so no tab may be swapped in before onCreate has
	 * run.
	 */
	FragmentManager fragmentManager;

	/**
	 * Static, so it is shared by every MainActivity instance; swapCategory sets it to the tab
	 * being left.
	 */
	private static MainTab prevTab;

	/**
	 * Static, so a later instance starts with the tab an earlier one left; onCreate replaces it
	 * only on a first run, when it is null, or for a pick.
	 */
	private static MainTab currentTab;

	/*
	 * Part of the heap reserved in a weakly held array.
	 */
	WeakReference memoryReserve;

	/*底部Tab切换*/
	private View bottomMenu;

	private LinearLayout photoButton;

	private LinearLayout albumButton;//相册入口

	private LinearLayout favoriteButton;

	private PopupWindow popupWindow = null;

	private boolean pendingFlag = true;

	//在onStop()之后不再切换fragment，用这个flag标记
	private boolean stopped = false;

	// The tab asked for while stopped, shown when the activity starts again.
	private MainTab stoppedTab = null;

	/**
	 * Filesystem path of the photo from a VIEW launch, as read from the media store in onResume;
	 * null otherwise.
	 */
	private String intentPath = null;

	/**
	 * Non-null only for a PICK launch; while isStartFromApp is also set, showTab hides the bar
	 * instead.
	 */
	private String pickAction = null;

	/**
	 * Non-null only for a VIEW launch; onResume then opens the photo's album and finishes this
	 * activity.
	 */
	private String viewAction = null;

	private Uri pendingUri = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The saved state is not handed to the superclass; fragmentCache starts empty on every
		// creation.
		super.onCreate(null);

		// A photo sent by another app arrives through IntentViewActivity, which names its action.
		String launchAction = getIntent().getStringExtra(IntentViewActivity.intentTag);
		// IntentViewActivity puts the launch action in this extra, so at most one of viewAction
		// and pickAction is set; other launches leave both null.
		if (Intent.ACTION_VIEW.equals(launchAction)) {
			viewAction = launchAction;
		} else if (Intent.ACTION_PICK.equals(launchAction)) {
			pickAction = launchAction;
			// Makes showTab hide the bar and makes the PHOTO tab the starting one below.
			GlobalConstants.isStartFromApp = true;
			// A new pick returns no earlier photo: the user chooses again.
			GlobalConstants.isfirstStart = true;
		}

		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}

		Logger.debug("MainActivity", "savedInstanceState " + savedInstanceState);

		setContentView(R.layout.module_main_activity);
		getWindow().setBackgroundDrawable(null);

		// The stored version is updated at once, so a new version shows the splash once. The
		// first-run flag stays set until SplashEnterListener clears it, so the splash returns each
		// launch until its button is pressed. getVersionCode gives -1 when the package can't be
		// read.
		int appVersion = getVersionCode();
		if (SettingUtil.getInstance().isFirstRun()
				|| SettingUtil.getInstance().getAppVersion() != appVersion) {
			SettingUtil.getInstance().setAppVersion(appVersion);
			// The splash is inflated over the main layout; SplashEnterListener removes it from its
			// parent when the enter button is clicked.
			View splashView = ((ViewStub) findViewById(R.id.module_splash_stub)).inflate();
			Button enterBtn = (Button) splashView.findViewById(R.id.btn_enter);
			AnimationView animationView = (AnimationView)splashView.findViewById(R.id.splash_animationView);
			enterBtn.setOnClickListener(new SplashEnterListener(this, splashView));
			animationView.bindButton(enterBtn);
			ImageView fingerView = (ImageView) splashView.findViewById(R.id.splash_animation_yindao);
			animationView.setFingerView(fingerView);
			splashView.setOnTouchListener(new MainActivityTouchListener(this));
		}

		// Runs before views and fragments are set up.
		preAllocMemory();

		stopped = false;
		// Markers 2 and 3 under the same key bracket bindViews and setupListeners.
		StatReporter.markTime("177-1-169", 2, System.currentTimeMillis());

		bindViews();
		setupListeners();
		StatReporter.markTime("177-1-169", 3, System.currentTimeMillis());

		// 创建fragment
		fragmentManager = getFragmentManager();

		// Still true during the first splash, because only the splash's enter button clears it;
		// the first screen is then ALBUM.
		if(SettingUtil.getInstance().isFirstRun()){
			currentTab=MainTab.ALBUM;
		}
		else if (getCurrentTab() == null || pickAction !=null && GlobalConstants.isStartFromApp) {
			currentTab = MainTab.PHOTO;
		}
		AppBootstrap.start(this);

		// Both tasks get this activity and run on the UI thread, after 30 s and 15 s.
		postToUiThreadDelayed(new QzoneMarkTask(this), 30 * 1000);
		postToUiThreadDelayed(new NewPhotoResetTask(this), 15 * 1000);

		Logger.info("MainActivity", "SVN: " + getResources().getString(R.string.svn));
	}

	/**
	 * Multiplies in long so the byte count can't overflow int before the cast. With a memory class
	 * of 128, len = 128 × 1048576 / 4 = 33554432 bytes, a quarter of the heap in megabytes. The
	 * weak reference lets the collector reclaim the array whenever it needs room. If allocation
	 * fails, the error is caught and memoryReserve stays null.
	 */
	@SuppressWarnings("ResultOfMethodCallIgnored")
	private void preAllocMemory() {
		/*
		 * Reserve a quarter of the heap in a weakly held array.
		 */
		Log.w(TAG,"preAllocMemory");
		long heapSize = EnvUtil.getMemoryClass();
		int len = (int)(heapSize * 1024L * 1024L / 4L);
		Log.w(TAG,"heapSize :" + heapSize + " len : " +len);

		try {
			byte[] b = new byte[len];
			memoryReserve = new WeakReference(b);
		}catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	private static final String TAG = "MainActivity";

	/**
	 * Only the first matching launch source is handled; each branch reports a different source
	 * number (1 cloud, 2 wallpaper, 3 view, 4 pick). swapCategory then always runs with
	 * currentTab, even after a branch has called finish.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		stopped = false;
		Logger.debug("MainActivity", "onResume  ");
		// checkJumpToCloud clears its extra, so this branch runs only on the first resume after
		// such a launch.
		if (checkJumpToCloud()) {
			StatReporter.report("photomanager.qq.com", "app_start_source", 1, 1, 1000L, 1);
			//第一次跳转提示登陆
			if (!AlbumLoginManager.getInstance().isLogin()) {
				currentTab = MainTab.ALBUM;
				BusinessBaseApplication.Auto_Auth_QQ_From_Qzone = false;
				AlbumLoginManager.getInstance().login(this, 1);
			} else {
				currentTab = MainTab.Cloud;
			}
		} else if (Intent.ACTION_SET_WALLPAPER.equals(getIntent().getStringExtra(SetWallActivity.intentTag))) {
			//是从设置壁纸方式打开app的，需要修改当前展示的tab
			StatReporter.report("photomanager.qq.com", "app_start_source", 1, 2, 1000L, 1);
			currentTab = MainTab.PHOTO;
		} else if (Intent.ACTION_VIEW.equals(viewAction)) {
			StatReporter.report("photomanager.qq.com", "app_start_source", 1, 3, 1000L, 1);
			currentTab = MainTab.ALBUM;
			Intent intent = getIntent();
			if (intent != null) {
				Uri uri = intent.getData();
				if (uri != null) {
					ContentResolver resolver = this.getContentResolver();
					// A file URI is turned into a media-store URI so that getRealPathFromURI can
					// query its DATA column. If that query yields nothing, intentPath stays null.
					Uri realUri = FileUtil.fileUriToMediaUri(uri, resolver);
					intentPath = getRealPathFromURI(realUri);
					Intent viewIntent = new Intent("PHOTO_VIEW_FROM_APP");
					viewIntent.setClass(this, AlbumPhotoListActivity.class);
					viewIntent.putExtra("photo_path", intentPath);
					viewIntent.putExtra("name", PathUtil.getFileName(PathUtil.getParentPath(intentPath)));
					// The album is named and located by the photo's parent folder.
					viewIntent.putExtra("path", PathUtil.getParentPath(intentPath));
					// The viewer opened over the album reads its folder under this name.
					viewIntent.putExtra("album_dir", PathUtil.getParentPath(intentPath));
					viewIntent.putExtra("type", "ALBUM");
					viewIntent.putExtra("uri", FileUtil.fileUriToMediaUri(uri, resolver).toString());

					Intent serviceIntent = new Intent(this, ImageLoadingService.class);
					startService(serviceIntent);

					startActivity(viewIntent);

					// The main screen is closed so that the album list opened above replaces it.
					finish();
				}
			}
		} else if (pickAction != null && !GlobalConstants.isfirstStart) {
			StatReporter.report("photomanager.qq.com", "app_start_source", 1, 4, 1000L, 1);
			GlobalConstants.isfirstStart = true;
			Intent picIntent = new Intent();
			// If turning the URI into a media URI throws, picIntent carries no data but the caller
			// still gets RESULT_OK.
			try {
				ContentResolver resolver = this.getContentResolver();
				Uri realUri = FileUtil.fileUriToMediaUri(GlobalConstants.isPickUri, resolver);
				picIntent.setDataAndType(realUri, "image/*");
			} catch (Throwable e) {
				Logger.error("MainActivity", "set the media uri to intent failed", e);
			}
			setResult(Activity.RESULT_OK, picIntent);
			GlobalConstants.isStartFromApp = false;
			finish();
		}

		//将页面切换到指定的页面
		swapCategory(currentTab, false);

		// With delayFirstScan the first photo scan goes through a DelayHandler with a 10000 ms
		// delay; otherwise the "photo" event is posted to the EventBus at once.
		if (com.tencent.albummanage.global.config.GlobalConfig.delayFirstScan) {
			DelayHandler.getInstance("firstScanPhoto", 10000L).setCallback(new FirstScanTask(this)).trigger(new Object[0]);
		} else {
			Logger.debug("MainActivity", "do scan!");
			EventBus.instance.post(new NamedEvent("photo"), 16384, Event.EventRank.CORE);
		}
	}


	/**
	 * 检查Intent是否要求跳转到云端，检查后清除该标记
	 */
	private boolean checkJumpToCloud() {
		// One-shot: the extra is set back to false on this activity's intent. The
		// isFirstStartFromQZone entry it records is what allows selectFragment to remove the Cloud
		// fragment once.
		boolean start_from_cloud = false;

		Intent intent = getIntent();
		if (intent != null  && intent.getBooleanExtra("jump_to_cloud", false)) {
			ConfigManager.getInstance().put("isFirstStartFromQZone", Boolean.valueOf(true));
			intent.putExtra("jump_to_cloud", false);
			start_from_cloud = true;
		}

		return start_from_cloud;
	}

	/**
	 * Gives null when the URI is null, the query throws or returns no cursor, or the read fails.
	 * An empty result also yields null, because getString on a cursor with no row throws and that
	 * exception is caught.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String result = null;
		String[] proj = {MediaStore.Images.Media.DATA};
		Cursor cursor = null;

		try {
			if (contentUri != null) {
				cursor = managedQuery(contentUri, proj, null, null, null);
			}
		}catch (RuntimeException runTimeExp) {
			Logger.warn(TAG, "getRealPathFromURI error:" + runTimeExp);
		}catch (Exception exp) {
			Logger.warn(TAG, "getRealPathFromURI error:" + exp);
		}
		if (cursor != null) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			try {
				result = cursor.getString(column_index);
			}catch (Exception exp) {
			}
		}
		return result;
	}

	public String getIntentPath() {
		return intentPath;
	}

	public void setIntentPath(String intentPath) {
		this.intentPath = intentPath;
	}

	/**
	 * Replays the last tab asked for while stopped, then clears it. onResume calls swapCategory
	 * again afterwards with currentTab.
	 */
	@Override
	public void onStart() {
		super.onStart();
		stopped = false;
		if (stoppedTab != null) {
			swapCategory(stoppedTab, false);
			stoppedTab = null;
		}
	}

	/**
	 * Saves favourite marks, the black-album list and group info each time the screen leaves view.
	 */
	@Override
	public void onStop() {
		super.onStop();
		// While stopped, selectFragment ignores tab changes and swapCategory keeps the asked tab
		// for onStart.
		stopped = true;
		Logger.debug("MainActivity", "onStop"); //just for log check

		FavoriteHelper.updateMarkFile();
		BlackAlbumHelper.updateBlackAlbum();
		PhotoListDataManager.updateGroupInfoToFile();
	}

	@Override
	public void onDestroy() {
		stopped = true;
		// When started for Qzone, a pause broadcast is sent under this action before teardown.
		if (BusinessBaseApplication.Start_For_Qzone) {
			Intent i = new Intent("com.tencent.albummanage.backup.pause");
			sendBroadcast(i);
		}
		super.onDestroy();
	}

	private void bindViews() {
		bottomMenu = findViewById(R.id.fragment_bottommenu_main);
		photoButton = (LinearLayout) findViewById(R.id.photoButton);
		albumButton = (LinearLayout) findViewById(R.id.albumButton);
		favoriteButton = (LinearLayout) findViewById(R.id.favoriteButton);
	}

	private void setupListeners() {
		photoButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		// onNotify acts only on 12291, the same number registered here with "app"; an event whose
		// params is a MainTab switches to that tab.
		EventBus.instance.register(this, "backup", 20482);
		EventBus.instance.register(this, "app", 12291);
		favoriteButton.setOnLongClickListener(new ProfilerLongClickListener(this));

		AlbumLoginManager.getInstance().addObserver(new LogoutObserver(this));
	}

	@Override
	public void onClick(View v) {
		Logger.debug("MainActivity", "click view id " + v.getId());
		switch (v.getId()) {
			case R.id.photoButton:
				// The three tab buttons share one ClickGuard key and skip the click while it is
				// blocked. Only the photo and album clicks are reported.
				if (!ClickGuard.isBlocked("selectionButton")) {
					ClickGuard.clear();
					swapCategory(MainTab.PHOTO);
					CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_PHOTO,
							ReportConfig.RESERVES_PHOTO_PHOTO);
				}
				break;
			case R.id.albumButton:
				if (!ClickGuard.isBlocked("selectionButton")) {
					ClickGuard.clear();
					swapCategory(MainTab.ALBUM);
					CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_CLOUD,
							ReportConfig.RESERVES_CLOUD_LIST);
				}
				break;
			case R.id.favoriteButton:
				if (!ClickGuard.isBlocked("selectionButton")) {
					ClickGuard.clear();
					swapCategory(MainTab.FAVORITE);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Stops the WNS, database and image loading services; the menu's exit item calls this before
	 * ending the process.
	 */
	static void stopServices(Context context) {
		Intent databaseService = new Intent(context, DataBaseManagerService.class);
		Intent wnsmain = new Intent(context, WnsMain.class);
		Intent loadingService = new Intent(context, ImageLoadingService.class);

		databaseService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		wnsmain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		loadingService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		context.stopService(wnsmain);
		context.stopService(databaseService);
		context.stopService(loadingService);
	}

	public MainTab getCurrentTab() {
		return currentTab;
	}

	public void swapCategory(MainTab tabToSelect) {
		swapCategory(tabToSelect, true);
	}

	/**
	 * 切换Fragment
	 */
	public void swapCategory(MainTab tabToSelect, boolean isAnim) {
		if (stopped) {
			stoppedTab = tabToSelect;
			return;
		}

		Logger.debug("MainActivity", "swapCategory "+tabToSelect);
		prevTab = currentTab;
		updateTabSelection(tabToSelect);
		selectFragment(tabToSelect, isAnim);
		currentTab = tabToSelect;


		// getCurrentFragment now gives the fragment of the new tab. A photo list is told its tab
		// and refreshed, and a cloud visit is reported.
		Fragment showingFragment = getCurrentFragment();
		if (showingFragment instanceof LocalPhotoFragment) {

			((LocalPhotoFragment) showingFragment).setMainTab(currentTab);
			((LocalPhotoFragment) showingFragment).refresh();
		} else if (showingFragment instanceof CloudMainFragment) {
			ActivityUserController.reportCloudVisit(new TransferCallbackAdapter(this));
		}
	}

	public void swapCategory(MainTab tabToSelect, MainTab prevTab) {
		MainActivity.prevTab = prevTab;
		swapCategory(tabToSelect);
	}

	public static MainTab getPrevTab() {
		return prevTab;
	}

	/**
	 * If the activity is stopped, the swap is only recorded, and onCloudClick runs only if the
	 * shown fragment is already the album one.
	 */
	public void swapToAlbumAndLogin() {
		swapCategory(MainTab.ALBUM);

		Fragment showingFragment = getCurrentFragment();

		if (showingFragment instanceof LocalAlbumFragment) {
			((LocalAlbumFragment) showingFragment).onCloudClick();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflator = getMenuInflater();
		inflator.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Stops the services, finishes and ends the whole process.
			case R.id.menu_exit:
				stopServices(getApplicationContext());
				finish();
				System.exit(0);
				break;
			default:
				break;
		}

		return true;
	}

	/**
	 * Clears all three buttons, then selects one. ALBUM and FAVORITE show the bar without
	 * animation, and Cloud hides it with no button selected. PHOTO only selects its button and
	 * leaves the bar's visibility as it is.
	 */
	private void updateTabSelection(MainTab newTab) {
		if (photoButton != null) {
			photoButton.setSelected(false);
		}
		if (albumButton != null) {
			albumButton.setSelected(false);
		}
		if (favoriteButton != null) {
			favoriteButton.setSelected(false);
		}
		switch (newTab) {
			case ALBUM:
				showTab(false);
				if (albumButton != null) {
					albumButton.setSelected(true);
				}
				break;
			case FAVORITE:
				showTab(false);
				if (favoriteButton != null) {
					favoriteButton.setSelected(true);
				}
				break;
			case Cloud:
				hideTab(false);
				//云端界面需要是全屏的
				break;
			default:
				if (photoButton != null) {
					photoButton.setSelected(true);
				}
				break;
		}
	}

	/**
	 * show the fragment
	 */
	private void selectFragment(MainTab tabToSelect, boolean isAnim) {
		if (stopped) {
			Logger.warn("MainActivity", "mainActivity was stopped. return selectFragment.");
			return;
		}

		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// 找到前一个fragment
		Fragment prevFragment;
		prevFragment = (Fragment) fragmentCache.get(getCurrentTab());

		// 找到要显示的fragment
		Fragment fragment = (Fragment) fragmentCache.get(tabToSelect);

		if (fragment == null) {
			switch (tabToSelect) {
				case ALBUM:
					fragment = new LocalAlbumFragment();
					break;
				case FAVORITE:
					fragment = new FavoritePhotoFragment();
					break;
				case Cloud:
					fragment = new CloudMainFragment();
					break;
				default:
					fragment = new LocalPhotoFragment();
					break;
			}
			// 将要显示的fragment放在历史数据里
			fragmentCache.put(tabToSelect, fragment);
			transaction.add(R.id.content, fragment);
		}

		if (isAnim) {
			// 进入云备份界面需要动画
			if (isCloudTab(tabToSelect)) {
				transaction.setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_stay_on_exit);
				transaction.show(fragment);
			}else if (isCloudToAlbum(prevFragment, fragment)) {
				transaction.setCustomAnimations(0, R.animator.fragment_slide_right_exit);
				if (prevFragment != null && prevFragment != fragment) {
					// 先去掉前一个再显示要显示的界面
					transaction.hide(prevFragment).show(fragment);
					if (prevFragment == fragmentCache.get(MainTab.Cloud) &&
							ConfigManager.getInstance().get("isFirstStartFromQZone") != null &&
							ConfigManager.getInstance().get("hasDeleteCloudFragment") == null) {
						ConfigManager.getInstance().put("hasDeleteCloudFragment", Boolean.valueOf(true));
						transaction.remove(prevFragment);
						fragmentCache.remove(MainTab.Cloud);
					}
				} else {
					transaction.show(fragment);
				}
			} else {
				if (prevFragment != null && prevFragment != fragment) {
					transaction.hide(prevFragment);
				}
				transaction.show(fragment);
			}
		} else {
			// 先去掉前一个再显示要显示的界面
			if (prevFragment != null && prevFragment != fragment) {
				transaction.hide(prevFragment);
			}
			transaction.show(fragment);
		}
		transaction.commitAllowingStateLoss();
	}

	private boolean isCloudTab(MainTab tabToSelect) {
		return tabToSelect == MainTab.Cloud;
	}

	/**
	 * When no Cloud fragment has been cached and there is no previous fragment, both sides compare
	 * null, so a first swap to ALBUM also counts as Cloud-to-ALBUM.
	 */
	private boolean isCloudToAlbum(Fragment prevFragment, Fragment fragment) {
		return prevFragment == fragmentCache.get(MainTab.Cloud) && fragment == fragmentCache.get(MainTab.ALBUM);
	}

	/**
	 * Null when the current tab's fragment has not been created yet.
	 */
	public Fragment getCurrentFragment() {
		return (Fragment) fragmentCache.get(currentTab);
	}

	/**
	 * No-op when the bar is missing or already gone; the animated path hands the hiding to
	 * TabHideAnimationListener.
	 */
	public void hideTab(boolean isAnim) {
		if (bottomMenu == null || bottomMenu.getVisibility() == View.GONE) {
			return;
		}

		Logger.info(MainActivity.class.getName(), "hideTab");

		if (!isAnim) {
			bottomMenu.setVisibility(View.GONE);
		} else {
			ViewAnimations.animate(MainActivity.this, bottomMenu, new TabHideAnimationListener(MainActivity.this));
		}
	}

	public void showTab(boolean isAnim) {
		if (bottomMenu == null) {
			return;
		}

		// During a pick started from another app the bar is always hidden, with animation,
		// whatever isAnim asks.
		if (pickAction != null && GlobalConstants.isStartFromApp) {
			hideTab(true);
		} else {
			Logger.debug("MainActivity", "showTab");

			if (bottomMenu.getVisibility() == View.VISIBLE) {
				return;
			}

			if (!isAnim) {
				bottomMenu.setVisibility(View.VISIBLE);
			} else {
				bottomMenu.setVisibility(View.VISIBLE);
				ViewAnimations.animate(MainActivity.this, bottomMenu, new Animation.AnimationListener[0]);
			}
		}
	}

	@Override
	public void onNotify(Event event) {
		super.onNotify(event);
		switch (event.what) {
			case 12291: {
				if (event.params != null) {
					if (event.params instanceof MainTab) {
						swapCategory((MainTab) event.params, false);
					}
				}
				break;
			}
			default:
				break;
		}
	}

	@Override
	public FragmentType getFragmentType() {
		return FragmentType.LOCAL_MAIN_ACTIVITY;
	}

	@Override
	public FragmentState getFragmentState() {
		return null;
	}

	/**
	 * 按返回键的事件处理方法
	 */
	private boolean handleBackKey() {
		Logger.debug("MainActivity", "handlerKeyDownEvent");

		if (getCurrentFragment() != null) {
			Fragment currentFragment = getCurrentFragment();
			if (currentFragment instanceof BackPressHandler) {
				try {
					return ((BackPressHandler) currentFragment).onBackPressed();
				} catch (Exception e) {
					return false;
				}
			}
			return false;
		} else {
			swapCategory(MainTab.PHOTO);
			return true;
		}
	}

	/**
	 * Returns null when the cast fails; a null fragment also gives null.
	 */
	public IFragmentStatus getCurrentFragmentInstance() {
		Fragment currentFragment = getCurrentFragment();
		try {
			return ((IFragmentStatus) currentFragment);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is handled on every action except ACTION_UP. The order is the fragment's handler,
		// then an open GalleryViewer, then the system for a Qzone start, otherwise the task is
		// moved to the background instead of finishing.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
			Logger.debug(MainActivity.class.getName(), "KEYCODE_BACK");
			if (handleBackKey()) {
				return true;
			} else {
				GalleryViewer activeViewer = GalleryViewer.getInstance();
				if (activeViewer != null && activeViewer.isViewerActive()) {
					try {
						activeViewer.closeViewer();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}
				// 如果当前fragment不处理，就进入后台
				//如果是从qzone进来的，交给系统处理
				if (BusinessBaseApplication.Start_For_Qzone) {
					try {
						return super.dispatchKeyEvent(event);
					} catch (Exception e) {
						Logger.debug("MainActivity", "moveTaskToBack Exception:" + e);
						return false;
					}
				} else {
					try {
						return moveTaskToBack(true);
					} catch (Exception e) {
						Logger.debug("MainActivity", "moveTaskToBack Exception:" + e);
						return false;
					}
				}
			}
		} else {
			try {
				return super.dispatchKeyEvent(event);
			} catch (Exception e) {
				Logger.warn("MainActivity", "dispatchKeyEvent:" + e);
				return false;
			}
		}
	}


	private int getVersionCode() {
		PackageManager pm = getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pi != null ? pi.versionCode : -1;
	}

	/**
	 * 主界面底部的Tab类型
	 */
	public enum MainTab {

		PHOTO,

		Cloud,

		ALBUM,

		FAVORITE;
	}
}
