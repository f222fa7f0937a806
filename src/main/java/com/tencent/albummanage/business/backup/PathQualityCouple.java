/*
 * Holds one backup upload entry: a file path, quality type, entry type, optional video path, event
 * time and event name. Both filling constructors move an event time that is an exact multiple of
 * 86400 forward by one and turn a null or empty name into "". Parcel writing and reading handle
 * the six fields in one fixed order.
 */
package com.tencent.albummanage.business.backup;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class PathQualityCouple implements Parcelable, Serializable {
    public String path;
    public String videoPath;
    /**
     * Defaults are quality 2 and type 1; the backup helper passes type 2 for videos.
     */
    public int backupQualityType = 2;
    public int type = 1;
    public long eventTime;
    public String eventName;

    /**
     * Used by CREATOR, which then overwrites every field.
     */
    public PathQualityCouple() {
    }

    public PathQualityCouple(String path, int backupQualityType, long eventTime, String eventName) {
        this.path = path;
        this.backupQualityType = backupQualityType;
        // For example, 172800 % 86400 == 0 becomes 172801, while 172805 is kept as is.
        this.eventTime = eventTime % 86400 == 0 ? eventTime+1 : eventTime;
        this.eventName = getTransferName(eventName);
    }

    public PathQualityCouple(String path, int backupQualityType, long eventTime,
                String eventName, int type,String videoPath) {
        this.path = path;
        this.backupQualityType = backupQualityType;
        this.type = type;
        this.videoPath = videoPath;
        this.eventTime = eventTime % 86400 == 0 ? eventTime+1 : eventTime;
        this.eventName = getTransferName(eventName);
    }

    private String getTransferName(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return "";
        }
        return eventName;
    }

    /**
     * Fields must be read in the exact order writeToParcel writes them; changing one without the
     * other misaligns every later field. Event times are read back as stored, without the 86400
     * adjustment.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public PathQualityCouple createFromParcel(Parcel in) {
            PathQualityCouple pathQualityCouple = new PathQualityCouple();
            pathQualityCouple.path = in.readString();
            pathQualityCouple.backupQualityType = in.readInt();
            pathQualityCouple.type = in.readInt();
            pathQualityCouple.videoPath = in.readString();
            pathQualityCouple.eventTime = in.readLong();
            pathQualityCouple.eventName = in.readString();
            return pathQualityCouple;
        }

        public PathQualityCouple[] newArray(int size) {
            return new PathQualityCouple[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(backupQualityType);
        dest.writeInt(type);
        dest.writeString(videoPath);
        dest.writeLong(eventTime);
        dest.writeString(eventName);
    }
}
