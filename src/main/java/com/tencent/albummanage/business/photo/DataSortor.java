/*
 * Turns flat lists of Photo objects into ordered lists of PhotosEntity display groups. One path
 * regroups photos by their existing group id, sorts each group and then the groups newest first,
 * and slices them. The other path sorts photos by time taken and buckets runs with the same
 * datetime string. It then splits each bucket into events by time gap and distance, and numbers
 * the events with descending group ids before slicing. Both paths end in getSplitData, which cuts
 * an entity into pieces of at most GROUP_NUM_OF_SLICE photos; all methods are static and share no
 * state.
 */
package com.tencent.albummanage.business.photo;

import android.text.TextUtils;

import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.util.GeoDistance;
import com.tencent.albummanage.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class DataSortor {

	private static final String TAG = "DataSortor";
    /**
     * 按分组信息重新验证生成的数据
     */
    public final static List getPhotoEntitiesByGroup(List photos) {
        // Works in three passes: a sort by group id so equal ids are adjacent, a walk that closes
        // a PhotosEntity whenever the id changes, then a sort and slicing of the entities; if
        // nothing is left after filtering, an empty list is returned.
        Logger.e(TAG, "getPhotoEntitiesByGroup ");
        List allPhotosEntity = new ArrayList();
        if (photos != null) {
            Logger.d(TAG, "before filter size " + photos.size());
            List filteredPhotos = PhotosFilter.getFilteredPhotos(photos);
            Logger.d(TAG, "after filter size " + filteredPhotos.size());
            if (filteredPhotos == null || filteredPhotos.isEmpty()) {
                Logger.d(TAG, "getAllPhotosEntity ERROR! mGroups size is zero!");
            } else {
            	// Descending group order lets the walk find group boundaries by comparing each
            	// photo with the previous one.
            	sortPhotoListByGroupId(filteredPhotos);
                int preGroup = ((Photo) filteredPhotos.get(0)).getGroup();
                PhotosEntity photosEntity = new PhotosEntity(preGroup);
                ArrayList allLocation = new ArrayList();
                Logger.a(TAG, "total size to sort "+filteredPhotos.size());
                Global.getInstance().getProfiler("sort").start();
                for (Object o : filteredPhotos) {
                	Photo photo = (Photo) o;
                    int currentGroup = photo.getGroup();
                    // Id -1 marks a photo to skip; it adds nothing to an entity or to the
                    // locations.
                    if (currentGroup != -1) {
                        // On an id change the finished entity gets its gathered locations (only if
                        // there are any), its photos are sorted newest first, and a new entity and
                        // location list start.
                        if (preGroup != currentGroup) {
                            if (photosEntity != null && allLocation != null && allLocation.size() != 0) {
                                photosEntity.setLocation(allLocation);
                            }
                            sortPhotoList(photosEntity.getPhotoList());
                            allPhotosEntity.add(photosEntity);
                            allLocation = new ArrayList();
                            photosEntity = new PhotosEntity(currentGroup);
                        }
                        photosEntity.add(photo);
                        preGroup = currentGroup;
                        if (!TextUtils.isEmpty(photo.getLocation())) {
                            allLocation.add(photo.getLocation());
                        }
                    } else {
                        Logger.e(TAG, "invalid photo skip");
                    }
                }
                // The loop closes an entity only when the next id appears, so the last group is
                // finished here with the same steps.
                if (photosEntity != null && allLocation != null && allLocation.size() != 0) {
                    photosEntity.setLocation(allLocation);
                }
                sortPhotoList(photosEntity.getPhotoList());
                allPhotosEntity.add(photosEntity);
                
                // Groups are ordered by getRealGroupTime, largest first, before slicing, so each
                // group's slices stay adjacent in the output.
                sortPhotosEntities(allPhotosEntity);

                List splittedPhotoes = new ArrayList();
                for(Object o : allPhotosEntity) {
                	PhotosEntity p = (PhotosEntity)o;
                	List<PhotosEntity> splitted = getSplitData(p, false);
                	splittedPhotoes.addAll(splitted);
                }
                Global.getInstance().getProfiler("sort").stop();
                return splittedPhotoes;
            }
        }
        return allPhotosEntity;
    }
    
    public static List getPhotoEntitiesByPhotoList(final List photos, boolean sorted, int startGroupId, boolean needDoFaceDetect, final boolean isAddTitle, PhotosEntity.Type type) {
        Global.getInstance().getProfiler("getPhotoEntitiesByPhotoList").start();
        Logger.a(TAG, "getPhotoEntitiesByPhotoList  startGroupId "+startGroupId+" sorted "+sorted +" photos size "+(photos == null ? 0 : photos.size()));
        // Null or empty input yields an empty list.
        List result = new ArrayList();;
        if (photos != null && !photos.isEmpty()) {
        	// When needDoFaceDetect is false the caller's list is used directly, and
        	// generatePhotosByDate sorts it in place if sorted is false.
        	final List filteredPhotos = needDoFaceDetect ? PhotoListDataHelper.getFilteredPhotos(photos) : photos;
            Global.getInstance().getProfiler("generatePhotosByDate").start();
            List photosList = generatePhotosByDate(filteredPhotos, sorted);
            Global.getInstance().getProfiler("generatePhotosByDate").stop();
            result = generatePhotoEntitiesByDate(photosList, startGroupId, isAddTitle, type);
        } else {
            Logger.d(TAG, "you must be kidding, photos is empty!!!!");
        }
        Global.getInstance().getProfiler("getPhotoEntitiesByPhotoList").stop();
        // Calls getGroupTime on each entity from last to first; the returned value is not kept
        // here.
        for(int i = result.size() - 1; i >= 0; i--) {
        	((PhotosEntity)result.get(i)).getGroupTime();
        }
        return result;
    }
    
    private static List generatePhotosByDate(List photos, boolean sorted) {
    	// When sorted is true the list is taken in its given order and buckets are consecutive
    	// runs only: datetimes A, A, B, A give buckets [A, A], [B], [A].
    	Logger.e(TAG, "generatePhotosByDate");
        List datesphotos = new ArrayList();
        if (photos != null && !photos.isEmpty()) {
            if (!sorted) {
                sortPhotoList(photos);
            }
            List tempDatePhotos = new ArrayList();
            Iterator iter = photos.iterator();

            // num numbers photos across the whole list without restarting per bucket, so indexes
            // run 0, 1, 2 and so on.
            int num = 0;
            // The first photo only seeds tempDate; the loop below starts again from the first
            // element, so that photo still joins the first bucket.
            Photo tempPhoto = (Photo)iter.next();
            String tempDate = tempPhoto.getDatetime();

           
            for(Object o : photos) {
            	Photo p = (Photo)o;
                p.setIndexInAllPhotos(num++);
                String date = p.getDatetime();
                if (!date.equals(tempDate)) {
                    datesphotos.add(tempDatePhotos);
                    tempDatePhotos = new ArrayList();
                    tempDate = date;
                }
                tempDatePhotos.add(p);
            }
            if (!tempDatePhotos.isEmpty()) {
                datesphotos.add(tempDatePhotos);
            }
        } else {
            Logger.e(TAG, "wtf generatePhotosByDate photos is empty!!!");
        }
        return datesphotos;
    }
    
    /**
     * 分时间将photos转换成photoEntities
     */
    public static List generatePhotoEntitiesByDate(List datesPhotos, int startGroupId, boolean isAddTitle, PhotosEntity.Type type) {
        Global.getInstance().getProfiler("generatePhotoEntitiesByDate").start();
        // allPicCount counts events, not photos; after the startGroupId adjustment below it
        // becomes the highest group id handed out.
        int allPicCount = 0;
        List datesPhotosEntities = new ArrayList();
        for(Object o : datesPhotos) {
        	List photos = (List)o;
            if (!photos.isEmpty()) {
                // Each bucket must be an ArrayList because of this cast; the buckets made by
                // generatePhotosByDate are ArrayLists.
                List entities = getPhotosEntitiesByDate((ArrayList) photos, type);
                allPicCount += entities.size();
                datesPhotosEntities.add(entities);
            } else {
                Logger.d(TAG, "error size is zero!!!" + photos.size());
            }
        }
        // With 3 events: startGroupId -1 gives ids 3, 2, 1; startGroupId 10 without a title gives
        // 13, 12, 11; with isAddTitle it gives 10, 9, 8.
        if (startGroupId != -1) {
            if (!isAddTitle) {
                allPicCount += startGroupId;
            } else {
                allPicCount = startGroupId;
            }
        }
        List entities = setGroupIdAndSplit(datesPhotosEntities, allPicCount);
        Global.getInstance().getProfiler("generatePhotoEntitiesByDate").stop();
        return entities;
    }

    private static List setGroupIdAndSplit(List datesPhotosEntities, int startGrouId) {
        Logger.e(TAG, "setGroupIdAndSplit startGroupId: " + startGrouId);
        ArrayList result = new ArrayList();
        // Ids go out in bucket order and then event order, dropping by one per event, and every
        // slice of an entity shares its id.
        int currentGroup = startGrouId;
        Logger.e(TAG, " groupIdIndex " + currentGroup);

        for (Object list : datesPhotosEntities) {
        	List photosEntities = (List)list;
            for (Object object : photosEntities) {
            	PhotosEntity entity = (PhotosEntity)object;
                entity.setGroup(currentGroup);
               
                //getSplitData reads the group id, so it must run after setGroup
                List splitted = getSplitData(entity, false);
                ArrayList newArrayList= new ArrayList(splitted);
                result.addAll(newArrayList);
                
                currentGroup--;
            }
        }

        return result;
    }

    
    /**
     * 将数据分片，每片16个item
     */
    public static List getSplitData(PhotosEntity data, boolean isLargeThumb) {
        // Example: 40 photos give slices of 16, 16 and 8 with slice indexes 0, 1 and 2, and only
        // slice 0 shows a title unless isLargeThumb is set. Sixteen or fewer photos give one slice
        // built on the entity's own photo list. Null data or a null photo list gives an empty
        // result.
        List result = new ArrayList();
        if (data != null) {
            List tempGroup = new ArrayList();
            int photosSliceIndex = 0;
            int titleCount = 0;

            List photos = data.getPhotoList();
            if (photos != null) {
                int groupId = data.getGroupId();
                if (photos.size() > GlobalConstants.GROUP_NUM_OF_SLICE) {
                    for (int i = 0; i < photos.size(); i++) {
                        // A slice is closed at each multiple of 16 before photo i is added, so 17
                        // photos give slices of 16 and 1.
                        if (i > 0 && i % GlobalConstants.GROUP_NUM_OF_SLICE == 0) {
                            PhotosEntity photoEntity = new PhotosEntity(groupId, tempGroup, photosSliceIndex);
                            // titleCount is 0 only while the first slice is closed, so later
                            // slices never show a title.
                            if (!isLargeThumb && titleCount == 0) {
                                photoEntity.setShowTitle(true);
                            }
                            photoEntity.setType(data.getType());
                            photoEntity.setMonths(data.getMonths());
                            photoEntity.setLocation(data.getLocation());
                            result.add(photoEntity);
                            titleCount++;
                            tempGroup = new ArrayList();
                            photosSliceIndex++;
                        }
                        tempGroup.add(photos.get(i));
                    }

                    // This remainder is never the first slice, because more than 16 photos means
                    // one slice was already closed, so it gets no title.
                    if (tempGroup.size() > 0) {
                        PhotosEntity photoEntity = new PhotosEntity(groupId, tempGroup, photosSliceIndex);
                        photoEntity.setType(data.getType());
                        photoEntity.setMonths(data.getMonths());
                        photoEntity.setLocation(data.getLocation());
                        result.add(photoEntity);
                    }
                } else {
                    PhotosEntity photoEntity = new PhotosEntity(groupId, photos, 0);
                    if (!isLargeThumb) {
                        photoEntity.setShowTitle(true);
                    }
                    photoEntity.setType(data.getType());
                    photoEntity.setMonths(data.getMonths());
                    photoEntity.setLocation(data.getLocation());
                    result.add(photoEntity);
                }
            } else {
                Logger.d(TAG, "getSplitData, photos is null.");
            }
        }
        return result;
    }
    
    public static List getPhotosEntitiesByDate(List photos, PhotosEntity.Type type) {
        // photos must be non-empty because of get(0) below; fewer than NUM_OF_SLICE_MIN (8) photos
        // become one entity with no event check.
        List result = new ArrayList();

        List tempPath = new ArrayList();
        // Starting from the first photo means the first comparison is a photo with itself, a gap
        // of 0, which always counts as the same event.
        Photo previousPhoto =(Photo) photos.get(0);

        if (photos.size() < GlobalConstants.NUM_OF_SLICE_MIN) {
            result.add(new PhotosEntity(photos, type));
        } else {
            for(Object object : photos) {
            	Photo photo =(Photo) object;

                if (isInSameEvent(previousPhoto, photo)) {
                    tempPath.add(photo);
                    previousPhoto = photo;
                    continue;
                }

                // At an event break the run is closed only if it holds at least
                // MIN_GROUP_PHOTO_SIZE (4) photos; a shorter run stays open and the next event's
                // photos join it.
                if (tempPath.size() >= GlobalConstants.MIN_GROUP_PHOTO_SIZE) {
                    result.add(new PhotosEntity(tempPath, type));
                    tempPath = new ArrayList();
                }

                tempPath.add(photo);
                previousPhoto = photo;
            }

            // Trace with events of 2, 5 and 3 photos: the 2 join the 5 in a run of 7 that closes
            // at the next break. The final 3 are too few, so they are added to that entity, giving
            // one entity of 10.
            if (tempPath.size() > 0) {
                if (tempPath.size() >= GlobalConstants.MIN_GROUP_PHOTO_SIZE) {
                    result.add(new PhotosEntity(tempPath, type));
                } else {
                    // result cannot be empty here: if no run had closed, tempPath would hold all
                    // of at least 8 photos and take the branch above.
                    PhotosEntity lastEntity=(PhotosEntity) result.get(result.size() - 1);
                    lastEntity.getPhotoList().addAll(tempPath);
                }
            }
        }
        return result;
    }
    
    public static boolean isInSameEvent(Photo first, Photo second) {
        // Taken less than PHOTO_TAKEN_GAP_MIN apart means the same event. Less than
        // PHOTO_TAKEN_GAP_MAX apart counts only if GeoDistance.distanceBetween is under
        // PHOTO_TAKEN_DISTANCE, and anything further apart is a different event. A three-hour gap
        // in milliseconds falls to the distance check.
        if (Math.abs(first.getDateTaken() - second.getDateTaken()) < GlobalConstants.PHOTO_TAKEN_GAP_MIN) {
            return true;
        } else if (Math.abs(first.getDateTaken() - second.getDateTaken()) < GlobalConstants.PHOTO_TAKEN_GAP_MAX) {
            return GeoDistance.distanceBetween(first, second) < GlobalConstants.PHOTO_TAKEN_DISTANCE;
        }
        return false;
    }
    
    /**
     * 是否同一事件
     */
    public final static boolean isInEvent(Photo photo, PhotosEntity photosEntity) {
            // Same two-tier rule as isInSameEvent, but compared with the entity's getFittestPhoto
            // and measured by GeoDistance.distance on raw coordinates; an entity with no fittest
            // photo never matches.
            long dateTaken = photo.getDateTaken();
            Photo m = photosEntity.getFittestPhoto();
            if (m == null) {
                return false;
            }
            if (Math.abs(dateTaken - m.getDateTaken()) < GlobalConstants.PHOTO_TAKEN_GAP_MIN) {
                return true;
            } else if (Math.abs(dateTaken - m.getDateTaken()) < GlobalConstants.PHOTO_TAKEN_GAP_MAX) {
                return GeoDistance.distance(photo.getLatitude(), photo.getLongitude(), m.getLatitude(), m.getLongitude()) < GlobalConstants.PHOTO_TAKEN_DISTANCE;
            } else {
                return false;
            }
    }
    
    public final static void sortPhotoList(List photos) {
        // Sorts in place, largest getDateTaken first: for 200 and 100 the difference is positive
        // and compare returns -1, so 200 comes first. Equal times return 0 and keep their order,
        // since Collections.sort is stable.
        Collections.sort(photos, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                long value = ((Photo)o1).getDateTaken() - ((Photo)o2).getDateTaken();
                int a = value > 0 ? -1 : 1;
                return value == 0 ? 0 : a;
            }
        });
    }
    
    public final static void sortPhotoListByGroupId(List photos) {
        // Same descending pattern on group id, so photos with id -1 sort after those with
        // non-negative ids.
        Collections.sort(photos, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                long value = ((Photo)o1).getGroup() - ((Photo)o2).getGroup();
                int a = value > 0 ? -1 : 1;
                return value == 0 ? 0 : a;
            }
        });
    }

    public final static void sortPhotosEntities(List photos) {
        // Entities are ordered by getRealGroupTime, largest first, with the same sign pattern as
        // the photo comparators.
        Collections.sort(photos, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                long value = ((PhotosEntity)o1).getRealGroupTime() - ((PhotosEntity)o2).getRealGroupTime();
                int a = value > 0 ? -1 : 1;
                return value == 0 ? 0 : a;
            }
        });
    }
}
