/*
 * Queued by setModel to load the model's source and result photos into the view.
 */
package com.tencent.ttpic.module.editor.fb;

class SwapPhotosTask
  implements Runnable
{
  final FieldGestureHandler owner;
  
  SwapPhotosTask(FieldGestureHandler owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    this.owner.swapPhotos();
  }
}
