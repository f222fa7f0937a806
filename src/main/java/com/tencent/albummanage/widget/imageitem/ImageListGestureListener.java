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

/**
 * Turns taps and long presses on an ImageListItem into opening the viewer, cropping a wallpaper,
 * or toggling selection.
 */
class ImageListGestureListener
  implements GestureDetector.OnGestureListener
{
  final ImageListItem imageListItem;

  ImageListGestureListener(ImageListItem paramImageListItem)
  {
    this.imageListItem = paramImageListItem;
  }

  @Override
  public boolean onDown(MotionEvent paramMotionEvent)
  {
    return true;
  }

  @Override
  public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    return false;
  }

  @Override
  public void onLongPress(MotionEvent paramMotionEvent)
  {
    // The list may no longer be available; a null result ignores the gesture.
    IImageList localIImageList = (IImageList)this.imageListItem.imageListRef.get();
    if ((localIImageList != null) && (IImageList.ViewState.Default == localIImageList.getViewState()))
    {
      localIImageList.setViewState(IImageList.ViewState.Selection);
      // Enters Selection mode, then reuses the tap path so the pressed photo is selected at once.
      onSingleTapUp(paramMotionEvent);
    }
  }

  @Override
  public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    return false;
  }

  @Override
  public void onShowPress(MotionEvent paramMotionEvent)
  {
  }

  @Override
  public boolean onSingleTapUp(MotionEvent paramMotionEvent)
  {
    IImageList localIImageList = (IImageList)this.imageListItem.imageListRef.get();
    if ((localIImageList != null) && (this.imageListItem.photosEntity != null) && (this.imageListItem.photosEntity.getCount() > 0))
    {
      int x = (int)paramMotionEvent.getX();
      int y = (int)paramMotionEvent.getY();
      int index = this.imageListItem.findIndexAt(x, y);
      // A computed index of -1 or beyond the photo list means the tap hit no photo.
      if ((-1 < index) && (index < this.imageListItem.photosEntity.getPhotoList().size()))
      {
        Photo photo = (Photo)this.imageListItem.photosEntity.getPhotoList().get(index);
        if (IImageList.ViewState.Default == localIImageList.getViewState())
        {
          Context localContext = (Context)this.imageListItem.contextRef.get();
          String intentAction = (localContext instanceof Activity) ? ((Activity)localContext).getIntent().getStringExtra(SetWallActivity.intentTag) : null;
          // When started with SET_WALLPAPER, a tap crops the photo instead of opening the viewer,
          // and only from MainActivity.
          if ((intentAction != null) && (intentAction.equals("android.intent.action.SET_WALLPAPER")))
          {
            Photo wallpaperPhoto = (Photo)this.imageListItem.photosEntity.getPhotoList().get(index);
            if ((localContext != null) && (localContext instanceof MainActivity))
              WallpaperUtil.startWallpaperCrop((MainActivity)localContext, wallpaperPhoto);
          }
          else
          {
            Global.getInstance().getProfiler("ImageViewerActivity").start();
            Logger.info("ImageListItem", "viewer click begin at " + System.currentTimeMillis());
            this.imageListItem.openImageViewer(photo, index);
          }
        }
        else
        {
          // Must match PhotoThumbItem.key: photo id for cloud photos, URI otherwise.
          String str;
          if (photo instanceof CloudPhoto)
            str = ((CloudPhoto)photo).getPhotoId();
          else
            str = photo.getUri();
          if (SelectionManager.getInstance().isUriSelected(this.imageListItem.photosEntity.getGroupId(), str))
          {
            // Checked before deselecting, so a group that was fully selected gets its select-all
            // state refreshed. Otherwise only the children are redrawn.
            if (SelectionManager.getInstance().isCountEqual(this.imageListItem.photosEntity.getGroupId(),
                PhotoListDataManager.getCountByGroupId(this.imageListItem.getImageList().getPhotosEntityList(), this.imageListItem.photosEntity.getGroupId())))
              localIImageList.refreshSelectedAllByKey(this.imageListItem.photosEntity.getGroupId());
            else if (localIImageList.getListView() instanceof ExpandableListView)
              ((ExpandableListView)localIImageList.getListView()).invalidateAllChildren();
            SelectionManager.getInstance().deselectUri(this.imageListItem.photosEntity.getGroupId(), str);
            SelectionManager.getInstance().deselectPhoto(this.imageListItem.photosEntity.getGroupId(), photo);
            this.imageListItem.stopFade(str);
          }
          else
          {
            SelectionManager.getInstance().selectUri(this.imageListItem.photosEntity.getGroupId(), str);
            SelectionManager.getInstance().selectPhoto(this.imageListItem.photosEntity.getGroupId(), photo);
            this.imageListItem.startFade(str);
            // Checked after selecting, so picking the last photo of a group refreshes its
            // select-all state.
            if (SelectionManager.getInstance().isCountEqual(this.imageListItem.photosEntity.getGroupId(),
                PhotoListDataManager.getCountByGroupId(this.imageListItem.getImageList().getPhotosEntityList(), this.imageListItem.photosEntity.getGroupId())))
              localIImageList.refreshSelectedAllByKey(this.imageListItem.photosEntity.getGroupId());
            else if (localIImageList.getListView() instanceof ExpandableListView)
              ((ExpandableListView)localIImageList.getListView()).invalidateAllChildren();
          }
          // Runs after either branch so the counter and this item reflect the new selection.
          localIImageList.updateCheckedNumber();
          this.imageListItem.invalidate();
        }
      }
    }
    // Returns false in every case.
    return false;
  }
}
