/*
 * Draws one group of photos as a grid of thumbnails on this view's own canvas and handles drag
 * selection and opening the viewer for a tapped photo; static helpers find, rebind, remove or
 * scroll to the row showing a given photo in a ListView. bindEntity takes a PhotosEntity and
 * builds one PhotoThumbItem per photo, each with bounds from getItemRect and either a cached thumb
 * or a gray placeholder, then submits thumb loads with this view as the ThumbLoadCallback.
 * onThumbLoaded posts each result back to the UI thread. onDraw walks the items and layers the
 * thumb, video overlays, a tag mark, the selection tint and a check mark. The check mark's size is
 * animated through fadeCounts, which startFade seeds and each draw advances. Selection is kept in
 * SelectionManager under the entity's group id and each item's key, so rows share it.
 */
package com.tencent.albummanage.widget.imageitem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.android.gallery3d.app.AbstractGalleryActivity;
import com.tencent.albummanage.R;
import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.module.cloud.album.CloudPhotoListActivity;
import com.tencent.albummanage.module.favorite.FavoritePhotoFragment;
import com.tencent.albummanage.module.local.album.AlbumPhotoListActivity;
import com.tencent.albummanage.module.local.photo.LocalPhotoFragment;
import com.tencent.albummanage.module.preview.GalleryViewer;
import com.tencent.albummanage.util.DensityUtil2;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.albummanage.util.ImageSizeUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.PhotoUriUtil;
import com.tencent.albummanage.util.imageload.PhotoTask;
import com.tencent.albummanage.util.imageload.PhotoTaskManager;
import com.tencent.albummanage.widget.dialog.album.CancelOkDialog;
import com.tencent.albummanage.widget.thumb.ThumbGenerator;
import com.tencent.component.cache.image.ImageOptions;
import com.tencent.component.cache.image.drawable.StaticDrawable;
import com.tencent.component.cache.key.ImageCacheManager;
import com.tencent.component.utils.ToastUtils;
import com.tencent.ttpic.util.BitmapUtils2;
import com.tencent.ttpic.util.ImageSize;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImageListItem extends View implements ItemMoveListener, ThumbLoadCallback {

    private static final String TAG = "ImageListItem";

    /**
     * Computed once when the class loads; static helpers below such as locatePhoto use it, while
     * instances re-read the column width in updateLayoutMetrics.
     */
    public static final int DEFAULT_ITEM_SIZE = (int) EnvUtil.getGridColumnWidth();

    /**
     * Shared by all instances; updateLayoutMetrics overwrites its width and height, so the last
     * row constructed sets the size for all.
     */
    public static ImageOptions imageOptions = null;

    private static final List placeholderDrawables = new ArrayList();

    static {
        // The options request square thumbs one grid column wide, cached on disk, keeping the
        // aspect ratio.
        imageOptions = new ImageOptions();
        imageOptions.width = EnvUtil.getGridColumnWidth();
        imageOptions.height = EnvUtil.getGridColumnWidth();
        imageOptions.cacheOnDisk = true;
        imageOptions.keepAspect = true;
        loadPlaceholderDrawables();
    }

    // spacing between columns
    private int columnGap = 0;
    /**
     * Pixel inset to the left of each column and, as marginTop, above each row; getItemRect,
     * computeHeight and the overlay rects all add it.
     */
    private int marginLeft = 5;
    private int marginTop = 5;
    private int itemSize = DEFAULT_ITEM_SIZE;
    /**
     * Side of the centred square that getThumbInsetRect gives the video play icon.
     */
    private int thumbSize = 64;
    private int columnCount = 4;
    /**
     * Starts as a dp-like value and is multiplied by the app density once in updateLayoutMetrics;
     * computeCheckRect uses it as the full check-mark side.
     */
    private int overlaySize = 25;

    /**
     * Set from the screen's short edge, not from the measured width, so the column gap follows the
     * portrait width.
     */
    private int viewWidth = 0;
    private int photoCount = 0;
    private float downX;
    private float downY;
    /**
     * The item toggled last during a drag; onMove skips it until the pointer covers another item,
     * so one item is not flipped on every move event.
     */
    private PhotoThumbItem lastHovered = null;

    /**
     * Only cleared in bindEntity, when any item of a same-entity rebind is still not in state 2.
     */
    private boolean reusable;

    /**
     * A CopyOnWriteArrayList, so onDraw and onMove iterate a snapshot while bindEntity clears or
     * refills it.
     */
    private List items = null;

    private PhotoTask photoTask = null;

    private Drawable checkboxDrawable = null;
    private Drawable photoSelectedDrawable = null;
    private Drawable videoPlayDrawable = null;
    private Drawable videoMaskDrawable = null;
    private Drawable blackDrawable = null;

    private Paint selectionPaint = null;
    private Paint durationPaint = null;
    private Paint placeholderPaint = null;
    private Paint textPaint = null;
    private LinearGradient gradient = null;

    /**
     * The group currently bound; its group id keys every SelectionManager call and stays null
     * until the first bindEntity.
     */
    PhotosEntity photosEntity = null;

    private boolean pendingRefresh = false;

    private final Random random = new Random();

    /**
     * Weak, so getImageList may return null once the owner is collected; every caller except
     * openImageViewer's cloud index lookup and onMove's count check tests for null first.
     */
    WeakReference imageListRef = null;
    public WeakReference contextRef = null;

    public List getItems() {
        return items;
    }

    /**
     * The weak context reference must be set before initPaints, which returns without creating
     * paints if the reference is empty, and viewWidth must be set before updateLayoutMetrics uses
     * it.
     */
    public ImageListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference(context);
        setBackgroundColor(Color.rgb(243, 243, 243));
        items = new CopyOnWriteArrayList();
        viewWidth = (int) EnvUtil.getShortEdge();
        checkboxDrawable = getResources().getDrawable(R.drawable.checkbox_selected_small);
        photoSelectedDrawable = getResources().getDrawable(R.drawable.photo_selected_small);
        videoPlayDrawable = getResources().getDrawable(R.drawable.video_play_icon_small);
        videoMaskDrawable = getResources().getDrawable(R.drawable.video_duration_mask);
        blackDrawable = getResources().getDrawable(R.color.black);
        initPaints();
        updateLayoutMetrics();
    }

    /**
     * Maps an item key to its fade step, 0 to TOTAL_FADE_COUNT; a key present here makes
     * computeCheckRect animate that item's check mark.
     */
    private HashMap fadeCounts = new HashMap();
    private RepaintLoopRunnable repaintLoop = null;
    private Thread fadeThread;
    private static final int TOTAL_FADE_COUNT = 11;

    /**
     * Resets the key's step to 0 and reuses one repaint runnable; a new thread is started only
     * when none exists or the previous one has terminated.
     */
    public final void startFade(String key) {
        fadeCounts.put(key, 0);
        if (this.repaintLoop == null) {
            this.repaintLoop = new RepaintLoopRunnable(this, 250);
        }
        this.repaintLoop.restart();
        if (this.fadeThread == null || this.fadeThread.getState() == Thread.State.TERMINATED) {
            this.fadeThread = new Thread(this.repaintLoop);
            this.fadeThread.start();
        }

    }

    /**
     * Removing the key ends the check-mark animation for that item; onDraw calls this for every
     * item not shown as selected.
     */
    public final void stopFade(String key) {
        this.fadeCounts.remove(key);
    }

    public IImageList getImageList() {
        return (IImageList) imageListRef.get();
    }

    public void setImageList(IImageList list) {
        imageListRef = new WeakReference(list);
    }


    /**
     * Picks one of six gray colour resources by position modulo 6, so neighbouring cells differ; a
     * negative position picks at random.
     */
    private Drawable createPlaceholder(int position) {
        int index = position >= 0 ? position % 6 : random.nextInt(6);
        int placeholderId;
        switch (index) {
            case 0:
                placeholderId = R.color.bg_gray_p1;
                break;
            case 1:
                placeholderId = R.color.bg_gray_0;
                break;
            case 2:
                placeholderId = R.color.bg_gray_p3;
                break;
            case 3:
                placeholderId = R.color.bg_gray_p2;
                break;
            case 4:
                placeholderId = R.color.bg_gray_p4;
                break;
            case 5:
                placeholderId = R.color.bg_gray_p5;
                break;
            default:
                placeholderId = R.color.bg_gray_0;
        }

        return getResources().getDrawable(placeholderId);
    }

    /**
     * The list is filled in the same colour order as the switch in createPlaceholder, so index n
     * gives the same gray there and here.
     */
    private static void loadPlaceholderDrawables() {
        Drawable placeholder0 = BusinessBaseApplication.getAppContext().getResources().getDrawable(R.color.bg_gray_0);
        Drawable placeholder1 = BusinessBaseApplication.getAppContext().getResources().getDrawable(R.color.bg_gray_p1);
        Drawable placeholder2 = BusinessBaseApplication.getAppContext().getResources().getDrawable(R.color.bg_gray_p2);
        Drawable placeholder3 = BusinessBaseApplication.getAppContext().getResources().getDrawable(R.color.bg_gray_p3);
        Drawable placeholder4 = BusinessBaseApplication.getAppContext().getResources().getDrawable(R.color.bg_gray_p4);
        Drawable placeholder5 = BusinessBaseApplication.getAppContext().getResources().getDrawable(R.color.bg_gray_p5);
        placeholderDrawables.add(placeholder1);
        placeholderDrawables.add(placeholder0);
        placeholderDrawables.add(placeholder3);
        placeholderDrawables.add(placeholder2);
        placeholderDrawables.add(placeholder5);
        placeholderDrawables.add(placeholder4);
    }

    /**
     * Returns without opening anything if the context or the image list has been collected; index
     * is the photo's position within this row.
     */
    final void openImageViewer(Photo photo, int index) {
        Context context = (Context) contextRef.get();
        if (context == null)
            return;

        IImageList imageList = (IImageList) imageListRef.get();
        if (imageList == null)
            return;

        if (photo instanceof CloudPhoto) {
            CloudPhoto cloudPhoto = (CloudPhoto) photo;
            // A cloud video that has not completed is never opened: a failed one gets a cancel/ok
            // dialog handled by CloudPhotoCallback, and any other gets a toast followed by a
            // return.
            if (cloudPhoto.isVideo() && !(cloudPhoto.isComplete())) {
                if (cloudPhoto.isFailed()) {
                    CancelOkDialog dialog = new CancelOkDialog(context);
                    dialog.setMessage("提示", "视频转码失败，删除视频？");
                    dialog.setCancelText("取消");
                    dialog.setOkText("确认");
                    dialog.setCallback(new CloudPhotoCallback(this, cloudPhoto));
                    dialog.show();
                } else {
                    //等待视频转码完成后才能播放视频
                    ToastUtils.show((int) 2000, (Context) context, (CharSequence) "视频正在处理中，暂时无法查看");
                    return;
                }
            } else {
                // Cloud photos go through openViewerDirect with the remote big image URL and are
                // reported to CompassReport after the viewer is opened.
                if (imageList instanceof CloudPhotoListActivity) {
                    ((CloudPhotoListActivity) imageList).prepareDataForViewer();
                }

                Intent intent = new Intent();
                intent.putExtra("type", LocalPhotoFragment.Type.PHOTO_CLOUD.name());
                intent.putExtra("album_id", cloudPhoto.getAlbumId());
                intent.putExtra("uri", cloudPhoto.getBigRemoteUrl());
                // The "index" extra here is the number of photos that carry this entity's group id
                // across the image list's entities, as counted by PhotoListDataManager.
                int index1 = PhotoListDataManager
                        .getCountByGroupId(getImageList().getPhotosEntityList(), photosEntity.getGroupId());
                intent.putExtra("index", index1);

                putPhotoExtras(photo, index, intent, PhotosEntity.Type.PHOTO_CLOUD);

                GalleryViewer.openViewerDirect((AbstractGalleryActivity) context, intent);
                CompassReport.report(ReportConfig.ACTION_CLOUD, ReportConfig.SUBACTION_CLOUD_BIGIMG,
                        ReportConfig.RESERVES_CLOUD_BIGIMG);
            }
        } else {
            long time = System.currentTimeMillis();
            Logger.info(TAG, "initImageViewer " + photo);
            // The uri is marked before the intent is built; the t0 timestamp taken above travels
            // in the intent alongside the profiler mark below.
            PhotoUriUtil.mark(photo.getUri(), true);
            Intent intent = new Intent();
            intent.putExtra("uri", photo.getUri());

            PhotosEntity.Type type = photosEntity.getType();

            // Without an entity type the viewer cannot be told which list to page through, so
            // nothing opens.
            if (type == null) {
                return;
            }

            intent.putExtra("type", type.name());

            int index1 = -1;
            // The position across split rows assumes 16 photos per split; for example, index 3 in
            // split 2 gives 3 + 2 * 16 = 35.
            int split_index = index + photosEntity.getSplitIndex() * 16;

            switch (type) {
                case PHOTO_LIST:
                    index1 = photo.getIndexInAllPhotos();
                    intent.putExtra("group_id", photosEntity.getGroupId());
                    if (imageList instanceof AlbumPhotoListActivity) {
                        String path = ((AlbumPhotoListActivity) imageList).getAlbumPath();
                        intent.putExtra("album_dir", path);
                        if (":_VIDEO_DIR_".equals(path)) {
                            intent.putExtra("isVideoDir", true);
                        }
                    } else if (imageList instanceof FavoritePhotoFragment) {
                        intent.putExtra("isFavorite", true);
                    }
                    intent.putExtra("photoTag", photo.getTag());
                    break;
                // The ALBUM case casts the image list to AlbumPhotoListActivity unchecked, so that
                // type must only be bound inside that activity.
                case ALBUM:
                    index1 = split_index;
                    //当type是Album类型的时候，index=position
                    String albumPath = ((AlbumPhotoListActivity) imageList).getAlbumPath();
                    intent.putExtra("album_dir", albumPath);
                    if (":_VIDEO_DIR_".equals(albumPath)) {
                        intent.putExtra("isVideoDir", true);
                    }
                    break;
            }
            // For any type other than PHOTO_LIST and ALBUM, index stays -1.
            intent.putExtra("index", index1);
            intent.putExtra("index_in_group", split_index);
            intent.putExtra("t0", time);

            // Photo type 2 is sent with isVideo, group -1 with isInvisible, and encrypted photos
            // with isEncrypt.
            if (photo.getType() == 2) {
                intent.putExtra("isVideo", true);
            }
            if (photo.getGroup() == -1) {
                intent.putExtra("isInvisible", true);
            }
            if (photo.isEncrypt()) {
                intent.putExtra("isEncrypt", true);
            }

            Global.getInstance().getProfiler("ImageViewerActivity").mark("get index data");
            putPhotoExtras(photo, index, intent, type);
            GalleryViewer.openViewer((AbstractGalleryActivity) context, intent);
        }

    }

    /**
     * Encrypted photos get no position or size extras at all, and the geometry extras are added
     * only for non-cloud types.
     */
    public final void putPhotoExtras(Photo photo, int index, Intent intent, PhotosEntity.Type type) {
        if (!photo.isEncrypt()) {
            int location[] = new int[2];
            getLocationInWindow(location);

            Rect rect = computeItemRect(index, location);
            String thumbUrl = ThumbGenerator.getThumbPath(photo);

            // The type is compared by name, so only PHOTO_CLOUD takes this branch; for it the
            // remote thumb URL replaces the local thumb path, but no extra is added.
            if ("PHOTO_CLOUD".equalsIgnoreCase(type.name())) {
                thumbUrl = ((CloudPhoto) photo).getThumbRemoteUrl();
            } else {
                // A zero width or height is repaired from the file itself and written back to the
                // photo; if that read throws, the zero values are sent unchanged.
                if (photo.getWidth() == 0 || photo.getHeight() == 0) {
                    Logger.debug(TAG, "photo width/height zero,fix it");
                    try {
                        ImageSize sz = BitmapUtils2.getImageSize(photo.getUri());
                        photo.setWidth(sz.width);
                        photo.setHeight(sz.height);
                    } catch (Exception e) {
                        // ignore exif to avoid exception
                        Logger.debug(TAG, "Read exif error");
                    }
                }

                // An orientation of -1 is read once from the file and cached on the photo, so
                // later opens skip the read.
                int orientation = photo.getOrientation();
                if (orientation == -1) {
                    orientation = ImageSizeUtil.getOrientation(photo.getUri());
                    photo.setOrientation(orientation);
                }
                // The same rectangle goes in twice, the second time as a separate Rect copy, under
                // the position and rect keys.
                intent.putExtra("imageItemPosition", rect);
                intent.putExtra("imageItemRect", new Rect(rect));
                intent.putExtra("photoOrientation", orientation);
                intent.putExtra("thumbPath", thumbUrl);
                intent.putExtra("photoWidth", photo.getWidth());
                intent.putExtra("photoHeight", photo.getHeight());
            }
        }
    }

    /**
     * Like getItemRect, but shifts the top by the view's window y from getLocationInWindow; the
     * left edge is not shifted by the window x.
     */
    private final Rect computeItemRect(int index, int[] location) {
        int row = index / columnCount + 1;
        int column = index % columnCount + 1;
        int left = columnGap * (column - 1) + column * marginLeft + itemSize * (column - 1);
        int top = row * marginTop + itemSize * (row - 1) + location[1];
        int right = left + itemSize;
        int bottom = top + itemSize;
        return new Rect(left, top, right, bottom);
    }

    /**
     * Accepts a drag only in Selection view state; the start point is converted to view-local
     * coordinates, and clearing lastHovered lets the first item under the finger toggle.
     */
    @Override
    public boolean canMove(int x, int y) {
        IImageList imageList = getImageList();
        if (imageList != null && IImageList.ViewState.Selection == imageList.getViewState()) {
            downX = x - getLeft();
            downY = y - getTop();
            lastHovered = null;
            return true;
        }
        return false;
    }

    /**
     * Each call toggles every item whose bounds wholly contain the rectangle between the previous
     * and current pointer positions; since the previous point is then moved up, a step only covers
     * the last segment of the drag.
     */
    @Override
    public void onMove(int moveX, int moveY) {
        boolean selectState = false;
        IImageList parent = getImageList();
        if (parent == null) return;
        if (items.size() == 0) return;
        boolean update = false;
        float thisX = (float) (moveX - getLeft());
        float thisY = (float) (moveY - getTop());
        // Ordering the corners makes the rectangle valid for a drag in any direction; a drag up
        // and left from (100, 100) to (60, 80) gives left 60, top 80, right 100, bottom 100.
        float left = downX < thisX ? downX : thisX;
        float top = downY < thisY ? downY : thisY;
        float right = downX > thisX ? downX : thisX;
        float bottom = downY > thisY ? downY : thisY;
        Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);
        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            PhotoThumbItem item = (PhotoThumbItem) iterator.next();
            // Rect.contains(Rect) needs the whole segment inside one thumb, so a segment that
            // crosses a gap or a cell edge selects nothing.
            if (item.drawable.getBounds().contains(rect)) {
                // A selected item is deselected (uri and photo), otherwise it is selected;
                // selectState records a deselect and update records a select.
                if (lastHovered != item) {
                    if (SelectionManager.getInstance().isUriSelected(photosEntity.getGroupId(), item.key)) {
                        selectState = true;
                        SelectionManager.getInstance().deselectUri(photosEntity.getGroupId(), item.key);
                        SelectionManager.getInstance().deselectPhoto(photosEntity.getGroupId(), item.getPhoto());
                    } else {
                        update = true;
                        SelectionManager.getInstance().selectUri(photosEntity.getGroupId(), item.key);
                        SelectionManager.getInstance().selectPhoto(photosEntity.getGroupId(), item.getPhoto());
                    }
                    lastHovered = item;
                }
            }
        }

        // Reads the group's total from the image list without a null check, although parent was
        // checked at the top.
        boolean allSelectedWithGroupId =
                SelectionManager.getInstance().isCountEqual(photosEntity.getGroupId(),
                        PhotoListDataManager.getCountByGroupId(getImageList().getPhotosEntityList(), photosEntity.getGroupId()));

        // The "select all" state of the group is refreshed only when it changes: a select that
        // completes the group, or a deselect that leaves it incomplete.
        if (update && allSelectedWithGroupId) {
            parent.refreshSelectedAllByKey(photosEntity.getGroupId());
        }
        if (selectState && !allSelectedWithGroupId) {
            parent.refreshSelectedAllByKey(photosEntity.getGroupId());
        }
        parent.updateCheckedNumber();
        invalidate();
        // Storing the current point makes the next call's rectangle start here.
        downX = thisX;
        downY = thisY;
        return;
    }


    /**
     * Field initialisers run after the View constructor, so getContext already returns the context
     * passed in.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new ImageListGestureListener(this));

    /**
     * Taps and other gestures are interpreted by ImageListGestureListener; a null event is
     * consumed as false without reaching the detector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) return false;
        return gestureDetector.onTouchEvent(event);
    }


    /**
     * Cancels pending remote image loads for every photo of the row, but only when the first photo
     * is a CloudPhoto; each element is then cast to CloudPhoto.
     */
    public final void cancelCloudPreloads() {
        // A row that was never bound has nothing loading.
        if (photosEntity == null) {
            return;
        }
        List photoList = photosEntity.getPhotoList();
        // An empty or null list, or a local first photo, falls through and returns without
        // cancelling anything.
        if ((photoList != null) && (!(photoList.isEmpty())) && ((photoList.get(0)) instanceof CloudPhoto)) {
            ImageCacheManager imageCacheManager =
                    ImageCacheManager.getInstance(BusinessBaseApplication.getAppContext());
            for (Iterator iterator = photoList.iterator(); ; ) {
                if (!(iterator.hasNext()))
                    return;
                Photo photo = (Photo) iterator.next();
                imageCacheManager.cancel(((CloudPhoto) photo).getRemoteUrl(), null);
            }
        }
        return;
    }


    /**
     * False when the entity is flagged as changed or nothing is bound yet; bindEntity clears the
     * flag after binding, so binding the same unchanged object again counts as the same.
     */
    public boolean isSameEntity(PhotosEntity enity) {
        return (!enity.getChanged() && photosEntity != null && photosEntity.equals(enity));
    }

    /**
     * Rebuilds the thumb items for a new entity, or keeps the existing items for the same
     * unchanged entity, then redraws and resubmits every photo for loading.
     */
    public void bindEntity(PhotosEntity photosEntity) {
        if (photosEntity == null) {
            return;
        }

        // The early return needs reusable to be set, the entity unchanged, and every item already
        // in state 2.
        boolean same = reusable && isSameEntity(photosEntity);
        if (same) { //如果是同一个列表
            if (items != null) {
                for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                    PhotoThumbItem photoThumbItem = (PhotoThumbItem) iterator.next();
                    // State 2 marks an item built from a cached thumb and 1 one built from a
                    // placeholder; a single item not in state 2 forces the rebind to continue.
                    if (photoThumbItem != null && photoThumbItem.state != 2) {
                        reusable = false;
                    }
                }
                if (reusable) {
                    return;
                }
            }
        }

        // The entity is stored even when the existing items are kept, so later group-id lookups
        // use the latest object.
        this.photosEntity = photosEntity;

        List photoList = photosEntity.getPhotoList();
        if (photoList != null) {
            photoCount = photoList.size();
        }

        // A different entity discards all items; a same-entity rebind keeps them and only
        // resubmits the loads.
        if (!same) {
            items.clear();
            for (int i = 0; i < photoCount; i++) {
                Rect rect = getItemRect(i);
                int state = 2;
                Photo photo = (Photo) this.photosEntity.getPhotoList().get(i);

                // A cached thumb is used immediately with state 2; otherwise a gray placeholder
                // stands in with state 1 until onThumbLoaded replaces it.
                Drawable drawable = ThumbDrawableUtil.getCachedThumb(photo);
                if (drawable == null) {
                    drawable = createPlaceholder(i);
                    state = 1;
                }

                drawable.setBounds(rect);
                PhotoThumbItem item = new PhotoThumbItem(photo, drawable);
                item.state = state;
                items.add(item);
            }
        }

        invalidate();

        // Clearing the changed flag here is what lets isSameEntity report true on the next bind of
        // this entity.
        this.photosEntity.setChangedFlag(false);
        submitLoad(photoList, photosEntity);
    }

    /**
     * All photos are handed to PhotoTaskManager through submitAllReversed with this view as the
     * callback; the entity argument is not used.
     */
    private void submitLoad(List photoList, PhotosEntity enity) {
        PhotoTaskManager.submitAllReversed(photoList, this);
    }

    /**
     * May arrive off the UI thread; list_position is the photo's index in the row and selects the
     * item to update.
     */
    @Override
    public final void onThumbLoaded(final String key, final Drawable drawable, final int sampleSize, final boolean fromCache, final int list_position) {
        // Positions outside the current items are dropped, as happens for a load that finishes
        // after the row was rebound with fewer photos.
        if (list_position >= items.size() || list_position < 0) {
            return;
        }

        PhotoThumbItem item = null;
        // The list can still shrink between the size check and get because bindEntity clears it,
        // so a failing lookup is dropped too.
        try {
            item = (PhotoThumbItem) items.get(list_position);
        } catch (Exception e) {
            return;
        }
        // The drawable is applied through ThumbApplyRunnable posted to this view's UI thread,
        // along with key, cache origin and sample size.
        post(new ThumbApplyRunnable(this, key, item, fromCache, drawable, sampleSize));
    }

    /**
     * Rounds the photo count up to whole rows; 5 photos in 4 columns give 2 rows of itemSize +
     * marginTop each, and 0 photos give 0.
     */
    public int computeHeight(int count) {
        int rows = count / columnCount;
        if (count % columnCount != 0) {
            rows++;
        }
        return rows * (itemSize + marginTop);
    }


    /**
     * Static twin of computeHeight using the default 4 columns and 5 px margin; it matches an
     * instance only while those defaults are unchanged.
     */
    public static final int calculateRowsHeight(int count) {
        int rows = count / 4;
        if (count % 4 != 0)
            rows += 1;
        return rows * (EnvUtil.getGridColumnWidth() + 5);
    }

    /**
     * Nothing is drawn until an image list is attached and the row holds items; each item is
     * layered in a fixed order so later layers cover earlier ones.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        IImageList imageList = getImageList();
        if (imageList == null)
            return;
        if (items.size() == 0)
            return;

        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            PhotoThumbItem item = (PhotoThumbItem) iterator.next();
            drawThumb(item, canvas);
            // Type 2 photos get the video overlays; tag 1 photos get the mark at the bottom-left,
            // except inside FavoritePhotoFragment.
            if (item.getPhoto().getType() == 2) {
                drawOverlays(item, canvas);
            }
            if (item.getPhoto().getTag() == 1 && !(imageList instanceof FavoritePhotoFragment)) {
                Rect dst = getVideoIconRect(item);
                photoSelectedDrawable.setBounds(dst);
                photoSelectedDrawable.draw(canvas);
            }
            // Outside the Default view state, a selected item is tinted with the translucent white
            // selectionPaint and gets the animated check mark.
            if (IImageList.ViewState.Default != imageList.getViewState()) {
                if (SelectionManager.getInstance().isUriSelected(photosEntity.getGroupId(), item.key)) {
                    Rect rect = item.drawable.getBounds();
                    canvas.drawRect(rect, selectionPaint);
                    Rect check_rect = computeCheckRect(item);
                    checkboxDrawable.setBounds(check_rect);
                    checkboxDrawable.draw(canvas);
                } else {
                    // Unselected items, and every item in Default state, drop their fade entry, so
                    // a later selection starts its animation afresh.
                    stopFade(item.key);
                }
            } else {
                stopFade(item.key);
            }
        }
        return;
    }

    /**
     * The mask is drawn before the duration or state text so the text sits on top of it; the play
     * icon shows only for completed cloud videos or local videos whose thumb decode failed.
     */
    private void drawOverlays(PhotoThumbItem item, Canvas canvas) {
        Photo photo = item.getPhoto();
        CloudPhoto cloudPhoto;

        if (photo instanceof CloudPhoto) {
            cloudPhoto = (CloudPhoto) photo;
            if (cloudPhoto.isComplete()) {
                drawVideoIcon(item, canvas);
            }
            drawVideoMask(item, canvas);
            if (cloudPhoto.isComplete()) {
                drawDuration(item, canvas);
            } else {
                drawCloudState(item, canvas);
            }
        } else {
            if (photo.isDecodeThumbFail()) {
                drawDecodeFail(item, canvas);
                drawVideoIcon(item, canvas);
            }
            drawVideoMask(item, canvas);
            drawDuration(item, canvas);
        }
    }

    /**
     * The play icon is drawn in the centred square of side thumbSize that getThumbInsetRect
     * returns.
     */
    private void drawVideoIcon(PhotoThumbItem item, Canvas canvas) {
        Rect dst = getThumbInsetRect(item);
        videoPlayDrawable.setBounds(dst);
        videoPlayDrawable.draw(canvas);
    }

    /**
     * drawText uses the rect's left as x and its top as the text baseline.
     */
    private void drawDuration(PhotoThumbItem item, Canvas canvas) {
        Rect durationRect = getDurationRect(item, durationPaint);
        canvas.drawText(item.getPhoto().getDurationStr(), durationRect.left, durationRect.top, durationPaint);
    }

    private void drawCloudState(PhotoThumbItem item, Canvas canvas) {
        CloudPhoto cloudPhoto = (CloudPhoto) item.getPhoto();
        Rect rect = getStateRect(item, textPaint);
        canvas.drawText(cloudPhoto.getStateStr(), rect.left, rect.top, textPaint);
    }

    /**
     * Covers the failed thumb with black and centres the failure text horizontally and vertically
     * on it.
     */
    private void drawDecodeFail(PhotoThumbItem item, Canvas canvas) {
        blackDrawable.setBounds(item.drawable.getBounds());
        blackDrawable.draw(canvas);
        Rect rect = new Rect();
        String txt = "解码失败";
        textPaint.getTextBounds(txt, 0, txt.length(), rect);
        int heightText = rect.height();
        int widthText = rect.width();

        Rect imageRect = new Rect(item.drawable.getBounds());
        int heightImage = imageRect.height();
        int widthImage = imageRect.width();

        // Because drawText takes the baseline, adding half the free height plus the text height
        // centres the text; a 260 px cell with 40 px text puts the baseline 110 + 40 = 150 px
        // below the top.
        imageRect.top += ((heightImage - heightText) / 2 + heightText);
        imageRect.bottom -= (heightText + (heightImage - heightText) / 2);
        imageRect.left += (widthImage - widthText) / 2;
        imageRect.right -= (widthImage - widthText) / 2;
        canvas.drawText(txt, imageRect.left, imageRect.top, textPaint);
    }

    /**
     * The mask is the bottom 50 px strip of the cell from getBottomRect.
     */
    private void drawVideoMask(PhotoThumbItem item, Canvas canvas) {
        Rect dst = getBottomRect(item, durationPaint);
        videoMaskDrawable.setBounds(dst);
        videoMaskDrawable.draw(canvas);
    }

    /**
     * Paints are only created once, and only while the context is still reachable.
     */
    private void initPaints() {
        Context context = (Context) contextRef.get();
        if (context == null) {
            return;
        }

        if (selectionPaint == null) {
            selectionPaint = new Paint();
            selectionPaint.setARGB(77, 255, 255, 255);
            selectionPaint.setStyle(Paint.Style.FILL);
        }

        if (durationPaint == null) {
            durationPaint = new Paint();
            durationPaint.setARGB(255, 255, 255, 255);
            durationPaint.setStyle(Paint.Style.FILL);
            durationPaint.setTextSize(24);
        }
        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setARGB(255, 255, 255, 255);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(DensityUtil2.dpToPx(context, 16));
        }

        if (gradient == null) {
        }
    }

    /**
     * Without a fade entry the check is overlaySize square, 5 px in from the top-right corner;
     * with one, the side shrinks and grows back across the fade steps.
     */
    private Rect computeCheckRect(PhotoThumbItem item) {
        int check_left_margin;
        int check_top_margin;
        int check_size = overlaySize;
        check_top_margin = 5;
        check_left_margin = 5;
        if (fadeCounts.containsKey(item.key)) {
            float fadeCount = ((Integer) fadeCounts.get(item.key)).intValue();
            int sizeDiff;
            // the check mark shrinks during the first half of the fade and grows back afterwards
            if (fadeCount * 2.0F < TOTAL_FADE_COUNT) {
                // With overlaySize 50: step 3 gives 6 < 11, so sizeDiff = 0.3 * 6 / 11 * 50, or 8,
                // a 42 px check; step 6 gives 12 >= 11, so (1 - 6/11) * 0.3 * 50, or 6; step 11
                // gives 0.
                sizeDiff = (int) (0.3F * fadeCount * 2.0F / TOTAL_FADE_COUNT * overlaySize);
            } else {
                sizeDiff = (int) ((1.0F - fadeCount / TOTAL_FADE_COUNT) * 0.3F * overlaySize);
            }
            check_size = overlaySize - sizeDiff;
            check_top_margin = 5 + sizeDiff / 2;
            check_left_margin = 5 + sizeDiff / 2;

            // Each draw advances the step by one until it reaches TOTAL_FADE_COUNT, so the
            // animation runs only while the view keeps redrawing.
            if (fadeCount < TOTAL_FADE_COUNT) {
                fadeCounts.put(item.key, (int) fadeCount + 1);
            }
        }

        Rect rect = item.drawable.getBounds();

        // Anchored to the cell's top-right; the half-shrink added to both margins keeps the
        // smaller check centred where the full one was.
        return new Rect(rect.right - check_size - check_left_margin, rect.top + check_top_margin,
                rect.right - check_left_margin, rect.top + check_top_margin + check_size);
    }

    /**
     * A 35 px square in the cell's bottom-left corner, inset by marginLeft and marginTop.
     */
    private Rect getVideoIconRect(PhotoThumbItem item) {
        Rect rect = item.drawable.getBounds();
        Rect dst = new Rect(1 * marginLeft + rect.left, rect.bottom - 35 - 1 * marginTop, 1 * marginLeft + rect.left
                + 35, rect.bottom - 1 * marginTop);
        return dst;
    }

    /**
     * The margin is half the spare space; an itemSize of 260 gives (260 - 64) / 2 = 98 px on each
     * side.
     */
    private Rect getThumbInsetRect(PhotoThumbItem item) {
        Rect rect = item.drawable.getBounds();
        int margin = (itemSize - thumbSize) / 2;
        Rect dst = new Rect(margin + rect.left, margin + rect.top, rect.right - margin, rect.bottom - margin);
        return dst;
    }

    /**
     * Only left and top are used by drawDuration: the text ends marginLeft + 2 px inside the right
     * edge, and its baseline sits marginTop + 2 px above the bottom.
     */
    private Rect getDurationRect(PhotoThumbItem item, Paint textPaint) {
        Rect rect = item.drawable.getBounds();
        String txt = item.getPhoto().getDurationStr();
        int w = (int) textPaint.measureText(txt);
        Rect tr = new Rect();
        textPaint.getTextBounds(txt, 0, txt.length(), tr);
        int h = tr.height();
        rect = new Rect(rect.right - w - 1 * marginLeft - 2, rect.bottom - 1 * marginTop - 2, rect.right - 1
                * marginTop - 2, rect.bottom - h - 1 * marginTop - 2);
        return rect;
    }

    /**
     * Centres the state text within the cell horizontally, with top as the baseline that centres
     * it vertically, as in drawDecodeFail.
     */
    private Rect getStateRect(PhotoThumbItem item, Paint textPaint) {
        Rect rect = item.drawable.getBounds();
        CloudPhoto cloudPhoto = (CloudPhoto) item.getPhoto();
        String txt = cloudPhoto.getStateStr();
        int w = (int) textPaint.measureText(txt);
        Rect tr = new Rect();
        textPaint.getTextBounds(txt, 0, txt.length(), tr);
        int h = tr.height();
        rect = new Rect(rect.left + (itemSize - w) / 2, rect.top + (itemSize - h) / 2 + h, rect.right - (itemSize - w)
                / 2, rect.bottom - (itemSize - h) / 2 + h);
        return rect;
    }

    /**
     * A strip the full cell width and 50 px high along the bottom edge; the paint argument does
     * not affect it.
     */
    private Rect getBottomRect(PhotoThumbItem item, Paint text) {
        Rect rect = item.drawable.getBounds();
        rect = new Rect(rect.left, rect.bottom - 50, rect.right, rect.bottom);
        return rect;
    }

    /**
     * The gap spreads the width left after the columns and margins over the spaces between
     * columns; 1080 px, four 260 px columns and five 5 px margins give (1080 - 1040 - 25) / 3 = 5.
     */
    private void updateLayoutMetrics() {
        itemSize = (int) EnvUtil.getGridColumnWidth();
        imageOptions.width = imageOptions.height = itemSize;
        float spacing = ((float) (viewWidth - columnCount * itemSize - (columnCount + 1) * marginLeft))
                / (float) (columnCount - 1);
        columnGap = Math.round(spacing);
        // overlaySize is scaled in place, so each call multiplies it by the density again; the
        // constructor calls this once.
        overlaySize = Math.round((float) overlaySize * EnvUtil.getAppDensity());
    }

    /**
     * Cells are laid out row-major from 1-based row and column; with itemSize 260 and gap 5, index
     * 5 lands in row 2, column 2 at left 5 + 10 + 260 = 275, top 10 + 260 = 270.
     */
    private Rect getItemRect(int index) {
        int row = index / columnCount + 1;
        int column = index % columnCount + 1;
        int left = columnGap * (column - 1) + column * marginLeft + itemSize * (column - 1);
        int top = row * marginTop + itemSize * (row - 1);
        int right = left + itemSize;
        int bottom = top + itemSize;
        return new Rect(left, top, right, bottom);
    }

    /**
     * Linear scan over the cell rects in view coordinates; a point in a gap or margin returns -1.
     */
    final int findIndexAt(int moveX, int moveY) {
        for (int i = 0; i < photoCount; i++) {
            Rect rect = getItemRect(i);
            if (rect.contains(moveX, moveY)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Compares uris ignoring case and skips null photos; -1 when no photo of the bound row
     * matches.
     */
    public int getItemIndex(String uri) {
        for (int i = 0; i < photoCount; i++) {
            Photo photo = (Photo) photosEntity.getPhotoList().get(i);
            if (photo == null)
                continue;
            if (uri.equalsIgnoreCase(photo.getUri())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Items marked selected are not drawn at all; cloud bitmaps are centre-cropped to a square,
     * while other drawables draw themselves into their bounds.
     */
    private void drawThumb(PhotoThumbItem item, Canvas canvas) {
        if (!item.selected) {
            if (item.getPhoto() instanceof CloudPhoto && item.drawable instanceof StaticDrawable) {
                int width = item.drawable.getIntrinsicWidth();
                int height = item.drawable.getIntrinsicHeight();
                int side = width > height ? height : width;
                Rect src = new Rect(0, 0, side, side);

                // A 400x300 bitmap gives side 300, src.left (400 - 300) / 2 = 50 and right 50 +
                // 300 = 350, the middle square.
                if (width > height) {
                    src.left = (width - height) / 2;
                    src.right = src.left + src.right;
                } else {
                    src.top = (height - width) / 2;
                    src.bottom = src.top + src.bottom;
                }

                canvas.drawBitmap(((StaticDrawable) item.drawable)
                        .getBitmap(), src, item.drawable.getBounds(), null);
            } else {
                item.drawable.draw(canvas);
            }
        }
    }

    /**
     * Returns {list position, index in row} for the first photo whose uri appears inside url;
     * headerCount is added so the position matches the ListView's own numbering.
     */
    public static final int[] findPositionAndIndex(String url, List photos, int headerCount) {
        int[] result = {-1, -1};
        try {
            if (photos != null) {
                for (int i = 0; i < photos.size(); i++) {
                    PhotosEntity entity = (PhotosEntity) photos.get(i);
                    List photoList = entity.getPhotoList();
                    for (int index = 0; index < photoList.size(); index++) {
                        Photo photo = (Photo) photoList.get(index);
                        if (photo == null)
                            continue;
                        // A substring match, so a url that carries extra text around the stored
                        // uri still matches.
                        if (url.contains(photo.getUri())) {
                            result[0] = i + headerCount;
                            result[1] = index;
                            return result;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged and the method returns {-1, -1}, because the result is only
            // filled on a match.
            Logger.info(TAG, "getPhotoPositionAndIndex error " + e.getMessage());
        }
        return result;
    }

    /**
     * Looks up the existing ImageListItem showing the photo rather than constructing one; null
     * when the photo is not found, its row is off screen, or the row has no such view.
     */
    public static final ImageListItem create(String imageUri, List photos, ListView listView) {
        int[] result = findPositionAndIndex(imageUri, photos, listView.getHeaderViewsCount());
        int position = result[0];
        int index = result[1];

        if (position == -1 || index == -1) {
            return null;
        }

        // ListView children are numbered from the first visible position, so subtracting it turns
        // an adapter position into a child index.
        int current = listView.getFirstVisiblePosition();
        View view = listView.getChildAt(position - current);
        if (view == null) {
            return null;
        }

        view = view.findViewById(R.id.list_item_image_list);
        if (view != null && view instanceof ImageListItem) {
            return (ImageListItem) view;
        }
        return null;
    }

    /**
     * Binds the row that shows the photo again, so its thumbs and marks are read afresh. A row off
     * screen is bound when it next shows.
     */
    public static final void refreshItem(String imageUri, List photos, ListView listView) {
        ImageListItem item = create(imageUri, photos, listView);
        if (item != null && item.photosEntity != null) {
            item.bindEntity(item.photosEntity);
        }
    }

    /**
     * Takes the photo out of its group and lets the list bind its visible rows again.
     */
    public static final void removePhoto(String imageUri, List photos, ListView listView) {
        // A header count of 0 keeps result[0] a direct index into photos, as needed for the
        // removal below.
        int[] result = findPositionAndIndex(imageUri, photos, 0);
        if (result[0] == -1 || result[1] == -1) {
            return;
        }
        ((PhotosEntity) photos.get(result[0])).getPhotoList().remove(result[1]);
        listView.invalidateViews();
    }

    /**
     * Scrolls so the row holding the photo is fully visible under its title, computing an offset
     * when the photo's list row is on screen and scrolling to its position with top 0 when it is
     * not.
     */
    public static final void locatePhoto(String imageUri, List photos, ListView listView) {
        listView.requestFocus();

        int top = 0;
        boolean scroll = true;
        int[] result = findPositionAndIndex(imageUri, photos, listView.getHeaderViewsCount());
        int position = result[0];
        int index = result[1];

        if (position == -1 || index == -1) {
            return;
        }

        int firstVisible = listView.getFirstVisiblePosition();
        int lastVisible = listView.getLastVisiblePosition();

        // Scales fixed-width cell heights to the actual list width; a list exactly four default
        // cells wide gives 1.0.
        float c = (float) listView.getWidth() / (ImageListItem.DEFAULT_ITEM_SIZE * 4);
        int listViewHeight = listView.getHeight();
        int margin_top = 5;
        int itemHeight = ImageListItem.DEFAULT_ITEM_SIZE + margin_top;
        int itemHeightRatio = (int) ((float) itemHeight * c);

        if (position >= firstVisible && position <= lastVisible) {
            View child = listView.getChildAt(position - firstVisible);
            View titleView = null;
            int items = 0;
            int childTop = 0;
            int titleHeight = 0;

            if (child != null) {
                titleView = child.findViewById(R.id.list_item_title);
                childTop = child.getTop();
            }

            // The grid row of the photo inside its list row; index 9 is row 2 of four columns.
            items = index / 4;

            int imageViewTop = items * itemHeightRatio;

            // A visible title pushes the photo grid down by the title's height.
            if (titleView != null) {
                titleHeight = titleView.getHeight();
                if (titleView.getVisibility() != View.GONE) {
                    imageViewTop += titleHeight;
                }
            }

            // When the photo row lies below the list bottom, top stays 0 unless the title is
            // missing or gone, in which case top is the title height.
            if (childTop + imageViewTop > listViewHeight) {//标题都不可见
                if (titleView == null || titleView.getVisibility() == View.GONE) {
                    top = titleHeight;
                }
            } else if (childTop + imageViewTop > listViewHeight - itemHeightRatio) {
                // A row cut off at the bottom is moved up by its hidden part; with list height
                // 1000, row height 265, childTop 500, offset 400, items 3 and c 1, top is 500 -
                // (265 - 100) + 20 = 355.
                top = childTop - (itemHeightRatio - (listViewHeight - (childTop + imageViewTop)))
                        + (int) ((items + 1) * margin_top * c);
            } else if (childTop + imageViewTop < titleHeight) {
                // A row whose top is above the title height is shifted down by the amount it is
                // covered.
                top = childTop + titleHeight - (childTop + imageViewTop)
                        + (int) (items * margin_top * c);
            } else {
                // The row is already fully visible, so the list is left where it is.
                scroll = false;
            }
        }

        if (scroll) {
            // Posted so the selection is applied after the list has processed the focus request
            // and any pending layout.
            listView.post(new SetSelectionRunnable(listView, position, top));
        }
    }
}
