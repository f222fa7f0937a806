/*
 * Queued by onViewChanged to rerun swapPhotos on the GL view's queue.
 */
package com.tencent.ttpic.module.editor.fb;

class SwapPhotosRetryTask
  implements Runnable
{
  final FieldGestureHandler owner;
  
  SwapPhotosRetryTask(FieldGestureHandler owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    this.owner.swapPhotos();
  }
}
