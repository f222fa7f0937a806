/*
 * Maps an event row for ORMLite. The primary key is derived from other fields rather than set
 * directly, and the thumbnails are stored as a serialized list of strings, converted to and from
 * ThumbEventPhoto objects whenever they are read or written.
 */
package com.tencent.albummanage.model.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.tencent.albummanage.business.cloud.structure.ThumbEventPhoto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * cloudevent: one cloud album (an event: photos grouped by the time they were taken) of a user,
 * with the thumbnails shown for it kept as ThumbEventPhoto strings. key is "uid_eventTime".
 */
public class CloudEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(id = true)
    private String key;

    @DatabaseField(index = true)
    private String uid;

    @DatabaseField(index = true)
    private long eventTime;

    @DatabaseField
    private String eventName;

    @DatabaseField
    private int photoNum;

    /**
     * Stored in a single serialized column; it starts empty, so getPhotos works on a freshly built
     * object.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<String> photoStrings = new ArrayList<String>();

    public CloudEvent() {
    }

    /**
     * Called by both setUid and setEventTime, so the key always follows the latest values: uid
     * "42" with eventTime 1000 gives "42_1000", and setting only the time first gives "null_1000".
     */
    private void updateKey() {
        key = uid + "_" + eventTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
        updateKey();
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
        updateKey();
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    public void setPhotoStrings(ArrayList<String> photoStrings) {
        // A null list is replaced by an empty one, so getPhotos never iterates over null after
        // this call.
        this.photoStrings = photoStrings != null ? photoStrings : new ArrayList<String>();
    }

    /**
     * The thumbnails, rebuilt from their strings on each call.
     */
    public ArrayList<ThumbEventPhoto> getPhotos() {
        ArrayList<ThumbEventPhoto> photos = new ArrayList<ThumbEventPhoto>();
        for (String s : photoStrings) {
            photos.add(new ThumbEventPhoto(s));
        }
        return photos;
    }

    public void setPhotos(List<ThumbEventPhoto> photos) {
        ArrayList<String> strings = new ArrayList<String>();
        for (ThumbEventPhoto p : photos) {
            strings.add(p.toString());
        }
        // Replaces the stored list instead of appending to it; a null photos argument throws in
        // the loop above.
        photoStrings = strings;
    }
}
