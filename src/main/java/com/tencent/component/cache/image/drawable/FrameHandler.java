/*
 * Moves bitmaps from the decode thread to the main thread and sets each one onto its
 * AnimatedDrawable. onBitmapAvailable posts message 0 with the bitmap, and handleMessage applies
 * it on the main looper.
 */
package com.tencent.component.cache.image.drawable;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.component.cache.image.entry.BitmapListener;
import com.tencent.component.utils.handler.BaseHandler;

import java.lang.ref.WeakReference;

class FrameHandler implements Handler.Callback, BitmapListener {
   /**
    * Held weakly so that the entry's listener list, which holds this object, does not keep the
    * drawable alive and block the unsubscribe in its finalize.
    */
   private final WeakReference target;
   private final BaseHandler handler = new BaseHandler(Looper.getMainLooper(), this);

   public FrameHandler(AnimatedDrawable target) {
      this.target = target != null?new WeakReference(target):null;
   }

   public void cancel() {
      this.handler.removeMessages(0);
   }

   // Called on the decode thread; hands the bitmap over to the main thread
   @Override
   public void onBitmapAvailable(Bitmap bitmap) {
      Message msg = this.handler.obtainMessage(0, bitmap);
      this.handler.sendMessage(msg);
   }

   @Override
   public boolean handleMessage(Message msg) {
      switch(msg.what) {
         case 0:
            AnimatedDrawable drawable = this.getTarget();
            Bitmap bitmap = (Bitmap)msg.obj;
            // A frame is dropped if the drawable has already been collected or its bitmap has been
            // recycled before the message runs.
            if(drawable != null && bitmap != null && !bitmap.isRecycled()) {
               drawable.setBitmap(bitmap);
            }
         default:
            return true;
      }
   }

   private AnimatedDrawable getTarget() {
      return this.target != null?(AnimatedDrawable)this.target.get():null;
   }
}
