/*
 * Turns gestures on a row of thumbnails into actions. A tap finds the thumbnail under the touch
 * point. In the Default view state it opens the image viewer, or starts a wallpaper crop when the
 * hosting activity was launched in set-wallpaper mode. In any other state it toggles that photo's
 * selection in the SelectionManager singleton for the entity's group, then refreshes the list and
 * the checked count. A long press in Default state switches the list to Selection and replays the
 * press as a tap, so the pressed photo becomes the first one selected.
 */
package com.tencent.albummanage.widget.imageitem;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.SetWallActivity;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.WallpaperUtil;

class ImageListGestureListener
  implements GestureDetector.OnGestureListener
{
  final ImageListItem imageListItem;

  ImageListGestureListener(ImageListItem imageListItem)
  {
    this.imageListItem = imageListItem;
  }

  @Override
  public boolean onDown(MotionEvent event)
  {
    // The down event is reported as handled, while scrolls and flings are left unhandled.
    return true;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    return false;
  }

  @Override
  public void onLongPress(MotionEvent event)
  {
    // The list comes from a reference whose get can return null. A missing list, or any state
    // other than Default, makes the long press do nothing.
    IImageList imageList = (IImageList)this.imageListItem.imageListRef.get();
    if ((imageList != null) && (IImageList.ViewState.Default == imageList.getViewState()))
    {
      imageList.setViewState(IImageList.ViewState.Selection);
      // The state is now Selection, so the replayed tap takes the selection branch and selects the
      // pressed photo.
      onSingleTapUp(event);
    }
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    return false;
  }

  @Override
  public void onShowPress(MotionEvent event)
  {
  }

  @Override
  public boolean onSingleTapUp(MotionEvent event)
  {
    IImageList imageList = (IImageList)this.imageListItem.imageListRef.get();
    // Taps are ignored unless a list is present and the bound entity holds at least one photo.
    if ((imageList != null) && (this.imageListItem.photosEntity != null) && (this.imageListItem.photosEntity.getCount() > 0))
    {
      int x = (int)event.getX();
      int y = (int)event.getY();
      int index = this.imageListItem.findIndexAt(x, y);
      // Negative indexes, and indexes past the end of the current photo list, are ignored.
      if ((-1 < index) && (index < this.imageListItem.photosEntity.getPhotoList().size()))
      {
        Photo photo = (Photo)this.imageListItem.photosEntity.getPhotoList().get(index);
        if (IImageList.ViewState.Default == imageList.getViewState())
        {
          Context context = (Context)this.imageListItem.contextRef.get();
          // Wallpaper mode is read from an intent extra, so it is only seen when the stored
          // context is an Activity. A null or other context falls through to the viewer.
          String intentAction = (context instanceof Activity) ? ((Activity)context).getIntent().getStringExtra(SetWallActivity.intentTag) : null;
          if ((intentAction != null) && (intentAction.equals("android.intent.action.SET_WALLPAPER")))
          {
            Photo wallpaperPhoto = (Photo)this.imageListItem.photosEntity.getPhotoList().get(index);
            // The crop only starts from MainActivity. A wallpaper-mode tap in any other activity
            // does nothing.
            if ((context != null) && (context instanceof MainActivity))
              WallpaperUtil.startWallpaperCrop((MainActivity)context, wallpaperPhoto);
          }
          else
          {
            // The named profiler is started and a timestamp logged before openImageViewer runs.
            Global.getInstance().getProfiler("ImageViewerActivity").start();
            Logger.info("ImageListItem", "viewer click begin at " + System.currentTimeMillis());
            this.imageListItem.openImageViewer(photo, index);
          }
        }
        else
        {
          String key;
          // Cloud photos are keyed by photo id and local photos by URI, the same rule
          // PhotoThumbItem uses for its key.
          if (photo instanceof CloudPhoto)
            key = ((CloudPhoto)photo).getPhotoId();
          else
            key = photo.getUri();
          if (SelectionManager.getInstance().isUriSelected(this.imageListItem.photosEntity.getGroupId(), key))
          {
            // The all-selected check runs before deselecting. If the whole group was selected,
            // refreshSelectedAllByKey is called while the count still equals the group total.
            // Otherwise an expandable list invalidates all its children.
            if (SelectionManager.getInstance().isCountEqual(this.imageListItem.photosEntity.getGroupId(),
                PhotoListDataManager.getCountByGroupId(this.imageListItem.getImageList().getPhotosEntityList(), this.imageListItem.photosEntity.getGroupId())))
              imageList.refreshSelectedAllByKey(this.imageListItem.photosEntity.getGroupId());
            else if (imageList.getListView() instanceof ExpandableListView)
              ((ExpandableListView)imageList.getListView()).invalidateAllChildren();
            // The key record and the photo record are both removed for the group.
            SelectionManager.getInstance().deselectUri(this.imageListItem.photosEntity.getGroupId(), key);
            SelectionManager.getInstance().deselectPhoto(this.imageListItem.photosEntity.getGroupId(), photo);
            this.imageListItem.stopFade(key);
          }
          else
          {
            SelectionManager.getInstance().selectUri(this.imageListItem.photosEntity.getGroupId(), key);
            SelectionManager.getInstance().selectPhoto(this.imageListItem.photosEntity.getGroupId(), photo);
            this.imageListItem.startFade(key);
            // Here the check comes after selecting. Example: in a group of 3 with 2 already
            // selected, tapping the third makes the count 3, which triggers the group-wide
            // refresh.
            if (SelectionManager.getInstance().isCountEqual(this.imageListItem.photosEntity.getGroupId(),
                PhotoListDataManager.getCountByGroupId(this.imageListItem.getImageList().getPhotosEntityList(), this.imageListItem.photosEntity.getGroupId())))
              imageList.refreshSelectedAllByKey(this.imageListItem.photosEntity.getGroupId());
            else if (imageList.getListView() instanceof ExpandableListView)
              ((ExpandableListView)imageList.getListView()).invalidateAllChildren();
          }
          // Runs after either toggle, so the checked count and this row are updated on every
          // selection tap.
          imageList.updateCheckedNumber();
          this.imageListItem.invalidate();
        }
      }
    }
    // Returns false on every path, including after a handled tap.
    return false;
  }
}
