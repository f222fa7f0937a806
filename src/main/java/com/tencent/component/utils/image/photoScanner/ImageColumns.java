/*
 * Single-column projection: image queries return cursors holding only the stored file path.
 */
package com.tencent.component.utils.image.photoScanner;

public abstract interface ImageColumns
{
  public static final String[] IMAGE_PROJECTION = { "_data" };
}
