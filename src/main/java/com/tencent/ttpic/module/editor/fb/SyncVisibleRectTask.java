/*
 * Queued task that sends the handler's current visible rectangle to the view's scalePhoto.
 */
package com.tencent.ttpic.module.editor.fb;

class SyncVisibleRectTask
  implements Runnable
{
  final FieldGestureHandler owner;
  
  SyncVisibleRectTask(FieldGestureHandler owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    this.owner.view.scalePhoto(this.owner.getVisibleRect());
  }
}
