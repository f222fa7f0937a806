/*
 * Builds the lists of grouped photo entities the photo-list UI shows, and keeps them in
 * PhotoListDataManager. Photos come from MediaContentProvider on first launch, or from
 * DataProvider otherwise. DataSortor either keeps their stored group ids or assigns new ids above
 * the last one in use. Refreshes are announced on the EventBus under the "photolist" name with
 * event codes, and the entity list travels in a HashMap. Two static flags are shared state:
 * mPreloading, which only preloadPhotoEntities and setPreLoading write, and isMediaEmpty, which is
 * set when the first query finds no photos.
 */
package com.tencent.albummanage.business.photo;

import android.content.Context;

import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.database.NewPhotoBroadCast;
import com.tencent.albummanage.business.database.PhotosProcessor;
import com.tencent.albummanage.business.filter.DirectoryFilter;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.model.entity.PhotosEntity.Type;
import com.tencent.albummanage.util.ConfigManager;
import com.tencent.albummanage.util.Logger;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.Event.EventRank;
import com.tencent.component.utils.eventoriginal.NamedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PhotoListDataHelper
{
  private static final String TAG = "PhotoListDataHelper";
  
  private static boolean mPreloading = false;
  /**
   * Once set to true it stays true; nothing in this class sets it back to false.
   */
  private static boolean isMediaEmpty = false;
  
  /**
   * Returns null, and sets isMediaEmpty, when the media query finds no photos.
   */
  public static List getFirstTimePhotosEntityList(Context context)
  {
    List photosEntities = null;
    Logger.i(TAG, "getFirstTimePhotosEntities");
    Global.getInstance().getProfiler("queryAllPhotoEntitiesInTimeLine").start();
    final List photosInTimeLine = MediaContentProvider.queryAllPhotoEntitiesInTimeLine();
    Global.getInstance().getProfiler("queryAllPhotoEntitiesInTimeLine").stop();
    if(photosInTimeLine != null && !photosInTimeLine.isEmpty())
    {
      Logger.i(TAG, "photosInTimeLine size" + photosInTimeLine.size());
      
      // If group info from a file can be restored, photos with a group keep it. Otherwise every
      // photo is grouped from scratch, with -1 as the start id.
      boolean isResumed = PhotoListDataManager.resumeGroupInfoFromFile(photosInTimeLine, false);
      if (isResumed) 
      {
        List<Photo> unGroupPhotos = new ArrayList<Photo>();
        List<Photo> groupedPhotos = new ArrayList<Photo>();
        // Starts from the last stored id and is raised to any higher group found. For example,
        // last id 5 and a photo in group 7 makes ungrouped photos start at group 8.
        int maxGroup = PhotoListDataManager.getLastGroupId();
        for (Photo photo : (List<Photo>)photosInTimeLine)
        {
          if (photo.getGroup() == -1)
          {
            unGroupPhotos.add(photo);
          } 
          else
          {
            if (photo.getGroup() > maxGroup)
            {
              maxGroup = photo.getGroup();
            }
            groupedPhotos.add(photo);
          }
        }
        
        Logger.i(TAG, "unGroupPhotos size" + unGroupPhotos.size());
        Logger.i(TAG, "groupedPhotos size" + groupedPhotos.size());
        photosEntities = new ArrayList<PhotosEntity>();
        if (groupedPhotos.size() > 0)
        {
          photosEntities.addAll(DataSortor.getPhotoEntitiesByGroup(groupedPhotos));
        }
        if (unGroupPhotos.size() > 0)
        {
          photosEntities.addAll(DataSortor.getPhotoEntitiesByPhotoList(unGroupPhotos, false, maxGroup + 1, false, false, Type.PHOTO_LIST));
        }
        // Grouped and new entities come from two calls, so the combined list is re-sorted.
        DataSortor.sortPhotosEntities(photosEntities);
      } 
      else 
      {
        photosEntities = DataSortor.getPhotoEntitiesByPhotoList(photosInTimeLine, false, -1, false, false, Type.PHOTO_LIST);
      }
    }
    else
    {
      isMediaEmpty = true;
    }
    return photosEntities;
  }
  
  public static List getAllPhotosEntityOnce()
  {
    Global.getInstance().getProfiler("getAllPhotosEntityOnce").start();
    Logger.e(TAG, "getAllPhotosEntityOnce");
    Global.getInstance().getProfiler("getPhotoListInTimeLine").start();
    // Groups by the group ids already stored on the photos, not by recomputing them.
    List photos = DataProvider.getInstance().getPhotoListInTimeLine();
    Logger.e(TAG, "getPhotoListInTimeLineWithCoreFields total size: " + photos.size());
    Global.getInstance().getProfiler("getPhotoListInTimeLine").stop();
    List entities = DataSortor.getPhotoEntitiesByGroup(photos);
    
    return entities;
  }
  
  public static List getCloudPhotosEntities(List cloudPhotos)
  {
    Logger.i(TAG, "getCloudPhotosEntities");
    // Each returned entity is forced to PHOTO_CLOUD again and copied into a new list.
    List tempCloudEntities = DataSortor.getPhotoEntitiesByPhotoList(cloudPhotos, true, -1, false, false, Type.PHOTO_CLOUD);
    List result = new ArrayList();
    Iterator tempCloudEntitiesIt = tempCloudEntities.iterator();
    while(tempCloudEntitiesIt.hasNext())
    {
      PhotosEntity tempCloudEntity = (PhotosEntity) tempCloudEntitiesIt.next();
      tempCloudEntity.setType(PhotosEntity.Type.PHOTO_CLOUD);
      result.add(tempCloudEntity);
    }
    
    return result;
  }
  
  public static List getVideoPhotoList()
  {
    Logger.i(TAG, "getVideoPhotoList");
    // The video list is stored in PhotoListDataManager first and then read back from it.
    PhotoListDataManager.setVideoPhotoList(DataProvider.getInstance().getVideoList());
    return PhotoListDataManager.getVideoPhotoList();
  }
  
  /**
   * Returns a new list with the DirectoryFilter result. Unlike PhotosFilter.getFilteredPhotos,
   * exceptions propagate to the caller.
   */
  public static final List getFilteredPhotos(final List photos)
  {
      Logger.i(TAG, "getFilteredPhotos");
      DirectoryFilter filter = new DirectoryFilter(photos);
      List filteredPhotos = new ArrayList();
      filteredPhotos.addAll(filter.doFilter(null));
      
      return filteredPhotos;
  }
  
  /**
   * Sets mPreloading and tells NewPhotoBroadCast to ignore content changes. Neither flag is reset
   * here, so callers use setPreLoading and NewPhotoBroadCast to turn them off.
   */
  public static void preloadPhotoEntities()
  {
    Logger.e(TAG, "preload PhotoEntities");
    mPreloading = true;
    NewPhotoBroadCast.setIgnoreContentChange(true);
    // Building and storing the entities is locked on the class, so two preloads do not interleave
    // their writes to PhotoListDataManager.
    synchronized (PhotoListDataHelper.class)
    {
      List photosEntities = getAllPhotosEntityOnce();
      if(photosEntities == null)
      {
        Logger.i(TAG, "getAllPhotosEntityOnce null");
      }
      else
      {
        PhotoListDataManager.setPhotoListEntities(photosEntities);
      }
    }
    
    Global.getInstance().getProfiler("FirstScanMediaOnStart").start();
    int size = PhotosProcessor.getInstance().processPhotosInMedia(true, false);
    // When the scan finds no photos, the result is saved in ConfigManager and event 4113 is posted
    // with core rank, before the usual refresh event.
    if (size == 0)
    {
        ConfigManager.getInstance().put("NoPhotoFoundOnFirstScan", true);
        EventBus.INSTANCE.post(new NamedEvent("photolist"), 4113, EventRank.CORE);
    }
    Global.getInstance().getProfiler("FirstScanMediaOnStart").mark("allDone");
    // notify ui to refresh
    EventBus.INSTANCE.post(new NamedEvent("photolist"), 4109, EventRank.NORMAL, getNotifyUIParams(PhotoListDataManager.getPhotoListEntities()));
  }
  
  public static boolean getPreLoading()
  {
    return mPreloading;
  }
  
  public static void setPreLoading(boolean preLoading)
  {
    mPreloading = preLoading;
  }

  public static void setUnBackUpPhotoList(List unBackupPhotos)
  {
    PhotoListDataManager.setUnBackUpPhotoList(unBackupPhotos);
  }

  public static List getUnBackPhotoList()
  {
    return PhotoListDataManager.getUnBackUpPhotoList();
  }
  
  public static List getAllPhotos()
  {
    return PhotoListDataManager.getPhotoList();
  }
  
  /**
   * Starts a new thread on each call. Ungrouped photos first get group ids after the last one and
   * those ids are stored. Then the full list is rebuilt and stored even if empty,
   * and 4104 is posted only when it is non-empty.
   */
  public static void notifyToUpdatePhotoListUIWithAllPhotos() {
    Logger.i(TAG, "notifyToUpdatePhotoListUIWithAllPhotos");
    new Thread(new Runnable() {
      @Override
      public void run() {
        Global.getInstance().getProfiler("notifyToUpdatePhotoListUIWithAllPhotos").start();
        List ungroupPhotos = DataProvider.getInstance().getUngroupedPhotoList();
        if (!ungroupPhotos.isEmpty())
        {
          // The returned entities are discarded; only the group ids assigned to ungroupPhotos are
          // used, and they are persisted next.
          DataSortor.getPhotoEntitiesByPhotoList(ungroupPhotos, true, PhotoListDataManager.getLastGroupId() + 1, true, false, Type.PHOTO_LIST);
          DataProvider.getInstance().updatePhotoGroupIdValues(ungroupPhotos);
        }
        List photosEntities = PhotoListDataHelper.getAllPhotosEntityOnce();
        PhotoListDataManager.setPhotoListEntities(photosEntities);
        Global.getInstance().getProfiler("notifyToUpdatePhotoListUIWithAllPhotos").stop();
        if(photosEntities == null || photosEntities.isEmpty())
        {
          Logger.e(TAG, "photosEntities is empty!!!");
          return;
        }
        
        HashMap needToNotifyUIParams = new HashMap();
        needToNotifyUIParams.put("photosEntities", photosEntities);
        needToNotifyUIParams.put("needUpdate", false);
        needToNotifyUIParams.put("hasNewPhoto", true);
        EventBus.INSTANCE.post(new NamedEvent("photolist"), 4104, EventRank.NORMAL, needToNotifyUIParams);
      }
    }).start();
  }
  
  /**
   * Unlike the 4104 payload, this one has no hasNewPhoto key.
   */
  private static final HashMap getNotifyUIParams(List photosEntities)
  {
    Logger.e(TAG, "getNotifyUIParams");
    
    HashMap needToNotifyUIParams = new HashMap();
    needToNotifyUIParams.put("needUpdate", false);
    needToNotifyUIParams.put("photosEntities", photosEntities);
    return needToNotifyUIParams;
  }
  
  /**
   * Matches by URI with a nested loop, so 1000 stored photos and 10 marked ones take 10,000
   * comparisons. Marked photos absent from the stored list are ignored.
   */
  public static void updateMarkPhotos(final List markPhotos, int tag) 
  {
    Global.getInstance().getProfiler("updateMarkPhotos").start();
    List allPhotos = PhotoListDataManager.getPhotoList();
    
    for (Photo photo : (List<Photo>)allPhotos)
    {
      for (Photo markPhoto : (List<Photo>)markPhotos)
      {
        if (photo.getUri().equals(markPhoto.getUri())) 
        {
          photo.setTag(tag);
        }
      }
    }
    Global.getInstance().getProfiler("updateMarkPhotos").stop();
  }
  
  /**
   * Returns null, not an empty map, when no photos are found. Photos without an MD5 are skipped,
   * and for a repeated URI the last one wins.
   */
  public static HashMap getPhotoMD5HashMap()
  {
    HashMap retValue = null;
    List imageUriList = DataProvider.getInstance().getUriAndMd5List();
    if (imageUriList != null && !imageUriList.isEmpty())
    { 
      retValue = new HashMap(imageUriList.size());
      for (Iterator it = imageUriList.iterator(); it.hasNext();) 
      {
        Photo photo = (Photo) it.next();
        if (photo.getMd5() != null) 
        {
          retValue.put(photo.getUri(), photo.getMd5());
        }
      }
    }
    return retValue;
  }
  
  public static boolean getIsEmptyMedia()
  {
    return isMediaEmpty;
  }
}
