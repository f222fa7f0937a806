/*
 * Groups a list of Photo objects into one displayable entity, such as an event group, a month or a
 * search result, and derives from it the location text, date fields, header title and a content
 * hash. Most derived values are cached in fields and computed on first read: getLocation,
 * getGroupTime, getRealGroupTime and getHashString fetch the EventGroup for groupId from
 * EventGroupHelper and write missing values back through updateGroup. Changes made through add,
 * addAll, clear and removePhoto call resetData so cached location and date values are rebuilt from
 * the new photo list.
 */
package com.tencent.albummanage.model.entity;

import android.text.TextUtils;

import com.tencent.albummanage.business.groups.EventGroupHelper;
import com.tencent.albummanage.business.photo.DataSortor;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.util.DateUtil;
import com.tencent.albummanage.util.GeoUtil;
import com.tencent.albummanage.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PhotosEntity {
    private static final String TAG = "PhotosEntity";
    /**
     * Cities for the whole year from DataProvider, loaded once by setAllCities when getHeaderTitle
     * first needs them; nothing here clears it again.
     */
    protected ArrayList allCity;
    protected String city;
    /**
     * Stored by one constructor and returned by getSplitIndex; no other code here reads it.
     */
    private int splitIndex = 0;
    protected boolean isHeader = false;
    protected List photoList = new ArrayList();
    //设定event id
    protected int groupId;
    //是否需要显示标题
    protected boolean showTitle = false;
    protected String locationStr = "";
    protected String monthStr;
    protected String yearString;
    protected String dayStr;
    protected String weekStr;
    protected int[] months;

    protected int year = -1;
    protected int month = -1;
    protected int day = -1;
    public boolean isEditing = false;
    public String editLastName = null;

    /**
     * Set once getLocation has finished, so a null or empty result is not recomputed on every
     * call; resetData clears it.
     */
    private boolean locationComputed = false;

    /**
     * @return the months
     */
    public int[] getMonths() {
        return months;
    }

    /**
     * @param months the months to set
     */
    public void setMonths(int[] months) {
        this.months = months;
    }

    protected Type type = Type.PHOTO_LIST;
    /**
     * Fetched lazily by groupId on first use; a later groupId change through setGroup or copy does
     * not refetch it.
     */
    private EventGroup mEventGroup;

    public String getDayStr() {
        if (dayStr == null) {
            dayStr = String.valueOf(getDay());
        }
        return dayStr;
    }

    public final String getLocation() {
        // A non-empty locationStr, including one set through setLocation, is returned as-is
        // without consulting the group.
        if (locationComputed || !TextUtils.isEmpty(locationStr)) {
            return locationStr;
        }
        if (mEventGroup == null) {
            mEventGroup = EventGroupHelper.getInstance().getGroupById(groupId);
        }
        locationStr = mEventGroup.getLocation();
        // A group with no location ends the computation with null, and the photos' own locations
        // are never examined.
        if (locationStr == null) {
            locationComputed = true;
            return locationStr;
        }
        ArrayList<String[]> locationArrayList = new ArrayList<String[]>();

        for (Photo p : (List<Photo>) photoList) {
            String location = p.getLocation();
            if (!TextUtils.isEmpty(location)) {
                String[] s = TextUtils.split(location, ",");
                // Each photo location is split on commas and kept only once, so identical
                // locations count as one; e.g. three photos tagged "a,b", "a,b" and "c" give two
                // entries.
                if (!containsLocation(locationArrayList, s)) {
                    locationArrayList.add(s);
                }
            }
        }
        //有多个地址，则重新生成
        if (locationArrayList.size() > 1) {
            String result = GeoUtil.buildLocationText(locationArrayList);
            locationStr = result;
        }
        // The result is written back to the group in memory only; updateGroup is not called here.
        mEventGroup.setLocation(locationStr);
        locationComputed = true;
        return locationStr;
    }

    public void setLocation(String location) {
        locationStr = location;
    }

    public void setLocation(List<String> locationString) {
        // Unlike the photo-based path in getLocation, this always replaces locationStr with built
        // text, even for a single location or an empty list.
        ArrayList<String[]> locationArrayList = new ArrayList<String[]>();
        for (String locationStr : locationString) {
            if (TextUtils.isEmpty(locationStr)) {
                continue;
            }
            String[] s = TextUtils.split(locationStr, ",");
            if (!containsLocation(locationArrayList, s)) {
                locationArrayList.add(s);
            }
        }
        locationStr = GeoUtil.buildLocationText(locationArrayList);
    }

    // 按内容比较地址数组，避免重复添加同一地址
    private static boolean containsLocation(List<String[]> locations, String[] location) {
        for (String[] item : locations) {
            // Arrays.equals compares element by element, so two separately split arrays with the
            // same parts match.
            if (Arrays.equals(item, location)) {
                return true;
            }
        }
        return false;
    }

    public int getSplitIndex() {
        return splitIndex;
    }



    //清除所有照片,显示数据为0 来本地显示的处理
    public void clear() {
        photoList.clear();
        resetData();
    }

    /**
     * Starts true and is set true again by resetData and copy; callers clear it with
     * setChangedFlag once they have handled the change.
     */
    private boolean mChanged = true;

    public void setChangedFlag(boolean isChanged) {
        mChanged = isChanged;
    }

    /**
     * 清除地点、日期等缓存数据。
     */
    private void resetData() {
        locationComputed = false;
        locationStr = "";
        monthStr = null;
        dayStr = null;
        weekStr = null;
        mChanged = true;

        month = -1;
        day = -1;
        year = -1;
    }

    public boolean getChanged() {
        return mChanged;
    }

    public String getGroupName() {
        if (mEventGroup == null) {
            mEventGroup = EventGroupHelper.getInstance().getGroupById(groupId);
        }
        return mEventGroup.getGroupName();
    }

    /**
     * 设定用户输入的相册名字
     *
     * @param groupName
     */
    public void setGroupName(String groupName) {
        Logger.info(TAG, "set group name:" + groupName + " group id:" + String.valueOf(groupId));
        if (mEventGroup == null) {
            mEventGroup = EventGroupHelper.getInstance().getGroupById(groupId);
        }
        // A null or unchanged name returns before any update, so the group time is only moved when
        // the name really changes.
        if (groupName == null || groupName.equals(mEventGroup.getGroupName())) {
            return;
        }
        mEventGroup.setGroupName(groupName);
        // Moves the group to a time later than every other group on the same day, see
        // getUniqueTime.
        mEventGroup.setGroupTime(getUniqueTime(mEventGroup.getGroupTime()));
        EventGroupHelper.getInstance().updateGroup(mEventGroup);
    }

    public List getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List photoList) {
        this.photoList = photoList;
    }

    /**
     * With updateGroup true, every photo is stamped with this entity's groupId before the list
     * itself is returned.
     */
    public List getPhotoList(boolean updateGroup) {
        if (updateGroup) {
            for (Photo photo : (List<Photo>) photoList) {
                photo.setGroupId(groupId);
            }
        }
        return photoList;
    }

    public int getGroupId() {
        return groupId;
    }

    //one gallery item
    public PhotosEntity(int groupId) {
        this.groupId = groupId;
        photoList = new ArrayList();
    }

    public PhotosEntity(int year, int month, List<Photo> photos) {
        // On a null or empty list every constructor in this class logs and returns early, leaving
        // photoList as the empty field initializer and groupId at 0; this one also never sets
        // groupId.
        if (photos == null || photos.isEmpty()) {
            Logger.error(TAG, "photo list is empty!!!");
            return;
        }
        this.year = year;
        this.month = month;
        photoList = photos;
    }

    public PhotosEntity(int groupId, List<Photo> photos) {
        if (photos == null || photos.isEmpty()) {
            Logger.error(TAG, " list is empty!!!");
            return;
        }
        this.groupId = groupId;
        photoList = photos;
    }

    public PhotosEntity(int groupId, List<Photo> photos, int splitIndex) {
        if (photos == null || photos.isEmpty()) {
            Logger.error(TAG, "Error! photos size is zero!!!");
            return;
        }
        photoList = photos;
        this.groupId = groupId;
        this.splitIndex = splitIndex;
    }

    public PhotosEntity(List<Photo> photos, Type type) {
        if (photos == null || photos.isEmpty()) {
            Logger.error(TAG, " list is empty!!!");
            return;
        }
        photoList = photos;
        this.type = type;
    }

    public int getCount() {
        return photoList != null ? photoList.size() : 0;
    }

    public void add(Photo e) {
        photoList.add(e);
        // Sorting after each insert keeps the order that getNewestDate, getOldestDate and
        // getFittestPhoto depend on, and resetData makes date and location fields recompute.
        DataSortor.sortPhotoList(photoList);
        resetData();
    }

    public void addAll(List<Photo> list) {
        photoList.addAll(list);
        DataSortor.sortPhotoList(photoList);
        resetData();
    }

    @Override
    public String toString() {
        return "PhotosEntity{, groupId=" + groupId + ", mChange=" + mChanged + ", photoList="
                + getCount() + ", showTitle=" + showTitle + ", count=" + getCount()
                + ", isShowTitle=" + isShowTitle() + ", groupTime=" + getGroupTime()
                + ", realGroupTime=" + getRealGroupTime()
                + ", location=" + getLocation() + "}";
    }

    public String getYearStr() {
        if (null == yearString) {
            // Yields an empty string when the entity's year equals the current year, otherwise the
            // year digits.
            if (getYear() - DateUtil.getCurrentYear() != 0) {
                yearString = String.valueOf(getYear());
            } else {
                // not show year string if same as current year
                yearString = "";
            }
        }
        return yearString;
    }

    public String getMonthStr() {
        //没有缓存，则新加
        if (null == monthStr) {
            monthStr = String.valueOf(getMonth());
        }
        return monthStr;
    }

    /**
     *为图片设置相册信息
     */
    public void setGroup(int newgroupId) {
        // groupId changes even for an empty list; only the photo stamping is skipped.
        this.groupId = newgroupId;
        if (photoList == null || photoList.isEmpty()) {
            return;
        }
        for (Photo photo : (List<Photo>) photoList) {
            photo.setGroupId(newgroupId);
        }
    }

    /**
     * 判断是否显示缩略列表文字
     * 列表为空 不显示文字
     */
    public boolean isShowTitle() {
        return getCount() > 0 && showTitle;
    }

    public String getCities(Iterable<Photo> locations) {

        // Once computed, the cached value is returned and later arguments are ignored.
        if (city != null) {
            return city;
        }
        city = GeoUtil.joinLocations(locations);
        return city;
    }

    private void setAllCities() {
        allCity = GeoUtil.collectLocations(DataProvider.getInstance().getColumnValuesWhereVisible(
                "year", year, "location",
                false, true));
    }

    public String getHeaderTitle() {
        if (null == allCity) {
            setAllCities();
        }

        String title = "";
        // With five cities the title joins the first three and ends with the total of five; with
        // one city it is "走过" and that city alone.
        if (isHeader() && !allCity.isEmpty()) {

            final int MAX_NUM = 3;
            int size = Math.min(MAX_NUM, allCity.size());
            if (allCity.size() > 1) {
                title = "走过" + TextUtils.join(",", allCity.subList(0, size)) + "等"
                        + allCity.size() + "个地方";
            } else {
                title = "走过" + allCity.get(0);
            }
        } else {
            Logger.info(TAG, " no need to show title " + allCity + " month " + month
                    + " isHeader " + isHeader);
        }
        return title;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public Photo getFirstPhoto() {
        if (!photoList.isEmpty()) {
            return (Photo) photoList.get(0);
        }
        return null;
    }

    public Photo getLastPhoto() {
        // Throws IndexOutOfBoundsException on an empty list, as do getOldestDate, getLatitude and
        // getLongitude.
        return (Photo) photoList.get(photoList.size() - 1);
    }

    public void setCities(ArrayList<Photo> locations) {
        city = getCities(locations);
    }

    public String getCity() {
        return city;
    }

    public int getYear() {
        // PHOTO_LIST entities take their date from the event group time; every other type uses the
        // first photo's date. The result stays cached until resetData.
        if (year == -1) {
            if (type == Type.PHOTO_LIST) {
                year = DateUtil.getYear(getGroupTime());
            } else {
                year = DateUtil.getYear(getNewestDate());
            }
        }
        return year;
    }

    public int getMonth() {
        if (month == -1) {
            if (type == Type.PHOTO_LIST) {
                month = DateUtil.getMonth(getGroupTime());
            } else {
                month = DateUtil.getMonth(getNewestDate());
            }
        }
        return month;
    }

    public int getDay() {
        if (day == -1) {
            if (type == Type.PHOTO_LIST) {
                day = DateUtil
                        .getDay(getGroupTime());
            } else {
                day = DateUtil.getDay(getNewestDate());
            }
        }
        return day;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setIsHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    /**
     * Overloads rather than overrides Object.equals; equal counts plus equal hash strings make two
     * entities equal.
     */
    public boolean equals(PhotosEntity obj) {
        if (obj.getCount() != getCount()) {
            return false;
        }
        return getHashString().equals(obj.getHashString());
    }

    /**
     * Builds groupId followed by each photo's uri and tag joined by commas; e.g. groupId 7 with
     * photos ("a","t1") and ("b","t2") gives "7at1,bt2".
     */
    private String getHash(List photos) {
        String result = String.valueOf(groupId);
        if (!photos.isEmpty()) {
            String[] arr = new String[photos.size()];
            int count = 0;
            for (Photo photo : (List<Photo>) photos) {
                arr[count++] = photo.getUri() + photo.getTag();
            }
            result += TextUtils.join(",", arr);
        }
        return result;
    }

    private String hashStr = null;

    public String getHashString() {
        if (null == hashStr) {
            if (mEventGroup == null) {
                mEventGroup = EventGroupHelper.getInstance().getGroupById(groupId);
            }

            // A hash already stored on the group wins; one is computed from the photo list only
            // when the group has none, and then stored on the group.
            hashStr = mEventGroup.getHash();

            if (hashStr == null) {
                hashStr = getHash(getPhotoList());
                mEventGroup.setHash(hashStr);
            }
        }
        return hashStr;

    }

    public void copy(PhotosEntity photosEntity) {
        mChanged = true;
        showTitle = photosEntity.isShowTitle();
        // Takes the other entity's list object itself, so later changes through either entity show
        // in both.
        photoList = photosEntity.getPhotoList();
        locationStr = photosEntity.getLocation();
        groupId = photosEntity.getGroupId();
    }

    public boolean hasLocation() {
        return !TextUtils.isEmpty(getLocation());
    }

    public double getLatitude() {
        Photo photo = (Photo) photoList.get(0);
        return photo.getLatitude();
    }

    public double getLongitude() {
        Photo photo = (Photo) photoList.get(0);
        return photo.getLongitude();
    }

    public final long getOldestDate() {
        Photo photo = (Photo) photoList.get(photoList.size() - 1);
        return photo.getDateTaken();
    }

    /**
     * Treats the first photo as the newest, converting its date through DateUtil.toSeconds;
     * returns -1 for an empty list.
     */
    public final long getNewestDate() {
        if (photoList.isEmpty()) {
            return -1;
        }
        long date = DateUtil.toSeconds(((Photo) photoList.get(0)).getDateTaken());
        return date;
    }

    public final Photo getFittestPhoto() {
        if (!photoList.isEmpty()) {
            long groupTime = getRealGroupTime();
            Photo archPhoto = (Photo) photoList.get(0);

            Iterator i = photoList.iterator();

            while (i.hasNext()) {
                Photo photo = (Photo) i.next();

                // Checks the current best before comparing the next photo, so an exact match with
                // the real group time ends the scan early.
                if (DateUtil.toSeconds(archPhoto.getDateTaken()) == groupTime) {
                    return archPhoto;
                }

                // Keeps whichever photo's converted date is nearest the real group time; e.g. with
                // a group time of 100 and photos at 90, 104 and 130, the photo at 104 is chosen.
                if (Math.abs(DateUtil.toSeconds(photo.getDateTaken()) - groupTime) < Math.abs(DateUtil.toSeconds(archPhoto
                        .getDateTaken()) - groupTime)) {
                    archPhoto = photo;
                }
            }
            return archPhoto;
        }
        return null;
    }

    public final synchronized long getGroupTime() {
        if (mEventGroup == null) {
            mEventGroup = EventGroupHelper.getInstance().getGroupById(groupId);
        }
        long groupTime = mEventGroup.getGroupTime();
        // Values of 0 or 1 count as unset: the start of the newest photo's day, converted from
        // milliseconds by dividing by 1000, is made unique and persisted to the group.
        if (groupTime <= 1) {
            groupTime = getUniqueTime(getTheZeroSecondsInDay(getNewestDate()) / 1000);
            mEventGroup.setGroupTime(groupTime);
            EventGroupHelper.getInstance().updateGroup(mEventGroup);
        }
        return groupTime;
    }

    /**
     * Returns a time on groupTime's day that is later than groupTime and later than every other
     * group's time on that day; e.g. for 1000 with same-day groups at 1001 and 1005 the result is
     * 1006, in either iteration order.
     */
    public final static synchronized long getUniqueTime(long groupTime) {
        long time = groupTime + 1;
        long uniqueTime = getTheZeroSecondsInDay(groupTime);

        // Iterates over a copy of the group list taken at call time, so changes to the helper's
        // list during the loop do not affect it.
        for (EventGroup group : new CopyOnWriteArrayList<EventGroup>(EventGroupHelper.getInstance()
                .getAllGroups())) {
            //拿到同一天开始的第一秒，比较
            if (uniqueTime == getTheZeroSecondsInDay(group.getGroupTime())
                    && group
                    .getGroupTime() >= time) {

                time = group.getGroupTime() + 1;
            }
        }
        return time;
    }

    private static long getTheZeroSecondsInDay(long date) {
        // GregorianCalendar months start at 0, hence the minus one; getTime().getTime() yields
        // milliseconds since the epoch.
        long theZeroSecondsInDay = new GregorianCalendar(DateUtil.getYear(date), DateUtil.getMonth(date) - 1,
                DateUtil.getDay(date), 0, 0, 0).getTime().getTime();
        // Days before the epoch are clamped to 0.
        if (theZeroSecondsInDay < 0) {
            theZeroSecondsInDay = 0;
        }
        return theZeroSecondsInDay;
    }

    /**
     * 设置相册时间
     */
    public final void setGroupTime(long groupTime) {
        if (mEventGroup == null) {
            mEventGroup = EventGroupHelper.getInstance().getGroupById(groupId);
        }
        mEventGroup.setGroupTime(groupTime);
        EventGroupHelper.getInstance().updateGroup(mEventGroup);
    }

    public final long getRealGroupTime() {
        if (mEventGroup == null) {
            mEventGroup = EventGroupHelper.getInstance().getGroupById(groupId);
        }
        long realGroupTime = mEventGroup.getRealGroupTime();
        // Values of 0 or 1 count as unset and are replaced by the newest photo date, which is
        // already converted, then persisted.
        if (realGroupTime <= 1) {
            realGroupTime = getNewestDate();
            mEventGroup.setRealGroupTime(realGroupTime);
            EventGroupHelper.getInstance().updateGroup(mEventGroup);
        }
        return realGroupTime;
    }

    /**
     * 设置相册的真实时间，保存前先转换时间单位
     */
    public final void setRealGroupTime(long newTime) {
        if (mEventGroup == null) {
            mEventGroup = EventGroupHelper.getInstance().getGroupById(groupId);
        }
        // Converted before storage, so values read back through getRealGroupTime are in the same
        // unit as getNewestDate.
        mEventGroup.setRealGroupTime(DateUtil.toSeconds(newTime));
        EventGroupHelper.getInstance().updateGroup(mEventGroup);
    }

    /**
     * 从相册中移除图片，相册为空时删除该相册。
     */
    public boolean removePhoto(Photo photo) {
        boolean removed = photoList.remove(photo);
        if (removed) {
            // Removing the last photo deletes the whole event group from EventGroupHelper, while
            // this entity stays in place with an empty list.
            if (photoList.isEmpty()) {
                if (mEventGroup == null) {
                    mEventGroup = EventGroupHelper.getInstance().getGroupById(groupId);
                }
                EventGroupHelper.getInstance().deleteGroup(mEventGroup);
            }
            resetData();
        }
        return removed;
    }

    public boolean isEmpty() {
        return photoList.isEmpty();
    }

    public enum Type {
        PHOTO_LIST, //有相册事件组的普通列表
        ALBUM, //用户自定义相册
        QUICK_SEARCH_LIST, //检索结果中用户选择的item
        PHOTO_ITEM, //普通列表页面中选择的photo item
        PHOTO_CLOUD, //已上传至云端的照片
        PHOTO_FAV, //已收藏照片
        PHOTO_ENCRYPT,
        PHOTO_VIDEO;

        public static Type getType(String key) {
            // Enum valueOf throws IllegalArgumentException for an unknown name and
            // NullPointerException for null.
            return Type.valueOf(key);
        }

    }

}
