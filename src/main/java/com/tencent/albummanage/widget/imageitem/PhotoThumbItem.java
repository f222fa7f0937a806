/*
 * Per-thumbnail state: the drawable shown, its decode sample size, a selection flag and a load
 * state. The key is the photo id for cloud photos, otherwise the URI.
 */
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
   * ThumbApplyRunnable sets 2 when a drawable is applied and 3 when none came back.
   */
  public int state = 0;

  public PhotoThumbItem(Photo photo, Drawable drawable)
  {
    this.photo = photo;
    this.drawable = drawable;
    this.key = photo instanceof CloudPhoto ? ((CloudPhoto)photo).getPhotoId() : photo.getUri();
    this.state = 0;
    this.selected = false;
  }

  public Photo getPhoto()
  {
    return this.photo;
  }
}
