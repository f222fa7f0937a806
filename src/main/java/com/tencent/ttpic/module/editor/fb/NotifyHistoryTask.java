/*
 * Posted to the UI thread by onStateChanged to refresh the undo and redo state.
 */
package com.tencent.ttpic.module.editor.fb;

class NotifyHistoryTask
  implements Runnable
{
  final FieldGestureHandler owner;
  
  NotifyHistoryTask(FieldGestureHandler owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    this.owner.notifyHistoryChanged();
  }
}
