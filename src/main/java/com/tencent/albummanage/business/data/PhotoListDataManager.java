/*
 * Keeps the app's photo timeline in static, shared memory in two views: a flat photo list and the
 * same photos grouped into PhotosEntity events, plus separate video and not-backed-up lists.
 * updateDataFromDataBase loads photos from DataProvider, groups them with DataSortor, stores both
 * views and posts a "database" event that carries them. Add, delete, merge and create operations
 * change the flat list or the photos' group ids, then rebuild the grouped view with
 * DataSortor.getPhotoEntitiesByGroup. Group ids are written to the database, and
 * updateGroupInfoToFile mirrors them into a ".group.txt" file in both the data and backup
 * directories so resumeGroupInfoFromFile can restore them later.
 */
package com.tencent.albummanage.business.data;

import android.text.TextUtils;

import com.tencent.albummanage.business.favorite.FavoriteHelper;
import com.tencent.albummanage.business.groups.EventGroupHelper;
import com.tencent.albummanage.business.photo.DataSortor;
import com.tencent.albummanage.model.entity.EventGroup;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.util.ConfigManager;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.PathUtil;
import com.tencent.albummanage.util.PathUtil2;
import com.tencent.albummanage.util.FileUtil;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PhotoListDataManager {
    private static final String TAG = "PhotoListDataHelper";

    /**
     * Only deleteGroupCacheFile reads this constant; the write and read methods spell the same
     * file name as a local constant.
     */
    private static final String GROUP_FILE_NAME = ".group.txt";
    /**
     * Resolved once when the class loads; the trailing slash lets a file name be appended
     * directly.
     */
    private static final String DIR_BAK = PathUtil2.getBackupDir() + "/";
    /* 私有属性 */
    private static final List<Photo> mPhotoList = Collections
            .synchronizedList(new ArrayList<Photo>());
    
    /**
     * Index from group time to event. addPhotos rebuilds it first and adds to it, so two events
     * with equal group time collapse to the last one stored.
     */
    private static final Map<Long, PhotosEntity> mGroupTimeMap = Collections
            .synchronizedMap(new HashMap<Long, PhotosEntity>());
    
    /**
     * The grouped view; updatePhotoList derives mPhotoList from it by flattening it in order.
     */
    private static final List<PhotosEntity> mPhotoListEntities =
            Collections.synchronizedList(new ArrayList<PhotosEntity>());
    /**
     * A plain ArrayList, so it is guarded only by the class lock its static synchronized accessors
     * take.
     */
    private static final List<Photo> mUnBackUpPhotoList = new ArrayList<Photo>();

    /**
     * Copy-on-write, so callers iterating the returned list do not fail when setVideoPhotoList
     * clears and refills it.
     */
    private static final List<Photo> mVideoPhotoList = new CopyOnWriteArrayList<Photo>();


    /**
     * Returns the live synchronized list, not a copy; iterating it outside this class needs a
     * synchronized block on the list.
     */
    public synchronized static List<Photo> getPhotoList() {
        return mPhotoList;
    }

    /**
     * Rebuilds the flat list from the events first, so the result follows event order.
     */
    public synchronized static List<Photo> getPhotosInFlowOrder(){
        updatePhotoList();
        return mPhotoList;
    }

    /**
     * Refills the existing list in place, so references handed out earlier keep seeing the new
     * contents.
     */
    public synchronized static void setPhotoList(List<Photo> photoList) {
        Logger.e(TAG, "setPhotoList list size " + photoList.size());
        mPhotoList.clear();
        mPhotoList.addAll(photoList);
    }

    /**
     * Concatenates each event's photos in event order and skips events whose photo list is null;
     * photos that belong to no event drop out of mPhotoList.
     */
    private final static synchronized void updatePhotoList() {
        mPhotoList.clear();
        for (PhotosEntity entity : mPhotoListEntities) {
            
            if(entity.getPhotoList() != null){
            	mPhotoList.addAll(entity.getPhotoList());
            }
        }
    }

    public synchronized static List<PhotosEntity> getPhotoListEntities() {
        return mPhotoListEntities;
    }

    /**
     * After this call the flat list matches the new events, because updatePhotoList runs last.
     */
    public synchronized static void setPhotoListEntities(
            List<PhotosEntity> photoListEntities) {
        mPhotoListEntities.clear();
        mPhotoListEntities.addAll(photoListEntities);
        updatePhotoList();
    }

    public synchronized static List<Photo> getVideoPhotoList() {
        Logger.e(TAG, "get VideoPhotoList " + mVideoPhotoList.size());
        return mVideoPhotoList;
    }

    public synchronized static void setVideoPhotoList(
            List<Photo> videoPhotoList) {
        mVideoPhotoList.clear();
        mVideoPhotoList.addAll(videoPhotoList);
    }

    public synchronized static List<Photo> getUnBackUpPhotoList() {
        Logger.e(TAG, "get UnBackUpPhotoList " + mUnBackUpPhotoList.size());
        return mUnBackUpPhotoList;
    }

    public synchronized static void setUnBackUpPhotoList(
            List<Photo> unBackUpPhotoList) {
        Logger.info(TAG, "set UnBackUpPhotoList " + (unBackUpPhotoList == null ? "null" : unBackUpPhotoList.size()));
        // Clears first, so the list ends up holding exactly the given photos.
        clearUnbackupPhotoList();
        mUnBackUpPhotoList.addAll(unBackUpPhotoList);
        Logger.info(TAG, "set UnBackUpPhotoList end " + mUnBackUpPhotoList.size());
    }

    public synchronized static void clearUnbackupPhotoList() {
        Logger.info(TAG, "clear unbackup photolist");
        mUnBackUpPhotoList.clear();
    }

    /**
     * Leaves the video and not-backed-up lists untouched.
     */
    public synchronized static void clear() {
        Logger.info(TAG, "clear");
        mPhotoListEntities.clear();
        mPhotoList.clear();
    }

    /**
     * setPhotoListEntities runs after setPhotoList and re-flattens the list, so the final
     * mPhotoList follows the grouping rather than the query order. Favorites are then refreshed,
     * and listeners are notified last.
     */
    public synchronized static void updateDataFromDataBase() {
        List<Photo> photos = DataProvider.getInstance().getPhotoListInTimeLine();
        List<PhotosEntity> entities = DataSortor.getPhotoEntitiesByGroup(photos);
        setPhotoList(photos);
        setPhotoListEntities(entities);
        FavoriteHelper.update();
        notifyDataChange();
    }

    /**
     * Listeners receive the live lists under the keys "photolist" and "entities", not copies.
     */
    public synchronized static void notifyDataChange() {
        Logger.e(TAG, "notifyDataChange");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("photolist", getPhotoList());
        params.put("entities", getPhotoListEntities());
        EventBus.INSTANCE.post(new NamedEvent("database"),
                11,
                Event.EventRank.NORMAL, params);
    }

    /**
     * Linear scan that returns the first photo with an exactly equal uri, or null when none
     * matches.
     */
    public synchronized static Photo getPhotoItemByUri(String path) {
        for (Photo photoItem : mPhotoList) {
            if (photoItem.getUri().equals(path)) {
                return photoItem;
            }
        }
        return null;
    }

    /**
     * Does nothing when the flat list is empty. Otherwise it removes the photos by equals,
     * regroups the remaining photos, and touches neither the database nor listeners.
     */
    public synchronized static void deletePhotos(List<Photo> photoList) {
        if (!mPhotoList.isEmpty()) {
            Logger.info(TAG, "before delete Photo,mPhotoList size:"
                            + mPhotoList.size());
            mPhotoList.removeAll(photoList);
            Logger.info(TAG, "after delete Photo,mPhotoList size:"
                            + mPhotoList.size());
            mPhotoListEntities.clear();
            List<PhotosEntity> entities = DataSortor.getPhotoEntitiesByGroup(mPhotoList);
            mPhotoListEntities.addAll(entities);
        }
    }

    /**
     * Places each photo in this order: skip it if it is already present with no group time;
     * inherit the group of a renamed original; join the event with the same group time or open a
     * new one; join the first event DataSortor.isInEvent accepts; otherwise leave it for new
     * events. The events are then rebuilt from the whole flat list.
     */
    public synchronized static void addPhotos(List<Photo> photoList) {
        if (photoList != null && !photoList.isEmpty()) {
            ArrayList<Photo> photosNew = new ArrayList<Photo>();
            updateGroupTimeMap();
            for (Photo photo : photoList) {
                boolean addToGroup = false;
                // A photo already present is dropped only when it has a positive group time, so it
                // can be re-added below with its group resolved again.
                if (mPhotoList.contains(photo)) {
                    if(photo.getGroupTime() <= 0){
                        continue;
                    }
                    mPhotoList.remove(photo);
                }
                // 照片路径被改过时，沿用原路径照片的分组
                if (ConfigManager.getInstance().get("OriginPhotoPath-" + photo.getUri()) != null) {
                    String prePhotoUri = (String) ConfigManager.getInstance().get("OriginPhotoPath-" + photo.getUri());
                    ConfigManager.getInstance().remove("OriginPhotoPath-" + photo.getUri());
                    Photo originPhoto = getPhotoItemByUri(prePhotoUri);
                    if (originPhoto != null) {
                        photo.setGroupId(originPhoto.getGroup());
                        addToGroup = true;
                    }
                }
                // A positive group time takes precedence: a matching event in the map overrides a
                // group inherited from a renamed original.
                if (photo.getGroupTime() > 0) {
                    if (mGroupTimeMap.containsKey(photo.getGroupTime())) {
                        PhotosEntity pe = mGroupTimeMap.get(photo.getGroupTime());
                        photo.setGroupId(pe.getGroupId());
                        addToGroup = true;
                    }
                    if (!addToGroup) {
                        // Example: if the database's highest group id is 7, a photo whose group
                        // time T has no event gets group 8, and a new event keyed by T is created.
                        final int groupId = getLastGroupId() +1;
                        photo.setGroupId(groupId);

                        List<Photo> photos = new ArrayList<Photo>();
                        photos.add(photo);
                        PhotosEntity photosEntity = new PhotosEntity(groupId, photos);
                        if (photo.getGroupName() != null && !photo.getGroupName().isEmpty()) {
                            photosEntity.setGroupName(photo.getGroupName());
                        }
                        photosEntity.setGroupTime(photo.getGroupTime());
                        photosEntity.setRealGroupTime(photo.getGroupTime());
                        photosEntity.setShowTitle(true);
                        mPhotoListEntities.add(photosEntity);
                        // Registering the event lets later photos in this same call with group
                        // time T join group 8 through the map.
                        mGroupTimeMap.put(photosEntity.getGroupTime(), photosEntity);
                        addToGroup = true;
                    }
                }

                if (!addToGroup) {
                    // The first event that accepts the photo wins, so the order of
                    // mPhotoListEntities decides ties.
                    for (PhotosEntity entity : mPhotoListEntities) {
                        if (DataSortor.isInEvent(photo, entity)) {
                            photo.setGroupId(entity.getGroupId());
                            addToGroup = true;
                            break;
                        }
                    }
                }

                if (!addToGroup) {
                    photosNew.add(photo);
                }
                
                // Every photo that is not skipped is appended, whether or not a group was found.
                mPhotoList.add(photo);
            }
            // 为未归组的照片生成新事件
            if (photosNew.size() > 0) {
                // The returned events are discarded, because the grouping is rebuilt from
                // mPhotoList just below. Only what this call sets on the photos in photosNew
                // carries into that rebuild.
                DataSortor.getPhotoEntitiesByPhotoList(
                        photosNew, false, getLastGroupId() + 1, true,
                        false, PhotosEntity.Type.PHOTO_LIST);
            }

            // 排序生成新的事件列表
            List<PhotosEntity> photosEntities = DataSortor.getPhotoEntitiesByGroup(mPhotoList);
            setPhotoListEntities(photosEntities);
        }
    }

    /**
     * @param photos 选中的照片列表
     * @param groupId 要移动到的组ID
     */
    public final synchronized static void mergeToGroup(List<Photo> photos,
            int groupId) {
        // An empty selection is a no-op; the first photo's group serves as the source group.
        if (!photos.isEmpty()) {
            Logger.info(TAG, "mergeToGroup : size:" + photos.size()
                    + " groupId:" + groupId);
            // 以第一个的groupId作为原groupId
            int orgGroupId = photos.get(0).getGroup();
            // 检查是否所有照片都来自同一组
            boolean isSelectAll = true;
            for (int i = 0; i < photos.size(); i++) {
                // isSelectAll stays true only if every selected photo came from the source group;
                // the group id is reassigned either way.
                if(photos.get(i).getGroup() != orgGroupId){
                    isSelectAll = false;
                }
                photos.get(i).setGroupId(groupId);
            }

            if(isSelectAll){
                // 更新数据库该组的名称信息
                EventGroup oldGroup = EventGroupHelper.getInstance().getGroupById(orgGroupId);
                EventGroup newGroup = EventGroupHelper.getInstance().getGroupById(groupId);
                boolean updateGroupName = false;
                // The rename applies only when the target has no name and the source has one. The
                // target also gets a group time from PhotosEntity.getUniqueTime before the group
                // is saved.
                if (TextUtils.isEmpty(newGroup.getGroupName())
                        && !TextUtils.isEmpty(oldGroup.getGroupName())) {
                    // 目标组名为空，原组名不为空，那就得更新目标组名。
                    newGroup.setGroupName(oldGroup.getGroupName());
                    long groupTime = PhotosEntity.getUniqueTime(newGroup.getGroupTime());
                    newGroup.setGroupTime(groupTime);
                    updateGroupName = true;
                }
                if(updateGroupName){
                    EventGroupHelper.getInstance().updateGroup(newGroup);
                }
            }


            // 排序生成新的事件列表
            List<PhotosEntity> photosEntities = DataSortor.getPhotoEntitiesByGroup(mPhotoList);
            setPhotoListEntities(photosEntities);
            // The database is updated after the in-memory regrouping.
            updateGroupIdToDB(photos);
        }
    }

    public final synchronized static void createGroupByPhotos(List<Photo> photos){
        // Example: a database maximum of 12 and an EventGroupHelper maximum of 10 give the new
        // group id 13; no EventGroup record is created here.
        int groupId = getLastGroupId() + 1;
        
        for (Photo photo : photos) {
            photo.setGroupId(groupId);
        }
        
        // 排序生成新的事件列表
        setPhotoListEntities(DataSortor.getPhotoEntitiesByGroup(mPhotoList));
        
        updateGroupIdToDB(photos);
        
        Logger.info(TAG, "createGroupByPhotos : size:" + photos.size()
                + " groupId:" + groupId);
    }

    /**
     * Returns 0 for null or for no match. It sums consecutive events with the id and stops at the
     * first other event after a match. For the ids [3,5,5,2,5] and group 5, only the second and
     * third events are counted, so this relies on events of a group being adjacent.
     */
    public final static int getCountByGroupId(
            List<PhotosEntity> photosEntities, int groupId) {
        int count = 0;
        boolean haveEvent = false;
        if (photosEntities != null) {
            for (PhotosEntity photosEntity : photosEntities) {
                if (photosEntity.getGroupId() == groupId) {
                    count += photosEntity.getCount();
                    haveEvent = true;
                }else{
                    // 为了提速，把后面有序的条目过滤掉，算是一个取巧又不灵活的办法。
                    if(haveEvent){
                        break;
                    }
                }
            }
        }
        return count;
    }

    public final static int getLastGroupId() {
        // The database value is a long narrowed to int before the two sources are compared.
        int lastDBId = (int) DataProvider.getInstance().getMaxGroupId();
        return Math.max(lastDBId, EventGroupHelper.getInstance().getLastGroupId());
    }

    private final static void updateGroupIdToDB(final List<Photo> photoList) {
        DataProvider.getInstance().updatePhotoGroupIdValues(photoList);
    }

    public final static PhotosEntity getPhotosEntityByPhoto(Photo photo) {
        // Locks the list's own mutex, which Collections.synchronizedList also uses for add and
        // clear, so the scan cannot interleave with those calls. Returns null when no event
        // contains the photo.
        synchronized (mPhotoListEntities) {
            for (PhotosEntity entity : mPhotoListEntities) {
                if (entity.getPhotoList().contains(photo)) {
                    return entity;
                }
            }
            return null;
        }
    }

    /**
     * Rebuilt from the current events; an event with a repeated group time overwrites the earlier
     * one.
     */
    private final static void updateGroupTimeMap() {
        mGroupTimeMap.clear();
        for (PhotosEntity photosEntity : mPhotoListEntities) {
            mGroupTimeMap.put(photosEntity.getGroupTime(), photosEntity);
        }
    }

    /**
     * Writes one "uri,groupId" line per photo, then one "id,name,time,realTime" line per group,
     * and writes identical text to the data and backup directories. The lists are copied before
     * iteration, so concurrent edits do not break the loops. A null name is written as "null".
     */
    public static final void updateGroupInfoToFile() {
        final String groupInfo = ".group.txt";
        List<EventGroup> allGroups = EventGroupHelper.getInstance().getAllGroups();
        ArrayList<String> l = new ArrayList<String>(mPhotoList.size() + allGroups.size());
        for (Photo p : new CopyOnWriteArrayList<Photo>(mPhotoList)) {
            l.add(p.getUri() + "," + p.getGroup());
        }
        for (EventGroup g : new CopyOnWriteArrayList<EventGroup>(allGroups)) {
            l.add(g.getGroupId() + "," + g.getGroupName() + "," + g.getGroupTime() + ","
                    + g.getRealGroupTime());
        }
        FileUtil.writeFile(TextUtils.join("\n", l), PathUtil.getDataDir() + "/", groupInfo);
        FileUtil.writeFile(TextUtils.join("\n", l), DIR_BAK, groupInfo);
    }

    /**
     * Reads the data-directory file, or the backup copy when that file is missing. It returns
     * false only when neither file exists; a read error is logged, and whatever lines were parsed
     * are still applied with a result of true.
     */
    public static final boolean resumeGroupInfoFromFile(List<Photo> mPhotos, boolean isRelocation) {
        final String groupInfo = ".group.txt";
        File file = new File(PathUtil.getDataDir() + "/" + groupInfo);
        if (!file.exists()) {
            file = new File(DIR_BAK + groupInfo);
            if (!file.exists()) {
                return false;
            }
        }
        HashMap<String, Integer> g = new HashMap<String, Integer>();
        ArrayList<EventGroup> groups = new ArrayList<EventGroup>();
        try {
            FileInputStream inputStream = new FileInputStream(file);
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(inputStream));
            String str;
            while ((str = bufReader.readLine()) != null) {
                String[] messageArray = TextUtils.split(str, ",");
                // Line types are told apart only by field count; a line that splits into any other
                // count, such as a uri containing a comma, is ignored.
                if (messageArray.length == 2) {
                    g.put(messageArray[0], Integer.valueOf(messageArray[1]));
                } else if(messageArray.length == 4){
                    // The literal "null" written for a missing name is turned back into null.
                    EventGroup group = new EventGroup(Integer.valueOf(messageArray[0]),
                            "null".equals(messageArray[1]) ? null : messageArray[1],
                            Long.valueOf(messageArray[2]),
                            Long.valueOf(messageArray[3]));
                    groups.add(group);
                }
            }
            bufReader.close();
            inputStream.close();
        } catch (Exception e) {
            Logger.e(TAG, "read file error", e);
        }
        for (Photo p : mPhotos) {
            // Photos are matched to saved groups by uri; photos not in the file keep their current
            // group.
            if (g.containsKey(p.getUri())) {
                p.setGroupId(g.get(p.getUri()));
            }
        }
        // Group records are restored only when not relocating and when at least one group line was
        // read.
        if(!isRelocation && groups.size() > 0){
            EventGroupHelper.getInstance().updateGroup(groups);
        }
        return true;
    }

    /**
     * Deletes both copies, so resumeGroupInfoFromFile returns false afterwards until the file is
     * written again.
     */
    public static void deleteGroupCacheFile() {
        Logger.info(TAG, "deleteGroupCacheFile");
        File file = new File(PathUtil.getDataDir() + "/" + GROUP_FILE_NAME);
        if (file.exists()) {
            file.delete();
        }
        file = new File(DIR_BAK + GROUP_FILE_NAME);
        if (file.exists()) {
            file.delete();
        }
    }
}
