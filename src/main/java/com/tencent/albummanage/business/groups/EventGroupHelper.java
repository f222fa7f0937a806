/*
 * Keeps an in-memory cache of event groups, loaded from EventGroupProvider, as a synchronized map
 * keyed by group id plus a synchronized list of the same objects. The cache is filled lazily
 * whenever the list is empty. getGroupById adds missing groups to the cache without saving them. A
 * single-group update saves through the provider. A list update saves and then reset() reloads the
 * cache, while deletes drop entries from both collections before removing them through the
 * provider. getInstance builds one shared instance with double-checked locking.
 */
package com.tencent.albummanage.business.groups;

import com.tencent.albummanage.model.entity.EventGroup;
import com.tencent.albummanage.model.EventGroupProvider;
import com.tencent.albummanage.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//事件分组帮助类
public class EventGroupHelper {

    private static final String TAG = "EventGroupHelper";

    private static EventGroupHelper sInstance = null;

    /**
     * Group id to EventGroup; every add and remove also touches mGroupList so the two hold the
     * same objects.
     */
    private final Map mGroupMap;
    private final List mGroupList;

    public EventGroupHelper() {
        mGroupMap = Collections.synchronizedMap(new HashMap());
        mGroupList = Collections.synchronizedList(new ArrayList());

        // The cache is populated at construction, so the first getInstance call already queries
        // the provider.
        getAllGroups();
    }

    public static EventGroupHelper getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from building two instances.
        if (sInstance == null) {
            synchronized (EventGroupHelper.class) {
                if (sInstance == null) {
                    sInstance = new EventGroupHelper();
                }
            }
        }
        return sInstance;
    }

    public final List getAllGroups() {

        // Loading happens only while the list is empty, so if the provider returns no groups,
        // every later call queries it again.
        if (mGroupList.isEmpty()) {
            mGroupList.addAll(EventGroupProvider.getInstance().getAllEventGroups());
            Logger.log(TAG, "getAllGroups,list size:" + mGroupList.size());

            for (Iterator itr = mGroupList.iterator(); itr.hasNext();) {
                EventGroup group = (EventGroup) itr.next();
                // With duplicate ids the map keeps the last group put, while the list keeps both.
                mGroupMap.put(group.getGroupId(), group);
            }
        }

        // The live synchronized list is returned; callers that iterate it must synchronize on it
        // themselves.
        return mGroupList;
    }

    // 根据事件分组的id获取事件分组，不存在时新建
    public EventGroup getGroupById(int groupId) {
        // Locking on this makes the lookup and insert one step for callers of this method, so two
        // requests for the same missing id get the same object.
        synchronized (this) {
            EventGroup group = (EventGroup) mGroupMap.get(groupId);
            if (group == null) {
                group = new EventGroup(groupId);
                mGroupMap.put(groupId, group);
                mGroupList.add(group);
            }
            return group;
        }
    }

    // 更新事件分组
    public void updateGroup(EventGroup group) {
        if (group != null) {
            // Only the provider is written here; unlike the list overload, the cache is not
            // reloaded.
            EventGroupProvider.getInstance().saveEventGroup(group);
        }
    }

    public void updateGroup(List groups) {
        if (groups != null) {
            EventGroupProvider.getInstance().batchSaveEventGroups(groups);
        }

        // reset() runs even when groups is null, so the cache is always reloaded from the
        // provider.
        reset();

    }

    //删除事件分组
    public void deleteGroup(EventGroup group) {

        if (group != null) {
            mGroupMap.remove(group.getGroupId());
            mGroupList.remove(group);
            EventGroupProvider.getInstance().deleteEventGroup(group);
        }

    }

    public void deleteGroups(List groups) {
        // groups must be non-null; an empty list makes no provider call.
        if (!groups.isEmpty()) {
            for (Iterator i = groups.iterator(); i.hasNext();) {
                EventGroup group = (EventGroup) i.next();
                mGroupMap.remove(group.getGroupId());
                mGroupList.remove(group);
            }

            EventGroupProvider.getInstance().batchDeleteEventGroups(groups);
        }
    }

    // 清空缓存并重新加载
    public void reset() {
        mGroupMap.clear();
        // Both collections must be empty for getAllGroups to reload them.
        mGroupList.clear();
        getAllGroups();
    }

    public int getLastGroupId() {
        // Returns the largest cached id, or 0 when the list is empty or no id is positive; ids 3,
        // 7, 5 give 7.
        int groupId = 0;
        for (Iterator itr = mGroupList.iterator(); itr.hasNext();) {
            EventGroup group = (EventGroup) itr.next();
            groupId = group.getGroupId() > groupId ? group.getGroupId() : groupId;
        }
        return groupId;
    }

}
