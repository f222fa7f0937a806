/*
 * Runs a single shared full-screen photo viewer that sits over a gallery activity and hands the
 * actual picture display to the SinglePhotoPage state. openViewer and openViewerDirect bind views
 * from the activity, turn the launching Intent into media-set and media-item paths, and can
 * animate a cover bitmap from the tapped grid cell up to full screen. While the viewer is open,
 * showPhoto receives each current item and updates the title, buttons and favourite state, and
 * toggling the header and footer moves the window in and out of full screen. closeViewer either
 * animates back into the grid cell or tears down at once, and releaseViewerResources finally
 * clears pools, bitmaps and the activity reference. The static instance and the openingAnimation,
 * closingAnimation and animateOpen flags are shared by all of these paths and decide which branch
 * runs.
 */
package com.tencent.albummanage.module.preview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.gallery3d.app.AbstractGalleryActivity;
import com.android.gallery3d.app.GalleryAppImpl;
import com.android.gallery3d.app.PhotoPage;
import com.android.gallery3d.app.SinglePhotoPage;
import com.android.gallery3d.common.Utils;
import com.android.gallery3d.data.MediaItem;
import com.android.gallery3d.data.Path;
import com.android.gallery3d.gadget.WidgetUtils;
import com.android.gallery3d.util.Base64Utils;
import com.android.gallery3d.util.ThreadPool;
import com.tencent.albummanage.R;
import com.tencent.albummanage.business.album.EncryptAlbumHelper;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.encrypt.EncryptManager;
import com.tencent.albummanage.business.photo.GlobalConstants;
import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.business.report.ReportPhotoObj;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.cloud.album.CloudPhotoListActivity;
import com.tencent.albummanage.module.cloud.task.CloudTaskDialog;
import com.tencent.albummanage.module.local.album.AlbumPhotoListActivity;
import com.tencent.albummanage.module.local.photo.BasePhotoListFragment;
import com.tencent.albummanage.util.ClickGuard;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.albummanage.util.FileUtil;
import com.tencent.albummanage.util.ImageSizeUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.SettingUtil;
import com.tencent.albummanage.util.StorageUtil;
import com.tencent.albummanage.util.ViewAnimations;
import com.tencent.albummanage.widget.action.DeleteAction;
import com.tencent.albummanage.widget.customcontrol.AnimateImageButton;
import com.tencent.albummanage.widget.dialog.ViewFinder;
import com.tencent.albummanage.widget.dialog.ExifDetailPanel;
import com.tencent.albummanage.widget.dialog.ExifPanelListener;
import com.tencent.albummanage.widget.dialog.LoadingDialog;
import com.tencent.albummanage.widget.dialog.SharePanel;
import com.tencent.albummanage.widget.dialog.SimpleDialog;
import com.tencent.albummanage.widget.dialog.SimpleDialogButton;
import com.tencent.albummanage.widget.imageitem.ImageListItem;
import com.tencent.albummanage.widget.imageitem.PhotoThumbItem;
import com.tencent.albummanage.widget.imageitem.SelectionManager;
import com.tencent.albummanage.widget.imageitem.ThumbDrawableUtil;
import com.tencent.albummanage.widget.thumb.ThumbGenerator;
import com.tencent.component.cache.image.BitmapDecoder;
import com.tencent.component.cache.image.ImageCache;
import com.tencent.component.cache.key.ImageCacheManager;
import com.tencent.component.thread.ThreadManager;
import com.tencent.component.thread.TaskExecutor;
import com.tencent.component.utils.ToastUtils;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;
import com.tencent.ttpic.module.editor.PhotoEditor;
import com.tencent.wnshelper.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One object receives the clicks of every viewer button and the EXIF panel's change callback, so
 * all UI state for the viewer lives in the fields below.
 */
public class GalleryViewer implements View.OnClickListener, ExifPanelListener {

    /**
     * Created lazily by openViewer or openViewerDirect and only ever assigned there, so later
     * openings reuse the same object and any field not reset in setupViewer or parseIntent keeps
     * its value from the previous opening.
     */
    public static GalleryViewer instance;
    private GalleryAppImpl app;
    TextView titleView;
    private TextView detailView;

    private ExifDetailPanel exifPanel;
    private View exifView;

    AbstractGalleryActivity activity;
    ImageView coverView;
    ImageView closeCoverView;
    View coverBg;
    View header;
    View footer;

    private ImageButton deleteButton;
    private ImageButton multifunctionButton;
    private ImageButton downloadButton;
    private Button editButton;
    private Button confirmButton;
    private Button decryptButton;
    private FrameLayout backButton;
    private AnimateImageButton favTagButton;
    private View introView;

    /**
     * setupViewer sets this to false before initViews and bindClickListeners, so both of them run
     * again on every open and look up views in the current activity. It is set to true only after
     * the listeners are bound.
     */
    public boolean viewsInited = false;
    public boolean transitionEnabled = true;
    /**
     * Picks the animated open and close path. openViewer sets it to true; openViewerDirect and
     * encrypted items set it to false, and closeViewer then hides the viewer without any
     * animation.
     */
    public boolean animateOpen = true;

    Handler uiHandler = new ViewerHandler(this);
    Animator animator;

    /**
     * These two flags mark a cover animation in progress. onClick, isIdle, isTransitioning and
     * onOpenAnimationEnd all read them, and closeViewer uses them to choose its teardown branch.
     */
    boolean openingAnimation = false;
    boolean closingAnimation = false;
    boolean viewerLocked = false;
    private boolean headerShown;
    /**
     * Set to false only by enterFullScreen and back to true by exitFullScreen. closeViewer reads
     * it to shift the target cell down by the status bar height before it leaves full screen.
     */
    private boolean systemUiVisible = true;
    private boolean photoDeleted;
    /**
     * This is the uri the viewer treats as current. parseIntent sets it from the Intent, and
     * showPhoto updates it while the user pages. closeViewer and the cover loaders use it to find
     * the matching grid cell and Photo.
     */
    private String currentUri;

    Photo currentPhoto;
    private Path currentPath;
    private int indexInGroup;
    private int groupId;
    private String mediaSetPath;
    private String mediaSetType;

    private Rect imageItemRect;
    /**
     * readImagePosition fills these positions. itemPosition wraps the grid cell rect.
     * imagePosition combines the photo size, the cell rect and the saved thumbnail rect.
     * endPosition places the photo at the thumbnail rect with its orientation. The open and close
     * animators take their scale ratios and bounds from them.
     */
    private ImageItemPosition imagePosition;
    private ImageItemPosition itemPosition;
    private ImageItemPosition endPosition;

    ImageListItem imageListItem;

    /**
     * Set to true once showPhoto has queued a MoveToPositionRunnable for an index past the end.
     * While it stays true, showPhoto returns early in that case instead of queueing another
     * runnable.
     */
    boolean pendingIndexUpdate = false;
    PhotoPage photoPage;
    private int index;
    private int currentIndex;
    private int totalCount;
    /**
     * Created again by each setupViewer for the activity's GL root. In this file it receives
     * message 0 from the open-animation-end requests, 1 with a uri from requestLoadImage, and 2
     * from requestCleanup.
     */
    private Handler glHandler = null;
    private boolean introShowing = false;
    private boolean favChanged = false;
    private int photoTag = -1;
    /**
     * Holds the last Configuration.orientation passed to onConfigChanged and starts as portrait.
     * getOrientation exposes it.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    PhotosEntity.Type mediaType;
    /**
     * parseIntent sets this from the "isEncrypt" extra. When true, the open animation is skipped,
     * the encrypted album path is used, no preview is generated for the cover, and showPhoto shows
     * the decrypt button instead of the edit button.
     */
    boolean isEncrypted = false;
    private LoadingDialog loadingDialog;
    RelativeLayout rootView;

    public static void openViewer(AbstractGalleryActivity activity, Intent data) {
        if (instance == null) {
            instance = new GalleryViewer(activity, data);
        }

        instance.setupViewer(activity, data);

        instance.animateOpen = true;
        // setupViewer has already rebound views and the handler to this activity. A second open
        // request while the viewer is visible or mid-animation stops here, so the page state is
        // not started twice.
        if (instance.getViewerVisibility() == View.VISIBLE || instance.closingAnimation
                || instance.openingAnimation) {
            // already opened or opening
            return;
        }

        // parseIntent also starts the open animation, because openViewer set animateOpen to true
        // just above. The page state therefore starts while the cover bitmap is still animating.
        Bundle bundle = instance.parseIntent(data, true);
        instance.startSinglePhotoState(activity, bundle);
        // An ACCELEROMETER_ROTATION value of 1 means the system auto-rotate setting is on, so the
        // viewer follows the sensor. With any other value it keeps the orientation already
        // requested.
        int accelerometerRotation = Settings.System.getInt(activity.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0);
        if (accelerometerRotation == 1) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * **********************************************
     * 
     * life cycle (new/open/close/show...)
     * 
     * **********************************************
     */

    public static void openViewerDirect(AbstractGalleryActivity activity, Intent data) {
        // Direct variant of openViewer. It runs with no cover animation and no check for an
        // already open viewer, and it makes the root visible before the page state starts, so the
        // photo page draws straight into a visible viewer.
        if (instance == null) {
            instance = new GalleryViewer(activity, data);
        }

        instance.setupViewer(activity, data);

        instance.animateOpen = false;
        Bundle bundle = instance.parseIntent(data, false);
        instance.setViewerVisibility(View.VISIBLE);
        instance.startSinglePhotoState(activity, bundle);
    }

    public static GalleryViewer getInstance() {
        return instance;
    }

    /**
     * The constructor stores nothing. All views and state are bound by setupViewer, which both
     * open methods call right after construction.
     */
    private GalleryViewer(AbstractGalleryActivity activity, Intent data) {}

    /**
     * Hands the bundle built by parseIntent to the activity's state manager as the single active
     * state. That bundle carries media-set-path, media-item-path, index-hint and isEncrypt.
     */
    void startSinglePhotoState(AbstractGalleryActivity activity, Bundle bundle) {
        activity.getStateManager().startSingleState(SinglePhotoPage.class, bundle);
    }

    /**
     * Ending the animator first lets any end listeners run before the cover views are hidden. A
     * null animator, as on the first open, is simply skipped.
     */
    private void resetCoverViews() {
        if (animator != null) {
            animator.end();
        }
        coverView.setVisibility(View.GONE);
        coverBg.setVisibility(View.GONE);
        closeCoverView.setVisibility(View.GONE);
    }

    /**
     * Works out the media type from the extras and builds the page bundle. Later checks win:
     * isFavorite gives PHOTO_FAV, isVideoDir then gives PHOTO_VIDEO, and isEncrypt finally gives
     * PHOTO_ENCRYPT. It also stores index, indexInGroup, photoTag, mediaSetPath and mediaSetType,
     * then either starts the cover animation or shows the chrome at once. A type matching none of
     * the branches leaves both path keys unset, so mediaSetPath becomes null.
     */
    private Bundle parseIntent(Intent data, boolean isNeedLocationImgAndAnimation) {
        String type = data.getStringExtra("type");
        boolean isFavorite = data.getBooleanExtra("isFavorite", false);

        if (isFavorite) {
            type = "PHOTO_FAV";
        }

        String uri = data.getStringExtra("uri");
        // currentUri is stored before uri is replaced with an empty string, so it stays null when
        // the extra is missing, while the bundle paths use the empty string.
        currentUri = uri;
        String currentFile = data.getStringExtra("album_dir");
        boolean isVideo = data.getBooleanExtra("isVideo", false);
        if (isVideo) {
            if (editButton != null) {
                editButton.setVisibility(View.GONE);

            }
        }

        // The gif check is a case-sensitive ".gif" suffix test. Videos and gifs both get the edit
        // button hidden.
        if (isGifPath(uri)) {
            editButton.setVisibility(View.GONE);
        }

        boolean isVideoDir = data.getBooleanExtra("isVideoDir", false);
        if (isVideoDir) {
            type = "PHOTO_VIDEO";
        }
        // An encrypted item replaces album_dir with the encrypted album path and refreshes the
        // encrypted photo list before the path is built. It also turns off animateOpen, so this
        // open and the matching close skip the cover animations.
        this.isEncrypted = data.getBooleanExtra("isEncrypt", false);
        if (isEncrypted) {
            currentFile = EncryptAlbumHelper.getDefaultEncryptAlbumPath();
            EncryptAlbumHelper.updateEncryptPhotoList();
            animateOpen = false;
            type = "PHOTO_ENCRYPT";
        }
        this.photoTag = data.getIntExtra("photoTag", -1);
        this.index = data.getIntExtra("index", 0);
        this.indexInGroup = data.getIntExtra("index_in_group", 0);

        Bundle bundle = new Bundle();

        // mediaType changes only when a type is present. With no type it keeps whatever the
        // previous opening of this shared instance left there.
        if (type != null) {
            mediaType = PhotosEntity.Type.getType(type.toUpperCase());
        }

        if (uri == null) {
            uri = "";
        }

        if (currentFile == null) {
            currentFile = "";
        }

        // Example: type PHOTO_LIST with group_id 5 and album_dir "Camera" gives media-set-path
        // "/albummanage/PHOTO_LIST/5" and media-item-path "/albummanage/PHOTO_LIST/image/{" +
        // Base64Utils.encode(uri) + "}". Only album_dir equal to "UnBackupPhotos" switches both
        // paths to the UNBACKUP set.
        if ("PHOTO_LIST".equals(type)) {
            int groupId = data.getIntExtra("group_id", 0);
            this.groupId = groupId;

            if (!TextUtils.isEmpty(currentFile) && currentFile.equals("UnBackupPhotos")) {
                bundle.putString("media-set-path", "/albummanage/UNBACKUP/" + groupId);
                bundle.putString("media-item-path", "/albummanage/UNBACKUP/image/{"
                        + Base64Utils.encode(uri) + "}");
            } else {
                bundle.putString("media-set-path", "/albummanage/" + type + '/'
                        + groupId);
                bundle.putString("media-item-path", "/albummanage/" + type
                        + "/image/{" + Base64Utils.encode(uri) + "}");
            }
        } else if ("ALBUM".equals(type)) {
            bundle.putString("media-set-path", "/albummanage/" + type + '/' + "{"
                    + Base64Utils.encode(currentFile) + '}');
            bundle.putString("media-item-path", "/albummanage/" + type
                    + "/image/{" + Base64Utils.encode(uri) + "}");

        } else if ("PHOTO_CLOUD".equals(type)) {
            bundle.putString("media-set-path", "/albummanagecloud/" + type + '/'
                    + "{" + data.getStringExtra("album_id") + '}');
            bundle.putString("media-item-path", "/albummanagecloud/" + type
                    + "/image/{" + uri + "}");
        } else if ("PHOTO_FAV".equals(type)) {
            bundle.putString("media-set-path", "/albummanage/" + type + '/' + "{"
                    + index + '}');
            bundle.putString("media-item-path", "/albummanage/" + type
                    + "/image/{" + Base64Utils.encode(uri) + "}");

        } else if ("PHOTO_VIDEO".equalsIgnoreCase(type)) {
            bundle.putString("media-set-path", "/albummanage/" + type + '/' + "{"
                    + index + '}');
            bundle.putString("media-item-path", "/albummanage/" + type
                    + "/image/{" + Base64Utils.encode(uri) + "}");

        } else if ("PHOTO_ENCRYPT".equalsIgnoreCase(type)) {
            bundle.putString("media-set-path", "/albummanage/" + type + '/' + "{"
                    + Base64Utils.encode(currentFile) + '}');
            bundle.putString("media-item-path", "/albummanage/" + type
                    + "/image/{" + Base64Utils.encode(uri) + "}");

        }
        // index-hint tells the page where to start when the item path cannot be matched directly.
        // isEncrypt is passed so the page can tell encrypted sets apart.
        bundle.putInt("index-hint", index);
        bundle.putBoolean("isEncrypt", isEncrypted);
        mediaSetPath = bundle.getString("media-set-path");
        mediaSetType = type;

        // readImagePosition must run before startOpenAnimation, because the animation reads
        // imagePosition. imageListItem is rebuilt here so the animation can find the tapped cell
        // for currentUri.
        if (animateOpen) { // animation
            String thumbPath = data.getStringExtra("thumbPath");
            int photoOrientation = data.getIntExtra("photoOrientation", -1);

            readImagePosition(data);

            Logger.d("GalleryViewer", "ChannelId = " + Config.getChannelId());
            imageListItem = buildImageListItem();
            startOpenAnimation(uri, thumbPath, photoOrientation, imagePosition, isVideo,
                    bundle);

        } else {
            showChromeOnly();
            setViewerVisibility(View.VISIBLE);
        }

        // The favourite intro is tried at most once per instance, since showFavIntro sets
        // introShowing. It is skipped for cloud, encrypted and "isInvisible" launches, which also
        // hide the favourite button.
        Boolean isInvisible = data.getBooleanExtra("isInvisible", false);

        if (!introShowing && !"PHOTO_CLOUD".equals(type) && !isEncrypted
                && !isInvisible) {
            showFavIntro();
        }

        return bundle;
    }

    /**
     * 单图预览界面显示，高清图加载过程距无显示
     */
    private void showLoadingDialog() {
        // The dialog is created lazily and shown only if it is not already showing.
        // hideLoadingDialog drops it after a dismiss, so the next show builds a fresh dialog on
        // the current activity.
        if (activity != null && (loadingDialog == null || !loadingDialog.isShowing())) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(activity.getAndroidContext());
            }
            Logger.d("GalleryViewer", "GalleryViewer...........loadingDialog...Show....");
            loadingDialog.show();
        }
    }

    /**
     * 单图预览界面，高清图加载完成后隐藏加载框
     */
    private void hideLoadingDialog() {
        // When the owning activity is gone or finishing, the dismiss is skipped and the reference
        // is kept, so the dialog still counts as showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (activity != null && !activity.isFinishing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
                Logger.d("GalleryViewer", "GalleryViewer...........loadingDialog...HIDE....");
            } else {
                Logger.i("GalleryViewer",
                        "the loadingDialog's owner activity is null or finished, skip hide");
            }
        }
    }

    /**
     * Example: "a/b.gif" returns true, while "a/b.GIF" and null both return false.
     */
    private boolean isGifPath(String uri) {
        if (uri != null && uri.endsWith(".gif")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the tapped cell rect from the "imageItemPosition" extra and the thumbnail rect from a
     * sidecar file named thumbPath + ".rect". Missing Intent rects become empty Rects at 0,0. A
     * missing sidecar file gives a null rect to the two constructors that take it.
     */
    private void readImagePosition(Intent data) {

        Rect itemPositionRect = data.getParcelableExtra("imageItemPosition");
        Rect rect = readThumbRect(data.getStringExtra("thumbPath") + ".rect"); // assume
                                                                               // that
                                                                               // the
                                                                               // file
                                                                               // is
                                                                               // in
                                                                               // the
                                                                               // same
                                                                               // directory

        int photoWidth = data.getIntExtra("photoWidth", 0);
        int photoHeight = data.getIntExtra("photoHeight", 0);
        int photoOrientation = data.getIntExtra("photoOrientation", -1);
        imageItemRect = data.getParcelableExtra("imageItemRect");
        if (itemPositionRect == null) {
            itemPositionRect = new Rect(0, 0, 0, 0);
        }
        if (imageItemRect == null) {
            imageItemRect = new Rect(0, 0, 0, 0);
        }
        itemPosition = new ImageItemPosition(itemPositionRect);
        imagePosition = new ImageItemPosition(photoWidth, photoHeight, itemPositionRect, rect);
        endPosition = new ImageItemPosition(photoWidth, photoHeight, rect, photoOrientation);
    }

    /**
     * The order of steps matters. viewsInited is cleared so initViews and bindClickListeners both
     * run against the new activity. Event 4107 is posted on the "photolist" channel, and only then
     * is the flag set. glHandler is recreated last because it needs the activity's GL root.
     */
    private void setupViewer(AbstractGalleryActivity activity, Intent data) {

        viewsInited = false;
        this.activity = activity;
        initViews(data);
        bindClickListeners();
        // Posted on every setup, including repeat calls that openViewer then ignores because the
        // viewer is already showing.
        EventBus.instance.post(new NamedEvent("photolist"), 4107,
                Event.EventRank.NORMAL);

        viewsInited = true;

        this.glHandler = new ViewerMessageHandler(this, activity.getGLRoot());
    }

    /**
     * Runs only while viewsInited is false, which in this file is only during setupViewer. That
     * way the listeners are attached exactly once per setup.
     */
    private void bindClickListeners() {
        if (!viewsInited) {
            backButton.setOnClickListener(this);
            favTagButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            editButton.setOnClickListener(this);
            downloadButton.setOnClickListener(this);
            multifunctionButton.setOnClickListener(this);
            decryptButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
        }
    }

    /**
     * Looks up every viewer view in the current activity and sets the starting button visibility.
     * Cloud items show download and hide fav, edit and multifunction. Local items show
     * multifunction and show fav unless "isInvisible" is set. A launch from another app then hides
     * further buttons, as below.
     */
    private void initViews(Intent data) {
        if (!viewsInited) {
            String type = data.getStringExtra("type");
            if (type != null) {
                mediaType = PhotosEntity.Type.getType(type.toUpperCase());
            }
            Boolean isInvisible = data.getBooleanExtra("isInvisible", false);
            if (type != null) {
                mediaType = PhotosEntity.Type.getType(type.toUpperCase());
            }

            Logger.i("GalleryViewer", "initView");
            rootView = (RelativeLayout) activity.findViewById(R.id.gallery_root);
            this.backButton = (FrameLayout) activity
                    .findViewById(R.id.back_button_in_viewer);
            this.favTagButton = (AnimateImageButton) activity
                    .findViewById(R.id.fav_tag_button_in_viewer);
            this.editButton = (Button) activity.findViewById(R.id.edit_button_in_viewer);
            this.decryptButton = (Button) activity
                    .findViewById(R.id.decrypt_button_in_viewer);
            this.confirmButton = (Button) activity.findViewById(R.id.confirm_from_app);

            this.deleteButton = (ImageButton) activity
                    .findViewById(R.id.delete_button_in_viewer);
            this.downloadButton = (ImageButton) activity
                    .findViewById(R.id.download_button_in_viewer);
            this.multifunctionButton = (ImageButton) activity
                    .findViewById(R.id.multifunction_button_in_viewer);

            this.header = activity.findViewById(R.id.image_viewer_header);

            this.footer = activity.findViewById(R.id.image_viewer_footer);
            this.coverView = (ImageView) activity.findViewById(R.id.gallery_cover_view);
            this.closeCoverView = (ImageView) activity.findViewById(R.id.gallery_close_cover);
            this.coverBg = activity.findViewById(R.id.gallery_cover_bg);

            if (mediaType == PhotosEntity.Type.PHOTO_CLOUD) {
                multifunctionButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.VISIBLE);
                favTagButton.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);

            } else {
                if (isInvisible) {
                    favTagButton.setVisibility(View.GONE);
                } else {
                    favTagButton.setVisibility(View.VISIBLE);
                }
                multifunctionButton.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.GONE);
            }

            this.titleView = (TextView) header.findViewById(R.id.top_title_image_viewer);

            /*
             * 从其他应用进入选图时
             */
            if (GlobalConstants.isStartFromApp) {
                // When another app is picking a photo, the sharing, download and delete buttons
                // are hidden in both branches. Only local items get the confirm button, which
                // returns the chosen file in onClick, so a cloud item cannot be confirmed.
                if (mediaType == PhotosEntity.Type.PHOTO_CLOUD) {// 如果为云端图片
                    multifunctionButton.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.GONE);
                } else {
                    multifunctionButton.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    favTagButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.GONE);
                    confirmButton.setVisibility(View.VISIBLE);
                }
            }

            // setOnTouchListener replaces any earlier listener, so repeat setups do not stack
            // handlers on the same header and footer views.
            header.setOnTouchListener(new PreviewTouchConsumer(this));
            footer.setOnTouchListener(new PreviewTouchBlocker(this));
        }
    }

    /**
     * Expects the sidecar to hold "left,top,width,height", possibly split across lines, which are
     * joined together. Example: "10,20,100,80" gives Rect(10, 20, 110, 100). It returns null when
     * the file is missing, and an empty Rect when the content is empty or has other than four
     * fields.
     */
    private Rect readThumbRect(String path) {

        File file = new File(path);
        Rect rect = null;
        if (new File(path).exists()) {
            rect = new Rect();
            BufferedReader rd = null;
            FileInputStream is = null;
            try {
                is = new FileInputStream(file);
                rd = new BufferedReader(new InputStreamReader(is));
                String line;
                String content = "";
                while ((line = rd.readLine()) != null) {
                    content += line;
                }
                if (content.length() > 0) {
                    String[] val = content.split(",");
                    // A parse error part way through is caught below, so the returned rect can be
                    // partly filled, for example with left and top set but right and bottom still
                    // 0.
                    if (val.length == 4) {

                        rect.left = Integer.parseInt(val[0]);
                        rect.top = Integer.parseInt(val[1]);
                        rect.right = rect.left + Integer.parseInt(val[2]);
                        rect.bottom = rect.top + Integer.parseInt(val[3]);
                    }
                }
            } catch (Exception e) {
                Logger.e("GalleryViewer", "getThumbRect", e);
            } catch (OutOfMemoryError e) {
                Logger.e("GalleryViewer", "getThumbRect", e);
            } finally {
                Utils.closeSilently(rd);
                Utils.closeSilently(is);
            }
        }
        return rect;
    }

    /**
     * Any change in the EXIF panel goes through toggleHeaderFooter, which first closes a visible
     * EXIF panel and consumes the toggle in that case.
     */
    @Override
    public void onPanelChanged(ExifDetailPanel view) {
        toggleHeaderFooter();
    }

    /**
     * **********************************************
     * 
     * transitions
     * 
     * **********************************************
     */

    private void startOpenAnimation(String currentFile, String thumbPath, int photoOrientation,
            ImageItemPosition opos, boolean isVideo, Bundle bundle) {
        // The root is hidden while the cover animates, and the full-size preview, not the grid
        // thumbnail, is used as the cover. If no bitmap can be loaded, or the uri is not found
        // among the grid items, the viewer is shown at once with its chrome and no animation runs.
        if (activity != null) {
            setViewerVisibility(View.GONE);

            Bitmap thumb = loadCoverBitmap(currentFile, thumbPath, photoOrientation, false,
                    isVideo);

            if (thumb == null) {
                Logger.i("GalleryViewer", "viewer-animation can't get cover bitmap,"
                        + "stop viewer open animation, filePath=" + currentFile);
                resetCoverViews();
                showChromeOnly();
                setViewerVisibility(View.VISIBLE);
            } else {
                // openingAnimation and animator are set together under this object's lock, so
                // isTransitioning and closeViewer see a consistent pair.
                synchronized (this) {
                    Logger.i("GalleryViewer",
                            "viewer-animation open animation start at " + System.currentTimeMillis());
                    coverView.setImageBitmap(thumb);
                    openingAnimation = true;
                    headerShown = true;
                    PhotoThumbItem item = null;

                    if (imageListItem != null) {
                        // An index outside the item list, including -1 for a uri that is not in
                        // the grid, leaves item null and falls through to the instant-show branch
                        // below.
                        int index = imageListItem.getItemIndex(currentUri);
                        
                        if (index >= 0 && index < imageListItem.getItems().size()) {
                            item = (PhotoThumbItem) imageListItem.getItems().get(index);
                            animator = buildOpenAnimator(opos);
                            // The listener gets the grid cell so the end of the animation can act
                            // on that cell.
                            animator.addListener(new ItemAnimatorListener(this, item));
                            animator.start();
                        }
                    }
                    if (item == null) {
                        openingAnimation = false;
                        showChromeOnly();
                        setViewerVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Produces the cover bitmap for the open and close animations. isThumb chooses the small grid
     * thumbnail over the larger preview. Cloud items need the url already in the image cache and
     * otherwise return null. Local items use the cell's drawable, a cached or regenerated
     * thumbnail, or a preview file that is decoded or generated on demand. Only non-thumbnail
     * results are rotated.
     */
    private Bitmap loadCoverBitmap(String currentFile, String url, int photoOrientation,
            boolean isThumb, boolean isVideo) {
        Bitmap thumb = null;
        if (getMediaTypeName().equals(PhotosEntity.Type.PHOTO_CLOUD.name())) {

            File fileCache = ImageCacheManager.getInstance(
                    BusinessBaseApplication.getAppContext()).getCacheFile(url);

            String thumbFile = null;

            if (fileCache == null || !fileCache.exists()) {
                return null;
            } else {
                thumbFile = fileCache.getAbsolutePath();
            }

            // For cloud thumbnails the cached file only acts as a presence check, because the
            // decode path switches to the generator's cache file for the local uri.
            if (isThumb) {
                thumbFile = ThumbGenerator.getCacheFilePath(currentFile);
            }

            // 解码缩略图并旋转显示出来
            Path path = new Path(null, thumbFile);
            LocalImageLoadRequest localIR = new LocalImageLoadRequest(this, app, path,
                    1, thumbFile);
            // The request runs on the calling thread with the stub job context rather than going
            // through a thread pool.
            thumb = localIR.run(ThreadPool.JOB_CONTEXT_STUB);
            if (!isThumb) {
                thumb = rotateCoverBitmap(thumbFile, thumb, photoOrientation);
            }

        } else {
            String filePath = null;

            // With a grid item available, the thumbnail case always returns inside this block,
            // with null when the cell is in state 3 or the index is outside the list. Only when
            // imageListItem is null does it fall through and decode the thumbnail cache file.
            if (isThumb) {
                filePath = ThumbGenerator.getCacheFilePath(currentFile);
                if (imageListItem != null) {
                    int itemIndex = imageListItem.getItemIndex(currentUri);
                    List items = imageListItem.getItems();
                    if (items != null) {
                        if (itemIndex < items.size() && itemIndex >= 0) {
                            PhotoThumbItem thumbItem = (PhotoThumbItem) imageListItem.getItems()
                                    .get(itemIndex);
                            // State 2 reuses the drawable already shown in the cell. Any other
                            // state except 3 loads the cached thumbnail, or regenerates it at grid
                            // column width, and pushes it back into the cell with onThumbLoaded.
                            if (thumbItem.state == 2) {
                                thumb = ImageSizeUtil.drawableToBitmap(thumbItem.drawable);
                                return thumb;
                            }else if (thumbItem.state != 3){
                                Drawable d = ThumbDrawableUtil.loadCachedThumb(currentPhoto);
                                if (d == null){
                                    // -1 is the orientation value that closeViewer also treats as
                                    // unknown and replaces with the EXIF orientation, so the
                                    // regenerated thumbnail does not keep a stale rotation.
                                    currentPhoto.setOrientation(-1);
                                    d = ThumbDrawableUtil.refreshThumb(currentPhoto, EnvUtil.getGridColumnWidth());
                                }
                                imageListItem.onThumbLoaded(thumbItem.key, d,
                                        1,
                                        true, itemIndex);
                                return ImageSizeUtil.drawableToBitmap(d);
                            }
                        }
                    }
                    return thumb;
                }
            } else {
                filePath = ThumbGenerator.getPreviewFilePath(currentFile);
            }

            File f = new File(filePath);
            if (f.exists()) {
                long s = System.currentTimeMillis();

                Logger.i("GalleryViewer", "try to decode preview img ,filePath=" + currentFile);
                thumb = BitmapDecoder.instance.decode(TaskExecutor.DEFAULT_JOB_CONTEXT, filePath, null);
                long e = System.currentTimeMillis();
                Logger.i("GalleryViewer", "try to decode preview img ,time=" + (e - s));
            } else {
                try {
                    // Encrypted items never get a preview generated here, so a missing preview
                    // file leaves the cover null.
                    if (!isEncrypted) {
                        Photo photo = new Photo();
                        // 判断是否为视频
                        if (isVideo) {
                            // Type 2 is the value this class treats as video elsewhere, for
                            // example in currentPhoto.getType() == 2.
                            photo.setType(2);
                        }
                        photo.setUri(currentFile);
                        ThumbGenerator.createThumbWithSize(photo, EnvUtil.getGridColumnWidth());
                        thumb = BitmapDecoder.instance.decode(TaskExecutor.DEFAULT_JOB_CONTEXT, filePath, null);

                    }
                } catch (Exception e) {
                    Logger.d("GalleryViewer", "try to create preview img failed ,filePath="
                            + currentFile);
                    thumb = null;
                } catch (OutOfMemoryError oom) {
                    Logger.d("GalleryViewer", "try to create preview img oom ,filePath="
                            + currentFile);
                    System.gc();
                    thumb = null;
                    System.gc();
                }
            }

            // Only the full preview is rotated. The grid thumbnail paths return before this point
            // or are skipped, since isThumb is true.
            if (!isThumb && thumb != null) {
                thumb = rotateCoverBitmap(currentFile, thumb, photoOrientation);
            }
        }
        return thumb;
    }

    /**
     * A photoOrientation of 0 or below, such as the -1 default, reads the orientation from the
     * file's EXIF data. A positive value is used as given.
     */
    private Bitmap rotateCoverBitmap(String filepath, Bitmap thumb, int photoOrientation) {
        Bitmap rotatedBitmap = null;

        int orientation = photoOrientation <= 0 ? ImageSizeUtil.getExifOrientation(filepath)
                : photoOrientation;

        rotatedBitmap = WidgetUtils.rotateBitmap(thumb, ImageSizeUtil.getRotateMatrix(orientation));
        return rotatedBitmap;
    }

    /**
     * closeViewer runs this first on every branch. It hides the intro, posts the favourite refresh
     * only if a tag was toggled in this session, and always posts event 4108 on "photolist".
     */
    private void onViewerClosing() {
        View view = activity.findViewById(R.id.fav_intro_viewer);
        if (view != null) {
            view.setVisibility(View.GONE);
        }

        // favChanged is cleared after the refresh is scheduled, so reopening the viewer without a
        // new toggle does not refresh the list again.
        if (favChanged) {
            notifyPhotoMarkUpdate();
            EventBus.instance.post(new NamedEvent("photolist"),
                    4112, Event.EventRank.NORMAL, null);
            favChanged = false;
        }

        EventBus.instance.post(new NamedEvent("photolist"), 4108,
                Event.EventRank.NORMAL);

    }

    /**
     * Clears the gallery bitmap and bytes pools and recycles the generator's cached bitmap. The
     * steps that need the activity run before it is nulled: releasing the intro bitmap, forcing
     * portrait and pausing the page. Afterwards setViewerVisibility and exitFullScreen do nothing,
     * and getViewerVisibility reports GONE.
     */
    final void releaseViewerResources() {
        com.android.photos.data.GalleryBitmapPool.getInstance().clear();
        MediaItem.getBytesBufferPool().clear();

        if (ThumbGenerator.cachedBitmap != null && !ThumbGenerator.cachedBitmap.isRecycled()) {
            ThumbGenerator.cachedBitmap.recycle();
            ThumbGenerator.cachedBitmap = null;
        }

        // 清除缓存的FavIntro资源
        releaseFavIntroBitmap();

        if (activity != null)
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (photoPage != null) {
            photoPage.clearCanvas();
            photoPage.onPause();
        }

        // set references to null
        exifView = null;
        exifPanel = null;
        imageListItem = null;
        // Dropping the activity here makes the next open re-run setupViewer against whichever
        // activity is passed.
        activity = null;

        // set flags
        closingAnimation = false;
    }

    /**
     * The branches depend on the current state. During the open animation it only stops the cover
     * and the viewer stays up. During a close animation it finishes the teardown. After a direct
     * open it hides and releases at once. Otherwise it rebuilds the grid item, loads the thumbnail
     * and preview covers, recomputes positions, backs out of the page state, hides the root and
     * animates the cover back into the cell.
     */
    public void closeViewer() {
        onViewerClosing();

        if (openingAnimation) {
            resetCoverViews();
            openingAnimation = false;
        } else if (closingAnimation) {
            resetCoverViews();
            resetViewerChrome();
            releaseViewerResources();
        } else if (!animateOpen) {
            setViewerVisibility(View.GONE);
            resetViewerChrome();
            releaseViewerResources();

        } else if (!viewerLocked) {

            // cover is the full preview that shrinks away, and close is the grid thumbnail that
            // grows into the cell. buildCloseAnimator cross-fades the two.
            Bitmap cover = null;
            Bitmap close = null;
            if (exifView != null && exifView.getVisibility() == View.VISIBLE) {
                hideExifPanelView();
            }

            if (activity != null) {

                // The grid item is rebuilt because the list may have scrolled or changed while the
                // viewer was open.
                imageListItem = buildImageListItem();
                // After paging, currentPhoto may still be the photo first opened, so it is looked
                // up again by currentUri.
                if (currentPhoto != null && !currentPhoto.getUri().equals(currentUri)) {
                    currentPhoto = PhotoListDataManager.getPhotoItemByUri(currentUri);
                }

                // Without a Photo or a grid to return to, there is no target cell, so the viewer
                // is torn down at once with no animation.
                if (currentPhoto == null || imageListItem == null) {
                    setViewerVisibility(View.GONE);
                    resetCoverViews();
                    resetViewerChrome();
                    releaseViewerResources();
                    return;
                }

                if (activity instanceof CloudPhotoListActivity){
                    // clear memory cache
                    ImageCache.getInstance(getActivity().getApplicationContext()).clearMemory();
                }

                // -1 marks an unknown orientation. It is replaced with the EXIF value so both
                // covers are rotated to match the displayed image.
                if (currentPhoto.getOrientation() == -1) {
                    currentPhoto.setOrientation(ImageSizeUtil.getExifOrientation(currentUri));
                }

                try {
                    if (PhotosEntity.Type.PHOTO_CLOUD.name().equals(getMediaTypeName())) {

                        CloudPhoto cPhoto = (CloudPhoto) currentPhoto;

                        // Both covers are loaded from the same thumbnail remote url, differing
                        // only in the isThumb flag. A failure leaves either of them null and is
                        // only logged.
                        close = loadCoverBitmap(currentUri,
                                cPhoto.getThumbRemoteUrl(), cPhoto.getOrientation(), true,
                                currentPhoto.getType() == 2);
                        cover = loadCoverBitmap(currentUri,
                                cPhoto.getThumbRemoteUrl(), cPhoto.getOrientation(), false,
                                currentPhoto.getType() == 2);
                    } else {
                        Logger.d("GalleryViewer", "closeCoverBitmap url=" + currentUri);
                        close = loadCoverBitmap(currentUri, null, currentPhoto.getOrientation(),
                                true, currentPhoto.getType() == 2);
                        Logger.d("GalleryViewer", "coverBitmap url=" + currentUri);
                        cover = loadCoverBitmap(currentUri, null, currentPhoto.getOrientation(),
                                false, currentPhoto.getType() == 2);
                    }
                } catch (Exception e) {
                    Logger.e("GalleryViewer", "close", e);
                }

                coverView.setImageBitmap(cover);
                closeCoverView.setImageBitmap(close);

                PhotoThumbItem item = null;
                int index = 0;
                // putPhotoExtras fills a throwaway Intent with the same extras used at open time,
                // so readImagePosition can compute the return positions for the current cell.
                if (imageListItem != null) {
                    index = imageListItem.getItemIndex(currentUri);
                    Intent data = new Intent();
                    imageListItem.putPhotoExtras(currentPhoto, index, data, mediaType);
                    data.putExtra("photoOrientation",
                            currentPhoto.getOrientation());
                    readImagePosition(data);
                }
                // In full screen the grid's coordinates are offset by the status bar, so the
                // target bounds are moved down by its height before the bar comes back.
                if (!systemUiVisible) {
                    Rect r = itemPosition.getBounds();
                    r.set(r.left, r.top + EnvUtil.getStatusBarHeight(), r.right, r.bottom
                            + EnvUtil.getStatusBarHeight());
                    itemPosition.setBounds(r);
                    exitFullScreen();
                }

                // Only a visible or opening viewer animates back. In any other state this branch
                // ends without releasing resources.
                if (getViewerVisibility() == View.VISIBLE || openingAnimation) {
                    closingAnimation = true;
                    activity.onBackPressed();
                    instance.setViewerVisibility(View.GONE);

                    List items = imageListItem.getItems();
                    int size = items.size();
                    // Clamps the cell index into the list. Example: with 10 items, -1 (uri not
                    // found) becomes 0 and 12 becomes 9.
                    index = Math.max(0, Math.min(index, size - 1));

                    item = (PhotoThumbItem) items.get(index);

                    animator = buildCloseAnimator(imagePosition, itemPosition, endPosition);
                    animator.addListener(new ViewerExitAnimatorListener(this, item));
                    animator.start();
                }
            }
        }
    }

    /*
     * 更新列表界面以显示变动
     */
    private void notifyPhotoMarkUpdate() {
        // The refresh is posted 350 ms later, the same length as both cover animators, and only
        // while an activity is attached.
        Logger.i("GalleryViewer", "notifyPhotoMarkUpdate");

        if (activity != null) {
            Runnable r = new PhotoListRefreshTask(this);
            activity.postToUiThreadDelayed(r, 350);
        }
    }

    /**
     * Recycles the bitmap behind the view and clears it. A drawable that is not a BitmapDrawable
     * throws a ClassCastException, which is caught and only logged.
     */
    protected void recycleImageView(ImageView image) {
        try {
            if (image != null) {
                BitmapDrawable b = (BitmapDrawable) image.getDrawable();
                if (b != null && b.getBitmap() != null && !b.getBitmap().isRecycled()) {
                    b.getBitmap().recycle();
                }
                image.setImageBitmap(null);
            }
        } catch (Exception e) {
            Logger.d("GalleryViewer", "recycle bitmap failed " + e.getMessage());
        }
    }

    /**
     * Used on every path that opens without animation. It drops the cover and shows the header and
     * footer straight away.
     */
    private void showChromeOnly() {

        coverView.setImageBitmap(null);
        coverView.setVisibility(View.GONE);
        header.setVisibility(View.VISIBLE);
        footer.setVisibility(View.VISIBLE);
        headerShown = true;
    }

    /**
     * The cover bitmaps are recycled only while an activity is attached. The header and footer are
     * hidden in all cases, using the views kept from the last setup.
     */
    private void resetViewerChrome() {

        if (activity != null) {
            recycleImageView(coverView);
            coverView.setImageBitmap(null);
            coverView.setVisibility(View.GONE);
            recycleImageView(closeCoverView);
            closeCoverView.setImageBitmap(null);
            closeCoverView.setVisibility(View.GONE);

            View view = activity.findViewById(R.id.fav_intro_viewer);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        header.setVisibility(View.GONE);
        footer.setVisibility(View.GONE);
        headerShown = false;
    }

    /**
     * Reads the shared root. Example: INVISIBLE is reported as GONE, and with no activity attached
     * the result is always GONE.
     */
    public int getViewerVisibility() {

        if (activity == null)
            return View.GONE;

        RelativeLayout r = (RelativeLayout) activity.findViewById(R.id.gallery_root);
        int result = View.GONE;
        if (r.getVisibility() == View.VISIBLE) {
            result = View.VISIBLE;
        }
        return result;
    }

    /**
     * Does nothing after releaseViewerResources has nulled the activity.
     */
    public void setViewerVisibility(int visibility) {
        if (activity != null)
            ((RelativeLayout) activity.findViewById(R.id.gallery_root)).setVisibility(visibility);
    }

    public AbstractGalleryActivity getActivity() {
        return activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored during the close animation and while the root is hidden, so no button
        // can act on a viewer that is going away.
        if (v == null || closingAnimation || getViewerVisibility() == View.GONE) {
            return;
        }

        switch (v.getId()) {
            case R.id.download_button_in_viewer:
                // The download and delete actions below both require a non-negative indexInGroup
                // from the launch Intent.
                if (indexInGroup >= 0) {
                    downloadPhoto();
                }

                break;
            case R.id.decrypt_button_in_viewer:
                // A one-item list is decrypted asynchronously, and the same list is handed to the
                // callback.
                List<Photo> list = new ArrayList<Photo>();
                list.add(currentPhoto);
                EncryptManager.getInstance().decryptPhotoAsync(list, new DecryptCallback(this, list));
                CompassReport.report(ReportConfig.ENCRYPT_ALBUM_IN_VIEWER_DECRYPT);
                break;
            case R.id.back_button_in_viewer:
                closeViewer();
                break;
            case R.id.confirm_from_app:
                if (GlobalConstants.isStartFromApp) {
                    String path = currentPhoto.getUri();
                    GlobalConstants.isPickUri = Uri.fromFile(new File(path));
                    Intent intent = new Intent();

                    try {
                        ContentResolver resolver = activity.getContentResolver();
                        intent.setDataAndType(
                                FileUtil.fileUriToMediaUri(GlobalConstants.isPickUri, resolver),
                                "image/*");
                    } catch (Throwable e) {
                        Logger.w("GalleryViewer", "set the media uri to intent failed", e);
                    }

                    activity.setResult(android.app.Activity.RESULT_OK, intent);

                    GlobalConstants.isfirstStart = false;
                    GlobalConstants.isStartFromApp = false;
                    // The activity is finished before closeViewer, so the close sequence runs
                    // against a finishing activity.
                    activity.finish();
                    closeViewer();
                }
                break;
            case R.id.delete_button_in_viewer:

                // 防止快速点击
                if (ClickGuard.isFastClick()) {
                    // Repeated fast taps return before the dialog opens, so only one confirm
                    // dialog appears.
                    return;
                }

                if (indexInGroup >= 0) {
                    showDeleteDialog();
                }
                break;

            case R.id.edit_button_in_viewer:

                // The editor is given a preview file, which is created first when missing. A
                // failed creation is only logged and the editor still starts. The result comes
                // back with request code 4.
                if (currentPhoto != null) {
                    String previewPath = currentPhoto.getUri();
                    String editPreviewPath = ThumbGenerator.getPreviewFilePath(previewPath);
                    if (!new File(editPreviewPath).exists()) {
                        try {
                            ThumbGenerator.createThumb(currentPhoto);
                        } catch (RuntimeException e) {
                            Logger.d("GalleryViewer", "create thumb on PhotoeEditor button click failed");
                        }
                    }

                    Intent intent = new Intent();
                    intent.setClass(activity, PhotoEditor.class);
                    intent.putExtra("uri", Uri.fromFile(new File(
                            previewPath)));
                    intent.putExtra("to_face_beauty", false);
                    intent.putExtra("image_path", previewPath);
                    intent.putExtra("preview_path", Uri.fromFile(new File(
                            editPreviewPath)));
                    intent.putExtra("photoDateTime",
                            currentPhoto.getDateTaken());
                    intent.putExtra("group_id", groupId);
                    intent.putExtra("media-set-path", mediaSetPath);
                    intent.putExtra("media-set-type", mediaSetType);
                    activity.startActivityForResult(intent, 4);
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }

                break;

            // 此为单图预览界面中的 favourite button 点击添加喜爱按钮与删除喜爱按钮 上下往复。
            case R.id.fav_tag_button_in_viewer:
                Photo photo = getCurrentPhoto();
                if (photo != null) {
                    int oldTag = photo.getTag();
                    int tag = 0;
                    // Only a tag of 1 counts as favourite, so any other value, such as 0 or -1, is
                    // turned into 1.
                    if (oldTag == 1) {
                        this.favTagButton.setSelected(false);
                        tag = 0;
                    } else {
                        this.favTagButton.setSelected(true);
                        tag = 1;
                    }

                    photo.setTag(tag);
                    // The tag is saved through DataProvider and the list helper. favChanged makes
                    // onViewerClosing refresh the list when the viewer closes.
                    DataProvider.getInstance().updatePhotoTag(photo);
                    List<Photo> photos = new ArrayList<Photo>();
                    photos.add(photo);
                    PhotoListDataHelper.updateMarkPhotos(photos, tag);

                    reportFavChange(tag);

                    favChanged = true;
                }

                break;

            case R.id.multifunction_button_in_viewer:

                // 防止快速点击
                if (ClickGuard.isFastClick()) {
                    return;
                }

                // The selection is replaced by just the current photo, so the share panel's
                // actions apply to this single item.
                SelectionManager.getInstance().clearSelectedUris();
                photo = getCurrentPhoto();
                if (photo != null) {
                    SelectionManager.getInstance().selectUri(photo.getGroup(), photo.getUri());
                    SelectionManager.getInstance().selectPhoto(photo.getGroup(), photo);

                    SimpleDialog dialog = SimpleDialog.create(getActivity(), null);
                    ViewerMenuListener menuListener = new ViewerMenuListener(this);
                    SharePanel panel = new SharePanel(getActivity(), true);
                    panel.setListener(menuListener);
                    dialog.addButtons(new ViewFinder[] { panel });

                    // A failure to show the dialog is logged and garbage collection is requested,
                    // and the viewer stays open.
                    try {
                        dialog.show();
                    } catch (OutOfMemoryError e) {
                        Logger.d("GalleryViewer", "out of memory at SimpleDialog.show()");
                        System.gc();
                        System.gc();
                    } catch (Exception e) {
                        Logger.d("GalleryViewer", "Exception at SimpleDialog.show()");
                        System.gc();
                        System.gc();
                    }
                }
                break;
            // Tapping either the intro overlay or its button hides the overlay.
            // releaseFavIntroBitmap later removes it from the layout.
            case R.id.fav_intro_viewer:
            case R.id.fav_intro_viewer_button:
                if (introView != null) {
                    introView.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Only PHOTO_LIST, PHOTO_FAV and ALBUM viewers report. In the favourites view only removing a
     * favourite is reported, because adding one there is not reported.
     */
    private void reportFavChange(int tag) {
        if ("PHOTO_LIST".equalsIgnoreCase(mediaSetType)) {
            // 照片列表中单图界面的喜爱标签打卡
            if (tag == 1) {
                CompassReport.report(ReportConfig.FAV_CONFIRM_IN_VIEWER_PHOTOLIST);
            } else {
                CompassReport.report(ReportConfig.FAV_CANCLE_IN_VIEWER_PHOTOLIST);
            }
        } else if ("PHOTO_FAV".equalsIgnoreCase(mediaSetType)) {
            // 喜爱界面中单图界面的喜爱标签打卡
            if (tag == 0) {
                CompassReport.report(ReportConfig.FAV_CANCLE_IN_VIEWER_FAV);
            }
        } else if ("ALBUM".equalsIgnoreCase(mediaSetType)) {
            // 相册中单图界面的喜爱标签打卡
            if (tag == 1) {
                CompassReport.report(ReportConfig.FAV_CONFIRM_IN_VIEWER_ALBUM);
            } else {
                CompassReport.report(ReportConfig.FAV_CANCLE_IN_VIEWER_ALBUM);
            }
        }
    }

    protected void onPhotosMoved(List<Photo> photos) {
        // The first moved photo becomes current. In an album view the current path is also removed
        // from the data manager and the page, since the photo no longer belongs to that album.
        Logger.i("GalleryViewer", "onMovePhotoDone");
        if (photos != null && !photos.isEmpty()) {
            Photo photo = photos.get(0);
            if (photo != null) {
                currentPhoto = photo;
            }

            if (mediaType == PhotosEntity.Type.ALBUM && photoPage != null) {
                getActivity().getDataManager().delete(getCurrentPath());
                photoPage.onDeleteImage(getCurrentPath(), 0);
            }
        }
    }

    /*
     * 下载图片大图或视频
     */
    private void downloadPhoto() {

        Logger.i("GalleryViewer", " start download photos");
        // 3145728 bytes is 3 × 1024 × 1024, so at least 3 MiB of free external storage is needed
        // to start a download.
        if (StorageUtil.getExternalAvailableBytes() < 3145728L) {
            Toast.makeText(getActivity(),
                    "磁盘不足，请清理磁盘空间", Toast.LENGTH_SHORT).show();
            return;
        }
        Photo photo = getCurrentPhoto();
        if (photo == null || !(photo instanceof CloudPhoto)) {
            Toast.makeText(getActivity(),
                    "参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        CloudPhoto cPhoto = (CloudPhoto) photo;
        HashMap<String, String> map = new HashMap<String, String>();

        // Cloud videos are refused when transcoding has failed or is not yet complete. Still
        // images skip this check.
        if (cPhoto.isVideo()) {

            if (cPhoto.isFailed()) {
                ToastUtils.show(activity,
                        "该视频转码失败，无法下载");
                return;
            } else if (!cPhoto.isComplete()) {
                ToastUtils.show(activity,
                        "该视频正在处理中，暂时无法下载");
                return;
            }
        }

        // The map is passed empty, and the dialog drives the download task.
        PreviewCloudDownloadCallback task = new PreviewCloudDownloadCallback(this, map, cPhoto);
        CloudTaskDialog.startCloudTask(getActivity(), task);
    }

    private void showDeleteDialog() {

        SimpleDialog deleteConfirmDialog;
        // Only the confirm button has a listener. Cancel passes null and just closes the dialog.
        deleteConfirmDialog = SimpleDialog.create(getActivity(), null);
        SimpleDialogButton deleteButton = new SimpleDialogButton("confirm", "确认删除",
                new DeleteClickListener(this), true);
        SimpleDialogButton cancelButton = new SimpleDialogButton("cancel", "取消", null, false);
        deleteConfirmDialog.addButtons(new SimpleDialogButton[] { deleteButton, cancelButton });
        try {
            deleteConfirmDialog.show();
        } catch (OutOfMemoryError e) {
            Logger.d("GalleryViewer", "out of memory at showDeleteDialog");
            System.gc();
            System.gc();

        } catch (Exception e) {
            Logger.d("GalleryViewer", "Exception at showDeleteDialog");
            System.gc();
            System.gc();
        }
    }

    protected void deletePhotoItem() {

        // The photo goes through DeleteAction with a SelectionListener for the result. A null
        // current photo is only logged.
        Photo deletePhoto = getCurrentPhoto();

        List<Photo> deleteDataList = new ArrayList<Photo>();
        deleteDataList.add(deletePhoto);
        if (deletePhoto != null) {
            DeleteAction action = new DeleteAction(getActivity(), new SelectionListener(this),
                    false);
            action.runTask(deleteDataList).execute();
        } else {
            Logger.d("GalleryViewer", "deletePhotoItem, photo is null.");
        }
    }

    /**
     * 更新Ui
     */
    protected void notifyUIUpdate(String remoteId, List<Photo> photos) {
        // Reads the type through the shared instance, which is this object. ALBUM viewers post
        // 8193 on "albumphotolist" and 4098 with the photos on "photolist". List and favourite
        // viewers post only 4098, and other types post nothing.
        Logger.i("GalleryViewer", "notifyUIUpdate begin");
        String type = instance.getMediaTypeName();
        if ("ALBUM".equals(type)) {
            EventBus.instance.post(new NamedEvent("albumphotolist"),
                    8193, Event.EventRank.NORMAL);
            EventBus.instance.post(new NamedEvent("photolist"), 4098,
                    Event.EventRank.NORMAL, photos);

        } else if ("PHOTO_LIST".equals(type)
                || "PHOTO_FAV".equals(type)) {
            EventBus.instance.post(new NamedEvent("photolist"), 4098,
                    Event.EventRank.NORMAL, photos);

        }
        Logger.i("GalleryViewer", "notifyUIUpdate end");
    }

    protected void deleteCloudPhotoItem() {

        Logger.i("GalleryViewer", " deleteCloudPhotoItem ");

        Photo deletePhoto = getCurrentPhoto();
        // 删除单张图片
        if (deletePhoto != null && deletePhoto instanceof CloudPhoto) {
            CloudPhoto cPhoto = (CloudPhoto) deletePhoto;
            // The single photo is keyed by photo id to its md5 and also listed by id. The delete
            // task is submitted to the shared thread manager rather than run here.
            Map<String, String> md5Map = new HashMap<String, String>();
            ArrayList<String> photoIds = new ArrayList<String>();
            md5Map.put(cPhoto.getPhotoId(), cPhoto.getMd5());
            photoIds.add(cPhoto.getPhotoId());
            PreviewCloudDeleteTask task = new PreviewCloudDeleteTask(this, md5Map, cPhoto,
                    photoIds);

            ThreadManager.getInstance().submit(task);
        }
    }

    protected void deleteLocalPhotoItem() {

        // The deleted flag is set before the guard, so it is raised even when the activity, the
        // data manager or the page is missing and nothing is removed.
        photoDeleted = true;
        if (getActivity() == null || getActivity().getDataManager() == null || photoPage == null) {
            return;
        }

        Photo deletePhoto = currentPhoto;
        Path deletePath = getCurrentPath();
        String type = mediaType.name();

        // Cloud items, or a missing Photo, are removed by path alone. Local items also pass their
        // uri. A failure in that delete is logged and the page still drops the image.
        if (deletePhoto == null || PhotosEntity.Type.PHOTO_CLOUD.name().equalsIgnoreCase(type)) {
            getActivity().getDataManager().delete(deletePath);
            photoPage.onDeleteImage(deletePath, 0);
        } else {
            try {
                getActivity().getDataManager().delete(deletePath, deletePhoto.getUri());
            } catch (Throwable e) {
                Logger.e("GalleryViewer",
                        "delete from the datamanager cache failed, path " + deletePath, e);
            }
            photoPage.onDeleteImage(deletePath, 0);
        }
    }

    /**
     * **********************************************
     * 
     * ui - components
     * 
     * **********************************************
     */

    public void requestDeleteLocalPhotoItem() {
        // Deletion is queued as message 1 on uiHandler instead of running in the caller.
        uiHandler.sendEmptyMessage(1);
    }

    public void setPhotoPage(PhotoPage photoPage) {
        this.photoPage = photoPage;

    }

    public void toggleHeaderFooter() {
        // A visible EXIF panel takes priority. The tap closes it and the header and footer stay as
        // they are.
        if (dismissExifOnBack()) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        // Hiding the chrome also reports the full-screen view and enters full screen. Showing it
        // makes the views visible before the slide-in animations start.
        if (headerShown) {
            ViewAnimations.slideOutToTop(getActivity(), header);
            ViewAnimations.slideOutToBottom(getActivity(), footer);
            headerShown = false;

            CompassReport.report(ReportConfig.ACTION_PHOTO, ReportConfig.SUBACTION_BIGIMG,
                    ReportConfig.RESERVES_BIGIMG_FULL, new ReportPhotoObj(getCurrentPhoto()));
            // 进入全屏预览
            enterFullScreen();
        } else {
            headerShown = true;
            header.setVisibility(View.VISIBLE);
            footer.setVisibility(View.VISIBLE);
            ViewAnimations.slideInFromTop(getActivity(), header);
            ViewAnimations.slideInFromBottom(getActivity(), footer);
            // 退出全屏预览
            exitFullScreen();
        }
    }

    /**
     * Hides the chrome no matter what headerShown says, closing the EXIF panel first.
     * onConfigChanged depends on this to start from a known state.
     */
    public void resetHeaderFooter() {
        closeExifIfShowing();
        if (getActivity() != null) {
            ViewAnimations.slideOutToTop(getActivity(), header);
            ViewAnimations.slideOutToBottom(getActivity(), footer);
            // 进入全屏预览
            enterFullScreen();
            headerShown = false;
        }
    }

    private void enterFullScreen() {
        if (!EnvUtil.hasSmartBar()) {
            systemUiVisible = false;
            // The root is padded by the status bar height at the same moment the window goes full
            // screen, so its content keeps the same offset when the bar disappears. On devices
            // where hasSmartBar is true nothing changes and systemUiVisible stays true.
            activity.findViewById(R.id.gallery_root).setPadding(0, EnvUtil.getStatusBarHeight(), 0,
                    0);
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void exitFullScreen() {
        // Undoes enterFullScreen by removing the padding and the flag. It only runs while an
        // activity is attached.
        if (activity != null) {
            systemUiVisible = true;
            activity.findViewById(R.id.gallery_root).setPadding(0, 0, 0, 0);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void hideExifPanelView() {
        // Collapses the panel and hides its container, then restores the back button and footer
        // that setExifLayout(true) hid.
        if (activity == null || exifView == null) {
            return;
        }

        exifPanel.collapse();
        exifView.setVisibility(View.GONE);
        ViewGroup layout = (ViewGroup) activity.findViewById(R.id.preview_plug_cot);
        layout.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        footer.setVisibility(View.VISIBLE);
    }

    private boolean dismissExifOnBack() {
        // Returns true when it closed the panel, so callers such as toggleHeaderFooter treat that
        // tap as handled.
        if (exifView != null && exifView.getVisibility() == View.VISIBLE) {
            toggleExifPanel();
            return true;
        } else {
            return false;
        }
    }

    private void closeExifIfShowing() {
        if (exifView != null && exifView.getVisibility() == View.VISIBLE) {
            toggleExifPanel();
        }
    }

    /**
     * Builds the panel lazily on first use inside the preview_plug_cot container and later only
     * refreshes and toggles it. The current photo's file must still exist on disk, or the user
     * gets a toast instead. After an out-of-memory error exifView is nulled, so the next call
     * takes the creation branch again.
     */
    final void toggleExifPanel() {

        if (activity == null) {
            return;
        }

        Photo photo = getCurrentPhoto();
        if (photo == null) {
            return;
        }

        String path = photo.getUri();
        File file = new File(path);
        if (!file.exists()) {
            Logger.d("GalleryViewer", "toggleExifDialog file not exist! path=" + path);
            ToastUtils.show(activity, "该文件已经不存在");
            return;
        }

        if (exifView == null) {
            ViewGroup layout = (ViewGroup) activity.findViewById(R.id.preview_plug_cot);
            exifPanel = new ExifDetailPanel(getActivity(), layout);
            exifPanel.setListener(this);

            try {
                exifView = exifPanel.find(null);
                exifPanel.showPhoto(photo);
                setExifLayout(true);
            } catch (OutOfMemoryError e) {
                Logger.d("GalleryViewer", "toggleExifDialog oom ");
                exifView = null;
                System.gc();
                System.gc();

            }
        } else {
            try {
                exifPanel.showPhoto(getCurrentPhoto());
            } catch (OutOfMemoryError e) {
                Logger.d("GalleryViewer", "toggleExifDialog oom ");
                exifView = null;
                System.gc();
                System.gc();
            }

            // Visibility is read before setExifLayout, which flips the panel's expansion. A
            // visible panel therefore collapses and the back button and footer return.
            if (exifView.getVisibility() == View.VISIBLE) {
                setExifLayout(false);
            } else {
                setExifLayout(true);
            }
        }
    }

    private void setExifLayout(boolean show) {
        // toggleExpand flips the panel every time. show only decides whether the back button and
        // footer are hidden, so callers must pass the panel's opposite state.
        exifPanel.toggleExpand();
        backButton.setVisibility(show ? View.GONE : View.VISIBLE);
        footer.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * 
     * Getter and Setter
     */

    public Photo getCurrentPhoto() {
        return currentPhoto;
    }

    final String getMediaTypeName() {
        // mediaType has to be set already, from parseIntent or initViews, before this is called.
        return mediaType.name();
    }

    private Path getCurrentPath() {
        return currentPath;
    }

    public void showPhoto(Uri itemPath, Path path, int index, int group_index, int totalCount,
            Photo photo) {
        // Receives each page change. With both index and totalCount at 0 the viewer is hidden and
        // its chrome reset. Otherwise it records the photo, uri, index, count and path, fixes an
        // index past the end, updates the title and posts event 4110 with the item path. It then
        // sets the buttons, the favourite state, the EXIF and detail views, and the orientation
        // lock for the current photo.
        if (itemPath != null) {

            if (index > 0 || totalCount > 0) {
                this.currentPhoto = photo;
                if (photo != null) {
                    currentUri = photo.getUri();
                }
                // With no Photo supplied, PhotoLoadTask is started on the uri, and the button
                // updates below are skipped for this call.
                if (currentPhoto == null) {
                    loadPhotoFromUri(itemPath);
                }
                this.currentIndex = index;
                this.totalCount = totalCount;
                this.currentPath = path;

                // Example: totalCount 5 with index 5 queues a move to 4. Only one move is queued
                // until pendingIndexUpdate is cleared.
                if (totalCount > 0 && index >= totalCount) {
                    index = index - 1;
                    if (pendingIndexUpdate) {
                        return;
                    }
                    pendingIndexUpdate = true;
                    getActivity().runOnUiThread(new MoveToPositionRunnable(this, index));
                }

                // The title uses the group index, one-based and capped at the total. Example:
                // group_index 4 of 10 gives 5/10, and group_index 10 of 10 gives 10/10.
                if (totalCount > 0) {
                    index = group_index + 1 > totalCount ? totalCount : group_index + 1;
                    updateIndexTitle(index, totalCount);
                }

                if (!(getViewerVisibility() == View.GONE) || openingAnimation) {
                    EventBus.instance.post(new NamedEvent("photolist"),
                            4110,
                            Event.EventRank.NORMAL, itemPath.toString());
                }

                if (currentPhoto != null) {

                    // Videos (type 2) and encrypted items never get the edit button. Gifs and
                    // cloud items hide it too, and cloud items also hide confirm.
                    if (currentPhoto.getType() == 2 || isEncrypted) {
                        editButton.setVisibility(View.GONE);
                    } else {
                        if (isGifPath(currentPhoto.getUri())) {
                            editButton.setVisibility(View.GONE);
                        } else {
                            editButton.setVisibility(View.VISIBLE);
                        }
                        if (mediaType != null
                                && mediaType.name().equalsIgnoreCase(PhotosEntity.Type.PHOTO_CLOUD.name())) {
                            editButton.setVisibility(View.GONE);
                            confirmButton.setVisibility(View.GONE);
                        }
                    }
                    if (isEncrypted) {
                        decryptButton.setVisibility(View.VISIBLE);
                        editButton.setVisibility(View.GONE);
                    } else {
                        decryptButton.setVisibility(View.GONE);
                    }

                    if (GlobalConstants.isStartFromApp) {
                        // 从其他应用进入选图时
                        editButton.setVisibility(View.GONE);
                    }

                    // The favourite button mirrors the stored tag, and only 1 shows it as
                    // selected. photoTag keeps the last tag shown.
                    int tag = currentPhoto.getTag();
                    if (tag == 1) {
                        this.favTagButton.setSelected(true);
                    } else {
                        this.favTagButton.setSelected(false);
                    }
                    photoTag = tag;

                    if (exifPanel != null) {

                        exifPanel.showPhoto(currentPhoto);
                    }

                    if (detailView != null && detailView.getVisibility() != View.GONE) {
                        detailView.setVisibility(View.VISIBLE);
                        if (getCurrentPhoto() != null) {
                            detailView.setText(getCurrentPhoto().getDetail());
                        } else {
                            Logger.d("GalleryViewer", "getCurrentPhoto is null!");
                        }
                    }

                    // The orientation lock is checked again on every page. Portrait is forced
                    // unless the system auto-rotate setting is 1.
                    int accelerometerRotation = Settings.System.getInt(activity.getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION, 0);
                    boolean rotationLocked = accelerometerRotation != 1;
                    if (rotationLocked) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }

                }
            } else {
                setViewerVisibility(View.GONE);
                resetViewerChrome();
            }

        }

    }

    private void loadPhotoFromUri(Uri uri) {
        // Runs PhotoLoadTask on the uri when showPhoto was given no Photo.
        PhotoLoadTask task = new PhotoLoadTask(this, uri);
        task.execute(new Uri[] { uri });
    }

    private void updateIndexTitle(int currentIndex, int totalCount) {

        // The update is posted to the title view so it runs on that view's thread, whichever
        // thread calls showPhoto.
        if (titleView != null) {
            Runnable r = new HeaderTitleUpdater2(this, currentIndex, totalCount);
            titleView.post(r);
        }
    }

    public boolean isViewerActive() {
        // A closing or opening viewer counts as active even while its root is hidden.
        boolean visible = getViewerVisibility() == View.VISIBLE;
        return visible || closingAnimation || openingAnimation;
    }

    public boolean isTransitioning() {
        return closingAnimation || openingAnimation;
    }

    public boolean isIdle() {
        // A visible cover view always means not idle. Without one, either animation flag does the
        // same. Before any views are bound it reports idle.
        boolean idle = true;
        if (coverView != null) {
            if (coverView.getVisibility() == View.VISIBLE) {
                idle = false;
            } else {
                if (closingAnimation) {
                    idle = false;
                }
                if (openingAnimation) {
                    idle = false;
                }
            }
        }
        return idle;
    }

    public void requestOpenAnimationEnd(boolean delayedForClose) {
        // Sends message 0 after 100 ms.
        Message msg = glHandler.obtainMessage(0);
        glHandler.sendMessageDelayed(msg, 100);
    }

    protected void onOpenAnimationEnd() {
        // While an animation flag is still set it posts message 0 again after 350 ms instead of
        // finishing. Once neither flag is set it shows the root, hides the cover background and
        // the cover, and recycles the cover bitmap.
        if (isTransitioning()) {
            Message msg = glHandler.obtainMessage(0);
            glHandler.sendMessageDelayed(msg, 350);
        } else {
            if (instance.getViewerVisibility() == View.GONE) {
                instance.setViewerVisibility(View.VISIBLE);
            }
            if (coverBg.getVisibility() == View.VISIBLE) {
                coverBg.setVisibility(View.GONE);
            }
            if (coverView.getVisibility() == View.VISIBLE) {
                Logger.i("GalleryViewer", "viewer-animation open animation finish at "
                        + System.currentTimeMillis());
                coverView.setVisibility(View.GONE);
                recycleImageView(coverView);
            }

        }
    }

    // 喜爱标签引导图
    private void showFavIntro() {
        // Does nothing unless the stub still exists. Once inflated, a ViewStub is gone from the
        // layout, so a later call finds no stub.
        if (activity != null) {
            ViewStub introStub = (ViewStub) activity.findViewById(R.id.fav_intro_viewer_stub);

            if (introStub != null) {
                // introShowing is set even when the intro was already shown before, and the
                // persisted setting ensures the overlay appears only once across launches.
                boolean hasShowed = SettingUtil.getInstance().getBooleanSetting("hasShowFavIntroViewer");
                introShowing = true;

                if (!hasShowed) {

                    introStub.inflate();
                    SettingUtil.getInstance().setBooleanSetting("hasShowFavIntroViewer", true);

                    introView = activity.findViewById(R.id.fav_intro_viewer);

                    if (introView != null) {
                        introView.setVisibility(View.VISIBLE);
                        View bg = activity.findViewById(R.id.fav_intro_viewer_button);
                        introView.setOnClickListener(this);
                        bg.setOnClickListener(this);
                    }
                }
            }

        }
    }

    /**
     * 清除喜爱标签引导图的BitMap
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressWarnings("deprecation")
    private void releaseFavIntroBitmap() {
        if (activity != null) {
            // Runs only while an activity is attached, so releaseViewerResources calls it before
            // nulling the activity.
            View favIntroView = activity.findViewById(R.id.fav_intro_viewer);

            if (favIntroView != null) {
                // clear
                favIntroView.setVisibility(View.GONE);
                View bgViewerView = favIntroView.findViewById(R.id.fav_intro_viewer_bg);

                if (bgViewerView != null) {
                    // A background that is not a BitmapDrawable throws a ClassCastException here,
                    // which is caught and logged before the background is cleared.
                    try {
                        Bitmap introBg = ((BitmapDrawable) bgViewerView.getBackground())
                                .getBitmap();
                        if (introBg != null) {
                            introBg.recycle();
                        }
                    } catch (Exception e) {
                        Logger.d("GalleryViewer", "recycel introViewer Background bitmap fail");

                    }

                    // setBackground was added in API 16, so older releases use the deprecated
                    // setBackgroundDrawable to clear it.
                    if (Build.VERSION.SDK_INT < 16) {
                        bgViewerView.setBackgroundDrawable(null);
                    } else {
                        bgViewerView.setBackground(null);
                    }
                }

                ((ViewGroup) favIntroView.getParent()).removeView(favIntroView);
            }
        }
    }

    private final AnimatorSet buildOpenAnimator(ImageItemPosition opos) {
        // The cover starts at the larger of the two ratios from the start position and scales to
        // 1. Example: ratios 0.3 and 0.25 start it at 0.3, and it moves from the cell's left and
        // top to 0,0.
        float scale_start = Math.max(opos.getHeightRatio(), opos.getDisplayWidthRatio());

        coverBg.setVisibility(View.VISIBLE);
        coverView.setVisibility(View.VISIBLE);

        header.setVisibility(View.VISIBLE);
        footer.setVisibility(View.VISIBLE);

        final ObjectAnimator a00 = ObjectAnimator.ofFloat(coverBg, "alpha", 0.0f, 1);
        final ObjectAnimator a01 = ObjectAnimator.ofFloat(header, "alpha", 0f, 1.0f);
        final ObjectAnimator a02 = ObjectAnimator.ofFloat(footer, "alpha", 0f, 1.0f);

        final ObjectAnimator a10 = ObjectAnimator.ofFloat(coverView, "alpha", 0.1f, 1.0f);
        final ObjectAnimator a11 = ObjectAnimator.ofFloat(coverView, "scaleX", scale_start, 1);
        final ObjectAnimator a12 = ObjectAnimator.ofFloat(coverView, "scaleY", scale_start, 1);
        final ObjectAnimator a13 = ObjectAnimator.ofFloat(coverView, "translationX",
                opos.getBounds().left, 0);
        final ObjectAnimator a14 = ObjectAnimator.ofFloat(coverView, "translationY",
                opos.getBounds().top, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        // All eight animators play together for 350 ms. The background fade uses
        // StartTriggerInterpolator and the rest share one SmoothInterpolator.
        animatorSet.playTogether(a00, a01, a02, a10, a11, a12, a13, a14);
        animatorSet.setDuration(350L);

        SmoothInterpolator soft = new SmoothInterpolator(this);
        a00.setInterpolator(new StartTriggerInterpolator(this));

        a01.setInterpolator(soft);
        a02.setInterpolator(soft);

        a10.setInterpolator(soft);
        a11.setInterpolator(soft);
        a12.setInterpolator(soft);
        a13.setInterpolator(soft);
        a14.setInterpolator(soft);

        return animatorSet;
    }

    /**
     * Two covers run at once. The full preview shrinks from 1 toward ipos and fades out. The grid
     * thumbnail scales from endpos's width ratio to topos's and moves from the thumbnail rect to
     * the cell, fading in from 0.4. Both run 350 ms, and the background fade-out uses
     * LateRampInterpolator.
     */
    private final AnimatorSet buildCloseAnimator(ImageItemPosition ipos, ImageItemPosition topos,
            ImageItemPosition endpos) {
        // Mirrors the open animation: the preview ends at the same larger ratio and the same cell
        // offset that the open animation started from.
        float scale_end = Math.max(ipos.getHeightRatio(), ipos.getDisplayWidthRatio());
        float scale_start = 1.0f;

        float scale_end2 = topos.getWidthRatio();
        float scale_start2 = endpos.getWidthRatio();

        coverBg.setVisibility(View.VISIBLE);
        coverView.setVisibility(View.VISIBLE);
        closeCoverView.setVisibility(View.VISIBLE);

        header.setVisibility(View.VISIBLE);
        footer.setVisibility(View.VISIBLE);

        final ObjectAnimator a00 = ObjectAnimator.ofFloat(coverBg, "alpha", 1, 0.0f);
        final ObjectAnimator a01 = ObjectAnimator.ofFloat(header, "alpha", 1, 0f);
        final ObjectAnimator a02 = ObjectAnimator.ofFloat(footer, "alpha", 1, 0f);

        final ObjectAnimator a10 = ObjectAnimator.ofFloat(coverView, "scaleX", scale_start,
                scale_end);
        final ObjectAnimator a11 = ObjectAnimator.ofFloat(coverView, "scaleY", scale_start,
                scale_end);
        final ObjectAnimator a12 = ObjectAnimator.ofFloat(coverView, "translationX", 0,
                ipos.getBounds().left);
        final ObjectAnimator a13 = ObjectAnimator.ofFloat(coverView, "translationY", 0,
                ipos.getBounds().top);
        final ObjectAnimator a14 = ObjectAnimator.ofFloat(coverView, "alpha", 1.0f, 0.0f);

        final ObjectAnimator b0 = ObjectAnimator.ofFloat(closeCoverView, "scaleX", scale_start2,
                scale_end2);
        final ObjectAnimator b1 = ObjectAnimator.ofFloat(closeCoverView, "scaleY", scale_start2,
                scale_end2);
        final ObjectAnimator b2 = ObjectAnimator.ofFloat(closeCoverView, "translationX",
                endpos.getBounds().left, topos.getBounds().left);
        final ObjectAnimator b3 = ObjectAnimator.ofFloat(closeCoverView, "translationY",
                endpos.getBounds().top, topos.getBounds().top);
        final ObjectAnimator b4 = ObjectAnimator.ofFloat(closeCoverView, "alpha", 0.4f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        // Everything plays together, so the two covers cross-fade over the shared 350 ms duration.
        animatorSet.playTogether(a00, a01, a02, a10, a11, b0, a14, b1, a12, a13, b2, b3, b4);
        animatorSet.setDuration(350L);

        SmoothPeakInterpolator soft = new SmoothPeakInterpolator(this);
        new SmoothStepInterpolator(this);
        LateRampInterpolator soft5 = new LateRampInterpolator(this);
        new LateStepInterpolator(this);

        a00.setInterpolator(soft5);

        a10.setInterpolator(soft);
        a11.setInterpolator(soft);
        a12.setInterpolator(soft);
        a13.setInterpolator(soft);
        a14.setInterpolator(soft);

        b0.setInterpolator(soft);
        b1.setInterpolator(soft);
        b2.setInterpolator(soft);
        b3.setInterpolator(soft);
        b4.setInterpolator(soft);

        return animatorSet;
    }

    // ////////////////////////////////////////////////////////////////
    //
    // Image Loading
    //
    // ////////////////////////////////////////////////////////////////

    public void requestLoadImage(String uri) {
        // Sends message 1 carrying the uri with no delay, so loading happens on the handler built
        // for the GL root.
        Message msg = glHandler.obtainMessage(1, uri);
        glHandler.sendMessageDelayed(msg, 0);
    }

    public void requestCleanup() {
        // Sends message 2 with no delay to the same handler.
        Message msg = glHandler.obtainMessage(2);
        glHandler.sendMessageDelayed(msg, 0);
    }

    protected void onBigImageLoading(String mURL) {
        // Loads of other urls, such as neighbouring pages, show no dialog. Only a cloud photo
        // whose big remote url matches shows it.
        if (currentPhoto != null && currentPhoto instanceof CloudPhoto) {
            CloudPhoto p = (CloudPhoto) currentPhoto;
            String cUrl = p.getBigRemoteUrl();

            if (mURL != null && mURL.equals(cUrl)) {
                showLoadingDialog();
            }
        }
    }

    protected void onBigImageDone() {
        // onBigImageDone hides the dialog without checking the url.
        hideLoadingDialog();
    }

    private final ImageListItem buildImageListItem() {
        // Finds the list the viewer opened from by the host activity's type. MainActivity counts
        // only when its current fragment is a BasePhotoListFragment. Any other host returns null,
        // and the open and close paths then skip the cover animation.
        if (activity instanceof MainActivity) {
            Fragment fragment = ((MainActivity) activity).getCurrentFragment();
            if (fragment instanceof BasePhotoListFragment) {
                return ImageListItem.create(currentUri,
                        ((BasePhotoListFragment) fragment).getPhotosEntityList(),
                        ((BasePhotoListFragment) fragment).getListView());
            }
        } else if (activity instanceof AlbumPhotoListActivity) {
            return ImageListItem.create(currentUri,
                    ((AlbumPhotoListActivity) activity).getPhotosEntityList(),
                    ((AlbumPhotoListActivity) activity).getListView());
        } else if (activity instanceof CloudPhotoListActivity) {
            return ImageListItem.create(currentUri,
                    ((CloudPhotoListActivity) activity).getPhotosEntityList(),
                    ((CloudPhotoListActivity) activity).getListView());

        }
        return null;
    }

    public void showLoadingError(String mURL) {
        if (currentPhoto != null && currentPhoto instanceof CloudPhoto) {
            CloudPhoto p = (CloudPhoto) currentPhoto;
            String cUrl = p.getBigRemoteUrl();
            Logger.d("GalleryViewer", "showLoadingErrorMsg****mURL=" + mURL + " cUrl="
                    + cUrl);
            // The toast appears only when the failed url is the current cloud photo's big image.
            if (cUrl.equals(mURL)) {
                ToastUtils.show(BusinessBaseApplication.getAppContext(),
                        "云端图片加载失败，请检查网络是否通畅");
            }
        }
    }

    public int getOrientation() {
        return this.orientation;
    }

    /**
     * 屏幕方向改变
     * 
     * */
    public void onConfigChanged(Configuration newConfig) {
        // Portrait calls reset and then toggle. reset leaves headerShown false, so the toggle
        // shows the chrome again and leaves full screen. Landscape calls only reset, so the viewer
        // stays in full screen with the chrome hidden.
        if (instance != null && newConfig != null) {
            orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                instance.resetHeaderFooter();
                instance.toggleHeaderFooter();
            } else {
                instance.resetHeaderFooter();
            }
        }
    }

    public void updatePhotoOrientation(String uri, int orientation) {
        if (currentPhoto == null) {
            return;
        }
        // The local currentUri hides the field of the same name. The orientation changes only when
        // the uri matches the current photo's own uri.
        String currentUri = currentPhoto.getUri();
        if (currentUri != null && currentUri.equals(uri)) {
            currentPhoto.setOrientation(orientation);
        }
    }

}
