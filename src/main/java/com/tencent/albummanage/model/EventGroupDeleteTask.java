/*
 * Wraps the deletion of one event group in a Callable, so EventGroupProvider.deleteEventGroup can
 * run it through callBatchTasks like the batch operations.
 */
package com.tencent.albummanage.model;

import com.tencent.albummanage.model.entity.EventGroup;

import java.sql.SQLException;
import java.util.concurrent.Callable;

class EventGroupDeleteTask implements Callable {
    final EventGroupProvider provider;
    final EventGroup eventGroup;

    EventGroupDeleteTask(EventGroupProvider provider, EventGroup eventGroup) {
        this.provider = provider;
        this.eventGroup = eventGroup;
    }

    @Override
    public Object call() throws SQLException {
        // An SQLException propagates to the provider, which logs it.
        provider.eventGroupDao.delete(eventGroup);
        return null;
    }
}
