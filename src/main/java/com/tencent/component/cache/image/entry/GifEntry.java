/*
 * Represents an animated GIF in the cache: it measures the file once, owns a GifDecodeTask, and
 * fans each decoded frame out to registered BitmapListeners. Decoding runs only while at least one
 * listener is registered, since the first addListener starts the task and removing the last one
 * stops it. Frames reach the entry through GifEntryListener on the decode thread, and
 * notifyListeners calls each listener there.
 */
package com.tencent.component.cache.image.entry;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.tencent.component.cache.image.DecodeKey;
import com.tencent.component.cache.image.BitmapDecoder;
import com.tencent.component.cache.image.drawable.AnimatedDrawable;
import com.tencent.component.thread.TaskExecutor;

import java.util.ArrayList;

public class GifEntry
  extends BitmapHolder
{
  private final ArrayList listeners = new ArrayList();
  private final GifDecodeTask decodeTask;
  private final int width;
  private final int height;
  private final int byteSize;

  public GifEntry(String path, float sampleScale)
  {
    this.decodeTask = new GifDecodeTask(path, sampleScale, new GifEntryListener(this));
    BitmapFactory.Options options = new BitmapFactory.Options();
    try {
      // Only outWidth and outHeight are used afterwards, and a failure is swallowed, leaving
      // whatever values the options hold.
      BitmapDecoder.decodeFile(TaskExecutor.DEFAULT_CONTEXT, path, options);
    } catch (Throwable e) {
    }
    this.width = scaleDimension(options.outWidth, sampleScale);
    this.height = scaleDimension(options.outHeight, sampleScale);
    // Width, height and byte size are fixed here and do not follow the frames decoded later.
    this.byteSize = scaledByteSize(options.outWidth, options.outHeight, sampleScale);
  }

  @Override
  public int getByteSize() {
    return this.byteSize;
  }

  @Override
  public boolean isRecycled()
  {
    // Counts as recycled once the decode task has run out of frames or failed.
    return !this.decodeTask.hasMore();
  }

  @Override
  public boolean isStatic()
  {
    return false;
  }

  @Override
  public Drawable createDrawable(DecodeKey key)
  {
    return new AnimatedDrawable(this);
  }

  public int getWidth()
  {
    return this.width;
  }

  public int getHeight()
  {
    return this.height;
  }

  // Decoding starts with the first listener
  public void addListener(BitmapListener listener)
  {
    if (listener == null) {
      return;
    }
    synchronized (this.listeners) {
      // Duplicate registrations are ignored, so each listener is called once per frame.
      if (this.listeners.contains(listener)) {
        return;
      }
      boolean wasEmpty = this.listeners.isEmpty();
      this.listeners.add(listener);
      if (wasEmpty)
        this.decodeTask.start();
    }
  }

  // Decoding stops once the last listener is gone
  public void removeListener(BitmapListener listener)
  {
    if (listener == null) {
      return;
    }
    synchronized (this.listeners) {
      if (!this.listeners.contains(listener)) {
        return;
      }
      boolean wasEmpty = this.listeners.isEmpty();
      this.listeners.remove(listener);
      if ((!wasEmpty) && (this.listeners.isEmpty()))
        this.decodeTask.stop();
    }
  }

  void notifyListeners(Bitmap bitmap) {
    BitmapListener[] listeners = null;
    synchronized (this.listeners) {
      int count = this.listeners.size();
      if (count > 0) {
        BitmapListener[] array = new BitmapListener[count];
        // Copying under the lock and calling outside it lets listeners add or remove themselves
        // during a callback without holding the lock or changing the array being walked.
        listeners = (BitmapListener[])this.listeners.toArray(array);
      }
    }
    if (listeners != null) {
      int i = 0; for (int count = listeners.length; i < count; i++) {
        BitmapListener listener = listeners[i];
        if (listener == null)
          continue;
        listener.onBitmapAvailable(bitmap);
      }
    }
  }

  private static int scaleDimension(int dimension, float sampleScale) {
    // Scales below 1 are clamped to 1, so sizes never grow; 401 at scale 2 gives 201.
    if (sampleScale < 1.0F)
      sampleScale = 1.0F;
    return (int)(dimension / sampleScale + 0.5F);
  }

  // Estimated size of one scaled ARGB_8888 frame
  private static int scaledByteSize(int w, int h, float sampleScale) {
    if (sampleScale < 1.0F)
      sampleScale = 1.0F;
    int scaledWidth = 0;
    if (w > 0)
      scaledWidth = (int)(w / sampleScale + 0.5F);
    int scaledHeight = 0;
    if (h > 0)
      scaledHeight = (int)(h / sampleScale + 0.5F);
    // At scale 2, 400x300 gives 200*150*4 = 120000, and a non-positive dimension gives 0.
    return (scaledWidth > 0) && (scaledHeight > 0) ? scaledWidth * scaledHeight * 4 : 0;
  }
}
