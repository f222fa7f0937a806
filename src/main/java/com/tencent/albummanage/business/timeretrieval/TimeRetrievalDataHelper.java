/*
 * Groups every photo into per-month display entities for a time-based album view.
 * getPhotosEntityByMonth fetches all photos, sorts them, walks them once to collect runs of equal
 * year and month, and passes each run to getSplitDataGroupByMonth. That method cuts a run into
 * chunks of at most 32 photos. Only the first chunk of a month gets the title and the month's full
 * photo list as cities. The header flag goes to the first month seen in each year and then only to
 * that month's first chunk. Both methods are static and keep no shared state.
 */
package com.tencent.albummanage.business.timeretrieval;

import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.photo.DataSortor;
import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A helper class to group photo data by month.
 *
 */
public class TimeRetrievalDataHelper {

    private static final String TAG = "TimeRetrievalDataHelper";

    /**
     * Returns an empty list when no photos exist; the profiler entry is started and stopped under
     * the same name around the work.
     */
    public static ArrayList<PhotosEntity> getPhotosEntityByMonth() {
        Logger.v(TAG,"getPhotosEntityByMonth");
        Global.getInstance().getProfiler("getPhotosEntityByMonth").start();
        List<Photo> photoList = PhotoListDataHelper.getAllPhotos();
        //按照月份重新分组
        ArrayList<PhotosEntity> photosEntitiesResult = new ArrayList<PhotosEntity>();

        //默认 0月前面没有数据
        int lastMonth = -1;
        // The -1 sentinels make the first photo always fail the equality test below, so items is
        // created before any add to it.
        int lastYear = -1;
        //默认显示头部
        boolean isMonthFirst = true;
        List<Photo> items = null;
        if(photoList != null && !photoList.isEmpty()){
            //排序
            DataSortor.sortPhotoList(photoList);
            // The loop walks a copy, so later changes to photoList do not affect it.
            CopyOnWriteArrayList<Photo> copyOnWriteArrayList = new CopyOnWriteArrayList<>(photoList);
            for(Photo photo : copyOnWriteArrayList){
                // Months are only merged when adjacent, so grouping depends on the sort placing
                // equal year and month together; a month that is split up would yield several
                // groups.
                if(photo.getYear() == lastYear && photo.getMonth() == lastMonth ){
                    items.add(photo);
                }else{
                    if(items != null && items.size() > 0){
                        //保存前面的数据
                        PhotosEntity photosEntity = new PhotosEntity(lastYear,lastMonth,items);
                        // Example: photos from 2015-03, 2015-02 and 2014-12 give header true for
                        // 2015-03 and false for 2015-02. The year change then resets the flag, so
                        // 2014-12 is a header again.
                        if(isMonthFirst == true) {
                            photosEntity.setIsHeader(true);
                            isMonthFirst = false;
                        }
                        //数据分割
                        List<PhotosEntity> photosEntities = getSplitDataGroupByMonth(photosEntity);
                        photosEntitiesResult.addAll(photosEntities);
                    }
                    // This runs after the previous group is flushed, so the reset applies to the
                    // new year's first month.
                    if(photo.getYear() != lastYear){
                       //新的一年 重新显示头部
                        isMonthFirst = true;
                    }
                    lastMonth = photo.getMonth();
                    lastYear =  photo.getYear();
                    items = new ArrayList<Photo>();
                    items.add(photo);
                }
            }
            // The final run never meets a differing photo inside the loop, so it is flushed here.
            if(items != null && items.size() > 0){
                PhotosEntity photosEntity = new PhotosEntity(lastYear,lastMonth,items);
                if(isMonthFirst == true) {
                    photosEntity.setIsHeader(true);
                }
                List<PhotosEntity> photosEntities = getSplitDataGroupByMonth(photosEntity);
                photosEntitiesResult.addAll(photosEntities);
            }
        }

        Global.getInstance().getProfiler("getPhotosEntityByMonth").stop();
        return photosEntitiesResult;
    }

    /**
     * 将一个月的数据按32张一组分割
     */
    public static List<PhotosEntity> getSplitDataGroupByMonth(PhotosEntity data){
        // Example: 70 photos flush chunk 0 to 31 at i=32 and chunk 32 to 63 at i=64. The leftover
        // 64 to 69 is flushed after the loop, giving three entities; only k=0 gets the title and
        // header.
        int size = 32;
        List<PhotosEntity> result = new ArrayList<PhotosEntity>();;
        if(data != null){
            int k = 0;
            List<Photo> photos = new ArrayList<Photo>();
            ArrayList<Photo> tmpPhotos = (ArrayList<Photo>) data.getPhotoList();
            if(tmpPhotos.size() > size) {
                for (int i = 0; i < tmpPhotos.size(); i++) {
                    //每32张分为一组
                    if (i > 0 && (i % size) == 0) {
                        PhotosEntity entity = new PhotosEntity(photos, PhotosEntity.Type.PHOTO_LIST);
                        //第一组才展示头
                        if (k == 0) {
                            //设置标题展示为true
                            entity.setShowTitle(true);
                            // The first chunk receives the whole month's list, not just its own 32
                            // photos.
                            entity.setCities(tmpPhotos);
                        }
                        //第一个才设置为总
                        if (k == 0 && data.isHeader()) {
                            entity.setIsHeader(true);
                        }
                        entity.setType(data.getType());

                        result.add(entity);

                        k++;
                        // A fresh list per chunk keeps earlier entities from sharing later photos.
                        photos = new ArrayList<Photo>();
                    }
                    photos.add(tmpPhotos.get(i));
                }
                // The last iteration always adds a photo, so this block always emits the final
                // chunk.
                if (photos.size() > 0) {
                    PhotosEntity entity = new PhotosEntity(photos, PhotosEntity.Type.PHOTO_LIST);
                    //第一组才展示头
                    if (k == 0) {
                        //设置标题展示为true
                        entity.setShowTitle(true);
                        entity.setCities(tmpPhotos);
                    }
                    //第一个才设置为总
                    if (k == 0 && data.isHeader()) {
                        entity.setIsHeader(true);
                    }
                    entity.setType(data.getType());

                    result.add(entity);

                }
            }else{
                // For 32 or fewer photos, exactly 32 included, one entity is built that reuses the
                // month's own list rather than a copy. It always shows the title.
                PhotosEntity entity = new PhotosEntity(tmpPhotos, PhotosEntity.Type.PHOTO_LIST);
                if (data.isHeader()) {
                    entity.setIsHeader(true);
                }
                //设置标题展示为true
                entity.setShowTitle(true);
                entity.setCities(tmpPhotos);
                entity.setType(data.getType());

                result.add(entity);
            }
        }
        return result;
    }
}
