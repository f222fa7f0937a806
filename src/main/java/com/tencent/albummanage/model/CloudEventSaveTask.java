/*
 * Writes each cloud event with createOrUpdate inside the batch started by
 * CloudEventProvider.saveEvents.
 */
package com.tencent.albummanage.model;

import com.tencent.albummanage.model.entity.CloudEvent;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class CloudEventSaveTask
        implements Callable
{
    final CloudEventProvider owner;
    final List events;

    CloudEventSaveTask(CloudEventProvider owner, List events)
    {
        this.owner = owner;
        this.events = events;
    }

    @Override
    public Object call()
            throws SQLException
    {
        Iterator iterator = this.events.iterator();
        while (iterator.hasNext())
        {
            CloudEvent event = (CloudEvent)iterator.next();
            // An SQLException ends the loop and leaves callBatchTasks, and saveEvents prints it.
            this.owner.dao.createOrUpdate(event);
        }
        return null;
    }
}
