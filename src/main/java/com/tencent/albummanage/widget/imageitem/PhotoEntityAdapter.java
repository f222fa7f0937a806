/*
 * Adapter that shows one row per PhotosEntity. Each row is an optional title above a thumbnail
 * grid. getView reuses rows through a ViewHolder stored as the view tag, gives both widgets the
 * parent list's image list, and sets the grid's height from the entity's photo count. getItem,
 * bindTitle and getView all read entities through getEntity, which returns null for out-of-range
 * positions. getView requires its parent to be an ExpandableListView.
 */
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

public class PhotoEntityAdapter extends BaseAdapter
  implements TitleBinder
{
  private Context context;
  /**
   * The constructor stores the caller's list itself, so getCount and getEntity read whatever that
   * list holds at call time.
   */
  private List<PhotosEntity> entities;
  private LayoutInflater inflater;

  @Override
  public Object getItem(int position)
  {
    return getEntity(position);
  }

  public PhotoEntityAdapter(Context context, List<PhotosEntity> entities)
  {
    this.context = context;
    this.entities = entities;
    this.inflater = LayoutInflater.from(this.context);
  }

  @Override
  public void bindTitle(ImageListItemTitle title, int position, int headerCount)
  {
    // Example with 1 header: position 3 binds entity 2, and the header's position 0 still binds
    // entity 0. A position past the end binds null.
    title.setPhotosEntity(getEntity(Math.max(position - headerCount, 0)));
  }

  @Override
  public synchronized int getCount()
  {
    // Both accessors lock the adapter. getEntity calls getCount while it already holds the same
    // monitor, so the bounds check and the read happen under one lock.
    return this.entities.size();
  }

  public synchronized PhotosEntity getEntity(int position)
  {
    // Negative and too-large positions yield null instead of throwing.
    return (position >= 0) && (position < getCount()) ? this.entities.get(position) : null;
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    int height = 0;
    ViewHolder holder;
    // A new row is inflated without attaching it to the parent. Its holder goes into the tag, so
    // recycled rows skip the findViewById lookups.
    if (convertView == null)
    {
      holder = new ViewHolder();
      holder.rootView = this.inflater.inflate(R.layout.widget_listitem, parent, false);
      holder.title = (ImageListItemTitle)holder.rootView.findViewById(R.id.list_item_title);
      holder.imageList = (ImageListItem)holder.rootView.findViewById(R.id.list_item_image_list);
      convertView = holder.rootView;
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
    }
    PhotosEntity entity = getEntity(position);
    if (entity != null)
    {
      ImageListItemTitle titleView = holder.title;
      ImageListItem imageListItem = holder.imageList;
      // This cast is where the ExpandableListView requirement on the parent comes from.
      titleView.setImageList(((ExpandableListView)parent).getImageList());
      imageListItem.setImageList(((ExpandableListView)parent).getImageList());
      // An entity flagged not to show a title hides it with GONE, so the title takes no space in
      // the row.
      if (entity.isShowTitle())
      {
        titleView.setPhotosEntity(entity);
        titleView.setVisibility(View.VISIBLE);
      }
      else
      {
        titleView.setVisibility(View.GONE);
      }
      List photoList = entity.getPhotoList();
      // A null photo list leaves height at 0, so the grid gets zero height.
      if (photoList != null)
        height = imageListItem.computeHeight(photoList.size());
      imageListItem.bindEntity(entity);
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)imageListItem.getLayoutParams();
      // If the grid has no layout params yet, new ones are built with match-parent width and the
      // computed height.
      if (layoutParams == null)
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
      else
        layoutParams.height = height;
      imageListItem.setLayoutParams(layoutParams);
      if (holder.rootView != null)
        convertView = holder.rootView;
    }
    else
    {
      // A position with no entity still returns the row, left unbound, after logging.
      Logger.d(PhotoEntityAdapter.class.getName(), "ERROR entity is null");
    }
    return convertView;
  }
}
