/*
 * Activity that shows the photos of one album, the photos not yet backed up, or the encrypted
 * album as a grouped list, with a selection mode for share, delete, mark, decrypt and backup
 * actions. onCreate either calls initViews directly, or for the encrypted album first shows a
 * PasswordKeyboardUtil on the encrypt-setting layout. initViews binds views, loads data, attaches
 * click listeners and registers event-bus observers, in that order. The displayed groups live in
 * photosEntities, which the adapter and the select-all helpers share, while the chosen photos and
 * uris are held in the global SelectionManager singleton. viewState decides which menus show, and
 * list refreshes that arrive during selection are held back through needUpdateUI until
 * setViewState runs again.
 */
package com.tencent.albummanage.module.local.album;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.gallery3d.app.AbstractGalleryActivity;
import com.tencent.albummanage.R;
import com.tencent.albummanage.business.album.AlbumFactory;
import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.business.album.EncryptAlbumHelper;
import com.tencent.albummanage.business.backup.BackupFilterResult;
import com.tencent.albummanage.business.encrypt.EncryptManager;
import com.tencent.albummanage.business.photo.DataSortor;
import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.AlbumProvider;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.module.cloud.task.CloudTaskDialog;
import com.tencent.albummanage.module.local.BackPressHandler;
import com.tencent.albummanage.module.local.album.local.SelectPhotoFragment;
import com.tencent.albummanage.module.local.photo.IFragmentStatus;
import com.tencent.albummanage.module.preview.GalleryViewer;
import com.tencent.albummanage.module.setting.EncryptSettingActivity;
import com.tencent.albummanage.util.ClickGuard;
import com.tencent.albummanage.util.DensityUtil;
import com.tencent.albummanage.util.DigestUtil;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.albummanage.util.FileUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.PasswordKeyboardUtil;
import com.tencent.albummanage.util.PathUtil;
import com.tencent.albummanage.util.ViewAnimations;
import com.tencent.albummanage.widget.action.MarkAction;
import com.tencent.albummanage.widget.backup.BackupQualityHeader;
import com.tencent.albummanage.widget.customcontrol.BackHigherLevelButton;
import com.tencent.albummanage.widget.customcontrol.CornerNumButton;
import com.tencent.albummanage.widget.dialog.DeletePhotosDialogHelper;
import com.tencent.albummanage.widget.dialog.SharePanel;
import com.tencent.albummanage.widget.dialog.SimpleDialog;
import com.tencent.albummanage.widget.dialog.ViewFinder;
import com.tencent.albummanage.widget.dialog.album.AlbumNameDialog;
import com.tencent.albummanage.widget.imageitem.ExpandableListView;
import com.tencent.albummanage.widget.imageitem.IImageList;
import com.tencent.albummanage.widget.imageitem.ImageListItem;
import com.tencent.albummanage.widget.imageitem.PhotoEntityAdapter;
import com.tencent.albummanage.widget.imageitem.SelectionManager;
import com.tencent.component.cache.image.ImageCache;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.NamedEvent;
import com.tencent.component.utils.eventoriginal.bus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the list callbacks itself: IImageList, attached with
 * photoListView.setImageList(this), lets the list ask for select-all, title refresh and checked
 * counts. CurrentAlbumProvider answers getCurrentAlbum from albumPath. IFragmentStatus reports
 * viewState as a FragmentState.
 */
@SuppressWarnings("deprecation")
public class AlbumPhotoListActivity extends AbstractGalleryActivity implements View.OnClickListener, CurrentAlbumProvider, IFragmentStatus, IImageList {
    
	private static final String TAG = "AlbumPhotoListActivity";
    
	/**
	 * The list currently shown; selectListView points it at photoListView or albumListView, and
	 * the select-all, invalidate and padding code works through it. It stays null until a load has
	 * selected a list.
	 */
	private ListView listView;    
    private ExpandableListView photoListView;
    private ListView albumListView;
    private ViewState viewState;
    /**
     * Raw list of PhotosEntity groups built by DataSortor; it is also handed to PhotoEntityAdapter
     * and ImageListItem.refreshItem, and null means nothing has been loaded yet.
     */
    List photosEntities;
    private PhotoEntityAdapter photoAdapter;
    
    /**
     * Value of the "type" intent extra that makes onCreate take the password path and show the
     * encrypted album.
     */
    public static final String ENCRYPT_PHOTOS_FLAG = "ENCRYPT_PHOTOS";
    public static final String SELECT_ENCRYPT_PHOTOS = "SELECT_ENCRYPT_PHOTOS";
	
	/**
	 * Group id sentinel: passed to selectAllByKey or selectAllByKey2, it matches every group
	 * instead of one.
	 */
	public static final int SELECT_ALL_COMMON_KEY = -999;

	private BackHigherLevelButton backButton;
	private ImageButton selectionButton;    
	private Button cameraSelectionButton;
	private Button cancelButton;
    private Button selectAllButton;
    private Button selectAllButton2;    
    protected ImageButton markButton;
    private CornerNumButton backupButton;
    
    CornerNumButton multiFunctionButton;
    private ImageButton deleteButton;
    private ImageButton editButton;
    private Button editDialogButton;
    private Button frequentButton;
    private Button renameButton;
    private Button addEncryptButton;
    private Button changePasswordButton;
    private View normalMenuItems;
    private View encryptMenuItems;
    
    private BackHigherLevelButton selectBackButton;
    TextView albumNameView;
    private View topMenuSelection;
    private View topMenuSelection2;
    private View topMenuView;
    private View footerView;
    private View popupView;
    private View bottomMenu;
    
    PopupWindow popupWindow;
    
	private String albumName;
	private String pageType;
	/**
	 * Key for album lookups; set from the intent, the camera directory, "UnBackupPhotos", or the
	 * ":_VIDEO_DIR_" marker that switches to the video list.
	 */
	String albumPath;
	private boolean initialized = false;
	private boolean scrolling = false;
    private AlbumNameDialog albumDialog;
    TextView footerCountView;
    
    /**
     * Taken from the "time_stamp" intent extra; the first render logs the elapsed time and resets
     * this to 0, so later reloads log nothing.
     */
    private long launchTime = 0;
    private long renderedTime = 0;
    
    /** 图片预览  */
    private RelativeLayout photoLayout;
    /** 空白视图 */
    private RelativeLayout blankLayout;
    
    BackupQualityHeader backupHeader;  //未并备画质提示header
    
    private volatile boolean loading = false;
    /**
     * Set once the not-backed-up page has loaded; onDestroy then clears the global selection, and
     * the cancel button closes the screen instead of only leaving selection.
     */
    private boolean isUnBackupMode = false;
    private View selectPhotosContainer;
    
    /**
     * Blocks repeat backup taps; set on a tap and cleared when nothing is left to back up,
     * otherwise left to the posted ResetFlagRunnable.
     */
    boolean backupClicked = false;
	/**
	 * Set when a refresh arrives during selection; setViewState then runs refreshPhotoList at the
	 * next state change.
	 */
	private boolean needUpdateUI = false;
	/**
	 * Copied from the "hasNewPhoto" entry of an event's HashMap data and reset by
	 * refreshPhotoList.
	 */
	private boolean hasNewPhoto = false;
    boolean isEncrypt = false;
    private boolean debugEntryEnabled = false;
    
    private ImageButton decryptButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info(TAG, "onCreate");
		Intent intent = getIntent();
		// Only the exact ENCRYPT_PHOTOS_FLAG type takes the password path; initViews is not run
		// from here in that case, so the list, listeners and observers are not set up at this
		// point.
		if(intent != null && ENCRYPT_PHOTOS_FLAG.equals(intent.getStringExtra("type"))) {
			isEncrypt = true;
			startEncryptFlow();
		} else {
			initViews();
		}
	}
	
	@Override
	protected void onStart(){
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The header exists only on the not-backed-up page; quality 2 is reapplied on every
		// resume.
		if(backupHeader != null){
			backupHeader.setQuality(2);
		}
		Intent intent = getIntent();
		// An intent with action PHOTO_VIEW_FROM_APP opens the viewer straight away: the index of
		// photo_path within the current album is added, the intent is broadcast, then the viewer
		// opens. While the activity's intent is unchanged this repeats on each resume.
		if(intent!=null&&intent.getAction()!=null&&getIntent().getAction().equals("PHOTO_VIEW_FROM_APP")){
			intent.putExtra("index", getPhotoIndex(intent.getStringExtra("photo_path")));
			sendBroadcast(intent);
			GalleryViewer.openViewerDirect(this, getIntent());
		}
		Logger.e(TAG, "onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// The not-backed-up page selects through the global SelectionManager, so its photos and
		// uris are cleared here rather than left in the singleton.
		if(isUnBackupMode){
			SelectionManager.getInstance().clearSelectedPhotos();
			SelectionManager.getInstance().clearSelectedUris();
		}
		// Uses the same pageType and isEncrypt tests as registerEvents, so each removal pairs with
		// an earlier registration.
		unregisterEvents();
		if(isEncrypt) {
			DigestUtil.clearCache();
		}
		super.onDestroy();
	}
	
	public boolean isEncryptAlbum() {
		return isEncrypt;
	}
	
    /**
     * The keyboard mode is 1 when DigestUtil already holds an encrypted key and 14 otherwise; the
     * keyboard reports back through AlbumUiCallback.
     */
    private void startEncryptFlow() {
		setContentView(R.layout.module_setting_encrypt_activity);
		int settingMode = DigestUtil.hasEncryptedKey() ? 1 : 14;
		PasswordKeyboardUtil keyboard = new PasswordKeyboardUtil(this, getBaseContext(), settingMode, new AlbumUiCallback(this));
		keyboard.showKeyboard();
    }

    /**
     * Order matters: bindViews must find the views and read pageType before loadPhotos fills them,
     * and registerEvents reads pageType and isEncrypt as they stand by then. An OutOfMemoryError
     * or RuntimeException at any step is logged and the remaining steps are skipped, leaving the
     * screen partly set up.
     */
    final void initViews() {
        try {
            bindViews();
            loadPhotos();
            bindClickListeners();
            registerEvents();
        } catch (OutOfMemoryError e) {
        	Logger.e(TAG, "onCreate", e);
        } catch (RuntimeException e) {
            Logger.e(TAG, "onCreate", e);
        }
    }

	/**
	 * Album types other than CUSTOM, NORMAL and SCREEN_SHOTS, outside encrypted mode, swap the
	 * menu button for cameraSelectionButton, which enters Selection2 directly; a missing album
	 * leaves both buttons as they are.
	 */
	private void updateAlbumVisibility() {
		Album album = getCurrentAlbum();
		if(album != null) {
			AlbumFactory.AlbumType type = AlbumFactory.AlbumType.getType(album.getType());
			if ((type != AlbumFactory.AlbumType.CUSTOM) && (type != AlbumFactory.AlbumType.NORMAL)
					&& (type != AlbumFactory.AlbumType.SCREEN_SHOTS) && !isEncrypt) {
				this.selectionButton.setVisibility(View.GONE);
				this.cameraSelectionButton.setVisibility(View.VISIBLE);
			} 
		}
	}

	/**
	 * Adding the header and footer makes ListView wrap its adapter in a HeaderViewListAdapter,
	 * which getBaseAdapter later unwraps.
	 */
	private void bindViews() {
		setContentView(R.layout.module_album_photo_list_activity);
		albumNameView = (TextView) findViewById(R.id.topmenu_album_name);        
		backButton = (BackHigherLevelButton) findViewById(R.id.album_photo_list_back_button);
		selectionButton = (ImageButton) findViewById(R.id.selectionButton);
		cameraSelectionButton = (Button) findViewById(R.id.CamreaSelection);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		selectAllButton = (Button) findViewById(R.id.selectAllButton);
		selectAllButton2 = (Button) findViewById(R.id.selectAllButton2);
		editButton = (ImageButton) findViewById(R.id.editButton);
		multiFunctionButton = (CornerNumButton) findViewById(R.id.multifunction_corner_button);
		deleteButton = (ImageButton) findViewById(R.id.delete_button);
		backupButton = (CornerNumButton) findViewById(R.id.backup_button);
		markButton = (ImageButton) findViewById(R.id.mark_button);
		selectPhotosContainer = findViewById(R.id.module_select_photos_container);
		decryptButton = (ImageButton) findViewById(R.id.decrypt_button);
		selectBackButton = (BackHigherLevelButton) findViewById(R.id.album_photo_list_dialogmenu_select_back_button);
		topMenuView = findViewById(R.id.fragment_topmenu_view);
		topMenuSelection = findViewById(R.id.fragment_topmenu_selection);
		topMenuSelection2 = findViewById(R.id.fragment_topmenu_selection2);
		bottomMenu = findViewById(R.id.fragment_bottommenu_selection);
		pageType = getIntent().getStringExtra("type");
		albumListView = (ListView) findViewById(R.id.album_list);
		photoListView = (ExpandableListView) findViewById(R.id.album_photo_list);
		photoListView.disableTitleView();
		photoListView.setImageList(this);
		photoListView.setRecyclerListener(new ScrapListener(this));
		// Only the not-backed-up page gets the 64 dp quality header, converted to pixels for this
		// display; other pages title the back button instead.
		if("UNBACKUP_PHOTOS".equals(pageType)){
			backupHeader = new BackupQualityHeader(this);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,DensityUtil.dipToPx(this, 64.0));
			backupHeader.setLayoutParams(params);
			photoListView.addHeaderView(backupHeader);
		}else{
			backButton.setTitle(getResources().getString(R.string.album));
		}
		// Encrypted albums show decrypt in place of mark; setViewState later refines mark
		// visibility per album.
		if(isEncrypt){
			markButton.setVisibility(View.GONE);
			decryptButton.setVisibility(View.VISIBLE);
		}else {
			markButton.setVisibility(View.VISIBLE);
			decryptButton.setVisibility(View.GONE);
		}
		photoLayout = (RelativeLayout) this.findViewById(R.id.photo_Relative);
		blankLayout = (RelativeLayout) this.findViewById(R.id.blank_Relative);
		// The footer holds footerCountView, which updateFooterCount fills through
		// PhotoCountUpdater.
		footerView = LayoutInflater.from(this).inflate(R.layout.include_expandable_list_view_foot,null);
		if(footerView!=null) {
			footerCountView = (TextView) footerView.findViewById(R.id.footer_count);
			photoListView.addFooterView(footerView);
		}
	}

    public String getAlbumPath() {
        return albumPath;
    }
    
    private void loadPhotos() {
    	// launchTime is read before loading so loadPhotoEntities or loadUnBackupPhotoEntities can
    	// log the launch-to-render time.
    	launchTime = getIntent().getLongExtra("time_stamp", 0); 
        if("UNBACKUP_PHOTOS".equals(pageType)){
        	loadUnBackupPhotos();
        }else{
        	loadAlbumPhotos(); 
        	updateAlbumVisibility();
        }
    }

	/**
	 * Sets albumPath to "UnBackupPhotos", groups the list with getPhotoEntitiesByGroup and opens
	 * directly in Selection with delete hidden.
	 */
	private void loadUnBackupPhotos() {
		Logger.info(TAG, "loadUnBackupPhotos");
		final String path = "UnBackupPhotos";
		albumNameView.setText("未备份照片");
		albumPath = path;
		List<Photo> list = PhotoListDataHelper.getUnBackPhotoList();
		Logger.info(TAG, "unbackup size "+list.size());
		loadUnBackupPhotoEntities(list);
		deleteButton.setVisibility(View.GONE);
		setViewState(ViewState.Selection);
		isUnBackupMode = true;
		updateFooterCount(list);
	}
	
	/**
	 * Linear search of the current album's list, using Photo.equals against the photo found for
	 * path; returns the first match's position, e.g. a match at the fourth entry yields 3, and 0
	 * when the photo is unknown or absent.
	 */
	private int getPhotoIndex(String path){
		int index=0;
		List<Photo> photos = getAlbumPhotoList(albumPath);
		Logger.info("photo path-->", path);
		Photo photo = DataProvider.getInstance().getPhotoByUri(path);
		if(photo!=null){
			for(int loop = 0;loop<photos.size();loop++){
				if(photo.equals(photos.get(loop))){
					return loop;
				}
			}
		}
		return index;
	}

    /**
     * An empty or missing "path" extra falls back to the camera directory; in encrypted mode the
     * encrypted list is refreshed and loaded whatever the path. After loading, the view starts in
     * Default and the footer count is posted.
     */
    private void loadAlbumPhotos() {
        albumName = getIntent().getStringExtra("name");
        albumPath = getIntent().getStringExtra("path");
        if(TextUtils.isEmpty(albumPath)) {
        	albumPath = PathUtil.getCameraDir();
        }
        Logger.info(TAG, "name: " + albumName);
        // albumPath is null here only when getCameraDir returned null; then nothing loads and
        // viewState stays unset.
        if (albumPath != null) {
            albumNameView.setText(isEncrypt ? "加密相册": albumName);
    		List<Photo> photos;
    		if(isEncrypt) {
    			EncryptAlbumHelper.updateEncryptPhotoList();
    			photos = EncryptAlbumHelper.getEncryptPhotoList(null);
    		} else {
    			photos = getAlbumPhotoList(albumPath);
    		}
    		loadData(photos);
            setViewState(ViewState.Default);
            updateFooterCount(photos);
        } else {
            Logger.info(TAG, " load Data: path is null.");
        }
    }
    
    /**
     * Null or empty lists get EmptyListAdapter; otherwise the photos are wrapped as a PHOTO_LIST
     * PhotosEntity, which loadPhotoEntities retypes and splits.
     */
    private void loadData(List<Photo> photos) {
    	if(photos == null || photos.isEmpty()) {
            Logger.info(TAG, "loadData : list is null.");
    		showEmptyAdapter();
    	} else {
            Logger.info(TAG, "loadData : listSize ->" + photos.size());
            loadPhotoEntities(new PhotosEntity(photos, PhotosEntity.Type.PHOTO_LIST));
    	}
    }
    
	@Override
	public Album getCurrentAlbum() {
		return AlbumHelper.getAlbumItemByPath(albumPath);
	}
	
	/**
	 * One-element list holding the current album, the shape AlbumHelper.setToBlack and setToWhite
	 * take.
	 */
	private List<Album> getCurrentAlbumList() {
		Album album = AlbumHelper.getAlbumItemByPath(albumPath);
		List<Album> albums = new ArrayList<Album>();
		albums.add(album);
		return albums;
	}

    private List<Photo> getAlbumPhotoList(String path) {
		// The ":_VIDEO_DIR_" path selects all videos from DataProvider; every other path is an
		// album lookup.
		return ":_VIDEO_DIR_".equals(path) ? DataProvider.getInstance().getVideoList() : AlbumHelper.getAlbumPhotos(path);
    }

    /**
     * Popup-menu buttons are not attached here; initPopMenu attaches this listener to them each
     * time it builds the menu.
     */
    private void bindClickListeners() {
    	backButton.setOnClickListener(this);
    	selectionButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        multiFunctionButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        markButton.setOnClickListener(this);
        backupButton.setOnClickListener(this);
        selectBackButton.setOnClickListener(this);
        selectAllButton2.setOnClickListener(this);
        cameraSelectionButton.setOnClickListener(this);
        decryptButton.setOnClickListener(this);
    }

    /**
     * The backup ids are observed only on the not-backed-up page and the user_action id only in
     * encrypted mode; unregisterEvents must be kept in step with this list.
     */
    private void registerEvents() {
        EventBus.addObserver(this, "albumphotolist", 8192);
        EventBus.addObserver(this, "albumphotolist", 8193);
        EventBus.addObserver(this, "app", 12289);
        if("UNBACKUP_PHOTOS".equals(pageType)){
            EventBus.addObserver(this, "backup", 20480);
            EventBus.addObserver(this, "backup", 20481);
        }
        EventBus.addObserver(this, "photolist", 4110);
        EventBus.addObserver(this, "photolist", 4099);
        EventBus.addObserver(this, "albumphotolist", 8197);
        EventBus.addObserver(this, "app", 12290);
        if(isEncrypt) {
            EventBus.addObserver(this, "user_action", 36865);
        }
    }

    private void unregisterEvents() {
        EventBus.removeObserver(this, new NamedEvent("albumphotolist"), new int[]{8192});
        EventBus.removeObserver(this, new NamedEvent("albumphotolist"), new int[]{8193});
        EventBus.removeObserver(this, new NamedEvent("app"), new int[]{12289});
        if("UNBACKUP_PHOTOS".equals(pageType)){
            EventBus.removeObserver(this, new NamedEvent("backup"), new int[]{20480});
            EventBus.removeObserver(this, new NamedEvent("backup"), new int[]{20481});
        }
        EventBus.removeObserver(this, new NamedEvent("photolist"), new int[]{4110});
        EventBus.removeObserver(this, new NamedEvent("photolist"), new int[]{4099});
        EventBus.removeObserver(this, new NamedEvent("albumphotolist"), new int[]{8197});
        EventBus.removeObserver(this, new NamedEvent("app"), new int[]{12290});
        if(isEncrypt) {
            EventBus.removeObserver(this, new NamedEvent("user_action"), new int[]{36865});
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
	        case R.id.album_photo_list_back_button:
	        	dismissPopMenu();
	            finish();
	            exitAnimation();
	            break;
            case R.id.selectionButton:
               // A tap while the menu is open closes it; otherwise a fresh menu is built and
               // anchored under the button, and a failure to show it is only logged.
               if((popupWindow != null)&&popupWindow.isShowing()){
            	   popupWindow.dismiss();
               }else{
            	   this.initPopMenu();
            	   try{
            		   popupWindow.showAsDropDown(v, 0, 0);
            	   }catch (Throwable t) {
            		   Logger.d(TAG, "show popup window catch exception",t);
            	   }
               }
                break;
            case R.id.CamreaSelection:
            // Both the camera button and the popup's edit entry go to Selection2, the selection
            // mode with its own back button and select-all button.
            case R.id.edit_diag_id_button:
            	dismissPopMenu();
        		setViewState(ViewState.Selection2);
        		break;
            case R.id.multifunction_corner_button:
            	// Shows a SharePanel inside a SimpleDialog; if showing throws, OutOfMemoryError
            	// included, the image cache is cleared to give memory back.
            	SimpleDialog dialog = SimpleDialog.create(this, this);
            	SharePanelCallback panelCallback = new SharePanelCallback(this);
            	SharePanel sharePanel = new SharePanel(this);
            	sharePanel.setListener(panelCallback);
            	dialog.addButtons(new ViewFinder[]{sharePanel});
            	try{
            		dialog.show();
            	}catch(OutOfMemoryError oom){
            		Logger.d(TAG, "SharePanel show oom");
            		ImageCache.getInstance(BusinessBaseApplication.getAppContext()).clear();
            	}catch (Throwable t) {
					Logger.d(TAG, "SharePanel show oom");
            		ImageCache.getInstance(BusinessBaseApplication.getAppContext()).clear();
				}
                break;
            case R.id.delete_button:
            	showDeleteDialog();
                break;
            case R.id.mark_button:
            	onMarkClicked();
            	break;
            case R.id.decrypt_button:
            	decryptSelected();
            	break;
            case R.id.backup_button:
            	// BackupFilterResult splits the selection into images and videos and drops
            	// oversized items; the toasts compare the oversized counts with the totals.
            	// Example: 5 selected with 2 oversized images and 3 oversized videos gives 2+3-5 =
            	// 0, so the every-item-too-large toast shows; with only 1 oversized video it is -2
            	// and the filtered toast shows.
            	if(!backupClicked){
					backupClicked = true;
					postToUiThreadDelayed(new ResetFlagRunnable(this), 5000);
					List<Photo> selectedPhotos = SelectionManager.getInstance().getSelectedPhotos();
					BackupFilterResult result = new BackupFilterResult(selectedPhotos);
					int imgcount = result.getImageCount();
					int vidcount = result.getVideoCount();
					int imgexceedcnt = result.getImageExceedSize().size();
					int videxceedcnt = result.getVideoExceedSize().size();
					List<Photo> list = result.getResultPhotos();
					// The photo count passed on is the remaining items minus the videos FileUtil
					// counts, e.g. 7 remaining with 2 videos gives 5 photos and 2 videos.
					long count = list.size();
					long videoCount = FileUtil.countVideos(list);
					if(imgexceedcnt > 0 && videxceedcnt > 0){
						if(imgexceedcnt+videxceedcnt-selectedPhotos.size()>=0){
							Toast.makeText(this, "选择备份的图片均超过20M且视频均超过1G", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(this, "已过滤超过20M的图片和超过1G的视频", Toast.LENGTH_SHORT).show();
						}
					}else if(imgexceedcnt > 0){
						if(imgexceedcnt - imgcount >=0){
							Toast.makeText(this, "选择备份的图片均超过20M", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(this, "已过滤超过20M的图片", Toast.LENGTH_SHORT).show();
						}
					}else if(videxceedcnt > 0){
						if(videxceedcnt - vidcount >= 0){
							Toast.makeText(this, "选择备份的视频均超过1G", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(this, "已过滤超过1G的视频", Toast.LENGTH_SHORT).show();
						}
					}
					// With nothing left the guard is cleared at once so the user can try again;
					// otherwise CloudTaskDialog checks the account limit and BackupCallback
					// receives the filtered list.
					if(count > 0){
						CloudTaskDialog.checkUserPhotoLimit(this, new BackupCallback(this,list), count-videoCount, videoCount);
					}else{
						backupClicked = false;
						Toast.makeText(this, "没有可以备份的照片和视频", Toast.LENGTH_SHORT).show();
					}
		            
					// Reported on every accepted tap, whether or not anything was handed on for
					// upload.
					CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_UNBACKUP, ReportConfig.RESERVES_UNBACKUP_UPLOAD);
            	}
            	break;
            case R.id.selectAllButton:
            	// Toggle: select everything unless everything is already selected, in which case
            	// clear the selection.
            	selectAllByKey(SELECT_ALL_COMMON_KEY, !isAllSelected());
            	break;
            case R.id.cancelButton:
            	// Fast double taps are ignored. On the not-backed-up page cancel also leaves the
            	// screen, since that page opens in selection mode.
            	if(!ClickGuard.isFastDoubleClick()) {
            		if (isUnBackupMode) {
            			setViewState(ViewState.Default);
            			finish();
                        overridePendingTransition(R.anim.left_in, R.anim.right_out);
            		} else {
                		setViewState(ViewState.Default);
            		}
				}
                break;
                
            case R.id.album_photo_list_dialogmenu_select_back_button:
				// Leaves Selection2 for Default, sliding the bottom menu out first.
				ViewAnimations.slideOutToBottom(this, bottomMenu);
				setViewState(ViewState.Default);
            	break;

            case R.id.selectAllButton2:
          	    selectAllByKey2(SELECT_ALL_COMMON_KEY, !isAllSelected());
            	break;
            	
            case R.id.frequent_diag_id_button:
            	// Flips the album between visible and hidden and relabels the button for the next
            	// tap.
            	if(getCurrentAlbum().isVisible()){
            		AlbumHelper.setToBlack(getCurrentAlbumList());
            		Toast.makeText(BusinessBaseApplication.getAppContext(), "该相册已设为不常用相册", Toast.LENGTH_LONG).show();
            		CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_ALBUM, ReportConfig.RESERVES_ALBUM_HIDE);
            		frequentButton.setText("设为常用相册");
            	}
            	else{
            		AlbumHelper.setToWhite(getCurrentAlbumList());
            		Toast.makeText(BusinessBaseApplication.getAppContext(), "该相册已设为常用相册", Toast.LENGTH_LONG).show();
            		CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_ALBUM, ReportConfig.RESERVES_ALBUM_CANCEL_HIDE);
            		frequentButton.setText("设为不常用相册");
            	}
        		// The menu is closed and dropped, then the list reloads with a null event, so
        		// hasNewPhoto keeps its previous value.
        		topMenuView.setVisibility(View.VISIBLE);
            	if(popupWindow!=null && popupWindow.isShowing()){
	            	popupWindow.dismiss();
	            	popupWindow = null;
            	}
            	updateAlbumPhotoListView(null);
            	
            	break;
            	
           case R.id.renameablum_dialog_id_button:
        	   dismissPopMenu();
        	   showRenameDialog();
        	   break;
        	   
           case R.id.add_encrypt_dialog_id_button:
        	   dismissPopMenu();
          	   // Shows the container and adds SelectPhotoFragment under the tag
          	   // SELECT_ENCRYPT_FRAGMENT, the tag onKeyDown uses to route the back key to it.
          	   selectPhotosContainer.setVisibility(View.VISIBLE);
          	   FragmentManager fm = getFragmentManager();  
               FragmentTransaction fragmentTransaction = fm.beginTransaction();  
               Fragment fragment = new SelectPhotoFragment();
               fragmentTransaction.add(R.id.module_select_photos_container,  
            		 fragment,"SELECT_ENCRYPT_FRAGMENT");  
               fragmentTransaction.setCustomAnimations(R.animator.fragment_slide_left_enter,R.animator.fragment_stay_on_exit);  
               fragmentTransaction.show(fragment);  
               fragmentTransaction.commit();
        	   break;
        	   
           case R.id.change_encrypt_psw_dialog_id_button:
        	   dismissPopMenu();
        	   startEncryptSettings();
        	   break;
            // Any other id only closes the menu.
            default:
            	dismissPopMenu();
                break;
        }
    }

    /**
     * Nulling popupWindow makes the next selectionButton tap rebuild the menu through initPopMenu.
     */
    final void dismissPopMenu() {
    	if((popupWindow!=null)&&popupWindow.isShowing()){
            popupWindow.dismiss();
            popupWindow = null;
         }
    }
    
    /**
     * Opens EncryptSettingActivity with mode 15 under request code 9 to change the password.
     */
    private void startEncryptSettings() {
    	Intent i = new Intent();
    	i.setClass(this, EncryptSettingActivity.class);
    	i.putExtra("mode", 15);
    	startActivityForResult(i, 9);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
    
    /**
     * Hands the current selection to EncryptManager.decryptPhotoAsync; DecryptCallback receives
     * the outcome.
     */
    private void decryptSelected() {
    	List<Photo> selected = SelectionManager.getInstance().getSelectedPhotos();
    	EncryptManager.getInstance().decryptPhotoAsync(selected, new DecryptCallback(this));
    	CompassReport.report(ReportConfig.ENCRYPT_ALBUM_IN_SELECTION_DECRYPT);
    }

	/**
	 * The mark button's selected state mirrors whether every chosen photo is already marked, as
	 * set by updateMarkStatus, so a tap unmarks when all are marked and marks otherwise.
	 */
	private void onMarkClicked() {
        if (markButton.isSelected())
        	unMarkPhotos();
        else
        	markPhotos();
    }
	
	protected void markPhotos() {
		Logger.info(TAG, "markPhotos");
		setPhotoListByTag(1);
		CompassReport.report(ReportConfig.FAV_CONFIRM_IN_SELECTTION_ALBUM);
	}
	
	/**
	 * Tag 1 marks and -1 unmarks; MarkAction runs on the selected photos and MarkPhotosCallback
	 * gets the same list and tag.
	 */
	protected void setPhotoListByTag(int tag) {
		Logger.info(TAG, "setPhotoListByTag");
		List<Photo>selected = SelectionManager.getInstance().getSelectedPhotos();
		MarkAction markAction = new MarkAction(this, new MarkPhotosCallback(this,selected,tag), false);
		markAction.runTask(selected).executeWithTag(tag);
	}
	
	protected void unMarkPhotos(){
		Logger.info(TAG, "unMarkPhotos");
		setPhotoListByTag(-1); 
		CompassReport.report(ReportConfig.FAV_CANCLE_IN_SELECTTION_ALBUM);
	}
	
	private void updateMarkStatus(){
		Logger.info(TAG, "updateMarkStatus");
		if(isAllMarked(SelectionManager.getInstance().getSelectedPhotos())){
			markButton.setSelected(true);
		}else{
			markButton.setSelected(false);
		}
	}

	/**
	 * True when every photo has tag 1; an empty list counts as all marked, though the mark button
	 * is disabled when nothing is selected.
	 */
	private boolean isAllMarked(List<Photo> list){
		for(Photo photo:list){
			if(photo.getTag()!=1){
				return false;
			}
		}
		return true;
	}
    
    /**
     * Posted to the UI thread, so it may be called from any thread.
     */
    final void updateFooterCount(List<Photo> photos) {
        runOnUiThread(new PhotoCountUpdater(this, photos));
    }
    
    private boolean isVideoDir(){
    	return ":_VIDEO_DIR_".equals(albumPath);
    }

	/**
	 * The video directory refreshes every album via AlbumProvider. Otherwise the album is deleted
	 * when its entity list comes back empty, and updated when the given photos are not empty; a
	 * null entity list with empty photos changes nothing. photos must not be null in that branch.
	 */
	final void updateAlbums(List<Photo> photos) {
		Logger.info(TAG, "updateAlbums");
		if(isVideoDir()){
			AlbumProvider.getInstance().updateAlbums(true, true);
		}else{
			ArrayList list = AlbumHelper.getAlbumPhotosEntities(this, albumPath);
			if (list!=null && list.isEmpty()) { 
		        Logger.info(TAG, "album is empty ");
				AlbumHelper.deleteAlbum(albumPath);
		    } else if (!photos.isEmpty()) {
		    	AlbumHelper.updateAlbum(albumPath);
	        }
		}
	}
	 
	 private void showDeleteDialog() {
		 new DeletePhotosDialogHelper(this ,new DeletePhotosCallback(this)).showDeleteDialog();
	 }
	 
	 /**
	  * Encrypted mode also deletes the encrypted files of the removed photos.
	  */
	 protected void onPhotosDeleted(List<Photo> list) {
		 if(isEncrypt) {
			 DigestUtil.deleteEncryptedPhotoFiles(list);
		 }
	 }
	 
	 
	    final BaseAdapter getBaseAdapter() {
	    	// Header or footer views make ListView wrap the adapter in HeaderViewListAdapter,
	    	// hence the unwrap before the cast.
	    	return  listView.getAdapter() instanceof HeaderViewListAdapter ? (BaseAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter() : (BaseAdapter) listView.getAdapter();
	    }

		/**
		 * Reloads on the calling thread: the groups are emptied, then loadPhotos rebuilds adapter
		 * and state from the intent.
		 */
		public void updatePhotoListAnyway() {
			if(photosEntities != null){
				photosEntities.clear();
			}
			loadPhotos();
		}

		public void updateAlbumPhotoListView(Event event) {
			Logger.info(TAG, "updateAlbumPhotoListView");
			if(event != null && event.data != null && event.data instanceof HashMap){
				Object obj = ((HashMap)event.data).get("hasNewPhoto");
				if(obj != null){
					hasNewPhoto = (Boolean) obj;
				}
			}
			// Because && binds tighter than ||, the refresh is held back in Selection only when
			// hasNewPhoto is set, and in Selection2, Selection_Without_Menu and
			// Selection_Dialog_Menu in any case; held-back work runs from setViewState.
			if(hasNewPhoto && viewState == ViewState.Selection || viewState == ViewState.Selection2 
					|| viewState == ViewState.Selection_Without_Menu || viewState == ViewState.Selection_Dialog_Menu){ //执行刷新操作延后
				needUpdateUI = true;
			}else{
				refreshPhotoList();
			}
		}

		/**
		 * Clears both pending flags, then reloads on a new thread with UnBackPhotoSyncRunnable or
		 * AlbumDataLoader according to pageType; with no groups loaded it only posts the empty
		 * view.
		 */
		private void refreshPhotoList() {
			Logger.info(TAG, "updateAlbumPhotoListView");
			needUpdateUI = false;
			hasNewPhoto = false;  //重置准备刷新数据标记
			if (photosEntities != null) {
				if ("UNBACKUP_PHOTOS".equals(pageType)) {
					new Thread(new UnBackPhotoSyncRunnable(this)).start();
				} else {
					new Thread(new AlbumDataLoader(this)).start();
				}
			} else {
				postEmptyState(true);
			}
		}	
		
		/**
		 * Swaps the photo area and the blank placeholder; it touches views, so it belongs on the
		 * UI thread, which postEmptyState arranges for other callers.
		 */
		final void setEmptyState(boolean isEmpty) {
			if(isEmpty) {
				photoLayout.setVisibility(View.GONE);
				blankLayout.setVisibility(View.VISIBLE);
			}
			else {
				photoLayout.setVisibility(View.VISIBLE);
				blankLayout.setVisibility(View.GONE);
			}
		}
		private void postEmptyState(boolean isEmpty) {
			runOnUiThread(new EmptyViewRunnable(this, isEmpty));
		}

	   private void loadPhotoEntities(PhotosEntity entity) {
	    	listView = selectListView(AlbumPhotoListType.Photo);
	    	// Retypes the entity as ALBUM before DataSortor.getSplitData breaks it into groups; a
	    	// fresh adapter is installed on each load.
	    	entity.setType(PhotosEntity.Type.ALBUM);
	    	photosEntities = DataSortor.getSplitData(entity,true);
	    	photoAdapter = new PhotoEntityAdapter(this, photosEntities);
	    	listView.setAdapter(photoAdapter);
	    	// A null or empty group list shows the blank layout.
	    	setEmptyState(photosEntities == null || photosEntities.size() <= 0);
	    	renderedTime = System.currentTimeMillis();
	    	// Logged once per launch because launchTime is zeroed afterwards.
	    	if(launchTime != 0){
	    		Logger.trace(TAG, "[AlbumPhotoListRendered][" + (renderedTime-launchTime) + "ms]");
	    		launchTime = 0;
	    	}
	    }
	   
	   /**
	    * Like loadPhotoEntities, but grouped with getPhotoEntitiesByGroup and without changing the
	    * entity type.
	    */
	   private void loadUnBackupPhotoEntities(List<Photo> photos) {
	    	listView = selectListView(AlbumPhotoListType.Photo);
	    	photosEntities = DataSortor.getPhotoEntitiesByGroup(photos);
	    	photoAdapter = new PhotoEntityAdapter(this, photosEntities);
	    	listView.setAdapter(photoAdapter);
	    	setEmptyState(photosEntities == null || photosEntities.size() <= 0);
	    	renderedTime = System.currentTimeMillis();
	    	if(launchTime != 0){
	    		Logger.trace(TAG, "[AlbumPhotoListRendered][" + (renderedTime-launchTime) + "ms]");
	    		launchTime = 0;
	    	}
	    }

	    private void showEmptyAdapter() {
			listView = selectListView(AlbumPhotoListType.Photo);
			// The empty state is judged from the existing photosEntities, which are still null on
			// a first empty load, so the blank layout shows.
			setEmptyState(photosEntities == null || photosEntities.size() <= 0);
			listView.setAdapter(new EmptyListAdapter());
		}

	    /**
	     * Photo shows the selection button and hides edit, Album does the opposite, and any other
	     * value keeps the current listView; the chosen list is then made visible.
	     */
	    private ListView selectListView(AlbumPhotoListType type) {
	       if (type == AlbumPhotoListType.Photo) {
	    	   listView = photoListView;
				selectionButton.setVisibility(View.VISIBLE);
				editButton.setVisibility(View.GONE);
	       } else if (type == AlbumPhotoListType.Album) {
	           listView = albumListView;
	           selectionButton.setVisibility(View.GONE);
	           editButton.setVisibility(View.VISIBLE);
	       }
	       listView.setVisibility(View.VISIBLE);
	       return listView;
	   }
	   
	    /**
	     * The not-backed-up page shows the count on the backup button; other pages post
	     * PositionRunnable, at once when multiFunctionButton already has a width and after 300 ms
	     * when it has not been laid out yet.
	     */
	    public void setCheckedNumber(final int number) {
	    	if("UNBACKUP_PHOTOS".equals(pageType)){
	    		backupButton.setNumber(number);
	    	}else{
	    		postToUiThreadDelayed(new PositionRunnable(this, number), multiFunctionButton.getWidth()>0?0:300);
	    	}
	    }
	    
	    /**
	     * 参数greupId用于标记、过滤某一组数据的全选操作
	     */
	    @Override
	    public void selectAllByKey(int groupId, boolean isSelectAll) {
	    	boolean isStartSelect = false;
	    	if(photosEntities == null) {
	    		return;
	    	}
	    	int pos = -1;
	    	// Matching entities get every photo's uri and Photo selected or deselected under that
	    	// entity's group id. The scan stops at the first non-matching or null entry after a
	    	// match, so only the first run of a group is touched: ids [1,1,2,1] with groupId 1
	    	// change entries 0 and 1 only.
	    	for (int j = 0; j < photosEntities.size(); j++) {
	    		PhotosEntity entity = (PhotosEntity)photosEntities.get(j);

	    		int id = -1;
	    		if(entity != null){
	    			id = entity.getGroupId();
	    		}
	    		if(entity != null && (id == groupId || SELECT_ALL_COMMON_KEY == groupId)) {
	    			if(-1 == pos){
	    				pos = j;
	    			}
	    			isStartSelect = true;
	    			List<Photo> photos = entity.getPhotoList();
	    			for (Photo photo : photos) {
						if(isSelectAll) {
							SelectionManager.getInstance().selectUri(id, photo.getUri());
							SelectionManager.getInstance().selectPhoto(id, photo);
						} else {
							SelectionManager.getInstance().deselectUri(id, photo.getUri());
							SelectionManager.getInstance().deselectPhoto(id, photo);
						}
					}
	    		} else if(isStartSelect) {
					break;
				}
			}
	    	// Visible rows are redrawn to show the new checks, then the title and the counters
	    	// refresh.
	    	for(int j = 0; j < listView.getChildCount(); j++) {
	    		if(listView == photoListView) {
	    			photoListView.invalidateChild(j);
	    		}
	    	}
	    	photoListView.refreshTitle();
	    	updateCheckedNumber();
	    }
	    
	    /**
	     * 参数greupId用于标记、过滤某一组数据的全选操作
	     */
	    public void selectAllByKey2(int groupId, boolean isSelectAll) {
	    	// Same scan as selectAllByKey, but it ends with updateCheckedNumber2 for the
	    	// Selection2 menu.
	    	boolean isStartSelect = false;
	    	if(photosEntities == null) {
	    		return;
	    	}
	    	int pos = -1;
	    	for (int j = 0; j < photosEntities.size(); j++) {
	    		PhotosEntity entity = (PhotosEntity)photosEntities.get(j);

	    		int id = -1;
	    		if(entity != null){
	    			id = entity.getGroupId();
	    		}
	    		if(entity != null && (id == groupId || SELECT_ALL_COMMON_KEY == groupId)) {
	    			if(-1 == pos){
	    				pos = j;
	    			}
	    			isStartSelect = true;
	    			List<Photo> photos = entity.getPhotoList();
	    			for (Photo photo : photos) {
						if(isSelectAll) {
							SelectionManager.getInstance().selectUri(id, photo.getUri());
							SelectionManager.getInstance().selectPhoto(id, photo);
						} else {
							SelectionManager.getInstance().deselectUri(id, photo.getUri());
							SelectionManager.getInstance().deselectPhoto(id, photo);
						}
					}
	    		} else if(isStartSelect) {
					break;
				}
			}
	    	for(int j = 0; j < listView.getChildCount(); j++) {
	    		Logger.d("mlistView-->", listView.toString());
	    		if(listView == photoListView) {
	    			photoListView.invalidateChild(j);
	    		}
	    	}
	    	photoListView.refreshTitle();
	    	updateCheckedNumber2();
	    }
	    
	    
		@Override
		public void refreshSelectedAllByKey(int groupId) {
			// Finds the first entity of the group that shows a title, turns its index into a child
			// index relative to the first visible row plus one, and redraws that child; e.g.
			// entity 5 with row 3 first visible redraws child 3.
			if(listView == photoListView) {
				for (int j = 0; j < photosEntities.size(); j++) {
					PhotosEntity entity = (PhotosEntity)photosEntities.get(j);
					if(entity.getGroupId() == groupId && entity.isShowTitle()) {
						int positionInChild = j - listView.getFirstVisiblePosition();
						photoListView.invalidateChild(positionInChild + 1);
						break;
					}
				}
				photoListView.refreshTitle();
			}
		}
		
		@Override
	    public void updateCheckedNumber() {
	    	Logger.info(TAG, "updateCheckedNumber");
	        setCheckedNumber(SelectionManager.getInstance().getTotalSelectedCount());
	        if (isAllSelected()) {
	        	selectAllButton.setText(getResources().getText(R.string.cancelSelectAll));
	            selectAllButton2.setText(getResources().getText(R.string.cancelSelectAll));
	        } else {
	        	selectAllButton.setText(getResources().getText(R.string.selectAll));
	            selectAllButton2.setText(getResources().getText(R.string.selectAll));
	        }
	        
	        if (SelectionManager.getInstance().getTotalSelectedCount() == 0) {
	            deleteButton.setEnabled(false);
	            multiFunctionButton.setEnabled(false);
	            backupButton.setAlpha(0.5f);
		        backupButton.setEnabled(false);
		        markButton.setEnabled(false);
		        decryptButton.setEnabled(false);
		    } else {
		    	deleteButton.setEnabled(true);
	            multiFunctionButton.setEnabled(true);
	            backupButton.setAlpha(1.0f);
		        backupButton.setEnabled(true);
		        markButton.setEnabled(true);
		        decryptButton.setEnabled(true);
		    }
	        updateMarkStatus();
	    }
	    
	    /**
	     * Same as updateCheckedNumber except that only selectAllButton2's label changes.
	     */
	    public void updateCheckedNumber2() {
	    	Logger.info(TAG, "updateCheckedNumber2");
	        setCheckedNumber(SelectionManager.getInstance().getTotalSelectedCount());
	        if (isAllSelected()) {
	            selectAllButton2.setText(getResources().getText(R.string.cancelSelectAll));
	        } else {
	            selectAllButton2.setText(getResources().getText(R.string.selectAll));
	        }
	        
	        if (SelectionManager.getInstance().getTotalSelectedCount() == 0) {
	            deleteButton.setEnabled(false);
	            multiFunctionButton.setEnabled(false);
	            backupButton.setAlpha(0.5f);
		        backupButton.setEnabled(false);
		        markButton.setEnabled(false);
		        decryptButton.setEnabled(false);
		    } else {
		    	deleteButton.setEnabled(true);
	            multiFunctionButton.setEnabled(true);
	            backupButton.setAlpha(1.0f);
		        backupButton.setEnabled(true);
		        markButton.setEnabled(true);
		        decryptButton.setEnabled(true);
		    }
	        updateMarkStatus();
	    }
	    
	    @Override
	    public ViewState getViewState() {
	        return viewState;
	    }

	    @Override
	    public void setViewState(ViewState viewState) {
	    	// banner_height pads the list bottom in selection, so the bottom menu does not cover
	    	// the last rows.
	    	float pxHeight = getResources().getDimension(R.dimen.banner_height);
	        if (viewState == ViewState.Selection || viewState == ViewState.Selection2) {
	        	topMenuView.setVisibility(View.GONE);
	        	topMenuSelection.setVisibility(View.VISIBLE);
	        	ViewAnimations.slideInFromBottom(this, bottomMenu);
	        	listView.setPadding(0, 0, 0, (int)pxHeight);
	        	if(viewState == ViewState.Selection){
	        		updateCheckedNumber();
	        		selectAllButton.setVisibility(View.VISIBLE);
	        	}
	        	else if(viewState == ViewState.Selection2){
	        		topMenuSelection2.setVisibility(View.VISIBLE);
	        		selectBackButton.setTitle("返回");
	        		updateCheckedNumber2();
	        		selectAllButton2.setVisibility(View.VISIBLE);
	        	}
	        	// The not-backed-up page shows backup instead of share and mark; elsewhere mark
	        	// shows only for albums whose visible level is not -1 outside encrypted mode, and
	        	// encrypted mode shows decrypt.
	        	if("UNBACKUP_PHOTOS".equals(pageType)){
	        		backupButton.setVisibility(View.VISIBLE);
	        		multiFunctionButton.setVisibility(View.GONE);
	        		markButton.setVisibility(View.GONE);
	        	}else{
	        		if(AlbumFactory.getVisibleLevel(albumPath)!=-1 && !isEncrypt){
	        			markButton.setVisibility(View.VISIBLE);
	        		}else{
	        			markButton.setVisibility(View.GONE);
	        			if(isEncrypt){
	        				decryptButton.setVisibility(View.VISIBLE);
	        			}
	        		}
	        		backupButton.setVisibility(View.GONE);
	        		multiFunctionButton.setVisibility(View.VISIBLE);
	        	}
	        	
	        } else {
	        	// Selection_Dialog_Menu hides all top bars but keeps the selection; any other
	        	// non-selection state clears the selected uris and restores the default bars and
	        	// padding.
	        	if (viewState == ViewState.Selection_Dialog_Menu) {
					topMenuView.setVisibility(View.GONE);
					topMenuSelection.setVisibility(View.GONE);
					topMenuSelection2.setVisibility(View.GONE);
				} else {
		    		// URIs and selected Photo objects are both cleared here.
		    		SelectionManager.getInstance().clearSelectedUris();
		        	topMenuView.setVisibility(View.VISIBLE);
		        	topMenuSelection.setVisibility(View.GONE);
		        	topMenuSelection2.setVisibility(View.GONE);
		        	if (bottomMenu.getVisibility() == View.VISIBLE) {
		        		ViewAnimations.slideOutToBottom(this, bottomMenu);
					}
		        	listView.setPadding(0, 0, 0, 0);
				}
	        		        		        
	        }
	        
	        // Rows redraw so their check boxes match the new mode.
	        for(int i = 0; i < listView.getChildCount(); i++) {
	        	if(listView == photoListView) {
	        		photoListView.invalidateChild(i);
	        	}
	        }

	        // The state is stored before the held-back refresh runs; a refresh pending from a
	        // selection mode runs on this change, whichever state is entered.
	        this.viewState = viewState;
	        if(needUpdateUI) { //视图状态变更触发的刷新机制
	        	Logger.info(TAG, "needUpdateUI==TRUE doUpdateAlbumPhotoListView");
	        	refreshPhotoList();
	        }
	    }

	    /**
	     * AlbumNameDialog opens for the current album, and AlbumRenameCallback receives the
	     * result.
	     */
	    private void showRenameDialog() {
	    	this.albumDialog = new AlbumNameDialog(this,true,getCurrentAlbum());
	    	this.albumDialog.setResultListener(new AlbumRenameCallback(this));
	    	this.albumDialog.show();
	    }
	    
	    /**
	     * Builds a new menu on each call, sized to the screen's short by long edge; encrypted mode
	     * shows only its own item group. For album types other than CUSTOM, NORMAL and
	     * SCREEN_SHOTS outside encrypted mode, rename, frequent and edit are hidden.
	     */
	    public void initPopMenu(){
			this.popupView = getLayoutInflater().inflate(R.layout.top_menu_dialog, null, false);
			this.popupWindow = new PopupWindow(this.popupView, EnvUtil.getShortEdge(), EnvUtil.getLongEdge());
			this.popupWindow.setAnimationStyle(R.style.AnimationFade);
			this.popupView.setOnTouchListener(new PopupDismissListener(this));
			this.editDialogButton = (Button) this.popupView.findViewById(R.id.edit_diag_id_button);
			this.frequentButton = (Button) this.popupView.findViewById(R.id.frequent_diag_id_button);
			this.renameButton = (Button) this.popupView.findViewById(R.id.renameablum_dialog_id_button);
			this.addEncryptButton = (Button) this.popupView.findViewById(R.id.add_encrypt_dialog_id_button);
			this.changePasswordButton = (Button) this.popupView.findViewById(R.id.change_encrypt_psw_dialog_id_button);
			normalMenuItems = popupView.findViewById(R.id.top_menu_normal_items);
			encryptMenuItems = popupView.findViewById(R.id.top_menu_encrypt_items);
			if(isEncrypt) {
				normalMenuItems.setVisibility(View.GONE);
				encryptMenuItems.setVisibility(View.VISIBLE);
			} else {
				normalMenuItems.setVisibility(View.VISIBLE);
				encryptMenuItems.setVisibility(View.GONE);
			}

			Album album = getCurrentAlbum();
			// frequentButton offers the opposite of the album's current visibility.
			if(album !=null){
				if(album.isVisible()){
					frequentButton.setText("设为不常用相册");
				}
				else{
					frequentButton.setText("设为常用相册");
				}
				AlbumFactory.AlbumType type = AlbumFactory.AlbumType.getType(album.getType());
				if ((type != AlbumFactory.AlbumType.CUSTOM) && (type != AlbumFactory.AlbumType.NORMAL)
						&& (type != AlbumFactory.AlbumType.SCREEN_SHOTS) && !isEncrypt) {
					renameButton.setVisibility(View.GONE);
					frequentButton.setVisibility(View.GONE);
					editDialogButton.setVisibility(View.GONE);
				} 
			}
			
            this.frequentButton.setOnClickListener(this);
            this.renameButton.setOnClickListener(this);
            this.editDialogButton.setOnClickListener(this);
            this.addEncryptButton.setOnClickListener(this);
            this.changePasswordButton.setOnClickListener(this);
		}
	    
	    /**
	     * Compares the total photo count of all groups with the number of selected uris; e.g.
	     * groups of 3 and 4 count as all selected only when 7 uris are chosen. No groups gives
	     * false.
	     */
	    private boolean isAllSelected() {
	    	if(photosEntities == null || photosEntities.isEmpty()) {
	    		return false;
	    	}
	    	int count = 0;
	    	for(PhotosEntity photoEntity : (List<PhotosEntity>) photosEntities){
	    		if(photoEntity != null) {
	    			count += photoEntity.getCount();
	    		}
	    	}
	    	return count == SelectionManager.getInstance().getSelectedUris().size();
		}
	    
		@Override 
	    public void onNotify(Event event) {
	    	super.onNotify(event);
	    	// List-changing ids reload through updateAlbumPhotoListView; 4110 and 12290 carry a
	    	// String naming the item to redraw; 36865, observed only in encrypted mode, hides the
	    	// progress dialog and closes the screen.
	    	switch (event.id) {
	    	case 4099:
	    	case 8192:
	    	case 8193:
			case 8197:
			case 12289:
				updateAlbumPhotoListView(event);
				break;
	        case 4110:
				if(event.data != null && event.data instanceof String) {
					ImageListItem.refreshItem((String)event.data, photosEntities, listView);
	            }
	        	break;
	        case 12290:
	        	if(event.data != null && event.data instanceof String){
	        		ImageListItem.refreshItem((String)event.data, photosEntities, listView);
	        	}
	        	break;
	        case 36865:
	        	 EncryptManager.getInstance().hideProgressDialog();
	        	 finish();
	        	break;
	        default:
	        	break;
	    	}
		
	    }

		/**
		 * Returns to Default, which also clears the selected uris.
		 */
		final void resetViewState() {
			setViewState(ViewState.Default);
		}

		@Override
		public ListView getListView() {
			return listView;
		}

		@SuppressWarnings("rawtypes")
		@Override
		public List getPhotosEntityList() {
			return photosEntities;
		}
		
		@Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Back first closes an open viewer, then lets a visible select-photos fragment handle
	        // it; only when neither applies does the screen finish and play the exit animation.
	        // The key is consumed in all three cases.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	GalleryViewer viewer = GalleryViewer.getInstance();
	        	if(viewer != null && viewer.isViewerActive()) {
	        		viewer.closeViewer();
	        		return true;
	        	}
	        	Fragment fragment = getFragmentManager().findFragmentByTag("SELECT_ENCRYPT_FRAGMENT");  
	            if((fragment != null) && fragment.isVisible()) {
	            	((BackPressHandler)fragment).onBackPressed();
	            	return true;
	            } else {
	            	finish();
	            }
	        	exitAnimation();
	            return true;
	        }else{
	        	return super.onKeyDown(keyCode, event);
	        }
	    }

		@Override
		public FragmentType getFragmentType() {
			return FragmentType.LOCAL_ALBUM_PHOTO_LIST;
		}

		@Override
		public FragmentState getFragmentState() {
			FragmentState state = FragmentState.DEFAULT;
			// Selection maps to SELECTION; Selection2 and every other state fall back to DEFAULT.
			switch (viewState) {
			case Selection:
				state = FragmentState.SELECTION;
				break;
			case Default:
				state = FragmentState.DEFAULT;
				break;
			}
			return state;
		}

		@Override
		public Context getContext() {
			return this;
		}

		/**
		 * Chooses which list selectListView shows: photos or albums.
		 */
		public enum AlbumPhotoListType {
		    Photo,
		    Album
		}
}
