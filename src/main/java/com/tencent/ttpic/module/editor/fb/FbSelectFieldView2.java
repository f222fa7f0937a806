/*
 * GLSurfaceView that draws the selection field through a FieldRenderer. Photo, zoom and pan calls
 * go straight to the renderer. queueRunnable adds tasks to the renderer's queue and requests a
 * frame. The paused flag gates that queue, so tasks are accepted only between onResume and
 * onPause.
 */
package com.tencent.ttpic.module.editor.fb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.tencent.component.utils.LogUtil;
import com.tencent.view.Photo;

public class FbSelectFieldView2
  extends GLSurfaceView
{
  public boolean enabled;
  FieldViewCallback listener = null;
  FieldRenderer renderer;
  int backgroundColor;
  boolean hasPhoto;
  boolean initialized;
  boolean paused;
  
  public FbSelectFieldView2(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.enabled = true;
    // Starts paused, so queueRunnable drops every task until onResume runs.
    this.paused = true;
    this.backgroundColor = -1;
    this.initialized = true;
    this.hasPhoto = false;
    this.renderer = new FieldRenderer(this);
    setEGLContextClientVersion(2);
    setEGLConfigChooser(8, 8, 8, 8, 0, 0);
    setRenderer(this.renderer);
    getHolder().setFormat(1);
    // Render mode 0 is RENDERMODE_WHEN_DIRTY: frames are drawn only when requestRender is called,
    // as queueRunnable does.
    setRenderMode(0);
  }
  
  public boolean hasPhoto()
  {
    return this.hasPhoto;
  }
  
  @Override
  public void setBackgroundColor(int color)
  {
    // Only stores the colour; the View implementation is not called.
    this.backgroundColor = color;
  }
  
  @Override
  public void onPause()
  {
    // Set before the rendering thread is paused, so no new task is queued after that point.
    this.paused = true;
    super.onPause();
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    this.paused = false;
  }
  
  public void setListener(FieldViewCallback listener)
  {
    this.listener = listener;
  }
  
  public void queueRunnable(Runnable runnable)
  {
    // While paused, the runnable is discarded rather than deferred, so an update from setBitmap
    // made then is lost.
    if (!this.paused)
    {
      // Locks renderer.queue, the same monitor clearQueue holds, before adding.
      synchronized (this.renderer.queue)
      {
        this.renderer.queue.add(runnable);
      }
      requestRender();
    }
  }
  
  public void clearQueue()
  {
    synchronized (this.renderer.queue)
    {
      this.renderer.queue.clear();
    }
  }
  
  public void setPhoto(Photo source, boolean reset)
  {
    this.renderer.setPhoto(source, reset);
  }
  
  public void setSecondPhoto(Photo source, boolean reset)
  {
    this.renderer.setSecondPhoto(source, reset);
  }
  
  public void scalePhoto(RectF area)
  {
    LogUtil.d("FbSelectFieldView2", "jdoe scalePhoto: rect=" + area);
    this.renderer.scalePhoto(area);
  }
  
  public void setBitmap(Bitmap source)
  {
    queueRunnable(new BitmapUpdateTask(this, source));
  }
  
  public void panBy(float dx, float dy)
  {
    this.renderer.panBy(dx, dy);
  }
  
  public void animateRect(RectF from, RectF to, long duration)
  {
    this.renderer.animateRect(from, to, duration);
  }
}
