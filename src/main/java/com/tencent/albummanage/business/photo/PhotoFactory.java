/*
 * Builds Photo objects and photo-detail maps from image paths, MediaStore cursors or EXIF data,
 * and patches missing values on existing photos. processExif prefers a MediaStore row for the path
 * and falls back to the file's EXIF tags. It then merges in file info from FileUtil and rejects
 * files that are empty or have no usable dimensions. Every Photo built through createPhotoByUri or
 * createPhoto goes through resetFavoriteMark, so favorites from the previous installation are
 * restored. createPhotoDetail reads a caller-positioned cursor into a string-keyed HashMap that
 * other code can feed to createPhoto.
 */
package com.tencent.albummanage.business.photo;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.ExifInterface;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tencent.albummanage.business.database.PhotosProcessor;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.DateUtil;
import com.tencent.albummanage.util.ExifUtil;
import com.tencent.albummanage.util.FileUtil;
import com.tencent.albummanage.util.ImageSizeUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.PathUtil;
import com.tencent.component.utils.image.LocalExifInterface;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class PhotoFactory
{
  private static final String TAG = "PhotoFactory";
  
  /**
   * Only these columns are requested, and processExif reads them back by name.
   */
  private static final String[] IMAGE_PROJECTION = { "datetaken", "latitude", "longitude", "width", "height", "orientation" };

  /**
   * isVideo checks extensions against this array, so a path whose extension equals ".mp4" is
   * routed to VideoFactory.
   */
  private static final String[] IMAGE_EXTENSIONS = { ".mp4" };
  
  private static final boolean DEBUG = false;
  
  /**
   * Returns null when FileUtil gives no info, when the file size is 0, or when width or height is
   * still not positive after every source has been tried.
   */
  private static Photo processExif(String uri)
  {
    Cursor cursor = null;
    
    long dateTaken = -1;
    int orientation = 0;
    double latitude = 0;
    double longitude = 0;
    int width = 0;
    int height = 0;
    boolean isValid = false;
    ContentResolver cr = BusinessBaseApplication.getApplication().getContentResolver();
    Photo photo = null;
    try
    {
      // Matches the MediaStore row whose _data column equals the given path; only the first
      // matching row is read.
      cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, "_data =?", new String[] { uri }, null);
      if (cursor != null && cursor.moveToNext())
      {
        dateTaken = cursor.getLong(cursor.getColumnIndex("datetaken"));
        latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
        longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
        width = cursor.getInt(cursor.getColumnIndex("width"));
        height = cursor.getInt(cursor.getColumnIndex("height"));
        orientation = cursor.getInt(cursor.getColumnIndex("orientation"));
        // isValid is set only after every column has been read, so an exception partway through
        // leaves it false and the EXIF fallback runs.
        isValid = true;
      }
    }
    catch (Exception e)
    {
    }
    finally
    {
      if (cursor != null)
      {
        cursor.close();
      }
    }
    
    // Any parse failure in the EXIF block ends the block silently. Values read before the failure
    // are kept, and the rest keep their defaults (0, or -1 for dateTaken).
    if (!isValid)
    {
      try
      {
        ExifInterface exif = new ExifInterface(uri);
        String exifOrientation = exif.getAttribute("Orientation");
        orientation = Integer.parseInt(exifOrientation);
        
        float[] xy = new float[2];
        if (exif.getLatLong(xy))
        {
          latitude = xy[0];
          longitude = xy[1];
        }
        
        width = Integer.parseInt(exif.getAttribute("ImageWidth"));
        height = Integer.parseInt(exif.getAttribute("ImageLength"));
        
        String datetime = exif.getAttribute("DateTime");
        dateTaken = DateUtil.parseDateTime(datetime);
      }
      catch (Exception e)
      {
      }
    }
    
    // The flag is true when either dimension is still unknown, so FileUtil is asked for width and
    // height only when they are needed.
    HashMap fileMap = FileUtil.getFileInfo(uri, width <= 0 || height <= 0);
    if (null != fileMap)
    {
      long size = (Long)fileMap.get("size"); 
      if (size == 0)
      {
        return null;
      }
      
      long dateModified = (Long)fileMap.get("lastModified");
      String parentPath = (String)fileMap.get("dir");
      String relativeDir = (String)fileMap.get("rootDir");
      // A positive value from MediaStore or EXIF wins. For example, a MediaStore width of 0 and a
      // file-info width of 4000 gives 4000.
      width  = (width  > 0) ? width  : (Integer)fileMap.get("width");
      height = (height > 0) ? height : (Integer)fileMap.get("height");
      if (width <= 0 || height <= 0)
      {
        return null;
      }
      
      // A missing taken time falls back to the file's last-modified time. So does a taken time
      // whose year is 0, 1900, 1960 or 1970.
      if (dateTaken < 0)
      {
        dateTaken = dateModified;
      }
      else
      {
        int year = DateUtil.getYear(dateTaken);
        if (year == 1970 || year == 1900 || year == 1960 || year == 0)
        {
          dateTaken = dateModified;
        }
      }
      
      photo = new Photo(uri, dateTaken, latitude, longitude, orientation, size, parentPath, dateModified, width, height);
    }
    
    return photo;
  }
  
  /**
   * Runs only when the latitude is 999 or 0. Coordinates are taken from the EXIF map only if it
   * holds more than one entry, and the photo is then flagged with setFixedExif. Any exception is
   * logged and swallowed.
   */
  public static void fixedExif(Photo photo)
  {
    try
    {
      if (photo.getLatitude() != 999 && photo.getLatitude() != 0)
      {
        return;
      }
      
      LocalExifInterface exif = ExifUtil.loadLocalExif(photo.getUri());
      if(exif == null)
      {
        return;
      }
      
      HashMap params = ExifUtil.getExifMap(exif);
      if(params != null && params.size() > 1)
      {
        double lat = (Double)params.get("latitude");
        double lng =  (Double)params.get("longitude");
        photo.setLatitude(lat);
        photo.setLongitude(lng);    
        photo.setFixedExif();
      }
    }
    catch (Exception e)
    {
      Logger.d(TAG, "fixedExif ERROR " + e.getMessage());
      e.printStackTrace();
    }
  }
  
  private static boolean isVideo(String path)
  {
    // The comparison uses exact, case-sensitive equals against the array entries.
    String ext = PathUtil.getExtensionOrEmpty(path);
    if (!TextUtils.isEmpty(ext))
    {
      for (String element : IMAGE_EXTENSIONS)
      {
        if (element.equals(ext))
        {
          return true;
        }
      }
    }
    
    return false;
  }
  
  public static Photo createPhotoByUri(String path)
  {
	// The video check runs before the empty-path check, so an empty path is tested by isVideo
	// first.
	Photo photo = null;
    if (!isVideo(path))
    {
      if (TextUtils.isEmpty(path))
      {
        Logger.d(TAG, "path is null or empty!!!");
        return photo;
      }
      try
      {
        photo = processExif(path);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        Logger.d(TAG, "createPhotoByUri error!!!");
      }
      
    }
    else
    {
      photo = VideoFactory.createPhotoByUri(path);
    }
    // resetFavoriteMark ignores null, so a failed build still returns null here.
    resetFavoriteMark(photo);
    
    return photo;
  }
  
  /**
   * A null map yields null. Otherwise the Photo is built from the map and its favorite tag is
   * restored.
   */
  public static Photo createPhoto(HashMap map)
  {
    Photo photo = null;
    if (map != null)
    {
      photo = new Photo(map);
      resetFavoriteMark(photo);
    }
    
    return photo;
  }
  
  /**
   * 根据上次安装时的收藏列表，恢复照片的收藏标记
   */
  public static void resetFavoriteMark(Photo photo)
  {
    // The check is a linear contains() on the URI. Photos not in the list keep their current tag,
    // so a tag is never cleared here.
    List<String> fcList = PhotosProcessor.getInstance().getFavoritePhotoListOfPrevInstallation();
    
    if (fcList != null && fcList.size() > 0 && photo != null)
    {
      if (fcList.contains(photo.getUri()))
      {
        photo.setTag(1);
      }
    }
  }

  /**
   * The cursor must already be positioned on a row. Returns null when _data is null, the file is
   * missing or zero-length, the directory fails PathUtil.isValidPath, or _size is not positive.
   */
  public static HashMap createPhotoDetail(Cursor cursor, String imageTakenColumn, int type)
  {
    HashMap retMap = new HashMap();
    
    int dataIndex = cursor.getColumnIndex("_data"); 
    String fullFilePath = cursor.getString(dataIndex);
    if (fullFilePath == null)
    {
      Logger.d(TAG, "cursor getString path is null");
      return null;
    }
    
    File f = new File(fullFilePath);
    if(!f.exists() || f.length() <= 0) {
        return null;
    }
    File parentDir = f.getParentFile();

    String directoryPath;
    if (parentDir != null) {
        directoryPath = parentDir.getAbsolutePath();
    }
    else {
        // Used only when File has no parent; it keeps everything before the last separator.
        directoryPath = fullFilePath.substring(0, fullFilePath.lastIndexOf(File.separator));
    }
    
    if(!PathUtil.isValidPath(directoryPath))
    {
        Logger.d(TAG, dataIndex + " is invalid dir!");
        return null;
    }
    
    long lastModified = f.lastModified();
    retMap.put("dir", directoryPath);
    retMap.put("date_modified", lastModified);
    
    int idIndex = cursor.getColumnIndex("_id");
    int dateModifiedIndex = cursor.getColumnIndex("date_modified");
    int dataTakenIndex = cursor.getColumnIndex("datetaken");
    int sizeIndex = cursor.getColumnIndex("_size");
    int latIndex = cursor.getColumnIndex("latitude");
    int lonIndex = cursor.getColumnIndex("longitude");
    int orientationIndex = cursor.getColumnIndex("orientation");
    int imageTakenIndex = cursor.getColumnIndex(imageTakenColumn);
    
    // From API 16 on, dimensions come from the cursor's width and height columns when present.
    // Older versions decode the size from the file, and need at least two values.
    if (Build.VERSION.SDK_INT >= 16)
    {
      int widthIndex = cursor.getColumnIndex("width");
      int heightIndex = cursor.getColumnIndex("height");
      if (widthIndex >= 0)
      {
        retMap.put("width", cursor.getInt(widthIndex));
      }
      if (heightIndex >= 0)
      {
        retMap.put("height", cursor.getInt(heightIndex));
      }
    }
    else
    {
      int[] size = ImageSizeUtil.getImageSize(fullFilePath);
      if (size != null && size.length > 1)
      {
        retMap.put("width", size[0]);
        retMap.put("height", size[1]);
      }
    }

    /**
     * 如果文件的大小小于等于0，直接返回NULL，所有下面的信息没有必要读取，optimization
     */
    if (sizeIndex >= 0)
    {
      long imageSize = cursor.getLong(sizeIndex);
      if (imageSize <= 0)
      {
        return null;
      }
      retMap.put("size", imageSize);
    }
    if (idIndex >= 0)
    {
      // Both keys hold the same _id value.
      retMap.put("id", cursor.getInt(idIndex));
      retMap.put("image_id", cursor.getInt(idIndex));
    }
    if (dataIndex >= 0)
    {
      retMap.put("uri", fullFilePath);
    }
    if (latIndex >= 0)
    {
      retMap.put("latitude", cursor.getDouble(latIndex));
    }
    if (lonIndex >= 0)
    {
      retMap.put("longitude", cursor.getDouble(lonIndex));
    }
    if (orientationIndex >= 0)
    {
      retMap.put("orientation", cursor.getInt(orientationIndex));
    }
    if (imageTakenIndex >= 0)
    {
      String imageTaken = cursor.getString(imageTakenIndex);
    }
    
    // dateCreated falls back to the file's lastModified when there is no datetaken column.
    // date_taken and datetime keep -1 in that case.
    long dateCreated = -1;
    long datetaken = -1;
    if (dataTakenIndex >= 0)
    {
      datetaken = cursor.getLong(dataTakenIndex);
      dateCreated = datetaken;
    }
    
    dateCreated = (dateCreated == -1 ? lastModified : dateCreated);
    retMap.put("date_created", dateCreated);
    retMap.put("datetime", DateUtil.formatDateTime(datetaken, "-"));
    retMap.put("date_taken", datetaken);
    retMap.put("type", type);
    
    return retMap;
  }
  
  /**
   * Returns 0, not -1, when no EXIF interface is available. Otherwise it returns whatever DateUtil
   * parses from the DateTime tag.
   */
  private static long getFixedTakenTime(String path)
  {
    ExifInterface exif = ExifUtil.getExifInterface(path);
    if (exif != null)
    {
      String datetime = exif.getAttribute("DateTime");
      return DateUtil.parseDateTime(datetime);
    }
    return 0;
  }
  
  private static void fixedDateTime(String path, long dateTaken, long dateAdded, HashMap retMap)
  {
    long datetime = getFixedTakenTime(path);
    // The EXIF time is used unless it is -1, then dateTaken unless -1, then dateAdded. For
    // example, -1 and -1 with dateAdded 5000 gives 5000.
    datetime = (datetime != -1) ? datetime : ((dateTaken == -1) ? dateAdded: dateTaken);
    
    int year = DateUtil.getYear(datetime);
    // These years count as unusable, so both the year and the time are replaced by the dateAdded
    // values.
    if (year == 0 || year == 1900 || year == 1970 || year == 1960) {
      year = DateUtil.getYear(dateAdded);
      datetime = dateAdded;
    }
    retMap.put("year", year);
    retMap.put("datetime", DateUtil.formatDateTime(datetime, "-"));
    retMap.put("date_taken", datetime);
  }
  
  public static void fixedPhotoInfo(Photo photo)
  {
    try
    {
      if (photo == null || TextUtils.isEmpty(photo.getUri()))
      {
        Logger.d(TAG, "fixedPhotoInfo photo is null!");
        return;
      }
      
      // Only a non-positive size is refilled, with the file length on disk.
      if (photo.getSize() <= 0)
      {
        photo.setSize(new File(photo.getUri()).length());
      }
    }
    catch (Exception e)
    {
      Logger.d(TAG, "fixedPhotoInfo ERROR " + e.getMessage());
      e.printStackTrace();
    }
  }
}
