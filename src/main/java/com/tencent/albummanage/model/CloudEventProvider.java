/*
 * Persists cloud events for the logged-in user through a lazily created singleton DAO wrapper.
 * Saves run as a batch through CloudEventSaveTask, reads filter by the current login id, and
 * deletes remove rows by event time or clear the whole table.
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.model.entity.CloudEvent;
import com.tencent.albummanage.util.Logger;

import java.sql.SQLException;
import java.util.List;

public class CloudEventProvider
{
    private static CloudEventProvider instance = null;
    Dao dao = null;

    private CloudEventProvider()
    {
        Logger.info("CloudEventProvider", "CloudEventProvider constructor id: " + Thread.currentThread().getId());
        this.dao = AlbumDatabaseHelper.getInstance().getCloudEventDao();
    }

    public static CloudEventProvider getInstance()
    {
        // The lock object is the CloudEvent entity class, and the instance is checked again inside
        // it.
        if (instance == null)
            synchronized (CloudEvent.class)
            {
                if (instance == null)
                    instance = new CloudEventProvider();
            }
        return instance;
    }

    public void saveEvents(List events)
    {
        // A null or empty list returns at once without starting a batch.
        if ((events != null) && (events.size() > 0))
        {
            try
            {
                CloudEventSaveTask saveTask = new CloudEventSaveTask(this, events);
                this.dao.callBatchTasks(saveTask);
                return;
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    public List getEvents()
    {
        long currentUin = AlbumLoginManager.getInstance().getCurrentUin();
        try
        {
            // Filters on the uid column; an SQL error yields null rather than an empty list.
            List events = this.dao.queryForEq("uid", Long.valueOf(currentUin));
            return events;
        }
        catch (SQLException exception)
        {
            exception.printStackTrace();
        }
        return null;
    }

    public void deleteEventsByTime(String eventTime)
    {
        try
        {
            DeleteBuilder deleteBuilder = this.dao.deleteBuilder();
            // Matches rows whose eventTime equals the given string exactly, for every user.
            deleteBuilder.where().eq("eventTime", eventTime);
            deleteBuilder.delete();
            return;
        }
        catch (SQLException exception)
        {
            exception.printStackTrace();
        }
    }

    public void clearEvents()
    {
        try
        {
            // No where clause, so all events of all users are deleted.
            this.dao.deleteBuilder().delete();
            return;
        }
        catch (SQLException exception)
        {
            exception.printStackTrace();
        }
    }
}
