/*
 * Saves, deletes and lists EventGroup rows through a DAO taken once from AlbumDatabaseHelper. The
 * DAO field is package-visible because the three task classes read it directly when the provider
 * hands them to callBatchTasks, which runs their statements together as one batch. Every method
 * logs failures and returns normally, and getAllEventGroups yields null on error.
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.tencent.albummanage.model.entity.EventGroup;
import com.tencent.albummanage.util.Logger;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class EventGroupProvider {
    private static EventGroupProvider instance = null;
    Dao eventGroupDao = null;
    QueryBuilder queryBuilder;

    private EventGroupProvider() {
        Logger.info("EventGroupProvider",
                "EventGroupProvider constructor id: " + Thread.currentThread().getId());
        // If getEventGroupDao returns null after a failed lookup, the next line throws, no
        // instance is kept, and the next getInstance call tries again.
        eventGroupDao = AlbumDatabaseHelper.getInstance().getEventGroupDao();
        queryBuilder = eventGroupDao.queryBuilder();
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one provider.
     */
    public static synchronized EventGroupProvider getInstance() {
        if (instance == null) {
            instance = new EventGroupProvider();
        }
        return instance;
    }

    /**
     * only save event group but not save cloud photo yet
     */
    public void batchSaveEventGroups(List<EventGroup> list) {
        Callable<List<EventGroup>> callable = new EventGroupBatchSaveTask(this, list);

        try {
            // A failure in any createOrUpdate stops the remaining items. The exception is logged
            // and not rethrown, so callers cannot tell how many groups were saved.
            eventGroupDao.callBatchTasks(callable);
        } catch(Exception e) {
            Logger.e("EventGroupProvider", "Update EventGroup fail", e);
        }
    }

    public void saveEventGroup(EventGroup eventGroup) {
        try {
            // A single save skips the batch wrapper and calls createOrUpdate directly.
            eventGroupDao.createOrUpdate(eventGroup);
        } catch(Exception e) {
            Logger.e("EventGroupProvider", "Update EventGroup fail", e);
        }
    }

    public void deleteEventGroup(EventGroup eventGroup) {
        // A single delete still goes through callBatchTasks, the same path as
        // batchDeleteEventGroups.
        Callable<List<EventGroup>> callable = new EventGroupDeleteTask(this, eventGroup);

        try{
            eventGroupDao.callBatchTasks(callable);
        } catch(Exception e) {
            Logger.e("EventGroupProvider", "Delete EventGroup fail", e);
        }
    }

    public void batchDeleteEventGroups(List<EventGroup> list) {
        Callable<List<EventGroup>> callable = new EventGroupBatchDeleteTask(this, list);

        try{
            eventGroupDao.callBatchTasks(callable);
        } catch(Exception e) {
            Logger.e("EventGroupProvider", "Delete EventGroup fail", e);
        }
    }

    public List<EventGroup> getAllEventGroups() {
        List<EventGroup> list = null;

        try {
            // The query has no filter, so every row in the table is returned; null means the query
            // failed, while an empty list means there are no rows.
            list = eventGroupDao.queryForAll();
        } catch (SQLException e) {
            Logger.e("EventGroupProvider", "getAllEventGroups fail", e);
        }
        return list;
    }
}
