/*
 * Runs a render loop as a ThreadTask until the thread context is cancelled. Each pass locks the
 * holder's canvas, lets the SurfaceImageView draw into it through drawCallback, and posts it.
 * While no holder is set the thread waits on lock, so whoever sets the holder must notify lock to
 * wake it. Cancellation is checked before each pass and after each wake.
 */
package com.tencent.component.widget.pictureflow;

import android.graphics.Canvas;
import android.view.SurfaceHolder;
import com.tencent.component.thread.CancelListener;
import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadTask;

class SurfaceRenderTask implements ThreadTask
{
    private SurfaceHolder surfaceHolder;

    private SurfaceImageView surfaceImageView;
    
    /**
     * The loop waits on this monitor while surfaceHolder is null; a notify on it, or an interrupt,
     * wakes the loop to check again.
     */
    public Object lock = new Object();
    
    private CancelListener renderCallback = new SurfaceRenderCallback(this);

    @Override
    public Void run(ThreadContext threadContext)
    {
        return renderLoop(threadContext);
    }

    public void setSurfaceHolder(SurfaceHolder holder)
    {
        surfaceHolder = holder;
    }
    
    public void setSurfaceImageView(SurfaceImageView view){
        surfaceImageView = view;
    }

    public Void renderLoop(ThreadContext threadContext)
    {
        Canvas c = null;
        threadContext.setMode(0);
        threadContext.setCancelListener(renderCallback);
        
        while (true)
        {
            if (threadContext.isCancelled())
            {
                return null;
            }

            if (surfaceHolder == null)
            {
               // An interrupt is swallowed; either way the loop re-checks cancellation and the
               // holder.
               try
               {
                   synchronized (lock)
                   {
                       lock.wait();
                   }
               } 
               catch (InterruptedException e)
               {
               }
               
               if (threadContext.isCancelled())
               {
                   return null;
               }
               else
               {
                   continue;
               }
            }
            

            // Any exception from locking or drawing is swallowed, and the loop goes on to the next
            // frame.
            try
            {
                c = surfaceHolder.lockCanvas();
                if (surfaceImageView != null)
                {
                        surfaceImageView.drawCallback(c);
                }
            }
            catch (Exception e)
            {
                
            }
            finally
            {
                // lockCanvas can return null, so only a canvas that was actually locked is posted
                // back.
                if (c != null)
                {
                    surfaceHolder.unlockCanvasAndPost(c);
                    c = null;
                }
            }
        }
    }
}
