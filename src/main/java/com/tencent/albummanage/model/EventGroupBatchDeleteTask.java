/*
 * Deletes each event group in a list through EventGroupProvider's DAO; batchDeleteEventGroups runs
 * it through callBatchTasks.
 */
package com.tencent.albummanage.model;

import com.tencent.albummanage.model.entity.EventGroup;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class EventGroupBatchDeleteTask implements Callable {
    final EventGroupProvider provider;
    final List<EventGroup> list;

    EventGroupBatchDeleteTask(EventGroupProvider provider, List<EventGroup> list) {
        this.provider = provider;
        this.list = list;
    }

    @Override
    public Object call() throws SQLException {
        // The first SQLException stops the loop and propagates out through callBatchTasks, so
        // later entries in the list are not deleted.
        for (EventGroup eventGroup : list) {
            provider.eventGroupDao.delete(eventGroup);
        }
        return null;
    }
}
