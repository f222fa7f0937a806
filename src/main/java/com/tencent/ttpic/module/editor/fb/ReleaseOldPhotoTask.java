/*
 * Queued by onStateChanged(false); reloads the model's source photo into the view with reset true,
 * then requests garbage collection.
 */
package com.tencent.ttpic.module.editor.fb;

import com.tencent.view.Photo;

class ReleaseOldPhotoTask
  implements Runnable
{
  final FieldGestureHandler owner;
  
  ReleaseOldPhotoTask(FieldGestureHandler owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    Photo source = this.owner.model.getSourcePhoto();
    this.owner.view.setPhoto(source, true);
    System.gc();
  }
}
