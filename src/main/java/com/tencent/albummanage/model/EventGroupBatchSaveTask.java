/*
 * Inserts or updates each event group in a list through EventGroupProvider's package-visible DAO;
 * batchSaveEventGroups runs it inside callBatchTasks.
 */
package com.tencent.albummanage.model;

import com.tencent.albummanage.model.entity.EventGroup;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class EventGroupBatchSaveTask implements Callable {
    final EventGroupProvider provider;
    final List<EventGroup> list;

    EventGroupBatchSaveTask(EventGroupProvider provider, List<EventGroup> list) {
        this.provider = provider;
        this.list = list;
    }

    @Override
    public Object call() throws SQLException {
        // Any SQLException ends the loop early and is logged by the provider; the null result
        // carries no information.
        for (EventGroup eventGroup : list) {
            provider.eventGroupDao.createOrUpdate(eventGroup);
        }
        return null;
    }
}
