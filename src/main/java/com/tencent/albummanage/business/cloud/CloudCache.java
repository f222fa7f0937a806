/*
 * Persists cloud-side state in local providers: md5 upload marks, albums, photos per album and
 * events, all through static methods that lock on the class. Because every method but
 * updateCacheMd5s is synchronized, a merge that reads the stored events and then rewrites them
 * cannot interleave with another cache call. Md5 data goes through CloudDataManager:
 * updateCacheMd5s resolves local paths to md5s, pushMd5List turns them into upload marks for the
 * current user, and getMd5List reads them back as a lookup map. Incoming event lists are merged by
 * event time with the stored ones before being saved.
 */
package com.tencent.albummanage.business.cloud;

import com.tencent.albummanage.model.UploadMarkProvider;
import com.tencent.albummanage.model.entity.CloudAlbum;
import com.tencent.albummanage.model.entity.CloudEvent;
import com.tencent.albummanage.model.entity.UploadMark;
import com.tencent.albummanage.model.CloudAlbumProvider;
import com.tencent.albummanage.model.CloudEventProvider;
import com.tencent.albummanage.model.CloudPhotoProvider;
import com.tencent.albummanage.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudCache {
    private static final String TAG = "CloudCache";
    
    /**
     * Every value is 1, so callers can use the map as a set of uploaded md5s; marks that share an
     * md5 collapse into one key.
     */
    public static synchronized HashMap getMd5List() {
        HashMap md5s = new HashMap<String, Long>();
        List uploadMarks = UploadMarkProvider.getInstance().getMarks();
        Logger.info(TAG, "local  uploadMarks count -> " + uploadMarks.size());
        for (Object obj : uploadMarks) {
            UploadMark um = (UploadMark) obj;
            md5s.put(um.getMd5(), 1l);
        }
        
        return md5s;
    }
    
    /**
     * Only the map's keys are used, as md5s for the current user. A null or empty map yields no
     * marks, and then the provider is not called at all.
     */
    public static synchronized void pushMd5List(Map map) {
        Logger.info(TAG, "push md5 list " + map.size());
        List uploadMarks = CloudDataManager.getUploadMarkListFromMd5(map);
        if (uploadMarks.size() > 0) {
            UploadMarkProvider.getInstance().saveMarks(uploadMarks);
        }
    }
    
    public static synchronized void clearMd5List() {
        Logger.info(TAG, "clear md5 list ");
        UploadMarkProvider.getInstance().clearMarks();
    }
    
    public static synchronized void removeMd5List(List md5s) {
        Logger.info(TAG, "remove md5 list " + md5s);
        UploadMarkProvider.getInstance().deleteMarks(md5s);
    }
    
    /**
     * Not synchronized itself: the path-to-md5 lookup, which may recompute a missing md5 from the
     * file, runs outside the class lock, and only the save inside pushMd5List holds it.
     */
    public static void updateCacheMd5s(List uriList) {
        Logger.debug(TAG, "syncUpdateMarks for -> " + uriList);
        Map map = CloudDataManager.getMd5MapFromPaths(uriList);
        pushMd5List(map);
    }
    
    /**
     * 获取云端相册列表
     * @return
     */
    public static synchronized List getAlbumList() {
        return CloudAlbumProvider.getInstance().getCurrentUserAlbums();
    }
    
    /**
     * 缓存云端相册列表
     * @param albumList
     */
    public static synchronized void pushAlbumList(List<CloudAlbum> albumList) {
        // Clearing first makes the save a full replacement, so any album missing from albumList is
        // dropped from the cache.
        clearAlbumList();
        CloudAlbumProvider.getInstance().saveAlbums(albumList);
    }
    
    /**
     * 缓存云端相册
     * @param album
     */
    public static synchronized void pushAlbum(CloudAlbum album) {
        CloudAlbumProvider.getInstance().saveAlbum(album);
    }
    
    /**
     * 清除云端相册列表
     */
    public static synchronized void clearAlbumList() {
        CloudAlbumProvider.getInstance().clearAlbums();
    }
    
    /**
     * 获取云端相片列表
     * @return
     */
    public static synchronized List getPhotoList(String albumPath) {
        return CloudPhotoProvider.getInstance().getPhotosByAlbum(albumPath);
    }
    
    /**
     * 缓存云端相片列表
     * @param photos
     */
    public static synchronized void pushPhotoList(List photos) {
        CloudPhotoProvider.getInstance().replacePhotos(photos);
    }
    
    /**
     * 删除云端相片列表
     * @param photos
     */
    public static synchronized void removePhotoList(List photos) {
        CloudPhotoProvider.getInstance().deletePhotos(photos);
    }
    
    /**
     * 清除云端相片列表
     */
    public static synchronized void clearPhotoList() {
        CloudPhotoProvider.getInstance().clearPhotos();
    }
    
    /**
     * Walks the incoming list (index i) and the stored list (index j) together by event time, in
     * the way a merge works when both are sorted newest first. Every incoming event is kept, in
     * incoming order, and stored events only lend their photos. Example: incoming times 30,20,10
     * and stored 30,15. At 30=30 both advance; 20>15 adds 20; 10<15 skips stored 15; once j runs
     * past the stored list, 10 is added. The result is 30,20,10.
     */
    public static synchronized void putEventList(List<CloudEvent> eventList){
        int j = 0;
        List<CloudEvent> oldEventList = getEventList();
        List<CloudEvent> newEventList = new ArrayList<CloudEvent>();
        for(int i = 0; i < eventList.size();){
            if (j>=oldEventList.size()) {
                newEventList.add(eventList.get(i));
                i++;
                continue;
            }
            long newTime = eventList.get(i).getEventTime();
            long oldTime = oldEventList.get(j).getEventTime();
            if (newTime == oldTime) {
                CloudEvent oldEvent = oldEventList.get(j);
                CloudEvent newEvent = eventList.get(i);
                
                // Stored photos are carried over only when the photo count is unchanged, the
                // incoming event has no photos and the stored one has some; in every other case
                // the incoming event is kept as it came.
                if(newEvent.getPhotoNum() == oldEvent.getPhotoNum() && newEvent.getPhotos().size() == 0 && oldEvent.getPhotos().size()>0){//如果变化了只需要重新请求一下照片
                    Logger.info(TAG, "replace and add " + i + " , event time " + eventList.get(i).getEventTime());
                    eventList.get(i).setPhotos(oldEventList.get(j).getPhotos());
                    newEventList.add(eventList.get(i));
                    i++;
                }else{
                    newEventList.add(eventList.get(i));
                    i++;
                }
                j++;
            }else if (newTime > oldTime) {
                newEventList.add(eventList.get(i));
                i++;
            }else{
                // The stored event is newer than the current incoming one, so it has no match; it
                // is skipped and does not reach the result.
                j++;
            }
        }
        // The result holds exactly the incoming events, so the stored list is replaced rather than
        // extended.
        clearEventList();
        CloudEventProvider.getInstance().saveEvents(newEventList);
    }
    
    /**
     * Splices a page of events into the stored list, treating the page's first and last times as
     * the top and bottom of a time range, which suits a page sorted newest first. At the first
     * stored event inside that range the whole page is inserted, and as many stored entries as the
     * page has events are passed over. Example: stored 50,40,30,20 and page 40,30. 50 is kept; 40
     * falls in [30,40], so 40 and 30 are inserted and index 2 is skipped; 20 is kept. The result
     * is 50,40,30,20.
     */
    public static synchronized void pushCloudEventList(List<CloudEvent> eventList){
        // Returning early also keeps the get(0) below from failing on an empty page.
        if(eventList.size() < 1) return;
        
        List<CloudEvent> oldEventList = getEventList();
        long newEventTime0 = eventList.get(0).getEventTime();
        long newEventTime1 = eventList.get(eventList.size() - 1).getEventTime();
        boolean duplicate = false;
        List<CloudEvent> newEventList = new ArrayList<CloudEvent>();
        for (int i = 0; i < oldEventList.size(); i++) {
            CloudEvent oldEvent = oldEventList.get(i);
            long oldTime = oldEvent.getEventTime();
            
            if(oldTime <= newEventTime0 && oldTime >= newEventTime1){
                //说明新获取到的event里面有重复的
                newEventList.addAll(eventList);
                i += eventList.size()-1;
                duplicate = true;
            }else{
                newEventList.add(oldEvent);
            }
        }
        // No stored event fell inside the page's range, so the page goes after all stored events.
        if(!duplicate){
            newEventList.addAll(eventList);
        }
        CloudEventProvider.getInstance().saveEvents(newEventList);
    }
    
    public static synchronized List<CloudEvent> getEventList(){
        return CloudEventProvider.getInstance().getEvents();
    }
    
  /**
   * 删除指定时间的事件.
   *
   * @param event 事件的时间
   */
    public static synchronized void removeEvent(String event){
        CloudEventProvider.getInstance().deleteEventsByTime(event);
    }
    
    public static synchronized void clearEventList(){
        CloudEventProvider.getInstance().clearEvents();
    }
}
