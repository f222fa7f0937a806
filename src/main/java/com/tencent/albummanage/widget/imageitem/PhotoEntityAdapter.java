package com.tencent.albummanage.widget.imageitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.tencent.albummanage.R;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.util.Logger;

import java.util.List;

/**
 * One PhotosEntity per row: an optional title above an image grid. The parent view must be an
 * ExpandableListView.
 */
public class PhotoEntityAdapter extends BaseAdapter
  implements TitleBinder
{
  private Context context;
  private List<PhotosEntity> entities;
  private LayoutInflater inflater;

  @Override
  public Object getItem(int paramInt)
  {
    return getEntity(paramInt);
  }

  public PhotoEntityAdapter(Context paramContext, List<PhotosEntity> paramList)
  {
    this.context = paramContext;
    this.entities = paramList;
    this.inflater = LayoutInflater.from(this.context);
  }

  @Override
  public void bindTitle(ImageListItemTitle paramImageListItemTitle, int paramInt1, int paramInt2)
  {
    // Clamped so an offset larger than the position binds entity 0 instead of null. Example:
    // position 1 with offset 2 gives entity 0.
    paramImageListItemTitle.setPhotosEntity(getEntity(Math.max(paramInt1 - paramInt2, 0)));
  }

  @Override
  public synchronized int getCount()
  {
    return this.entities.size();
  }

  /**
   * Returns null for an out-of-range index instead of throwing.
   */
  public synchronized PhotosEntity getEntity(int paramInt)
  {
    return (paramInt >= 0) && (paramInt < getCount()) ? (PhotosEntity)this.entities.get(paramInt) : null;
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    int i = 0;
    ViewHolder holder;
    if (paramView == null)
    {
      holder = new ViewHolder();
      holder.rootView = this.inflater.inflate(R.layout.widget_listitem, paramViewGroup, false);
      holder.title = (ImageListItemTitle)holder.rootView.findViewById(R.id.list_item_title);
      holder.imageList = (ImageListItem)holder.rootView.findViewById(R.id.list_item_image_list);
      paramView = holder.rootView;
      paramView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)paramView.getTag();
    }
    PhotosEntity entity = getEntity(paramInt);
    if (entity != null)
    {
      ImageListItemTitle localImageListItemTitle = holder.title;
      ImageListItem localImageListItem = holder.imageList;
      // Casts the parent, so this adapter only works inside an ExpandableListView.
      localImageListItemTitle.setImageList(((ExpandableListView)paramViewGroup).getImageList());
      localImageListItem.setImageList(((ExpandableListView)paramViewGroup).getImageList());
      if (entity.isShowTitle())
      {
        localImageListItemTitle.setPhotosEntity(entity);
        localImageListItemTitle.setVisibility(0);
      }
      else
      {
        localImageListItemTitle.setVisibility(8);
      }
      List photoList = entity.getPhotoList();
      // The height stays 0 when the entity has no photo list.
      if (photoList != null)
        i = localImageListItem.computeHeight(photoList.size());
      localImageListItem.bindEntity(entity);
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)localImageListItem.getLayoutParams();
      // New params use MATCH_PARENT (-1) width when the view has none yet.
      if (layoutParams == null)
        layoutParams = new LinearLayout.LayoutParams(-1, i);
      else
        layoutParams.height = i;
      localImageListItem.setLayoutParams(layoutParams);
      if (holder.rootView != null)
        paramView = holder.rootView;
    }
    else
    {
      // A missing entity returns the view unchanged, with old content if it was recycled.
      Logger.d(PhotoEntityAdapter.class.getName(), "ERROR entity is null");
    }
    return paramView;
  }
}
