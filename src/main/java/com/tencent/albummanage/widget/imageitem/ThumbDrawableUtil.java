/*
 * Static helpers that build thumbnail drawables for a photo in different ways: generating a sized
 * thumb, reading the EXIF-embedded thumbnail, reusing the system thumbnail file, decoding the
 * photo itself, reading the image cache, decoding an encrypted local file, or regenerating then
 * loading. Each wraps its bitmap in a BitmapDrawable using the application's resources. All but
 * loadLocalThumb can return null when their source is missing or fails. deleteThumbFiles clears a
 * photo's cached thumb and preview files and then notifies the photo lists over the event bus.
 */
package com.tencent.albummanage.widget.imageitem;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.android.gallery3d.exif.ExifInterface;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.DigestUtil;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.albummanage.util.ImageSizeUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.thumb.ThumbGenerator;
import com.tencent.component.cache.image.ImageCache;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

import java.io.File;
import java.io.IOException;

public final class ThumbDrawableUtil
{
  /**
   * Maximum dimensions, read once when the class loads. decodeFileThumb compares photo sizes
   * against them.
   */
  private static float maxHeight = EnvUtil.getMaxHeight();
  private static float maxWidth = EnvUtil.getMaxWidth();

  public static Drawable createThumbDrawable(Photo photo, int size)
  {
    Bitmap bitmap = ThumbGenerator.createSizedThumb(photo, size);
    // A failed generation gives null rather than an empty drawable.
    return bitmap != null ? new BitmapDrawable(BusinessBaseApplication.getAppContext().getResources(), bitmap) : null;
  }

  /**
   * Uses the thumbnail embedded in the file's EXIF data, sized to the given size and rotated for the
   * photo. Any exception while reading leaves the result null.
   */
  public static Drawable decodeExifThumb(Photo photo, int size)
  {
    String uri = photo.getUri();
    ExifInterface exifInterface = new ExifInterface();
    BitmapDrawable drawable = null;
    try
    {
      // The photo's URI string is handed to readExif as the file to read.
      exifInterface.readExif(uri);
      Bitmap thumbnailBitmap = exifInterface.getThumbnailBitmap();
      if (thumbnailBitmap != null)
      {
        Bitmap bitmap = ThumbGenerator.clipAndRotate(thumbnailBitmap, size, photo, true);
        drawable = new BitmapDrawable(BusinessBaseApplication.getAppContext().getResources(), bitmap);
      }
      else
      {
        drawable = null;
      }
    }
    catch (Exception e)
    {
      // unreadable EXIF data yields no drawable
    }
    return drawable;
  }

  public static Drawable decodeFileThumb(Photo photo, int size)
  {
    // The system thumbnail is only used when its path is non-empty and the file exists. Otherwise
    // the result is null.
    String sysThumbPath = ThumbGenerator.getSysThumbPath(photo);
    BitmapDrawable drawable = null;
    if (!TextUtils.isEmpty(sysThumbPath) && new File(sysThumbPath).exists())
    {
      // Example: a 4000x3000 photo with maxWidth 2000 scales to 2000x1500, so size 1600 is
      // refused. Photos whose long side needs no downscaling, and square photos, are always
      // accepted.
      int width = photo.getWidth();
      // Portrait example: a 3000x4000 photo with maxHeight 2000 scales to 1500x2000, so size 1500
      // is accepted and 1600 refused.
      int height = photo.getHeight();
      // only use the system thumbnail if, scaled down to the maximum size, it is not smaller than the requested size
      if (width > height && width > maxWidth ? !(maxWidth / width * height < size)
          : height <= width || !(height > maxHeight) || !(width * (maxHeight / height) < size))
      {
        Bitmap bitmap = ThumbGenerator.clipAndRotate(ThumbGenerator.decodeBitmap(sysThumbPath, size), size, photo, true);
        drawable = new BitmapDrawable(BusinessBaseApplication.getAppContext().getResources(), bitmap);
      }
    }
    return drawable;
  }

  public static Drawable decodeThumbOrFallback(Photo photo, int size)
  {
    BitmapDrawable drawable = null;
    String uri = photo.getUri();
    // Only a URI that names an existing file is decoded. Otherwise the result is null.
    if (new File(uri).exists())
    {
      Bitmap bitmap = ThumbGenerator.clipAndRotate(ThumbGenerator.decodeBitmap(uri, size), size, photo, true);
      if (bitmap != null)
      {
        drawable = new BitmapDrawable(BusinessBaseApplication.getAppContext().getResources(), bitmap);
      }
      else
      {
        // When the direct decode gives no bitmap, the image cache's copy of the same URI is fitted
        // and clipped to size instead.
        Bitmap fallbackBitmap = ThumbGenerator.clipAndRotate(ImageSizeUtil.fitBitmap(ImageCache.getInstance(BusinessBaseApplication.getAppContext())
            .loadDrawable(uri, ImageListItem.imageOptions)), size, photo, true);
        drawable = new BitmapDrawable(BusinessBaseApplication.getAppContext().getResources(), fallbackBitmap);
      }
    }
    return drawable;
  }

  /**
   * Drops the thumb path from the image cache, then deletes the thumb file and the preview file
   * derived from path. A file that is missing or not a regular file is logged the same way as a
   * failed delete.
   */
  public static void deleteThumbFiles(String path)
  {
    String thumbPath = ThumbGenerator.getCacheFilePath(path);
    String previewPath = ThumbGenerator.getPreviewFilePath(path);
    ImageCache.getInstance(BusinessBaseApplication.getAppContext()).remove(thumbPath);
    File thumbFile = new File(thumbPath);
    if (thumbFile.isFile() && thumbFile.exists())
    {
      if (!thumbFile.getAbsoluteFile().delete())
        Logger.d("ThumbDecodeUtil", "delete Thumb file fail,thumb url:" + thumbPath);
    }
    else
    {
      Logger.d("ThumbDecodeUtil", "delete Thumb file fail,thumb url:" + thumbPath);
    }
    File previewFile = new File(previewPath);
    if (previewFile.isFile() && previewFile.exists())
    {
      if (!previewFile.getAbsoluteFile().delete())
        Logger.d("ThumbDecodeUtil", "delete Thumb file fail,preview_thumb url:" + previewPath);
      // ThumbGenerator's shared bitmap is recycled and cleared only when a preview file was
      // present.
      Bitmap cachedBitmap = ThumbGenerator.cachedBitmap;
      if (cachedBitmap != null && !cachedBitmap.isRecycled())
      {
        cachedBitmap.recycle();
        ThumbGenerator.cachedBitmap = null;
      }
    }
    else
    {
      Logger.d("ThumbDecodeUtil", "delete Thumb file fail,preview_thumb url:" + previewPath);
    }
    // Both list events are posted on every call, whether or not either delete succeeded.
    EventBus.instance.post(new NamedEvent("albumphotolist"), 8197, Event.EventRank.NORMAL);
    EventBus.instance.post(new NamedEvent("photolist"), 4104, Event.EventRank.NORMAL);
  }

  public static Drawable getCachedThumb(Photo photo)
  {
    String thumbPath = ThumbGenerator.getThumbPath(photo);
    // This uses getCachedDrawable where loadCachedThumb uses loadDrawable. A photo with no thumb
    // path gives null.
    return thumbPath != null ? ImageCache.getInstance(BusinessBaseApplication.getAppContext()).getCachedDrawable(thumbPath, null) : null;
  }

  public static Drawable loadCachedThumb(Photo photo)
  {
    Drawable drawable = null;
    String thumbPath = ThumbGenerator.getThumbPath(photo);
    if (thumbPath != null)
    {
      try
      {
        drawable = ImageCache.getInstance(BusinessBaseApplication.getAppContext()).loadDrawable(thumbPath, null);
      }
      catch (OutOfMemoryError e)
      {
        // out of memory yields no drawable
      }
    }
    return drawable;
  }

  public static Drawable loadLocalThumb(Photo photo)
  {
    String thumbPath = photo.getThumb();
    BitmapDrawable drawable;
    if (new File(thumbPath).exists())
    {
      // Both the stored thumb and, when it is missing, the photo itself are read through
      // decodeEncryptedBitmap. Only the fallback is clipped to EnvUtil's thumb size.
      Bitmap bitmap = DigestUtil.decodeEncryptedBitmap(thumbPath);
      drawable = new BitmapDrawable(BusinessBaseApplication.getAppContext().getResources(), bitmap);
    }
    else
    {
      Bitmap bitmap = ThumbGenerator.clipAndRotate(DigestUtil.decodeEncryptedBitmap(photo.getUri()), EnvUtil.getThumbSize(), photo, true);
      drawable = new BitmapDrawable(BusinessBaseApplication.getAppContext().getResources(), bitmap);
    }
    return drawable;
  }

  /**
   * Regenerates the thumb at the given size, then loads it. A failure still falls through to loading
   * whatever file is at the thumb path.
   */
  public static Drawable refreshThumb(Photo photo, int size)
  {
    Drawable drawable = null;
    try
    {
      // A RuntimeException from regeneration is swallowed, so a thumb file left from earlier can
      // still be loaded below.
      ThumbGenerator.createThumbWithSize(photo, size);
    }
    catch (RuntimeException e)
    {
      // fall back to whatever thumb is already there
    }
    String thumbPath = ThumbGenerator.getThumbPath(photo);
    if (thumbPath != null)
    {
      try
      {
        drawable = ImageCache.getInstance(BusinessBaseApplication.getAppContext()).loadDrawable(thumbPath, null);
      }
      catch (OutOfMemoryError e)
      {
        // out of memory yields no drawable
      }
    }
    return drawable;
  }
}
