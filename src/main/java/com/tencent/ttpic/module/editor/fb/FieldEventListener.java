/*
 * Callbacks FieldGestureHandler makes to its host. onHistoryChanged gets canRedo before canUndo,
 * dispatchEvent gets touches clamped to the photo, and isPanMode switches single-finger touches to
 * panning.
 */
package com.tencent.ttpic.module.editor.fb;

import android.view.MotionEvent;

public interface FieldEventListener
{
  public abstract void onHistoryChanged(boolean canRedo, boolean canUndo);
  
  public abstract void onZoomBoundsChanged(boolean rebuild, boolean rescale);
  
  public abstract void onTouchStateChanged(boolean busy);
  
  public abstract void onScaleStateChanged(boolean busy);
  
  public abstract void onAnimationDone();
  
  public abstract void dispatchEvent(MotionEvent event);
  
  public abstract boolean isPanMode();
}
