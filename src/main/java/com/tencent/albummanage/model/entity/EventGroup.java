/*
 * Describes an event group of photos stored by ORMLite under an integer group id, with an optional
 * location, hash and name plus two timestamps.
 */
package com.tencent.albummanage.model.entity;

import com.j256.ormlite.field.DatabaseField;

public class EventGroup {
    public static final String TAG = "EventGroup";

    /**
     * Primary key; -1 until a constructor taking an id sets it.
     */
    @DatabaseField(id = true, index = true)
    private int group_id = -1;

    @DatabaseField(canBeNull = true, index = false)
    private String location;

    @DatabaseField(canBeNull = true)
    private String hash;

    /**
     * Both times stay -1 until the four-argument constructor or a setter assigns them.
     */
    @DatabaseField(canBeNull = true)
    private long group_time = -1;

    @DatabaseField(canBeNull = true)
    private long real_group_time = -1;

    @DatabaseField(canBeNull = true, index = false)
    private String group_name = null;

    public EventGroup() {

    }

    public EventGroup(int group_id) {
        this.group_id = group_id;
    }

    public EventGroup(int group_id, String group_name, long group_time, long real_group_time) {
        this.group_id = group_id;
        this.group_name = group_name;
        this.group_time = group_time;
        this.real_group_time = real_group_time;
    }

    public int getGroupId() {
        return this.group_id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getHash() {
        return this.hash;
    }

    /**
     * Never returns null: an unset name comes back as "".
     */
    public String getGroupName() {
        return this.group_name == null ? "" : this.group_name;
    }

    public void setGroupName(String name) {
        this.group_name = name;
    }

    public long getGroupTime() {
        return this.group_time;
    }

    public void setGroupTime(long time) {
        this.group_time = time;
    }

    public long getRealGroupTime() {
        return this.real_group_time;
    }

    public void setRealGroupTime(long time) {
        this.real_group_time = time;
    }

}
