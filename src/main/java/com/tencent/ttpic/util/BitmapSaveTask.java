/*
 * Writes an edited bitmap to storage on a worker thread and notifies the config's callback on the
 * main thread at start and finish. saveBitmap picks a target path: the original Uri, a saveDir,
 * beside the source, or over the source itself. It then writes pixels and EXIF, falling back first
 * to a media-store output stream and then to a new file in the default picture directory. After
 * success it updates gallery orientation, photo records, the media store and thumbnails or
 * new-photo notifications. The fields result and savedUri carry the outcome from the background
 * step to onSaveResult.
 */
package com.tencent.ttpic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.albummanage.business.database.NewPhotoBroadCast;
import com.tencent.albummanage.business.database.PhotosProcessor;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.module.preview.GalleryViewer;
import com.tencent.albummanage.util.AppSettings;
import com.tencent.albummanage.util.ConfigManager;
import com.tencent.albummanage.util.DateUtil;
import com.tencent.albummanage.util.FileUtil;
import com.tencent.albummanage.util.MediaStoreDeleter;
import com.tencent.albummanage.util.StorageUtil;
import com.tencent.albummanage.widget.imageitem.ThumbDrawableUtil;
import com.tencent.component.utils.LogUtil;
import com.tencent.ttpic.module.editor.actions.PhotoItem;
import com.tencent.ttpic.common.ExifInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BitmapSaveTask extends AsyncTask<Bitmap, Void, String> {
  private static final String TAG = BitmapSaveTask.class.getSimpleName();
  /**
   * 1 marks a written file; 2 is set by EXIF or media-store failures; otherwise it holds
   * saveBitmapToFile's return, and 0 if nothing was attempted.
   */
  private int result;
  private Uri savedUri;
  private BitmapSaveConfig config;
  Context context;

  /**
   * A null config throws at once, since every later step reads it.
   */
  public BitmapSaveTask(Context context, BitmapSaveConfig config) {
    this.context = context;
    if (config == null) {
      throw new RuntimeException("BitmapSaveTask need config!");
    }
    this.config = config;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    if (config.callback != null) {
      config.callback.onStart();
    }
  }

  @Override
  protected String doInBackground(Bitmap... params) {
    return saveBitmap(params);
  }

  @Override
  protected void onPostExecute(String path) {
    onSaveResult(path);
  }

  /**
   * Returns the final file path, or null on failure. A null bitmap returns immediately with result
   * still 0 and without muting content-change notifications.
   */
  protected String saveBitmap(Bitmap... params) {
    String path = null;
    Bitmap bmp = params[0];
    if (bmp == null) {
      return path;
    }

    long now = System.currentTimeMillis();

    if (TextUtils.isEmpty(config.fileName)) {
      config.fileName = ImageNameUtils.generateImageName(now);
    }
    // a non-zero setting overwrites the source image instead of saving a new file
    boolean saveInEditImage = AppSettings.getInstance().getEditSave() != 0;
    // The file name becomes the original's last path segment without its extension, e.g. IMG_1.jpg
    // gives IMG_1; a name whose only dot is at index 0 stays whole.
    if (config.originalUri != null) {
      path = config.originalUri.getPath();
      String displayName = config.originalUri.getLastPathSegment();
      int index = displayName.lastIndexOf(".");
      if (index > 0) {
        displayName = displayName.substring(0, index);
      }
      config.fileName = displayName;
    } else {
      path = DeviceUtils.buildPicturePath(config.fileName);
      // A non-empty saveDir replaces the default picture directory.
      if (!TextUtils.isEmpty(config.saveDir)) {
        path = DeviceUtils.buildPicturePathInDir(config.saveDir, config.fileName);
      }
      // A sourceUri puts the new file beside the source, overriding saveDir.
      if (config.sourceUri != null) {
        String srcPath = config.sourceUri.getPath();
        File file = new File(srcPath);
        String parentPath = file.getParent();
        path = DeviceUtils.buildPicturePathInDir(parentPath, config.fileName);
      }
    }
    // Cleared by ResetIgnoreChangeRunnable, which is posted after the save below on every result.
    NewPhotoBroadCast.setIgnoreContentChange(true);
    // No pixels are written here: result is set to 1 directly, saveInEditImage forces the
    // overwrite branch later, and sourceUri must be non-null.
    if (config.rotateDegrees > 0) {
      // only the EXIF orientation of the source changes
      result = 1;
      saveInEditImage = true;
      path = config.sourceUri.getPath();
    } else {
      // Overwrite mode also needs sourceUri and discards the path built above.
      if (!saveInEditImage) {
        result = BitmapUtils2.saveBitmapToFile(bmp, path);
      } else {
        path = config.sourceUri.getPath();
        result = BitmapUtils2.saveBitmapToFile(bmp, path);
      }
    }
    LogUtil.d(TAG, "save bitmap to path " + path + " and get ret " + result);

    // Dimensions are taken now because the bitmap may be recycled before the media-store updates
    // use them.
    int width = bmp.getWidth();
    int height = bmp.getHeight();
    if (config.exifInfo == null) {
      config.exifInfo = new ExifInfo();
      LogUtil.d(TAG, "mConfig.originalExif is null");
    }
    config.exifInfo.height = height;
    config.exifInfo.width = width;
    config.exifInfo.model = Build.MODEL;
    LogUtil.d(TAG, "mConfig.dateTakenTime:" + String.valueOf(config.dateTakenTime) + " " + PhotoItem.DATE_FORMAT.format(config.dateTakenTime));
    // Taken time precedence: explicit dateTakenTime, then the EXIF dateTime string, then the
    // source file's lastModified entry.
    if (config.dateTakenTime > 0) {
      config.timeInfo.dateTaken = config.dateTakenTime;
    } else {
      if (config.exifInfo.dateTime != null) {
        LogUtil.d(TAG, "mConfig.originalExif.dateTime:" + config.exifInfo.dateTime);
        config.timeInfo.dateTaken = DateUtil.parseDateTime(config.exifInfo.dateTime);
      } else {
        HashMap<String, Object> map = FileUtil.getFileInfo(config.sourceUri.getPath(), width <= 0 || height <= 0);
        config.timeInfo.dateTaken = (Long)map.get("lastModified");
      }
    }
    LogUtil.d(TAG, "mConfig.imageInfo.dateTakenTime:" + String.valueOf(config.timeInfo.dateTaken));
    // The taken time is pushed one second later, e.g. 5000 becomes 6000, and is written back as
    // the EXIF dateTime in PhotoItem.DATE_FORMAT.
    config.timeInfo.dateTaken = config.timeInfo.dateTaken + 1000;
    config.exifInfo.dateTime = PhotoItem.DATE_FORMAT.format(config.timeInfo.dateTaken);
    LogUtil.d(TAG, "set mConfig.originalExif.dateTime to:" + config.exifInfo.dateTime);
    LogUtil.d(TAG, "mConfig.rotateDeg: " + config.rotateDegrees);
    // Rotation adds to the current tag: ROTATE_90 plus 180 gives 270, so ROTATE_270; ROTATE_270
    // plus 180 gives 450, and 450 % 360 gives ROTATE_90. Without rotation, freshly written pixels
    // are tagged NORMAL.
    if (config.rotateDegrees > 0) {
      int degrees = exifOrientationToDegrees(config.exifInfo.orientation);
      degrees =
          degrees
              + config.rotateDegrees;
      config.exifInfo.orientation = degreesToExifOrientation(degrees);
    } else {
      config.exifInfo.orientation = ExifInterface.ORIENTATION_NORMAL;
    }

    // An unwritable parent directory or an EXIF write error sets result to 2, which triggers the
    // fallbacks below even if the pixels were written.
    if (StorageUtil.isPathWritable(new File(path).getParent())){
      try {
        ExifInterface exif = new ExifInterface(path);
        config.exifInfo.writeTo(exif);
        exif.saveAttributes();
      } catch (Exception e) {
        result = 2;
        LogUtil.e(TAG, "save exif error" + e);
      }
    }else{
      result = 2;
      LogUtil.e(TAG, "save exif error,file can not write");
    }

    boolean isInsertByMediaFile = false;
    // First fallback: re-encode as JPEG at quality 95 into a temp file, give it NORMAL-orientation
    // EXIF, then copy its bytes through the stream MediaStoreDeleter opens for the target. Success
    // sets result to 1 and takes savedUri from the deleter; any exception leaves result unchanged.
    if (result != 1) {
        LogUtil.d(TAG, "use MediaFile to save file");
        MediaStoreDeleter deleter = new MediaStoreDeleter(BusinessBaseApplication.getAppContext().getContentResolver(), new File(path));
        FileInputStream is = null;
      FileOutputStream fos = null;
      OutputStream os = null;
      try {
        os = deleter.openOutputStream();
        File cache = null;
        if (bmp != null) {
          cache = File.createTempFile(config.fileName, "tmp");
          fos = new FileOutputStream(cache);
          bmp.compress(Bitmap.CompressFormat.JPEG, 95, fos);
          fos.flush();
          IoUtils.closeQuietly(fos);
          config.exifInfo.orientation = ExifInterface.ORIENTATION_NORMAL;
          ExifInterface exif = new ExifInterface(cache.getAbsolutePath());
          config.exifInfo.writeTo(exif);
          exif.saveAttributes();
          is = new FileInputStream(cache);
          int len = -1;
          byte[] buffer = new byte[1024];
          while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
          }
          os.flush();
        }
        isInsertByMediaFile = true;
        result = 1;
        savedUri = deleter.getUri();
      } catch (Exception e) {
        LogUtil.d(TAG, "use MediaFile to save file fail", e);
      } finally {
        IoUtils.closeQuietly(is);
        IoUtils.closeQuietly(fos);
        IoUtils.closeQuietly(os);
      }
    }

    // Last fallback: a new file in the default picture directory under fileName, with a
    // main-thread toast showing its path. Clearing saveInEditImage makes the success branch treat
    // it as a new image.
    if (result != 1) {
      path = DeviceUtils.buildPicturePath(config.fileName);
      result = BitmapUtils2.saveBitmapToFile(bmp, path);
      config.exifInfo.orientation = ExifInterface.ORIENTATION_NORMAL;
      saveInEditImage = false;
      try {
        ExifInterface exif = new ExifInterface(path);
        config.exifInfo.writeTo(exif);
        exif.saveAttributes();

      } catch (Exception e) {
        result = 2;
        LogUtil.e(TAG, "save exif error" + e);
      }
      String savePath = "由于系统限制无法覆盖该原图，已为您保存新图片：" + path;
      new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, savePath));
    }
    // Recycling happens before the media updates, which use only the recorded width and height.
    if (config.recycleBitmap) {
      BitmapUtils2.recycleBitmap(bmp);
    }

    // On success, an overwrite updates the existing photo record, the media-store row and the
    // thumbnails of sourceUri. A new file is inserted into the media store, or updated there after
    // the stream fallback. It is then linked to its source path in ConfigManager and announced to
    // PhotosProcessor.
    if (result == 1) {
      File cacheFile = new File(path);
      GalleryViewer.getInstance().updatePhotoOrientation(path, config.exifInfo.orientation);
      if (saveInEditImage) {
        savedUri = config.sourceUri;
        Photo photo =
            DataProvider.getInstance().getPhotoByUri(config.sourceUri.getPath());
        if (photo != null) {
          photo.setOrientation(config.exifInfo.orientation);
          photo.setWidth(config.exifInfo.width);
          photo.setHeight(config.exifInfo.height);
          DataProvider.getInstance().updatePhoto(photo);
        }
        try {
          MediaStoreUtils.updateImage(this.context, config.sourceUri, config.timeInfo,
              cacheFile, config.fileName, config.exifInfo.orientation,
              width, height);
        } catch (Exception e) {
          LogUtil.e(TAG, "updateImageToMedia error" + e.getStackTrace());
        }
        ThumbDrawableUtil.deleteThumbFiles(config.sourceUri.getPath());
      } else {
        if (config.insertToMedia) {
          try {
            if (!isInsertByMediaFile) {
              savedUri = MediaStoreUtils.insertImage(this.context, config.sourceUri,
                  config.timeInfo, cacheFile, config.fileName, config.exifInfo.orientation,
                  width, height);
            } else {
              MediaStoreUtils.updateImage(this.context, config.sourceUri, config.timeInfo,
                  cacheFile, config.fileName, config.exifInfo.orientation, width, height);
            }
          } catch (Exception e) {
            LogUtil.e(TAG, "insertImageToMedia error" + e.getStackTrace());
            // The result becomes 2, but path is still returned to the caller.
            result = 2;
          }
        }
        // With no media-store Uri, the source Uri stands in, and originalUri is tried after that.
        if (savedUri == null) {
          savedUri = config.sourceUri;
        }
        if (config.sourceUri != null) {
          ConfigManager.getInstance().putString("OriginPhotoPath-" + path, config.sourceUri.getPath());
        }
        List<String> paths = new ArrayList<>();
        paths.add(path);
        PhotosProcessor.getInstance().notifyNewPhotoByUris(paths, false);
      }

      new Handler(Looper.getMainLooper()).postDelayed(new ResetIgnoreChangeRunnable(this), 2000);
      if (savedUri == null && config.originalUri != null) {
        savedUri = config.originalUri;
      }
    } else {
      // A failed save returns null, so the callback receives no path.
      new Handler(Looper.getMainLooper()).postDelayed(new ResetIgnoreChangeRunnable(this), 2000);
      path = null;
    }

    return path;
  }

  /**
   * Callback invoked when image save completed.
   * 
   * @param filePath the saved file absolute path.
   */
  protected void onSaveResult(String filePath) {
    super.onPostExecute(filePath);
    // Runs on the main thread after saveBitmap has set result and savedUri.
    if (config.callback != null) {
      config.callback.onSaved(filePath, savedUri, result);
    }
  }
  /**
   * Normalizes with % 360, e.g. 450 becomes 90; negative values and values that are not multiples
   * of 90 map to NORMAL.
   */
  private int degreesToExifOrientation(int degrees) {
    switch (degrees % 360) {
      case 0:
        return ExifInterface.ORIENTATION_NORMAL;
      case 90:
        return ExifInterface.ORIENTATION_ROTATE_90;
      case 180:
        return ExifInterface.ORIENTATION_ROTATE_180;
      case 270:
        return ExifInterface.ORIENTATION_ROTATE_270;
    }
    return ExifInterface.ORIENTATION_NORMAL;
  }

  /**
   * Counterpart of degreesToExifOrientation for the three rotation tags; every other tag gives 0.
   */
  private int exifOrientationToDegrees(int exifOrientation) {
    int degrees = 0;
    switch (exifOrientation) {
      case ExifInterface.ORIENTATION_ROTATE_90:
        degrees = 90;
        break;
      case ExifInterface.ORIENTATION_ROTATE_180:
        degrees = 180;
        break;
      case ExifInterface.ORIENTATION_ROTATE_270:
        degrees = 270;
        break;
    }
    return degrees;
  }

}
