/*
 * Posted 100 ms after onViewReady; notifies the listener, if set, then queues a visible-rectangle
 * sync.
 */
package com.tencent.ttpic.module.editor.fb;

class FinishFitTask
  implements Runnable
{
  final FieldGestureHandler owner;
  
  FinishFitTask(FieldGestureHandler owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    if (this.owner.listener != null) {
      this.owner.listener.onAnimationDone();
    }
    this.owner.syncVisibleRect();
  }
}
