/*
 * Forwards each frame decoded by a GifEntry's decode task to that entry's registered listeners.
 */
package com.tencent.component.cache.image.entry;

import android.graphics.Bitmap;

class GifEntryListener
  implements DecodeListener
{
  final GifEntry entry;

  GifEntryListener(GifEntry entry)
  {
    this.entry = entry;
  }

  @Override
  public void onFrameDecoded(Bitmap bitmap) {
    this.entry.notifyListeners(bitmap);
  }
}
