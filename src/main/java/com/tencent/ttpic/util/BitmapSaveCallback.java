/*
 * Reports when a save starts and when it ends, with the saved path, Uri and result code.
 */
package com.tencent.ttpic.util;

import android.net.Uri;

public interface BitmapSaveCallback {
  public void onStart();
  public void onSaved(String filePath, Uri saveUri, int result);
}
