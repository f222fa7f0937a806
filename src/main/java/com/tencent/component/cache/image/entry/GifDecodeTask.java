/*
 * Decodes a GIF file frame by frame on its own handler thread and pushes each bitmap to a
 * DecodeListener, timed by the frame delays. start posts the first decode message and creates the
 * thread if none exists. Each decoded frame then schedules the next one, and stop queues a close
 * message that closes the decoder and quits the thread. The handler field, guarded by the instance
 * lock, marks whether a thread is running.
 */
package com.tencent.component.cache.image.entry;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.tencent.component.debug.ExceptionHandler;
import com.tencent.component.utils.AssertUtils;
import com.tencent.component.utils.gif.GifStreamDecoder;
import com.tencent.component.utils.handler.BaseHandler;
import com.tencent.component.utils.handler.BaseHandlerThread;

import java.util.concurrent.atomic.AtomicInteger;

final class GifDecodeTask
{
  private final String path;
  private final DecodeListener listener;
  private final GifStreamDecoder decoder;
  private final float sampleScale;
  /**
   * Set once the decoder yields no frame or no image; hasMore then reports false, and no further
   * decode is scheduled.
   */
  private boolean finished = false;
  private static final AtomicInteger threadCounter = new AtomicInteger(0);
  private BaseHandler handler;

  public GifDecodeTask(String path, float sampleScale, DecodeListener listener)
  {
    this(path, sampleScale, listener, false);
  }

  public GifDecodeTask(String path, float sampleScale, DecodeListener listener, boolean deliverFirstFrame) {
    AssertUtils.assertTrue(!isEmptyPath(path));
    this.path = path;
    this.sampleScale = sampleScale;
    this.listener = listener;
    this.decoder = new GifStreamDecoder(this.path);
    // Can decode the first frame synchronously on the caller's thread and deliver it before any
    // thread exists, then schedule the second.
    if (deliverFirstFrame) {
      long start = SystemClock.uptimeMillis();
      GifStreamDecoder.GifFrame frame = decodeNextFrame();
      long end = SystemClock.uptimeMillis();
      if (frame != null) {
        deliverBitmap(frame.image);
        // Subtracts the decode time and 5 ms from the frame delay: a delay of 100 with a 20 ms
        // decode posts the next decode after 75 ms.
        postDecode(frame.delay - (end - start) - 5L);
      }
    }
  }

  public synchronized void start() {
    if (this.handler == null) {
      postDecode(0L);
    }
  }

  public synchronized void stop() {
    if (this.handler != null) {
      // Dropping pending decode and close messages first makes this close message the next one
      // handled, and clearing handler lets a later start spawn a fresh thread.
      this.handler.removeMessages(0);
      this.handler.removeMessages(1);
      this.handler.sendEmptyMessage(1);
      this.handler = null;
    }
  }

  private synchronized void postDecode(long delay) {
    if (this.handler == null) {
      this.handler = startThread("decode-" + threadCounter.getAndIncrement());
    }
    this.handler.sendEmptyMessageDelayed(0, delay);
  }

  public boolean hasMore() {
    return !this.finished;
  }

  // Message 0 decodes the next frame, message 1 closes the decoder and ends the thread
  final boolean handleDecodeMessage(BaseHandler handler, Message msg) {
    switch (msg.what) {
    case 0:
      long start = SystemClock.uptimeMillis();
      GifStreamDecoder.GifFrame frame = decodeNextFrame();
      long end = SystemClock.uptimeMillis();
      if (frame != null) {
        deliverBitmap(frame.image);
        // The next decode is scheduled only after a frame, so the chain ends by itself when the
        // GIF runs out.
        handler.sendEmptyMessageDelayed(0, frame.delay - (end - start) - 5L);
      }
      break;
    case 1:
      closeDecoder();

      Looper looper = handler.getLooper();
      if (looper != null)
        looper.quit();
      break;
    }

    return true;
  }

  private GifStreamDecoder.GifFrame decodeNextFrame() {
    GifStreamDecoder.GifFrame frame = null;
    try {
      synchronized (this.decoder) {
        frame = this.decoder.next();
      }
      float sampleScale = this.sampleScale;
      // Downscales only for scales above 1, with rounding: a 401x301 frame at scale 2 becomes
      // 201x151.
      if ((frame != null) && (frame.image != null) && (sampleScale > 1.0F)) {
        int w = (int)(frame.image.getWidth() / sampleScale + 0.5F);
        int h = (int)(frame.image.getHeight() / sampleScale + 0.5F);
        Bitmap dest = Bitmap.createScaledBitmap(frame.image, w, h, false);
        if ((dest != null) && (dest != frame.image))
          frame.image = dest;
      }
    }
    catch (Throwable e) {
      // Errors are reported, not thrown. A failed read leaves frame null, which marks the task
      // finished.
      ExceptionHandler.getInstance().handle(e);
    }
    if ((frame == null) || (frame.image == null))
      this.finished = true;
    return frame;
  }

  private void closeDecoder() {
    synchronized (this.decoder) {
      this.decoder.close();
    }
  }

  private void deliverBitmap(Bitmap bitmap) {
    if (bitmap == null)
      return;
    if (this.listener != null)
      this.listener.onFrameDecoded(bitmap);
  }

  private BaseHandler startThread(String name) {
    BaseHandlerThread thread = new BaseHandlerThread(name, 10);
    thread.start();
    return new DecodeHandler(this, thread.getLooper());
  }

  private static boolean isEmptyPath(String path) {
    return (path == null) || (path.length() == 0);
  }
}
