/*
 * Runnable created by FbSelectFieldView2.setBitmap; when the queued task runs, it hands the stored
 * bitmap to the view's renderer.
 */
package com.tencent.ttpic.module.editor.fb;

import android.graphics.Bitmap;

class BitmapUpdateTask
  implements Runnable
{
  final Bitmap bitmap;
  final FbSelectFieldView2 view;
  
  BitmapUpdateTask(FbSelectFieldView2 view, Bitmap bitmap)
  {
    this.view = view;
    this.bitmap = bitmap;
  }
  
  @Override
  public void run()
  {
    this.view.renderer.setBitmap(this.bitmap);
  }
}
