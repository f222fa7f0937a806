/*
 * Model change callbacks; FieldGestureHandler acts only on onStateChanged with rebuild false.
 */
package com.tencent.ttpic.module.editor.fb;

public interface FieldStateListener
{
  public abstract void onStateChanged(boolean rebuild);
  
  public abstract void onPhotoChanged(boolean destructive);
}
