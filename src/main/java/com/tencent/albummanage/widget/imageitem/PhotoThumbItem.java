package com.tencent.albummanage.widget.imageitem;

import android.graphics.drawable.Drawable;

import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.model.entity.Photo;

public class PhotoThumbItem
{
  public Drawable drawable;
  public String key;
  private Photo photo;
  public int sampleSize;
  public boolean selected = false;
  /**
   * ThumbApplyRunnable sets 2 when a drawable is applied and 3 when none arrived.
   */
  public int state = 0;

  public PhotoThumbItem(Photo paramPhoto, Drawable paramDrawable)
  {
    this.photo = paramPhoto;
    this.drawable = paramDrawable;
    // Cloud photos are keyed by photo id, others by URI. Selection uses the same rule.
    this.key = paramPhoto instanceof CloudPhoto ? ((CloudPhoto)paramPhoto).getPhotoId() : paramPhoto.getUri();
    this.state = 0;
    this.selected = false;
  }

  public Photo getPhoto()
  {
    return this.photo;
  }
}
